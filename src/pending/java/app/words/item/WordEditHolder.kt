package app.words.item

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.diary.decor.lazyView
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.provider.R
import app.garmedor.log.GarmeDorLogger
import app.garmedor.model.WordModel

class WordEditHolder : ItemPresenter<WordModel?>() {
    private val mWordEditText: EditText by lazyView(R.id.edit_words_input)
    /**
     * Set while bind writes text, so the watcher ignores that change and does not mark the model
     * edited.
     */
    private var updatingText = false

    override fun onBind(elements: WordModel?, itemContext: ItemViewHolder.ItemContext?) {
        val model = elements as WordModel

        updatingText = true
        mWordEditText.setText(model.displayText())
        updatingText = false
        // Puts the cursor after the bound text.
        mWordEditText.setSelection(mWordEditText.text.length)
    }

    /**
     * The watcher is added once and reads the bound model at each change, so it follows whichever
     * model is bound.
     */
    override fun initViews() {
        mWordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (!updatingText && model != null && editable != null) {
                    // Cuts input down to maxLength. The delete runs afterTextChanged again, and
                    // that nested call finds the length within the limit.
                    if (editable.length > (model as WordModel).maxLength) {
                        editable.delete((model as WordModel).maxLength, editable.length)
                    }
                    (model as WordModel).text = editable.toString()

                    // Only the first edit of a model is logged.
                    if (!(model as WordModel).edited) {
                        GarmeDorLogger.instance.clickTemplateTextInput()
                    }
                    (model as WordModel).edited = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }
}
