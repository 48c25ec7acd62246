/*
 * Opens a bottom menu with secret, male, female and cancel entries, and stores the picked gender
 * code in the activity's view model. The menu dismisses itself after any item click. A click event
 * is logged right after the menu is shown.
 */
package app.profile.edit

import android.view.View
import app.dialog.BottomMenuDialogFragment
import app.log.Analytics
import app.factory.StringResources
import com.kwai.mv.profile.edit.ProfileEditActivity

class GenderClickListener(private val activity: ProfileEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val menuItems = mutableListOf<BottomMenuDialogFragment.MenuItem>().apply {
            add(BottomMenuDialogFragment.MenuItem(StringResources.sex_secret, false))
            add(BottomMenuDialogFragment.MenuItem(StringResources.sex_male, false))
            add(BottomMenuDialogFragment.MenuItem(StringResources.sex_female, false))
            add(BottomMenuDialogFragment.MenuItem(StringResources.cancel, true))
        }
        val listener = object : BottomMenuDialogFragment.OnMenuItemClickListener {
            override fun onItemClick(menu: BottomMenuDialogFragment, resId: Int) {
                // Menu ids map to stored codes as secret 3, male 1 and female 2; cancel or any
                // other id gives 0.
                val sex = when (resId) {
                    StringResources.sex_secret -> 3
                    StringResources.sex_male -> 1
                    StringResources.sex_female -> 2
                    else -> 0
                }
                // Zero is never stored, so cancelling keeps the previous gender.
                if (sex > 0) {
                    ProfileEditActivity.viewModelOf(activity).setGender(sex)
                }
                menu.dismiss()
            }
        }
        BottomMenuDialogFragment().apply {
            this.title = null
            this.itemClickListener = listener
            this.dismissListener = null
            this.cancelListener = null
            this.keyListener = null
            this.menuItems.addAll(menuItems)
            // Shown with no tag; the title and all optional listeners except the item listener are
            // left null.
            this.show(this@GenderClickListener.activity.supportFragmentManager, null)
        }.also {
            Analytics.logClick("ProfileEditGender", null)
        }
    }
}
