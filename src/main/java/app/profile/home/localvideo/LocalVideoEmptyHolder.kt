/*
 * Shows the local-video list's empty and error states. The empty state has a button that posts an
 * intent event for the video library. Pull-to-refresh is disabled while the empty state shows and
 * enabled again when it hides.
 */
package app.profile.home.localvideo

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.factory.LayoutIds
import app.factory.ViewIds
import app.loader.view.RecyclerStatusHelper
import app.mv.event.IntentEvent
import app.cache4.MainThreadPoster
import org.greenrobot.eventbus.EventBus

class LocalVideoEmptyHolder(private val localVideoFragment: LocalVideoFragment) : RecyclerStatusHelper(localVideoFragment) {
    override fun getEmptyTipLayoutId(): Int {
        return LayoutIds.layout_profile_local_empty_tip
    }

    override fun getErrorTipLayoutId(): Int {
        return LayoutIds.layout_default_error_tip
    }

    override fun onEmptyViewInflated(emptyView: View) {
        emptyView.findViewById<TextView>(ViewIds.create_video_view).setOnClickListener {
            openLibrary()
        }
    }

    /**
     * The intent carries only a fixed data URI; whichever EventBus subscriber handles IntentEvent
     * is expected to start it.
     */
    private fun openLibrary() {
        val intent = Intent()
        intent.data = Uri.parse("clipapp://studio.example/library")
        EventBus.getDefault().post(IntentEvent(intent))
    }

    override fun onEmptyShown() {
        super.onEmptyShown()
        // Posting defers the change to a later main-thread pass instead of running it inside the
        // status callback; a null refreshLayout leaves nothing to change.
        MainThreadPoster.handler.post {
            localVideoFragment.refreshLayout?.isEnabled = false
        }
    }

    override fun onEmptyHidden() {
        super.onEmptyHidden()
        MainThreadPoster.handler.post {
            localVideoFragment.refreshLayout?.isEnabled = true
        }
    }
}
