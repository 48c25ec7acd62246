/*
 * Builds the presenters for one word item: an optional background holder chosen by type, then the
 * edit field and the count label.
 */
package app.words.item

import app.loader.flow.ItemPresenter
import app.provider.R
import app.garmedor.model.WordModel

class WordItemGroup(type: Int) :
    ItemPresenter<WordModel>() {
    init {
        // Any type other than 1 or 2 adds no background holder.
        when (type) {
            1 -> // top
                add(R.id.iv_words_bg, TopWordBackgroundHolder())
            2 -> // left
                add(R.id.iv_words_bg, LeftWordBackgroundHolder())
        }

        add(R.id.edit_words_input, WordEditHolder())
        add(R.id.tv_words_num, WordCountHolder())
    }
}
