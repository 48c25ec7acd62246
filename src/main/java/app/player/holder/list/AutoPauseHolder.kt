/*
 * A list item holder that stops the shared player when its content leaves. On rebind it releases
 * the player if the player still holds the previous model. It also registers as a RecyclerView
 * child-attach listener and releases the player when its own view detaches while it is the one
 * playing. unbind removes that listener.
 */
package app.player.holder.list

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loader.flow.ItemViewHolder.ItemContext
import app.player.KwaiMediaPlayer2
import app.player.ui.PlayerAdapter
import com.kwai.mv.player.controller.PlayAutoPauseCallback

public class AutoPauseHolder<MODEL> : ListHolder<MODEL>(), RecyclerView.OnChildAttachStateChangeListener {
    public var currentModel: MODEL? = null

    public override fun bind(model: MODEL, context: ItemContext) {
        super.bind(model, context)

        // A recycled holder whose old model is still the player's data object would otherwise keep
        // that playback alive. The match uses equals on the models.
        if (currentModel != null) {
            if ((player as KwaiMediaPlayer2).dataObject == currentModel) {
                (player as KwaiMediaPlayer2).release()
            }
        }

        currentModel = model
        // The listener is added only while this holder is attached (bound).
        if (isAttached()) {
            context.recyclerView?.addOnChildAttachStateChangeListener(this)
        }
    }

    public override fun unbind() {
        super.unbind()
        // This removes from callerContext's list, while bind added to the list of the context it
        // was given.
        callerContext?.recyclerView?.removeOnChildAttachStateChangeListener(
            this
        )
    }

    public override fun createCallback(): PlayerAdapter {
        return object : PlayAutoPauseCallback() {
            /**
             * The cast requires the item context to be a FragmentActivity.
             */
            override fun getHostActivity(): FragmentActivity =
                this@AutoPauseHolder.context as FragmentActivity

            /**
             * The host is reported as active in every case.
             */
            override fun isHostActive(): Boolean = true
        }
    }

    public override fun onChildViewAttachedToWindow(view: View) {
        // Nothing to do here.
    }

    public override fun onChildViewDetachedFromWindow(view: View) {
        // This acts only on this holder's own view and only while the player holds this model.
        if (isCurrentPlayer() && (view == this.view)) {
            (player as KwaiMediaPlayer2).release()
        }
    }
}
