/*
 * Per-item data: the selected preset and the horizontal scroll offset to restore.
 */
package app.mv.presenter.item

import app.mv.model2.PresetItem

class ItemState {
    @JvmField
    var item: PresetItem? = null
    @JvmField
    var scrollOffset = 0
}
