/*
 * Adapter that installs one child presenter at index 0, chosen by whether the profile is the
 * viewer's own, and passes pageSource to it.
 */
package profile.tabs

import app.model.UserInfo
import app.ui.binding.AdapterBase

class ProfileTabsController(private val isSelfProfile: Boolean, private val pageSource: String) :
    AdapterBase<UserInfo, TabSelection>() {

    init {
        if (isSelfProfile) {
            add(0, ProfileTabsPresenter(pageSource))
        } else {
            add(0, PublicProfilePresenter(pageSource))
        }
    }
}
