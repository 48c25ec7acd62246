package app.mv.presenter.recycler.preset

import android.view.View
import app.core.binding.event.BindingListener
import app.core.binding.event.ListenerMap
import app.activity.listener.MvEditListener
import app.log.EventTracker
import app.core.mv.musiceffect.PresetCallbackBinder
import app.mv.model2.PresetItem
import app.loader.flow.ItemViewHolder

class PresetClickListener(@JvmField val binder: PresetAdapter.PresetBinder, @JvmField val preset: PresetItem) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reclicking the selected preset does nothing; equality compares only the preset type.
        if (this.binder.getExtra(2) as PresetItem? != this.preset) {
            // Without an item context the new selection is not stored, but listeners, player and
            // project are still updated.
            val context = this.binder.itemContext as ItemViewHolder.ItemContext?
            if (context != null) {
                context.extras.put(2, this.preset)
            }
            // notify the item presenters that the selection changed
            val msg = binder.getExtra(4) as ListenerMap<Any>
            val event = PresetAdapter.EmptyHolder()
            // A null or empty listener list means no highlight is refreshed.
            val firedListeners = msg.listeners[PresetAdapter.EmptyHolder::class.java] as List<BindingListener<*>>?
            if (firedListeners != null) {
                if (!firedListeners.isEmpty()) {
                    val it = firedListeners.iterator()
                    while (it.hasNext()) ListenerMap.handlers[1].dispatch(it.next(), event)
                }
            }
            val callback = this.binder.getExtra(3) as PresetCallbackBinder
            val type = this.preset.presetType
            val presetName = type?.name
            val listener = callback.listener as MvEditListener
            var activity = listener.activity
            // The same name goes to the music config, the player and the project; a null type
            // stores null in all three.
            activity.project.musicConfig.presetName = presetName
            activity.musicPlayer.setPreset(presetName)
            activity = listener.activity
            activity.project.musicPreset = presetName
            activity.onProjectChanged()
            EventTracker.logMusicPreset(presetName)
        }
    }
}
