/*
 * Gson model of a face_points.json file: a nullable list under "points".
 */
package app.mv.face.json

import com.google.gson.annotations.SerializedName

class FacePointsJson {
    @SerializedName("points")
    var points: List<FacePointJson>? = null
}
