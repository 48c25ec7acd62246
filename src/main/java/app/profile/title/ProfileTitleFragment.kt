/*
 * Shows a profile's title bar. newInstance stores the user in the arguments, onCreateView resolves
 * that user and inflates the layout chosen by AppSettings.isEnabled, onViewCreated builds a
 * ProfileAdapter and binds the user to it, and onDestroyView releases the adapter.
 */
package app.profile.title

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.fragment.BaseHiddenAwareFragment
import app.factory.LayoutIds
import app.model.UserInfo
import app.res.AppSettings
import app.ui.binding.AdapterBase
import app.ui.drawer.ViewModelHolder
import app.user.UserManager

class ProfileTitleFragment : BaseHiddenAwareFragment() {

    private var user: UserInfo? = null
    private var adapter: AdapterBase<UserInfo, ViewModelHolder>? = null

    companion object {
        /**
         * The user is stored under "key_user", the key onCreateView reads back, so UserInfo must
         * stay Serializable.
         */
        fun newInstance(user: UserInfo): ProfileTitleFragment {
            return ProfileTitleFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("key_user", user)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Falls back to the signed-in user when no user was passed
        user = (arguments?.getSerializable("key_user") as? UserInfo
            ?: UserManager.getInstance().user)
        return inflater.inflate(
            if (AppSettings.isEnabled) {
                LayoutIds.fragment_profile_title_international
            } else {
                LayoutIds.fragment_profile_title
            }, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.destroy()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val modelHolder: ViewModelHolder = ViewModelHolder(this)
        // The adapter is built and attached only when none exists yet. It is released with the
        // view, so each new view gets its own instance.
        if (adapter == null) {
            val isCurrentUser = UserManager.getInstance().isCurrentUser(user)
            // Whether the profile belongs to the signed-in user decides which title items the
            // adapter gets.
            adapter = ProfileAdapter(isCurrentUser)
            // create runs on a new adapter before its first bind.
            modelHolder.let { adapter!!.create(view) }
        }
        // user must be non-null here; it is set in onCreateView, which runs before this method.
        modelHolder.let { adapter!!.bind(user!!, it) }
    }
}
