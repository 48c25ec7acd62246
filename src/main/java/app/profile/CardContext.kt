package app.profile

import androidx.fragment.app.Fragment
import app.log.PageSource
import app.res.BaseActivity

/**
 * Handed to the profile header's card presenters: the header fragment, its activity, the page the
 * profile was opened from and whether it is the signed-in user's own profile.
 */
class CardContext(
    val fragment: Fragment,
    val activity: BaseActivity,
    val pageSource: PageSource?,
    val isSelf: Boolean
)
