/*
 * Puts the observed area's name in the activity's area text view; a null area sets null text.
 */
package app.profile.edit

import com.kwai.mv.profile.edit.ProfileEditActivity
import com.braderia.gifshow.bean.AreaModel
import androidx.lifecycle.Observer

class AreaNameObserver(private val activity: ProfileEditActivity) : Observer<AreaModel?> {
    override fun onChanged(data: AreaModel?) {
        ProfileEditActivity.areaTextView(activity).text = data?.name
    }
}
