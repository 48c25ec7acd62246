/*
 * A list holder with a play button over a cover and a texture. Tapping the cover starts or resumes
 * this item, and tapping the texture pauses or resumes it only while it is current. Its adapter
 * hides the button once a source is set and shows it again on release or error. unbind releases
 * the player.
 */
package app.player.holder.list

import android.view.View
import android.widget.ImageView
import app.R
import app.diary.decor.view
import app.loader.flow.ItemViewHolder.ItemContext
import app.player.DataSource
import app.player.KwaiMediaPlayer2
import app.player.PlayerHost
import app.player.ui.ControlsAdapter

public abstract class PlayStartHolder<MODEL> : ListHolder<MODEL>() {
    /**
     * Serves as the controls view, and the adapter toggles its visibility.
     */
    public val mPlayStartView: ImageView by view<ImageView>(R.id.play_resume_view)
    private val mTextureView by view<View>(R.id.play_texture_view)
    private val mCoverView by view<View>(R.id.cover_view)

    public override fun bind(model: MODEL, context: ItemContext) {
        super.bind(model, context)
        // Each bind shows the button until a source is set for this item.
        mPlayStartView.visibility = View.VISIBLE

        // Kind 0 is the cover tap and kind 1 the texture tap, dispatched in ClickHandler.
        mCoverView.setOnClickListener(ClickHandler(0, this))
        mTextureView.setOnClickListener(ClickHandler(1, this))
    }

    public override fun unbind() {
        super.unbind()
        (player as KwaiMediaPlayer2).release()
    }

    public abstract fun startPlay()

    /**
     * Never pauses. If this item is current, it only resumes a stopped player; otherwise the
     * subclass's startPlay begins it.
     */
    public fun togglePlay() {
        if (isCurrentPlayer()) {
            if (!(player as KwaiMediaPlayer2).isPlaying) {
                (player as KwaiMediaPlayer2).start()
            }
        } else {
            startPlay()
        }
    }

    public override fun createCallback(): ControlsAdapter {
        return object : ControlsAdapter() {
            public override fun onSourceSet(source: DataSource?) {
                super.onSourceSet(source)
                // INVISIBLE hides the button but keeps its layout space.
                this@PlayStartHolder.mPlayStartView.visibility = View.INVISIBLE
            }

            public override fun onRelease(
                host: PlayerHost.ReleasableHost?,
                source: DataSource?
            ) {
                super.onRelease(host, source)
                // After a release, hideControls shows the play button so the item can be started
                // again.
                hideControls()
            }

            /**
             * An error brings the button back and releases the player.
             */
            public override fun onError(what: Int, extra: Int) {
                super.onError(what, extra)
                hideControls()
                (this@PlayStartHolder.player as KwaiMediaPlayer2).release()
            }

            public override fun hideControls() {
                this@PlayStartHolder.mPlayStartView.visibility = View.VISIBLE
            }

            public override fun getControlsView(): View {
                return this@PlayStartHolder.mPlayStartView
            }
        }
    }

    private class ClickHandler(
        private val kind: Int, private val holder: PlayStartHolder<*>
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> {
                    holder.togglePlay()
                    return
                }
                // A texture tap does nothing unless this item's model is the player's data object.
                1 -> {
                    if (this.holder.isCurrentPlayer()) {
                        if ((this.holder.player as KwaiMediaPlayer2).isPlaying) {
                            (this.holder.player as KwaiMediaPlayer2).pause()
                        } else {
                            (this.holder.player as KwaiMediaPlayer2).start()
                        }
                    }
                    return
                }
                else -> throw NullPointerException()
            }
        }
    }
}
