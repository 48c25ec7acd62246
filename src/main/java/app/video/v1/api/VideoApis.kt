/*
 * Creates the VideoLikeApi Retrofit service once, on the first read of VideoApi, through the lazy
 * factory.
 */
package app.video.v1.api

import app.network.retrofit.RetrofitProvider

/**
 * Lazily created video API service.
 */
val VideoApi: VideoLikeApi by lazy(VideoApiFactory())

private class VideoApiFactory : (() -> VideoLikeApi) {
    override fun invoke(): VideoLikeApi =
        RetrofitProvider.createRetrofit().create(VideoLikeApi::class.java)
}
