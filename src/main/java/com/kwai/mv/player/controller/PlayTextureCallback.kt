/*
 * Connects a player to a reusable texture view and to the hosting activity's lifecycle. attach
 * stores the player, adds its listener and registers an observer that resets the view on lifecycle
 * creation; detach removes that observer. Each new source gets a fresh surface listener and a
 * visible view, while release only hides the view.
 */
package com.kwai.mv.player.controller

import android.content.Context
import android.view.Surface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.player.DataSource
import app.player.KwaiMediaPlayer2
import app.player.PlayerHost
import app.player.ui.PlayerAdapter
import app.player.ui.TextureSurfaceListener
import com.kwai.widget.texture.ReusableTextureView

abstract class PlayTextureCallback : PlayerAdapter(){

    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            getTextureView().reset()
        }
    }

    /**
     * Clearing the listener, then setting one bound to the current player, ties later surface
     * callbacks to that player.
     */
    override fun onSourceSet(dataSource: DataSource) {
        val player = this.player
        getTextureView().apply {
            setSurfaceListener(null)
            setSurfaceListener(TextureSurfaceListener(this@PlayTextureCallback, player))
            visibility = View.VISIBLE
        }
        // When the view already holds a surface texture, the player gets a surface for it right
        // away instead of waiting for a new one.
        if (getTextureView().cachedSurfaceTexture != null) {
            (this.player as KwaiMediaPlayer2).setSurface( Surface(getTextureView().cachedSurfaceTexture))
        }
    }

    /**
     * getContext() must return a FragmentActivity, or the cast throws.
     */
    override fun detach() {
        super.detach()
        (getContext() as FragmentActivity).lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onRelease(host: PlayerHost.ReleasableHost, dataSource: DataSource) {
        // Only hides the view. onSourceSet makes it visible again.
        getTextureView().visibility = View.INVISIBLE
    }

    /**
     * Must run before onSourceSet, which reads the player stored here.
     */
    override fun attach(host: PlayerHost) {
        this.player = host;
        (player as KwaiMediaPlayer2).listeners.add(listener);
        (getContext() as FragmentActivity).lifecycle.addObserver(lifecycleObserver)
    }

    abstract fun getTextureView(): ReusableTextureView

    // The context of the holder, which is the hosting FragmentActivity
    abstract fun getContext(): Context

}
