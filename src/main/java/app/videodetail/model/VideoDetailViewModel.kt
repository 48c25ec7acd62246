/*
 * Builds the detail screen's state from an Intent's extras once, at construction. loadVideo then
 * accepts a complete video, builds the PrivacyRequest in config and, for a nonzero taskId, records
 * history off the main thread. reload runs that same path again on the stored video. Presenters
 * read video, style, entrySource and config after binding.
 */
package app.videodetail.model

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.AppSettings
import app.launch.ResumeHelper
import app.log.PageSource
import app.model.VideoModel
import app.video.v1.api.Visibility
import app.thread.ThreadPools
import app.privacy.controller.PrivacyRequest
import org.greenrobot.eventbus.EventBus

class VideoDetailViewModel(intent: Intent) : ViewModel() {

  var video: VideoModel? = null
  var style: Int = -1
  var entrySource: PageSource? = null
  var config: PrivacyRequest? = null

  init {
    MutableLiveData<Any>()
    // The safe cast leaves video null when KEY_MODEL is missing or holds another type.
    intent.getSerializableExtra("KEY_MODEL").also { video = it as? VideoModel }
    intent.getSerializableExtra("VIDEO_LIST").also { it as? ArrayList<*> }
    // -1 is kept as the "no style" value when KEY_STYLE is absent.
    style = intent.getIntExtra("KEY_STYLE", -1)
    entrySource = intent.getSerializableExtra("KEY_ENTRY_SOURCE") as? PageSource
    val toEdit = intent.getBooleanExtra("VIDEO_TO_EDIT", false)
    val source = intent.getStringExtra("VIDEO_LIST_DATE")
    val showPrivateTip = intent.getBooleanExtra("KEY_SHOW_PRIVATE_TIP", false)
  }

  /**
   * A video with an empty cover URL, video URL or MD5 is ignored, so the previous video and config
   * stay as they were.
   */
  fun loadVideo(video: VideoModel) {
    if (TextUtils.isEmpty(video.coverUrl) || TextUtils.isEmpty(video.videoUrl) || TextUtils.isEmpty(video.videoMd5)) {
      return
    }
    this.video = video
    // Entries from the profile page are not tied to a feed
    val feedId =
      if (AppSettings.isEnabled && entrySource == PageSource.PROFILE) -1L else this.video!!.feedId
    // Visibility is chosen by the index of the status's ordinal. For example, status ordinal 1
    // maps to Visibility.values()[1], and an ordinal past the end of Visibility throws.
    config = PrivacyRequest(
      feedId, video.videoId, video.templateId, Visibility.values()[video.status.ordinal]
    )
    val playedId = video.taskId
    // A taskId of 0 records nothing. Otherwise the history write runs on the shared pool and a resume
    // event is posted.
    if (playedId != 0L) {
      ThreadPools.getExecutor().execute(PlayedHistoryTask(playedId))
      EventBus.getDefault().post(ResumeHelper())
    }
  }

  /**
   * Returns false only when no video is stored. It returns true even when loadVideo rejects the
   * video and returns early.
   */
  fun reload(): Boolean {
    return video?.let {
      loadVideo(it)
      true
    } ?: false
  }

}
