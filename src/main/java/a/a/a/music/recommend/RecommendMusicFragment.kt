/*
 * Hosts the recommended-music tab. It inflates the tab layout, creates a MusicPresenterSet against
 * the root CoordinatorLayout, and binds it with a MusicCallerContext that holds the host activity
 * and this fragment. The presenter set is built lazily and is destroyed in onDestroy, not
 * onDestroyView.
 */
package a.a.a.music.recommend

import a.a.a.music.recommend.model.MusicCallerContext
import a.a.a.music.recommend.presenter.MusicPresenterSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.res.BaseActivity
import app.base.fragment.BaseHiddenAwareFragment
import app.core.main.music.R
import app.music.page.ViewIds

class RecommendMusicFragment : BaseHiddenAwareFragment() {

	private val presenter by lazy { MusicPresenterSet() }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Inflates with the container's context, so a null container throws here.
		return LayoutInflater.from(container!!.context).inflate(R.layout.fragment_recommend_music_tab, container, false)
	}

	override fun onDestroy() {
		super.onDestroy()
		presenter.destroy()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Presenters are created on the root view before they are bound; the Any() item carries no
		// data, and the shown presenters read only the caller context.
		presenter.create(this.view?.findViewById<CoordinatorLayout>(ViewIds.root_view))
		// The cast throws if the host activity is not a BaseActivity.
		presenter.bind(Any(), MusicCallerContext(activity as BaseActivity, this))
	}
}
