package com.kwai.mv.profile

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import app.app.factory.R
import app.common.AppUtils
import app.factory.ProfileFragment
import app.log.Analytics
import app.log.PageSource
import app.model.UserInfo
import app.push.core.PushUtils
import app.res.AppSettings
import app.res.BaseFragmentActivity
import app.user.UserManager
import profile.logging.ProfileEnterLogger
import java.util.Collections

class ProfileActivity : BaseFragmentActivity()  {

    var user : UserInfo? = null

    var userId : String? = null

    var  profileFragment: ProfileFragment? = null

    var  pageSource: PageSource = PageSource.UNKNOWN

    var tab: String?  = "private"

    override fun getPageName(): String {
        return "PROFILE"
    }

    /**
     * The theme has to be set before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (AppSettings.isEnabled) {
            AppUtils.setStatusBarColorDefault(this)
        } else {
            setTheme(R.style.FullScreen)
        }
        super.onCreate(savedInstanceState)
        // These fields are set only in createFragment. With neither a user nor an id, the page
        // closes.
        if (user == null && userId == null) {
            finish()
            return
        }
        if (pageSource === PageSource.UNKNOWN) {
            Log.w("Profile", "from unknown page source!!")
            finish()
            return
        }
        val isSelf: Boolean = UserManager.InstanceHolder.instance.isCurrentUser(user)
        ProfileEnterLogger.logEnter(pageSource, isSelf, null)
    }

    override fun createFragment(): Fragment {
        user = intent.getSerializableExtra("key_user") as? UserInfo
        val ps = intent.getStringExtra("key_page_source")
        // An empty or missing source maps to UNKNOWN. A name that is not a PageSource makes
        // valueOf throw.
        pageSource = if (ps.isNullOrEmpty()) PageSource.UNKNOWN else PageSource.valueOf(intent.getStringExtra("key_page_source"))
        val aiType = PushUtils.getIntParam(intent.data, "ai_type", 0)
        // A non-zero ai_type overrides the intent. It opens the current user's profile with source
        // PUSH.
        if (aiType != 0) {
            Analytics
                .logClick("AiPushClick", Collections.singletonMap("type", aiType))
            user = UserManager.InstanceHolder.instance.getUser()
            pageSource = PageSource.PUSH
        }
        userId = intent.getStringExtra("key_user_id")
        // The URI "tab" query wins, with the key_default_tab extra as the fallback. The initial
        // "private" is always replaced here, possibly with null.
        tab = PushUtils.getStringParam(intent.data, "tab", null)
        if (tab.isNullOrEmpty()) {
            tab = intent.getStringExtra("key_default_tab")
        }
        profileFragment = ProfileFragment.newInstance(pageSource, user, userId, tab)
        return profileFragment!!
    }

}
