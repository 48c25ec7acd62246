/*
 * Builds the JSON body of playback analytics events from a PlayerContext. Template fields are
 * written only with a libraryItem, and feed/video fields plus a nested videoPackage only with a
 * videoPreview. The category and tag strings are always written, even when empty.
 */
package app.player

import org.json.JSONObject

public object PlayerJsonBuilder {
    public  fun PlayerContext.toJson(): JSONObject = JSONObject().apply {
            libraryItem?.also {
                put("templateId", it.templateId)
                put("duration", it.duration)
            }
            videoPreview?.also {
                put("FeedId", it.feedId)
                put("VideoId", it.videoId)
                put("page", "follow")
                put("videoPackage", JSONObject().apply {
                    put("feedId", it.feedId)
                    put("videoId", it.videoId)
                    put("templateId", it.templateId)
                    // A null user gives a null value, and org.json's put then stores no authorId
                    // key.
                    put("authorId", it.user?.userId)
                })
            }

            put("librarycategoryId", categoryId)
            put("tagId", tagId)
            put("tagName", tagName)
        }
}
