/*
 * Text watcher that recomputes the save button's enabled state after each nickname edit; only
 * afterTextChanged has a body.
 */
package app.profile.edit

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.kwai.mv.profile.edit.ProfileEditActivity

class LengthLimitWatcher(private val activity: ProfileEditActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Saving is allowed only for non-empty text of at most 20 characters
        ProfileEditActivity.saveButtonView(activity).isEnabled = if (!TextUtils.isEmpty(s)) {
            // Length counts UTF-16 code units, so an emoji made of a surrogate pair uses two of
            // the 20.
            val length = s!!.length
            ProfileEditActivity.nicknameMaxLength()
            length <= 20
        } else false
    }
}
