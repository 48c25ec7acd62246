/*
 * Watches the pin-code field of VideoCodeInputActivity and enables the next button only while the
 * field holds exactly six characters. Both views come from the activity's view cache on every text
 * change. The before and after callbacks do nothing.
 */
package app.settings.challenge

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.res.drawable.ViewIds
import com.kwai.mv.settings.challenge.VideoCodeInputActivity

class VideoCodeInputWatcher(val activity: VideoCodeInputActivity) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val nextBtn = activity.getCachedView(ViewIds.next_btn) as TextView

        // The length is taken from the EditText itself, not from the charSequence argument.
        val editText = activity.getCachedView(ViewIds.pin_code_view) as EditText

        val editable = editText.text
        // For example, 5 characters disable the button, 6 enable it and 7 disable it again; a null
        // Editable disables it.
        nextBtn.isEnabled = editable != null && editable.length == 6
    }

    override fun afterTextChanged(editable: Editable?) {}
}
