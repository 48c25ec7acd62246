/*
 * A player holder whose adapter is a PlayTextureCallback. The adapter reads the play_texture_view
 * surface and the holder's context from the holder each time it asks, so it always follows the
 * holder's current view and context.
 */
package app.player.holder

import android.content.Context
import app.R
import app.diary.decor.view
import app.player.ui.PlayerAdapter
import com.kwai.mv.player.controller.PlayTextureCallback
import com.kwai.widget.texture.ReusableTextureView

public abstract class TextureHolder<MODEL, CONTEXT> : PlayerHolder<MODEL, CONTEXT>() {
    private val mTextureView by view<ReusableTextureView>(R.id.play_texture_view)

    public override fun createCallback(): PlayerAdapter {
        return object : PlayTextureCallback() {
            override fun getTextureView(): ReusableTextureView {
                return this@TextureHolder.mTextureView
            }

            override fun getContext(): Context {
                return this@TextureHolder.context
            }
        }
    }
}
