package app.words.random

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs on every global layout. It infers keyboard state and shows or hides the random-word button.
 */
class KeyboardLayoutListener(val presenter: RandomWordPresenter) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Any exception, for example a null callerContext, is printed and ignored.
        try {
            val rect = Rect()
            presenter.mRandomWordGetterImageView
                .getWindowVisibleDisplayFrame(rect)
            val view = presenter.callerContext!!.activity
                .window
                .decorView
                .rootView
            // The keyboard counts as shown when more than 200px of the root view lie below the visible frame.
            presenter.keyboardVisible = view.height - rect.bottom > 200
            if (presenter.keyboardVisible) {
                if (!RandomWordPresenter.canScrollToEnd(presenter)) {
                    // INVISIBLE, so the button keeps its space.
                    presenter.mRandomWordGetterImageView.visibility = View.INVISIBLE
                    return
                }
                // Keyboard up with the list at its end leaves visibility as it is.
                return
            }
            // Shows the button again 200 ms later only if the effect is still enabled.
            presenter.mRandomWordGetterImageView.postDelayed({
                if (presenter.randomWordVisible) {
                    presenter.mRandomWordGetterImageView.visibility = View.VISIBLE
                }
            }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
