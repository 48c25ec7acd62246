/*
 * Event that carries one MaskFilterConfig as its resource.
 */
package app.effect.edit.model

import app.alignment.MaskFilterConfig

class ResourceEvent(val resource: MaskFilterConfig)
