/*
 * Opens the media picker when the replace view is tapped.
 */
package app.profile.avatar.ui

import android.view.View

class ReplaceClickListener(private val owner: ReplacePresenter) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.launchPicker()
    }
}
