/*
 * Updates the random-word button on each scroll of the list, using the presenter's shared flags.
 */
package app.words.random

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RandomWordScrollListener(val presenter: RandomWordPresenter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Stores only this step's delta, which canScrollToEnd then checks.
        presenter.scrollOffset = dy
        // The button shows once the list hits its end while the feature is on; otherwise it is
        // hidden only while the keyboard is up.
        if (presenter.randomWordVisible && RandomWordPresenter.canScrollToEnd(presenter)) {
            presenter.mRandomWordGetterImageView.visibility = View.VISIBLE
        } else if (presenter.keyboardVisible) {
            presenter.mRandomWordGetterImageView.visibility = View.INVISIBLE
        }
    }
}
