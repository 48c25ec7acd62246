/*
 * Field-less event; MusicListFragment handles it by returning one non-idle row to IDLE.
 */
package app.music.event

class ResetEvent
