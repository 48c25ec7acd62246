/*
 * A player holder whose adapter is a CoverAdapter pointed at cover_view. Each bind makes the cover
 * visible again.
 */
package app.player.holder

import android.view.View
import app.R
import app.diary.decor.view
import app.player.ui.CoverAdapter
import app.player.ui.PlayerAdapter

public abstract class CoverHolder<MODEL, CONTEXT> : PlayerHolder<MODEL, CONTEXT>() {
    private val mCoverView by view<View?>(R.id.cover_view)

    public override fun bind(model: MODEL, context: CONTEXT) {
        super.bind(model, context)
        // The ?. skips this step when the delegate yields no view.
        mCoverView?.visibility = View.VISIBLE
    }

    public override fun createCallback(): PlayerAdapter {
        return object : CoverAdapter() {
            override fun getCoverView(): View? {
                return this@CoverHolder.mCoverView
            }
        }
    }
}
