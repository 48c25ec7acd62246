package app.music.category.item

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.diary.decor.AppUtils
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder.ItemContext
import app.music.model.StatefulMusic
import app.music.page.DrawableRes
import app.music.page.ViewIds

class PlayButtonPresenter(
    val categoryId: Long,
    val categoryPage: String?
) : ItemPresenter<StatefulMusic>() {
    private lateinit var itemView: View
    private var animator: ObjectAnimator? = null
    private val playIcon: ImageView by AppUtils.bindView(this, ViewIds.iv_play)

    override fun initView() {
        itemView = view
    }

    override fun onBind(statefulMusic: StatefulMusic?, context: ItemContext) {
        // Stops any spin left from an earlier bind, so a reused row in another state does not keep
        // rotating.
        animator?.end()
        when (statefulMusic!!.playState) {
            StatefulMusic.PlayState.PLAYING -> {
                playIcon.setImageResource(DrawableRes.mv_music_btn_suspend)
            }

            StatefulMusic.PlayState.LOADING -> {
                playIcon.setImageResource(DrawableRes.mv_loading_s)
                // The animator is created once and reused on later LOADING binds until unbind clears
                // it.
                if (animator == null) {
                    // Turns one full circle every 1000 ms at a constant speed and restarts
                    // forever.
                    animator = ObjectAnimator.ofFloat(playIcon, "rotation", 0f, 360f).apply {
                        duration = 1000
                        interpolator = LinearInterpolator()
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                }
                animator?.start()
            }

            StatefulMusic.PlayState.SUSPEND, StatefulMusic.PlayState.IDLE -> {
                playIcon.setImageResource(DrawableRes.mv_music_btn_play)
            }

            else -> {}
        }

        // The click target is the whole item view, and it is rebound each time so the listener
        // holds the current item and context.
        itemView.setOnClickListener(PreviewClickListener(this, statefulMusic, context))
    }

    override fun unbind() {
        super.unbind()
        animator?.end()
        // Cleared so that the next bind after recycling builds a fresh animator.
        animator = null
    }
}
