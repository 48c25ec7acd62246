/*
 * Per-item exposure state: load progress, visibility, whether already logged, load timestamps and
 * last shown position.
 */
package app.feed.exposure

internal class ExposureRecord(var ready: Boolean = false,
                              var shown: Boolean = false,
                              var logged: Boolean = false,
                              var startTime: Long = 0L,
                              var readyTime: Long = 0L,
                              var position: Int = -1)
