package app.mv.presenter.recycler.preset

import android.view.View
import app.core.binding.event.BindingListener
import app.core.binding.event.ListenerMap
import app.activity.listener.MvEditListener
import app.log.EventTracker
import a.a.a.musiceffect.EffectSessionImpl
import a.a.a.musiceffect.MusicEffectCallbackBinder
import app.mv.model2.PresetItem
import app.loader.flow.ItemViewHolder

class PresetClickListener(@JvmField val binder: PresetAdapter.PresetBinder, @JvmField val preset: PresetItem) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reclicking the selected preset does nothing; equality compares only the preset type.
        if (this.binder.getExtra<PresetItem?>(2) != this.preset) {
            // Without an item context the new selection is not stored, but listeners, player and
            // project are still updated.
            val context = this.binder.callerContext as ItemViewHolder.ItemContext?
            if (context != null) {
                context.extras.put(2, this.preset)
            }
            // notify the item presenters that the selection changed
            val msg = binder.getExtra<ListenerMap<Any>>(4)
            val event = PresetAdapter.EmptyHolder()
            // A null or empty listener list means no highlight is refreshed.
            val firedListeners = msg.listeners[PresetAdapter.EmptyHolder::class.java] as List<BindingListener<*>>?
            if (firedListeners != null) {
                if (!firedListeners.isEmpty()) {
                    val it = firedListeners.iterator()
                    while (it.hasNext()) ListenerMap.handlers[1].dispatch(it.next(), event)
                }
            }
            val callback = this.binder.getExtra<MusicEffectCallbackBinder>(3)
            val type = this.preset.presetType
            val presetName = type?.name
            val listener = callback.owner as MvEditListener
            var activity = listener.activity
            // The same name goes to the template's music effect, the preview's filter and the
            // project; a null type stores null in all three.
            activity.editConfig.exporter.musicDynamic = presetName
            // The filter builds its visualizer again from that name on its next frame.
            val filter = activity.previewController.effectRenderer
            if (filter != null) {
                activity.postTask { (filter.mEffectController as EffectSessionImpl).enabled = true }
            }
            activity = listener.activity
            activity.project.beatId = presetName
            EventTracker.reportSwitchBeatStyle(presetName)
        }
    }
}
