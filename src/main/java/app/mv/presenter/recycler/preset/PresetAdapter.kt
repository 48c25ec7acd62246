/*
 * Adapter for the preset list that stores the selection, the callback and a shared listener map
 * under keys 2, 3 and 4, which item presenters read through getExtra. A click stores the new
 * selection under key 2 and fires an EmptyHolder event to every registered SelectedPresenter,
 * which then compares its model with the selection again.
 */
package app.mv.presenter.recycler.preset

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.core.binding.event.ListenerMap
import app.diary.decor.AppUtils
import app.core.mv.musiceffect.ColorIds
import app.core.mv.musiceffect.LayoutIds
import a.a.a.musiceffect.MusicEffectFragment
import a.a.a.musiceffect.ViewIds
import app.mv.model2.PresetItem
import app.ui.drawable.DrawableUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder

class PresetAdapter(selected: PresetItem?, callback: MusicEffectFragment.Callback?) : BaseItemAdapter<PresetItem?>() {
    init {
        // 2: selected preset, 3: preset callback, 4: selection listeners
        this.savedStates.put(2, selected)
        this.savedStates.put(3, callback)
        this.savedStates.put(4, ListenerMap<Any>())
    }

    override fun createView(parent: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(parent, LayoutIds.music_effect_item_layout)
    }

    /**
     * Builds a new presenter tree for each view holder: the click binder and the selection
     * indicator go under id 0, and the cover goes under the cover view id.
     */
    override fun createPresenter(viewType: Int): ItemPresenter<PresetItem?> {
        val presenter = ItemPresenter<PresetItem?>()
        presenter.add(0, PresetBinder())
        presenter.add(0, SelectedPresenter())
        presenter.add(ViewIds.cover_view, CoverPresenter())
        return presenter
    }

    /**
     * Shows the highlight ring only when the item equals the stored selection. PresetItem compares
     * only the preset type, so an item with a different cover but the same type still matches.
     */
    class SelectedPresenter : ItemPresenter<PresetItem?>() {
        lateinit var mSelectedView: View

        override fun onBind(model: PresetItem?, extra: ItemViewHolder.ItemContext?) {
            // Runs once per presenter, because registering again on a rebind would stack duplicate
            // listeners.
            if (!hasBound()) {
                mSelectedView.background = DrawableUtils.strokedRoundRect(
                    ColorIds.compat_highlight_color,
                    strokeWidth, indicatorSize
                )
                // Listeners are keyed by event type, so each selection event reaches every bound
                // indicator.
                this.getExtra<ListenerMap<EmptyHolder>>(4).register(PresetSelectListener(this))
            }
            this.refresh()
        }

        override fun bindViews() {
            mSelectedView = findViewById<View>(ViewIds.selected_view)
        }

        fun refresh() {
            val selection = this.getExtra<PresetItem?>(2)
            // 0 and 8 are View.VISIBLE and View.GONE, and a null selection matches only a null
            // model.
            mSelectedView.visibility = if (selection == this.model) 0 else 8
        }

        companion object {
            @JvmField
            val strokeWidth: Int = AppUtils.dpToPx(2.0f)
            @JvmField
            val indicatorSize: Int = AppUtils.dpToPx(34.0f)
        }
    }

    class PresetBinder : ItemPresenter<PresetItem?>() {
        override fun onBind(model: PresetItem?, extra: ItemViewHolder.ItemContext?) {
            // Each rebind replaces the listener with one that holds the new model, and a null
            // model throws here.
            view.setOnClickListener(PresetClickListener(this, model!!))
        }
    }

    class CoverPresenter : ItemPresenter<PresetItem?>() {
        lateinit var mCoverView: ImageView

        /**
         * Loads the Int cover into the view through Glide with a circle crop, and
         * DiskCacheStrategy.ALL caches both the source and the transformed result.
         */
        override fun onBind(model: PresetItem?, extra: ItemViewHolder.ItemContext?) {
            // load the preset cover into the image view
            Glide.with(context).load(model!!.cover).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CircleCrop()).into(mCoverView)
        }

        override fun bindViews() {
            mCoverView = findViewById<ImageView>(ViewIds.cover_view)
        }
    }

    /**
     * An event type with no payload, whose class is the key used to register and look up selection
     * listeners.
     */
    class EmptyHolder
}
