/*
 * Holds a single PreviewPresenter, added as its child at index 0.
 */
package a.a.a.a.preview

import app.ui.binding.AdapterBase

class PreviewPresenterList : AdapterBase<Any?, PreviewModel>(){
    init {
        add(0,  PreviewPresenter())
    }
}
