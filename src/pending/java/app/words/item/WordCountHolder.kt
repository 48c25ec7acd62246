package app.words.item

import android.widget.TextView
import app.diary.decor.lazyView
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.provider.R
import app.garmedor.model.WordModel

class WordCountHolder : ItemPresenter<WordModel?>() {
    private val mWordsNumTextView: TextView by lazyView(R.id.tv_words_num)

    override fun onBind(elements: WordModel?, itemContext: ItemViewHolder.ItemContext?) {
        val model = elements as WordModel

        // Zero-pads single digits, so 7 shows as "07" and 12 as "12".
        mWordsNumTextView.text = if (model.number < 10) "0${model.number}" else model.number.toString()
    }
}
