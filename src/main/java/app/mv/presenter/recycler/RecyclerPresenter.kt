/*
 * On bind, sets up the horizontal preset list: it adds spacing decoration and a linear layout
 * manager, seeds a PresetAdapter with the current selection and callback, relays scrolling to the
 * editor state, and posts a scroll that restores the saved offset after layout.
 */
package app.mv.presenter.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AppContext
import app.diary.decor.AppUtils
import a.a.a.musiceffect.MusicEffectPresets
import a.a.a.musiceffect.ViewIds
import app.mv.presenter.BasePresenter
import app.mv.presenter.item.ItemState
import app.mv.presenter.recycler.preset.PresetAdapter
import app.mv.presenter.state.EditorState
import app.ui.adapter.decoration.ItemSpacingDecoration

class RecyclerPresenter : BasePresenter() {
    lateinit var mRecyclerView: RecyclerView

    override fun onBind(itemState: ItemState, editorState: EditorState) {
        // The decoration gets 0, two halves and one full spacing; for example, a spacing of 25 px
        // gives halves of 12 px because integer division drops the odd pixel.
        val halfSpacing = spacing / 2
        mRecyclerView.addItemDecoration(ItemSpacingDecoration(0, halfSpacing, halfSpacing, spacing))
        // 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
        mRecyclerView.setLayoutManager(LinearLayoutManager(AppContext.get(), 0, false))
        val adapter = PresetAdapter(itemState.item, editorState.presets)
        adapter.setItems(MusicEffectPresets.PRESETS)
        mRecyclerView.setAdapter(adapter)
        mRecyclerView.addOnScrollListener(ForwardingScrollListener(this))
        // restore the previous horizontal scroll position once laid out
        mRecyclerView.post(ScrollRunnable(this))
    }

    override fun bindViews() {
        mRecyclerView = findViewById<RecyclerView>(ViewIds.recycler_view)
    }

    companion object {
        @JvmField
        val spacing: Int = AppUtils.dpToPx(25.0f)
    }
}
