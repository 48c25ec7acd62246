/*
 * Shows the random-word guide's arrow and text once, while the stored setting still says to show
 * it. The setting is cleared right away, and GuideHideTask hides both views 1.5 s later.
 */
package app.words.random

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.diary.decor.lazyView
import app.provider.R
import app.ui.binding.AdapterBase
import app.garmedor.prefs.GarmeDorSettings
import app.garmedor.ui2.GarmeDorController

class RandomWordGuide : AdapterBase<Any?, GarmeDorController>() {
    val mArrowDownImageView: ImageView by lazyView(R.id.random_word_tips_arrow_down)
    val mGuideContentTextView: TextView by lazyView(R.id.random_word_tips_content)

    override fun onBind(elements: Any?, controller: GarmeDorController) {
        if (GarmeDorSettings.getShowRandomWord()!!) {
            mArrowDownImageView.visibility = View.VISIBLE
            mGuideContentTextView.visibility = View.VISIBLE

            // Clearing the setting before the hide runs means the guide is not shown on later
            // binds.
            GarmeDorSettings.setShowRandomWord(false)
            mArrowDownImageView.postDelayed(GuideHideTask(this), 1500)
        }
    }
}
