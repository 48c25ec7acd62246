/*
 * Hosts a profile screen. It reads the user, user id, page source and default tab from its
 * arguments and picks a start tab. It then attaches title, header and content child fragments and
 * binds a ProfilePresenter to the user. When no user object was passed, it first fetches one by id
 * behind a blocking dialog, and finishes ProfileActivity if that fails. presenterArgs outlives
 * view recreation, while the presenter is rebuilt for each view. contentFragment and
 * headerFragment are read from outside by the posted tasks and the navigator.
 */
package app.factory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.fragment.BaseHiddenAwareFragment
import app.log.PageSource
import app.model.UserInfo
import app.v1.profile.UserApi
import app.network.retrofit.SchedulerProvider
import profile.tabs.ProfileTabFragment
import app.profile.title.ProfileTitleFragment
import app.push.core.PushUtils
import app.ui.binding.AdapterBase
import app.user.UserManager
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.kwai.mv.profile.ProfileActivity
import com.kwai.mv.profile.header.ProfileHeaderFragment
import com.braderia.gifshow.dialog.BlockLoadingDialog
import io.reactivex.functions.Action

class ProfileFragment : BaseHiddenAwareFragment() {

    /**
     * Built once with this fragment as both host and fragment; kept across view recreations, so
     * isSelf reflects the user seen when it was first built.
     */
    private var presenterArgs: ProfileArgs? = null
    /**
     * Created in onViewCreated when null and destroyed in onDestroyView, so each view gets its own
     * presenter.
     */
    private var presenter: AdapterBase<UserInfo, ProfileArgs>? = null

    var tabFragment: ProfileTitleFragment? = null
    var headerFragment: ProfileHeaderFragment? = null
    /**
     * Null until attachFragments runs; AccountUpdateTask, UserChangedTask and
     * ProfileNavigatorImpl.handleIntent reach the content page through this field.
     */
    var contentFragment: ProfileTabFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field lets the null check in onViewCreated build a fresh presenter for the
        // next view.
        presenter?.destroy()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null when the key is absent, which sends the code down the
        // fetch-by-id path below.
        val user: UserInfo? = arguments?.getSerializable(KEY_USER) as? UserInfo
        val isSelf = UserManager.InstanceHolder.instance.isCurrentUser(user)
        val pageSource = arguments?.getString(KEY_PAGE_SOURCE) ?: PageSource.UNKNOWN.name

        // Tab precedence: the intent URI's "tab" parameter, then the default-tab argument, then
        // "private"; with neither set, the tab becomes "private".
        var tab = PushUtils.getStringParam(activity!!.intent.data, "tab", null)
        if (tab.isNullOrEmpty()) {
            tab = arguments?.getString(KEY_DEFAULT_TAB) ?: "private"
        }

        // Created once per view; later view creations get a new presenter but keep the
        // existing args.
        if (presenter == null) {
            presenter = ProfilePresenter()
            presenter?.create(view)
        }

        if (presenterArgs == null) {
            presenterArgs = ProfileArgs(this, this, isSelf)
        }

        if (user == null) {
            // Without a user object, the arguments must hold a user id string that toLong can
            // parse.
            val userId = arguments?.getString(KEY_USER_ID)

            val dialog = BlockLoadingDialog(context)
            // Results arrive on the main scheduler. doFinally dismisses the dialog after success,
            // error or disposal, and the lifecycle binding disposes the request at DESTROY_VIEW so
            // callbacks do not run against a torn-down view.
            UserApi
                .getVisitorInfo(userId!!.toLong(), false)
                .observeOn(SchedulerProvider.mainScheduler)
                .doFinally(DismissDialogAction(dialog))
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(
                    {
                        // Success path assumes the response carries data; the fetched user then
                        // drives both the child fragments and the presenter.
                        val data = it.data!!
                        attachFragments(data, pageSource, tab)
                        bindPresenter(data)
                    },
                    {
                        // On failure the screen closes only when the host is a ProfileActivity;
                        // any other host is left as is.
                        val profileActivity = activity as? ProfileActivity
                        profileActivity?.finish()
                    }
                )
            // Shown after subscribing; the doFinally action above is what hides it.
            dialog.show()
        } else {
            attachFragments(user, pageSource, tab)
            bindPresenter(user)
        }
    }

    /**
     * Builds all three child fragments from one user and swaps them in with a single transaction;
     * the fields are set before the asynchronous commit attaches them.
     */
    private fun attachFragments(data: UserInfo, pageSource: String, tab: String?) {
        tabFragment = ProfileTitleFragment.newInstance(data)
        headerFragment = ProfileHeaderFragment.newInstance(data, pageSource)
        contentFragment = ProfileTabFragment.newInstance(data, tab, pageSource)

        childFragmentManager.beginTransaction()
            .replace(R.id.title_container, tabFragment!!)
            .replace(R.id.header_container, headerFragment!!)
            .replace(R.id.content_container, contentFragment!!)
            .commit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reshowing resets the content tab to the default-tab argument or "private", not to
            // the intent's tab.
            contentFragment?.selectTab(arguments?.getString(KEY_DEFAULT_TAB) ?: "private")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The "userinfo" extra is the same key createEditIntent writes; a null extra leaves the
        // binding unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 10020) {
            val user = data!!.getSerializableExtra("userinfo") as UserInfo?
            if (user != null) {
                bindPresenter(user)
            }
        }
    }

    private fun bindPresenter(user: UserInfo) {
        // Silently does nothing when either is null, for example after onDestroyView has cleared
        // the presenter.
        if (presenterArgs != null && presenter != null) {
            presenter!!.bind(user, presenterArgs!!)
        }
    }

    /**
     * Called by ProfilePagePresenter each time its loader emits a non-null user.
     */
    fun setHeaderUser(it: UserInfo) {
        headerFragment?.bindUser(it)
    }

    /**
     * Used as the doFinally action so the loading dialog closes on every outcome.
     */
    private class DismissDialogAction(private val dialog: BlockLoadingDialog) : Action {
        override fun run() {
            dialog.dismiss()
        }
    }

    companion object {
        private const val KEY_USER = "key_user"
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_PAGE_SOURCE = "key_page_source"
        private const val KEY_DEFAULT_TAB = "key_default_tab"

        /**
         * Null values are stored as null and fall back in onViewCreated; callers must pass either
         * a user or a numeric userId.
         */
        fun newInstance(
            pageSource: PageSource,
            user: UserInfo?,
            userId: String?,
            defaultTab: String?
        ): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putSerializable(KEY_USER, user)
            args.putString(KEY_USER_ID, userId)
            args.putString(KEY_PAGE_SOURCE, pageSource.name)
            args.putString(KEY_DEFAULT_TAB, defaultTab)
            fragment.arguments = args
            return fragment
        }
    }
}
