package app.profile.card

import android.widget.CompoundButton

/**
 * Checked shows the bio in up to expandedMaxLines, unchecked in collapsedMaxLines.
 */
class BioToggleListener(private val presenter: BioCardPresenter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        presenter.bioView.maxLines = if (isChecked) presenter.expandedMaxLines else presenter.collapsedMaxLines
    }
}
