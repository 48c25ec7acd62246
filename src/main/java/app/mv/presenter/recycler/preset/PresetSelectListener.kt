/*
 * When the selection changes, makes its item compare itself with the new selection again and show
 * or hide its indicator.
 */
package app.mv.presenter.recycler.preset

import app.core.binding.event.BindingListener

class PresetSelectListener(@JvmField val binder: PresetAdapter.SelectedPresenter) : BindingListener<PresetAdapter.EmptyHolder>() {
    override fun onEvent(event: PresetAdapter.EmptyHolder) {
        binder.refresh()
    }
}
