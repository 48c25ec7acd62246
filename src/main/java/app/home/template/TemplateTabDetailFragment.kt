/*
 * Hosts the template tab strip and drives a TemplateTabDetailPresenter through the view lifecycle.
 * The presenter is built lazily on first use, then created and bound once the view exists, and
 * destroyed with the view. Hide and show changes are passed on to the current child fragment.
 */
package app.home.template

import android.os.Bundle
import android.view.View
import app.home.tab.TemplateTabContext
import app.home.tab.TemplateTabDetailPresenter
import app.res.BaseActivity
import app.ui.TabbedFragment

class TemplateTabDetailFragment : TabbedFragment() {
    private object TemplatePresenterFactory : () -> TemplateTabDetailPresenter {
        override operator fun invoke(): TemplateTabDetailPresenter {
            return TemplateTabDetailPresenter()
        }
    }

    val mPresenter by lazy(TemplatePresenterFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabStrip.setScrollMode(1)
        mPresenter.create(view)
        // The cast throws if the host activity is not a BaseActivity.
        mPresenter.bind(
            Any(),
            TemplateTabContext(activity as BaseActivity, this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        currentFragment?.onHiddenChanged(hidden)
    }
}
