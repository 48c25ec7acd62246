/*
 * Shows the detail page for one video described by the launching intent, then reports a
 * preview-show event. onCreate builds a view model from the intent and closes the screen if reload
 * fails. Otherwise it creates the adapter, binds it to the root layout and to a holder wrapping
 * this activity, and logs the event with the video's ids. The adapter is kept in a field so
 * onDestroy can release it.
 */
package com.kwai.mv.videodetail

import android.os.Bundle
import android.view.View
import app.res.BaseActivity
import app.detail.ShareResourceIds
import app.shared.main.detail.ViewIds
import app.videodetail.model.VideoDetailViewModel
import app.detail.page.VideoDetailAdapter
import app.videodetail.holder.VideoDetailHolder
import app.privacy.controller.PrivacyRequest
import app.log.Analytics
import app.model.VideoModel
import com.google.gson.JsonObject

class VideoDetailActivity : BaseActivity() {
    var detailPresenter: VideoDetailAdapter? = null

    override fun getPageName(): String = "DETAIL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val vm = VideoDetailViewModel(intent)
        // This check comes before setContentView, so a failed load closes the page without
        // inflating its layout.
        if (!vm.reload()) {
            finish()
            return
        }
        setContentView(ShareResourceIds.activity_video_detail_china_layout)
        // A missing entry source, config or video throws NullPointerException from onCreate rather
        // than closing the page.
        val entrySource = vm.entrySource ?: throw NullPointerException()
        vm.style
        detailPresenter = VideoDetailAdapter(entrySource)
        detailPresenter!!.bindView(findViewById<View>(ViewIds.root_layout))
        val videoDetailHolder = VideoDetailHolder(this)
        detailPresenter!!.bind(vm, videoDetailHolder)
        // report the preview show with the ids that are set
        val config: PrivacyRequest = vm.config ?: throw NullPointerException()
        val video: VideoModel = vm.video ?: throw NullPointerException()
        val jsonObject = JsonObject()
        val args = Bundle()
        val photoId = config.photoId
        // -1 marks an unset id. A photoId of -1 leaves out FeedId and a userId of -1 leaves out
        // VideoId, so with both at -1 the event carries the empty JSON text {}.
        if (photoId != -1L) {
            args.putLong("FeedId", video.feedId)
            jsonObject.addProperty("FeedId", video.feedId)
        }
        if (config.userId != -1L) {
            args.putLong("VideoId", video.videoId)
            jsonObject.addProperty("VideoId", video.videoId)
        }
        Analytics.reporter.logRawEvent("Show", "VideoPreviewShow",
            jsonObject.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check matters because the field stays null when onCreate returned early after a
        // failed reload.
        detailPresenter?.destroy()
    }
}
