/*
 * Search bar holding a back view, a BackPressedEditText and a clear button, all looked up lazily
 * after inflation. Each text change updates query and shows the clear button; the search action,
 * the back view and the clear button notify every registered OnSearchListener in the order they
 * were added. While typing, back only hides the keyboard.
 */
package com.kwai.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.text.TextWatcher
import app.diary.decor.AppUtils
import app.base.widget.WidgetIds

class SearchLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), OnEditorActionListener, TextWatcher {

    private val mBackView: View by AppUtils.lazy {
        findViewById(WidgetIds.search_back_view)
    }

    private val mEditTextView: BackPressedEditText by AppUtils.lazy {
        findViewById<BackPressedEditText>(WidgetIds.search_edit_text)
    }

    private val mClearView: View by AppUtils.lazy {
        findViewById(WidgetIds.search_clear_view)
    }

    private val mSearchListeners: MutableList<OnSearchListener> by AppUtils.lazy {
        mutableListOf<OnSearchListener>()
    }

    /**
     * Null until the first text change, then the text with plain spaces trimmed, or "".
     */
    var query: String? = null

    /**
     * This lets the layout itself take focus, for example after hideKeyboard clears the edit
     * text's focus.
     */
    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun addSearchListener(listener: OnSearchListener) {
        mSearchListeners.add(listener)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // only plain spaces are trimmed
        query = s?.toString()?.trim { it == ' ' } ?: ""
        mClearView.visibility = if (query.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun hideKeyboard() {
        mEditTextView.clearFocus()
        AppUtils.hideKeyboard(mEditTextView)
    }

    fun showKeyboard() {
        mEditTextView.requestFocus()
        AppUtils.showKeyboard(mEditTextView, 0)
    }

    /**
     * The search action is consumed even when query is empty, but no listener is notified then;
     * other actions return false.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?) = if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        query?.let {
            if (it.isNotEmpty()) {
                query = it
                // Writing the trimmed text back fires afterTextChanged again, which yields the
                // same query.
                mEditTextView.setText(query)
                mEditTextView.setSelection(mEditTextView.text.length)
                AppUtils.hideKeyboardFor(context as Activity)
                for (searchListener in mSearchListeners) {
                    searchListener.onSearch(it)
                }
            }
        }
        true
    } else {
        false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        mBackView.setOnClickListener { notifyBackClicked() }
        mEditTextView.setOnEditorActionListener(this)
        mEditTextView.addTextChangedListener(this)
        // Back while typing closes only the keyboard, not the screen.
        mEditTextView.onBackPressedListener = object : BackPressedEditText.OnBackPressedListener {
            override fun onBackPressed() = hideKeyboard()
        }
        mClearView.visibility = View.GONE
        mClearView.setOnClickListener { clearQuery() }
    }

    private fun notifyBackClicked() {
        for (searchListener in mSearchListeners) {
            searchListener.onBackClicked()
        }
    }

    private fun clearQuery() {
        mClearView.visibility = View.GONE
        // This also runs afterTextChanged, so query becomes "" before the listeners hear onClear.
        mEditTextView.setText("")
        for (searchListener in mSearchListeners) {
            searchListener.onClear()
        }
    }

    interface OnSearchListener {
        fun onBackClicked()
        fun onSearch(query: String)
        fun onClear()
    }
}
