/*
 * Holds a single immutable on/off flag as its entire content.
 */
package app.mv.event

class ToggleEvent(val enabled: Boolean)
