/*
 * A single app-wide looping media player that reports playback analytics. The listener registered
 * in init keeps per-source state. onSourceSet resets the counters and loads the PlayerContext, and
 * onStart, onPause and onError add up played time. onInfo logs start and completion, and onRelease
 * logs a stop event with the total and then clears the context. Event names check isTemplate
 * first, then a non-null libraryItem, and otherwise use the video-preview name. onSourceSet has to
 * run before onInfo or onRelease, which read the context with !!.
 */
package app.player

import android.os.SystemClock
import app.log.Analytics
import app.player.PlayerJsonBuilder.toJson
import app.player.control.PlayerCallback

/**
 * Declares events for player usage.
 */
public object PlayerStats : KwaiMediaPlayer2() {
    /**
     * The one app player, under the name its users read it by.
     */
    val instance: PlayerStats
        get() = this

    /**
     * Switching home tabs stops whatever the previous tab was playing.
     */
    fun onTabChanged() {
        release()
    }

    init {
        // With looping on, one source can pass its end more than once, so the completed flag
        // limits completion logging to once per source.
        setLooping(true)

        listeners.add(object : PlayerCallback {
            // Start (elapsedRealtime, ms) of the stretch now running; onStart, onPause and onError
            // move it forward.
            var startTimeMs = 0L
            // Milliseconds played for the current source; only onSourceSet resets it.
            var playedTime = 0L
            var completed = false
            // True from onPause until the next onStart, so onRelease knows whether the last
            // stretch still counts.
            var paused = false
            var playerContext: PlayerContext? = null

            override fun onSourceSet(source: DataSource?) {
                startTimeMs = SystemClock.elapsedRealtime()
                playedTime = 0L
                completed = false
                paused = false
                // The extra under key_player_context has to be a PlayerContext, or the non-null
                // cast throws.
                playerContext = source!!.extras["key_player_context"] as PlayerContext
                playerContext?.also {
                    // The show event is logged at most once per source, when it is set.
                    if (it.reportShow) {
                        Analytics.reporter.logRawEvent(
                            "Click", "LibraryItemShowClick", it.toJson().toString()
                        )
                    }
                }
            }

            override fun onRelease(host: PlayerHost.ReleasableHost?, source: DataSource?) {
                val currentTime = SystemClock.elapsedRealtime()
                // Example: start at 1000, pause at 4000 (3000 played), resume at 6000, release at
                // 7500 gives 4500. A paused release adds nothing, because onPause already counted
                // that stretch.
                if (!paused) {
                    playedTime = playedTime + (currentTime - startTimeMs)
                }

                playerContext!!.let {
                    val event = when {
                        it.isTemplate -> "TemplateStopPlay"
                        it.libraryItem != null -> "LibraryItemStopPlay"
                        else -> "VideoPreviewStopPlay"
                    }
                    val json = it.toJson().apply {
                        put("playedTime", playedTime)
                    }.toString()
                    Analytics.reporter.logRawEvent("Click", event, json)
                }
                playerContext = null
            }

            override fun onInfo(what: Int, extra: Int) {
                // 3: playback started, 10101: playback completed
                if (what == 3) {
                    playerContext!!.let {
                        // Time since the last base instant, usually onSourceSet or onStart. For
                        // example, a source set at 1000 with start info at 1350 logs time 350.
                        val consumed = SystemClock.elapsedRealtime() - startTimeMs
                        val event = when {
                            it.isTemplate -> "TemplateStartPlay"
                            it.libraryItem != null -> "LibraryItemStartPlay"
                            else -> "VideoPreviewStartPlay"
                        }
                        val json = it.toJson().apply {
                            put("isAutoPlay", false)
                            put("time", consumed)
                        }.toString()
                        Analytics.reporter.logRawEvent("Click", event, json)
                    }
                } else if (what == 10101) {
                    if (!completed) {
                        playerContext!!.let {
                            val event = when {
                                it.isTemplate -> "TemplatePlayComplete"
                                it.libraryItem != null -> "LibraryItemPlayComplete"
                                else -> "VideoPreviewFirstPlayComplete"
                            }
                            val json = it.toJson().toString()
                            Analytics.reporter.logRawEvent("Click", event, json)
                        }
                    }
                    completed = true
                }
            }

            override fun onError(what: Int, extra: Int) {
                val currentTime = SystemClock.elapsedRealtime()
                // Counts the stretch up to the error and restarts the base, so that time isn't
                // added again later.
                playedTime = playedTime + (currentTime - startTimeMs)
                startTimeMs = currentTime
            }

            override fun onStart() {
                startTimeMs = SystemClock.elapsedRealtime()
                paused = false
            }

            override fun onPause() {
                val current = SystemClock.elapsedRealtime()
                // Moving the base here keeps this stretch from being counted twice, and paused
                // makes onRelease skip the idle gap.
                playedTime = playedTime + (current - startTimeMs)
                startTimeMs = current
                paused = true
            }
        })
    }
}
