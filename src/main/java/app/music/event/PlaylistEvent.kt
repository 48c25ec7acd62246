/*
 * Holds a playlist's Long id and a name that may be null.
 */
package app.music.event

class PlaylistEvent(
    val playlistId: Long,
    val name: String?,
)
