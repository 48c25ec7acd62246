/*
 * EditText that swallows exceptions thrown during touch dispatch and never returns null text.
 */
package app.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText

open class SafeEditText : EditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (err: Throwable) {
            err.printStackTrace()
            // Any Throwable is printed and the touch is reported as unhandled, so it never
            // propagates to the caller.
            false
        }
    }

    override fun getText(): Editable {
        // An empty builder replaces null, so callers can edit or read the result without null
        // checks.
        return super.getText() ?: SpannableStringBuilder("")
    }

}
