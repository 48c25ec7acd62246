/*
 * Edit text that hands a released back key to an optional listener before the input method sees
 * it, so the owner decides what back does while typing.
 */
package com.kwai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import app.widget.SafeEditText

class BackPressedEditText : SafeEditText {

    var onBackPressedListener: OnBackPressedListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override
    fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up is taken, and only when a listener is set; key-down and the no-listener
        // case fall through to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBackPressedListener?.let {
                it.onBackPressed()
                true
            } ?: super.onKeyPreIme(keyCode, event)
        } else {
            super.onKeyPreIme(keyCode, event)
        }
    }

    interface OnBackPressedListener {
        fun onBackPressed()
    }
}
