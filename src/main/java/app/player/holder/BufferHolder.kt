/*
 * A player holder whose adapter is a LoadingAdapter. The adapter's buffer view is the holder's
 * play_buffer_view progress bar, which is read through the view delegate whenever the adapter asks
 * for it.
 */
package app.player.holder

import android.view.View
import android.widget.ProgressBar
import app.R
import app.diary.decor.view
import app.player.ui.LoadingAdapter
import app.player.ui.PlayerAdapter

public abstract class BufferHolder<MODEL, CONTEXT> : PlayerHolder<MODEL, CONTEXT>() {
    private val mBufferView by view<ProgressBar>(R.id.play_buffer_view)

    public override fun createCallback(): PlayerAdapter {
        return object : LoadingAdapter() {
            override fun getBufferView(): View? {
                return this@BufferHolder.mBufferView
            }
        }
    }
}
