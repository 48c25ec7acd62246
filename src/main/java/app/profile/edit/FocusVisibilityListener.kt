/*
 * Shows the activity's clear button while the watched view has focus, and makes it GONE when focus
 * leaves.
 */
package app.profile.edit

import android.view.View
import com.kwai.mv.profile.edit.ProfileEditActivity

class FocusVisibilityListener(private val activity: ProfileEditActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        ProfileEditActivity.clearButtonView(activity).visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
}
