/*
 * Fragment hosting the profile tab pager. It reads the user, default tab and page source from its
 * arguments, wraps itself and the tab in a TabSelection, and drives a ProfileTabsController that
 * picks the presenter. Create it through newInstance so the arguments exist. onViewCreated creates
 * and binds the controller, selectTab rebinds it with a new tab, and onDestroyView releases it.
 */
package profile.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.fragment.BaseHiddenAwareFragment
import app.factory.LayoutIds
import app.log.PageSource
import app.model.UserInfo
import app.user.UserManager

class ProfileTabFragment : BaseHiddenAwareFragment() {

    /**
     * These three fields stay null until onViewCreated runs; presenter returns to null in
     * onDestroyView.
     */
    var presenter: ProfileTabsController? = null
    var user: UserInfo? = null
    var tabSelection: TabSelection? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(LayoutIds.fragment_profile_photo, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.destroy();
        presenter = null
    }

    /**
     * Does nothing before onViewCreated or after onDestroyView. The same TabSelection object is
     * changed and then rebound, so presenters decide whether to act by comparing it with the tab
     * they last applied.
     */
    fun selectTab(tab: String) {
        if (presenter != null && tabSelection != null && user != null) {
            tabSelection!!.selectedTab = tab
            presenter!!.bind(user!!, tabSelection!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the signed-in user when the arguments hold no UserInfo.
        user =
            (arguments?.getSerializable(USER_KEY) as? UserInfo) ?: UserManager.getInstance().user
        val defTab =
            arguments?.getString(TAG_DEFAULT_TAB) ?: "private"
        // The UNKNOWN name is used only when the key is missing from the arguments.
        val pageSource = arguments?.getString(PAGE_SOURCE, PageSource.UNKNOWN.name)
        tabSelection = TabSelection(this, defTab)
        // This id comparison decides which presenter the controller installs: the viewer's own
        // profile gets album and public tabs, and any other profile gets only the public page.
        val isSelfProfile = user?.userId == UserManager.getInstance().user.userId
        // The presenter is created and attached once per view; it is released with the view.
        if (presenter == null) {
            presenter = ProfileTabsController(isSelfProfile, pageSource!!)
            presenter!!.create(view)
        }
        presenter!!.bind(user!!, tabSelection!!)
    }

    companion object {
        private const val USER_KEY = "key_user"
        private const val TAG_DEFAULT_TAB = "key_default_tab"
        private const val PAGE_SOURCE = "key_page_source"

        fun newInstance(user: UserInfo, defTab: String?, pageSource: String): ProfileTabFragment {
            val instance = ProfileTabFragment()
            val bundle = Bundle()
            bundle.putSerializable(USER_KEY, user)
            bundle.putString(TAG_DEFAULT_TAB, defTab)
            bundle.putString(PAGE_SOURCE, pageSource)
            instance.arguments = bundle
            return instance
        }
    }
}
