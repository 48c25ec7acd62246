package app.music.page2

import android.media.MediaPlayer
import app.music.event.MusicCallbackEvent
import app.music.event.MusicLoadEvent
import app.music.event.ResetEvent
import app.music.event.StopEvent
import app.music.model.MusicRef
import app.ui.binding.AdapterBase
import com.kwai.mv.music.presenter.MusicPlayerLifecycleObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Plays the preview of the music a list row asks for. A row's click stops what plays
 * (MusicLoadEvent); once the list has the music on disk it hands it over (MusicCallbackEvent) and
 * the preview starts, then the row shows it playing. The end of a preview, or a StopEvent, resets
 * the playing row.
 */
class MusicPreviewPresenter : AdapterBase<Any, MusicRef>() {
    val mediaPlayer = MediaPlayer()

    /**
     * True while the page is resumed.
     */
    var isActive = true

    /**
     * Set when leaving the page paused a playing preview, so coming back resumes it.
     */
    var isVisible = false

    private var lifecycleObserver: MusicPlayerLifecycleObserver? = null

    override fun onBind() {
        EventBus.getDefault().register(this)
        val observer = MusicPlayerLifecycleObserver(this)
        lifecycleObserver = observer
        callerContext.music.lifecycle.addObserver(observer)
        mediaPlayer.setOnCompletionListener { EventBus.getDefault().post(ResetEvent()) }
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        lifecycleObserver?.let { callerContext.music.lifecycle.removeObserver(it) }
        lifecycleObserver = null
        mediaPlayer.reset()
    }

    override fun onDestroy() {
        mediaPlayer.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MusicLoadEvent) {
        mediaPlayer.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StopEvent) {
        mediaPlayer.reset()
        EventBus.getDefault().post(ResetEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MusicCallbackEvent) {
        // Only the page in front plays: a page below (the picker under its search or a playlist)
        // leaves the preview to the page that asked for it.
        if (!isActive) {
            return
        }
        val path = event.music.mPath ?: return
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnPreparedListener(PreparedListener(this, event))
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            EventBus.getDefault().post(ResetEvent())
        }
    }

    /**
     * A page left while the preview prepared keeps it paused until the page is back.
     */
    private class PreparedListener(
        private val presenter: MusicPreviewPresenter,
        private val event: MusicCallbackEvent
    ) : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            if (presenter.isActive) {
                mp.start()
            } else {
                presenter.isVisible = true
            }
            event.callback()
        }
    }
}
