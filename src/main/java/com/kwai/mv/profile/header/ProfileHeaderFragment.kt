/*
 * Shows a profile header for one user, with rendering delegated to a ProfileHeaderPresenter.
 * newInstance packs the user and a page-source name into the arguments. onViewCreated reads them
 * back, builds a CardContext and binds the user through the presenter. The presenter lives from
 * onViewCreated to onDestroyView, and bindUser can bind a new UserInfo only during that time.
 */
package com.kwai.mv.profile.header

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AdapterBase
import app.res.BaseActivity
import app.user.UserManager
import app.base.fragment.BaseHiddenAwareFragment
import app.log.PageSource
import app.model.UserInfo
import app.factory.LayoutIds
import app.profile.CardContext
import app.common.main.profile.header.ProfileHeaderPresenter

class ProfileHeaderFragment : BaseHiddenAwareFragment() {
    /**
     * Rebuilt on every onViewCreated and not cleared in onDestroyView; it carries the isSelf flag
     * computed there.
     */
    private var headerBinder: CardContext? = null
    private var presenter: AdapterBase<UserInfo, CardContext>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing and nulling the presenter makes the next onViewCreated create a new one for
        // the new view, and makes bindUser return without doing anything until then.
        presenter?.destroy()
        presenter = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_profile_header, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or non-UserInfo argument falls back to the signed-in account, so the header then
        // shows the current user and isSelf is true.
        val user = arguments?.getSerializable(KEY_USER) as? UserInfo ?: UserManager.InstanceHolder.instance.user
        val pageSource = arguments?.getString(KEY_PAGE_SOURCE) ?: PageSource.UNKNOWN.name
        val isSelf = user.userId == UserManager.InstanceHolder.instance.user.userId
        // The page-source string must match a PageSource constant name, or valueOf throws
        // IllegalArgumentException, and the host activity must be a BaseActivity for the cast to
        // succeed.
        headerBinder = CardContext(this, activity as BaseActivity, PageSource.valueOf(pageSource), isSelf)
        // The presenter is created and attached once per view; it is released with the view.
        if (presenter == null) {
            presenter = ProfileHeaderPresenter(isSelf).apply { create(view) }
        }
        presenter!!.bind(user, headerBinder!!)
    }

    fun bindUser(userInfo: UserInfo) {
        val presenter = presenter ?: return
        val headerBinder = headerBinder ?: return
        presenter.bind(userInfo, headerBinder)
    }

    companion object {
        private const val KEY_USER = "key_user"
        private const val KEY_PAGE_SOURCE = "key_page_source"

        fun newInstance(user: UserInfo, pageSource: String): ProfileHeaderFragment {
            return ProfileHeaderFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_USER, user)
                    putString(KEY_PAGE_SOURCE, pageSource)
                }
            }
        }
    }
}
