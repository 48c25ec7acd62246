package app.music.page2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.music.event.MusicPlayEvent
import app.music.lyric.MusicDownloadManager
import app.music.model.MusicRef
import app.ui.binding.AdapterBase
import com.braderia.gifshow.bean.Music
import com.kwai.mv.music.presenter.MusicUsingLifecycleObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hands the music a row's use button picks back to the screen that opened the page: once the
 * music (and its lyric) is on disk, the page ends with it as its result, under "music_data", with
 * the row's list id under "music_tap".
 */
class MusicUsingPresenter : AdapterBase<Any, MusicRef>() {

    /**
     * True while the page is resumed; a pick is taken only then.
     */
    var isActive = true

    private var lifecycleObserver: MusicUsingLifecycleObserver? = null

    override fun onBind() {
        EventBus.getDefault().register(this)
        val observer = MusicUsingLifecycleObserver(this)
        lifecycleObserver = observer
        callerContext.music.lifecycle.addObserver(observer)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        lifecycleObserver?.let { callerContext.music.lifecycle.removeObserver(it) }
        lifecycleObserver = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MusicPlayEvent) {
        if (!isActive) {
            return
        }
        val activity = callerContext.music
        val manager = MusicDownloadManager.InstanceHolder.INSTANCE
        // Only this pick is waited for; the list's own preview listener is dropped with it.
        manager.listeners.clear()
        manager.listeners.add(object : MusicDownloadManager.MusicListener {
            override fun onMusicReady(music: Music) {
                manager.listeners.remove(this)
                if (activity.isFinishing) {
                    return
                }
                val data = Intent()
                data.putExtra("music_data", music)
                data.putExtra("music_tap", event.categoryId.toInt())
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }
        })
        manager.prepare(event.music, activity.getDir("MV_MUSIC", Context.MODE_PRIVATE))
    }
}
