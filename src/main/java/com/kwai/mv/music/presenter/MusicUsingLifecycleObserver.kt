/*
 * Keeps the presenter's isActive flag in step with the lifecycle: true while resumed and false
 * once paused.
 */
package com.kwai.mv.music.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.music.page2.MusicUsingPresenter

class MusicUsingLifecycleObserver(
    private val owner: MusicUsingPresenter
) : DefaultLifecycleObserver{

    override fun onResume(owner: LifecycleOwner) {
        this.owner.isActive = true
    }

    override fun onPause(owner: LifecycleOwner) {
        this.owner.isActive = false
    }
}
