/*
 * Gson reads and writes each visibility state as the numeric string in its SerializedName, from
 * "-1" to "4".
 */
package app.video.v1.api

import com.google.gson.annotations.SerializedName

/**
 * Visibility states for videos.
 */
enum class Visibility {

    @SerializedName("-1")
    UNKNOWN,

    @SerializedName("0")
    PRIVATE,

    @SerializedName("1")
    DELETED,

    @SerializedName("2")
    PUBLIC,

    @SerializedName("3")
    FEATURED,

    @SerializedName("4")
    VERIFIED;
}
