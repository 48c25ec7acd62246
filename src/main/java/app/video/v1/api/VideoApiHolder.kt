package app.video.v1.api

import app.model.VideoModel

/**
 * Holds a reference to a VideoModel.
 */
class VideoApiHolder(val api: VideoModel?)
