/*
 * Event that carries one ArrayList of ProjectConfig items.
 */
package app.effect.edit.model

import app.v1.sticker.ProjectConfig

import java.util.ArrayList

class ItemListEvent(val items: ArrayList<ProjectConfig>)
