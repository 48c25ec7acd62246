package app.video.v1.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Statistics for a video.
 */
class VideoStats : Serializable {

    /** Whether the user has liked this video. */
    @SerializedName("liked")
    var liked: Boolean = false

    /** Total number of likes. */
    @SerializedName("likedCount")
    var likedCount: Int = 0

    /** Total number of comments. */
    @SerializedName("commentCount")
    var commentCount: Int = 0

    /** Number of shares via WhatsApp. */
    @SerializedName("sharedWhatsppCount")
    var sharedWhatsappCount: Int = 0
}
