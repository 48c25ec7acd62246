package app.profile.edit

import com.kwai.mv.profile.edit.ProfileEditActivity
import com.braderia.gifshow.bean.AreaModel
import u.r.s_2

class AreaNameObserver(private val activity: ProfileEditActivity) : s_2<AreaModel> {
    override fun onChanged(data: AreaModel?) {
        // A null area clears the text rather than leaving the old name.
        ProfileEditActivity.areaTextView(activity).text = data?.name
    }
}
