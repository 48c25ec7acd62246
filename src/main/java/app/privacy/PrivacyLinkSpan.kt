/*
 * ClickableSpan that opens the privacy page through the fragment's openPage. It draws the text in
 * the given colour, without an underline.
 */
package app.privacy

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PrivacyLinkSpan(private val fragment: PrivacyDialogFragment, private val color: Int, private val title: String) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.openPage(title, "https://www.example/page/privacy/index.html")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
