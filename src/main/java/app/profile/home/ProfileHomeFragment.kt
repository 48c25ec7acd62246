/*
 * Hosts the profile home screen: it inflates the layout, places a title fragment and a local-video
 * list fragment in their containers, and drives them through a presenter. The presenter is created
 * once and kept in a field until onDestroy releases it, so a recreated view reuses it. User data
 * flows from the presenter back into bindUser, which hands it to the title fragment's list
 * controller.
 */
package app.profile.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.fragment.BaseHiddenAwareFragment
import app.factory.LayoutIds
import app.factory.ViewIds
import app.model.UserInfo
import app.profile.home.localvideo.LocalVideoFragment
import app.profile.home2.ProfileHomeTitleFragment
import app.user.UserManager

class ProfileHomeFragment : BaseHiddenAwareFragment() {

    private var titleFragment: ProfileHomeTitleFragment? = null
    /**
     * Outlives view recreation: onViewCreated builds it only while this is null, and only
     * onDestroy releases it.
     */
    private var presenter: ProfileHomePresenter? = null
    private var localVideoFragment: LocalVideoFragment? = null


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_home_profile, parent, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleFragment = ProfileHomeTitleFragment()
        localVideoFragment = LocalVideoFragment()
        // Each call replaces whatever occupies the two containers, so a recreated view gets fresh
        // child fragments instead of stacked ones.
        childFragmentManager.beginTransaction().apply {
            replace(ViewIds.title_container, this@ProfileHomeFragment.titleFragment!!)
            replace(ViewIds.content_container, this@ProfileHomeFragment.localVideoFragment!!)
            commit()
        }
        var homePresenter = this.presenter
        if (homePresenter == null) {
            homePresenter = ProfileHomePresenter().apply {
                view.let { bindView(it) }
            }
            this.presenter = homePresenter
        }
        // Binds with the user UserManager holds now; later changes arrive through the presenter's
        // loads and events.
        homePresenter.bind(UserManager.getInstance().user, FragmentHolder(this))
    }

    /**
     * Does nothing if the title fragment or its list controller is null; once the controller
     * exists, titlePresenter is expected to be set too.
     */
    fun bindUser(user: UserInfo) {
        this.titleFragment?.listController?.bind(user, titleFragment!!.titlePresenter!!)
    }
}
