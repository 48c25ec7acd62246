package com.kwai.mv.profile.avatar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.res.BaseActivity
import app.model.UserInfo
import app.base.main.profile.R
import app.profile.avatar.ui.AvatarHost
import app.profile.avatar.ui.AvatarPresenterGroup

class BigAvatarActivity : BaseActivity() {

    companion object {

        /**
         * The extra is read back with getSerializableExtra under the same key.
         */
        fun createIntent(context: Context, userInfo: UserInfo): Intent {
            return Intent(context, BigAvatarActivity::class.java).apply {
                putExtra("key_user", userInfo)
            }
        }
    }

    private var presenter: AvatarPresenterGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, closes the page before any layout or presenter
        // is set up.
        val userInfo = intent.getSerializableExtra("key_user") as? UserInfo
        if (userInfo == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_profile_big_avatar)
        presenter = AvatarPresenterGroup().apply {
            create(window.decorView)
            bind(userInfo, AvatarHost(this@BigAvatarActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter stays null when onCreate finished early.
        presenter?.destroy()
    }

    override fun getPageName(): String {
        return "BIG_AVATAR"
    }
}
