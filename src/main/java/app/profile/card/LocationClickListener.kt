/*
 * Hands each click to LocationPresenter.onLocationClick, ignoring the clicked view.
 */
package app.profile.card

import android.view.View

class LocationClickListener(private val presenter: LocationPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.onLocationClick()
    }

}
