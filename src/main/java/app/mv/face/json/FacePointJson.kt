/*
 * Gson model of one face point, read from the "px" and "py" keys.
 */
package app.mv.face.json

import com.google.gson.annotations.SerializedName

class FacePointJson {
    @SerializedName("px")
    var pointX: Float = 0.toFloat()
    @SerializedName("py")
    var pointY: Float = 0.toFloat()
}
