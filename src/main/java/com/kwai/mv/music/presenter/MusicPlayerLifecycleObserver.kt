/*
 * Pauses the presenter's media player when the lifecycle pauses and restarts it on resume, but
 * only if this observer was the one that paused it. isVisible on the presenter is the flag shared
 * between the two callbacks.
 */
package com.kwai.mv.music.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.music.page2.MusicPreviewPresenter

class MusicPlayerLifecycleObserver(
    private val owner: MusicPreviewPresenter
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        this.owner.isActive = true
        if (this.owner.isVisible) {
            try {
                this.owner.mediaPlayer.start()
            } catch (e: Exception) {

            }
            // The flag is cleared whether or not start succeeded, so one pause leads to at most
            // one restart.
            this.owner.isVisible = false
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        this.owner.isActive = false
        if (this.owner.mediaPlayer.isPlaying) {
            try {
                this.owner.mediaPlayer.pause()
            } catch (e: Exception) {

            }
            // Set only when playback was actually running, so a player that was already stopped is
            // not restarted on resume.
            this.owner.isVisible = true
        }
    }
}
