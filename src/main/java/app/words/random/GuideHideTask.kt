/*
 * Hides the random-word guide's text and arrow when run.
 */
package app.words.random

import android.view.View

class GuideHideTask(val guide: RandomWordGuide) : Runnable {
    override fun run() {
        guide.mGuideContentTextView.visibility = View.GONE
        guide.mArrowDownImageView.visibility = View.GONE
    }
}
