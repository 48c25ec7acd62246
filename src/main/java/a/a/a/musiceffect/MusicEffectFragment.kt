/*
 * Shows the music effect picker as a slide-up fragment. Callers fill in its public fields before
 * it is first shown. On first show it packs the selected preset, the index, the callbacks and the
 * scroll listener into an item state and an editor state, and binds them to the presenter. On
 * destroy it destroys the presenter.
 */
package a.a.a.musiceffect

import androidx.recyclerview.widget.RecyclerView
import app.dialog.SlideUpFragment
import app.mv.model2.PresetItem
import app.mv.presenter.item.ItemState
import app.mv.presenter.state.EditorState
import app.ui.binding.AdapterBase

class MusicEffectFragment : SlideUpFragment() {

    var host: Host? = null
    var callback: Callback? = null
    var presenter: AdapterBase<ItemState, EditorState>? = null

    /**
     * Field values are read once here, so setting them after the first show does not reach the
     * presenter through this code.
     */
    override fun onInitialShow() {
        super.onInitialShow()

        val itemState = ItemState()
        itemState.item = selectedPreset
        itemState.scrollOffset = selectedIndex

        val state = EditorState()
        state.mFragment = this
        state.presets = callback
        state.clickTarget = host
        state.scrollListener = scrollListener

        // With no presenter set, nothing is bound and the states are dropped.
        presenter?.bind(itemState, state)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter?.destroy()
        }
    }

    var scrollListener: RecyclerView.OnScrollListener? = null
    var selectedPreset: PresetItem? = null
    var selectedIndex: Int = 0

    interface Host {
    }

    interface Callback {

    }
}
