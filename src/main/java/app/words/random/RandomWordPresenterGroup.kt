/*
 * Groups the random-word button, the one-time guide and the title bar presenters under one
 * adapter, each added with key 0.
 */
package app.words.random

import app.ui.binding.AdapterBase
import app.garmedor.ui2.GarmeDorController

class RandomWordPresenterGroup : AdapterBase<Any?, GarmeDorController>() {
    init {
        add(0, RandomWordPresenter())
        add(0, RandomWordGuide())
        add(0, TitleBarPresenter())
    }
}
