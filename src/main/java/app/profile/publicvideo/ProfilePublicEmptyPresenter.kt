/*
 * Drives the empty and error states of the profile video list through RecyclerStatusHelper's
 * hooks. The empty layout depends on showButton, and its button posts the fragment's activity on
 * the default EventBus. The error path maps known API error codes to explanatory text, hides the
 * view when AppSettings is enabled, and otherwise swaps in a network-error layout.
 */
package app.profile.publicvideo

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.api.ApiException
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.factory.LayoutIds
import app.factory.StringResources
import app.factory.ViewIds
import app.launch.ActivityHolder
import app.loader.view.RecyclerStatusHelper
import app.res.AppSettings
import com.kwai.mv.profile.photos.public_.ProfilePublicFragment
import org.greenrobot.eventbus.EventBus

/**
 * Function: 设置个人空页面
 */
internal class ProfilePublicEmptyPresenter(
    private val fragment: ProfilePublicFragment,
    private val showButton: Boolean
) : RecyclerStatusHelper(fragment) {

    override fun getEmptyTipLayoutId(): Int {

        return if (showButton) {
            LayoutIds.layout_profile_public_empty
        } else {
            LayoutIds.layout_profile_public_empty_tip
        }
    }

    override fun getErrorTipLayoutId(): Int {

        return LayoutIds.layout_profile_public_empty_tip
    }

    private fun onEmptyButtonClick() {

        EventBus.getDefault().post(ActivityHolder(fragment.activity))
    }

    /**
     * Only the showButton layout is expected to hold tv_empty_btn, so the listener is attached
     * only in that case.
     */
    override fun onEmptyViewInflated(emptyView: View) {

        if (showButton) {
            emptyView.findViewById<TextView>(ViewIds.tv_empty_btn).setOnClickListener {
                onEmptyButtonClick()
            }
        }
    }

    override fun bindRetryClick(retryView: View, error: Throwable?) {

        // Any error that is not an ApiException, including null, yields a null code and skips both
        // message branches.
        val code = (if (error is ApiException) error else null)?.code

        // Each matched code sets its text and returns, so a matched code never reaches the
        // settings check or the network-error swap below.
        if (code != null && code == 100603) {

            retryView.visibility = View.VISIBLE

            retryView.findViewById<TextView>(ViewIds.empty_tip_text_view).text =
                ResourceUtils.getString(StringResources.unable_to_see_works_due_to_block_user)

            return
        }

        if (code != null && code == 100602) {

            retryView.visibility = View.VISIBLE

            retryView.findViewById<TextView>(ViewIds.empty_tip_text_view).text =
                ResourceUtils.getString(StringResources.unable_to_see_works_due_to_user_privacy)

            return
        }

        // With no matching code, an enabled AppSettings hides the retry view but keeps its space
        // (INVISIBLE rather than GONE).
        if (AppSettings.isEnabled) {

            retryView.visibility = View.INVISIBLE

            return
        }

        // The casts require retryView to be a ViewGroup and the inflated root to be a FrameLayout,
        // or a ClassCastException is thrown; removeAllViews clears earlier content before the
        // network-error layout is added.
        val layout =
            AppUtils.inflateLayout(retryView.context, LayoutIds.layout_profile_network_error)
                    as FrameLayout

        (retryView as ViewGroup).removeAllViews()

        retryView.addView(layout)
    }
}
