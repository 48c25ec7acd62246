package app.video.v1.api

import a.m.d.d0.c
import java.io.Serializable

/**
 * Statistics for a video.
 */
class VideoStats : Serializable {

    /** Whether the user has liked this video. */
    @c("liked")
    var liked: Boolean = false

    /** Total number of likes. */
    @c("likedCount")
    var likedCount: Int = 0

    /** Total number of comments. */
    @c("commentCount")
    var commentCount: Int = 0

    /** Number of shares via WhatsApp. */
    @c("sharedWhatsppCount")
    var sharedWhatsappCount: Int = 0
}
