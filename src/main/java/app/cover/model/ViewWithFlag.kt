/*
 * Holds a view together with a visibility flag, both fixed at construction.
 */
package app.cover.model

import android.view.View

class ViewWithFlag(val view: View, val visible: Boolean)
