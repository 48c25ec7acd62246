/*
 * Collapses the grid back to its capped size with the more cell and hides the close-up view,
 * undoing what the -999 PlaylistEvent does.
 */
package a.a.a.music.recommend.presenter

import android.view.View

class CloseUpClickListener(private val presenter: MusicCategoryPresenter) : View.OnClickListener {

	override fun onClick(v: View) {
		val adapter = presenter.categoryAdapter
		if (adapter != null && adapter.maxCount > 0) {
			adapter.expanded = false
			adapter.notifyDataSetChanged()
		}
		presenter.closeUpView.visibility = View.GONE
	}
}
