/*
 * Groups profile entry points: an edit-screen intent, the big avatar screen, the profile activity
 * class, a home fragment factory, forwarding of an intent's tab to the content page, and adding or
 * removing local video records.
 */
package app.factory

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.log.PageSource
import app.media2.AppUtils
import app.model.UserInfo
import app.profile.home.ProfileHomeFragment
import app.profile.home.localvideo.LocalVideoRepository
import app.push.core.PushUtils
import com.kwai.mv.profile.ProfileActivity
import com.kwai.mv.profile.avatar.BigAvatarActivity
import com.kwai.mv.profile.edit.ProfileEditActivity
import java.io.File

class ProfileNavigatorImpl : ProfileNavigator {

    fun createEditIntent(context: Context, user: UserInfo?): Intent {
        val intent = Intent(context, ProfileEditActivity::class.java)
        // ProfileFragment.onActivityResult reads a user back under this same "userinfo" key.
        intent.putExtra("userinfo", user)
        return intent
    }

    fun openAvatar(context: Context, user: UserInfo) {
        val intent = BigAvatarActivity.createIntent(context, user)
        context.startActivity(intent)
    }

    fun getActivityClass(): Class<out Activity> {
        return ProfileActivity::class.java
    }

    fun createFragment(pageSource: PageSource?, user: UserInfo?, userId: String?): Fragment {
        return ProfileHomeFragment()
    }

    fun isProfileFragment(fragment: Fragment?): Boolean {
        return fragment is ProfileHomeFragment
    }

    fun handleIntent(fragment: Fragment?, intent: Intent) {
        // Only ProfileFragment hosts are handled; any other fragment, or a missing or empty "tab"
        // parameter, leaves the tab unchanged.
        val profileFragment = fragment as? ProfileFragment ?: return
        val value: String? = PushUtils.getStringParam(intent.data, "tab", null)
        if (!value.isNullOrEmpty()) {
            profileFragment.contentFragment?.selectTab(value)
        }
    }

    fun reportFile(path: String, duration: Int, recordType: Int, size: Long) {
        // The record id is the path's hashCode widened to Long, so the same path always maps to
        // the same id. The file's MD5 and the current time in milliseconds are computed on the
        // calling thread.
        LocalVideoRepository.addRecord(
            path.hashCode().toLong(),
            path,
            AppUtils.fileMd5(File(path)),
            System.currentTimeMillis(),
            duration,
            recordType,
            size
        )
    }

    /**
     * Removal goes by path, the same string used when the record was added.
     */
    fun removeFromCache(path: String) {
        LocalVideoRepository.deleteRecord(path)
    }
}
