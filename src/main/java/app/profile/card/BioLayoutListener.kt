package app.profile.card

import android.view.View
import android.view.ViewTreeObserver

/**
 * Once the bio is laid out, shows the toggle only when the text does not fit in the collapsed
 * lines (the last visible line is ellipsized), then stops listening.
 */
class BioLayoutListener(private val presenter: BioCardPresenter) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val bioView = presenter.bioView
        bioView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layout = bioView.layout ?: return
        val lines = layout.lineCount
        val cut = lines > presenter.collapsedMaxLines ||
                (lines > 0 && layout.getEllipsisCount(lines - 1) > 0)
        presenter.bioToggleView.visibility = if (cut) View.VISIBLE else View.GONE
    }
}
