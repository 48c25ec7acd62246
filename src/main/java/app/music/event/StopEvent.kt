/*
 * An event with no fields, so subscribers can tell it apart only by type.
 */
package app.music.event

class StopEvent
