package app.profile.edit

import com.kwai.mv.profile.edit.ProfileEditActivity
import u.r.s_2

class GenderObserver(private val activity: ProfileEditActivity) : s_2<Int> {
    override fun onChanged(data: Int?) {
        // A null gender is applied as 0 instead of being skipped.
        ProfileEditActivity.applyGender(activity, data ?: 0)
    }
}
