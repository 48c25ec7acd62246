/*
 * Immutable pair holding an enabled flag and its text label.
 */
package app.profile.photos.state

class ToggleState(val enabled: Boolean, val label : String) {
}
