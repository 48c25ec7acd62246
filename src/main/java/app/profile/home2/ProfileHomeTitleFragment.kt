/*
 * Fragment that inflates the profile home title layout and drives a ProfileHomeController over
 * that view. onViewCreated makes a FragmentHolder and binds an empty UserInfo through the
 * controller, while onDestroyView destroys the controller so the next view gets a fresh one.
 */
package app.profile.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.fragment.BaseHiddenAwareFragment
import app.factory.LayoutIds
import app.model.UserInfo
import app.profile.entrance.FragmentHolder
import app.ui.binding.AdapterBase

class ProfileHomeTitleFragment : BaseHiddenAwareFragment() {
    var titlePresenter: FragmentHolder? = null

    var listController: AdapterBase<UserInfo, FragmentHolder>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_profile_home_title, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling after destroy lets onViewCreated build a new controller for the next view
        // instead of reusing a destroyed one.
        listController?.destroy()
        listController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new holder is made for every view, so the non-null assertion in the bind below holds.
        this.titlePresenter = FragmentHolder(this)

        // The controller is created once per view and cleared when that view is
        // destroyed.
        if (listController == null) {
            listController = ProfileHomeController().apply { create(view) }
        }

        listController!!.bind(UserInfo(), titlePresenter!!)
    }
}
