/*
 * Carries the VideoDetailActivity instance that presenters receive, with the view model, when
 * bound.
 */
package app.videodetail.holder

import com.kwai.mv.videodetail.VideoDetailActivity

class VideoDetailHolder(
    val activity: VideoDetailActivity
)
