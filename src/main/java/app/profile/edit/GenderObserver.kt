/*
 * Passes each observed gender code to the activity for display, treating a null value as 0.
 */
package app.profile.edit

import com.kwai.mv.profile.edit.ProfileEditActivity
import androidx.lifecycle.Observer

class GenderObserver(private val activity: ProfileEditActivity) : Observer<Int?> {
    override fun onChanged(data: Int?) {
        ProfileEditActivity.applyGender(activity, data ?: 0)
    }
}
