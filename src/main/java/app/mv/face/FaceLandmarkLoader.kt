/*
 * Loads face landmark points stored per playback speed in a template's cache folder and maps them
 * onto the edit's locked clips. First it reads each numeric subfolder of change_face into a
 * speed-to-faces table. Then, for each locked clip, it takes the faces for that clip's speed,
 * converts pixel coordinates to 0..1 fractions of the clip's size, and files them under the clip's
 * time value from timeRange. Null comes back when there is no exporter, no change_face folder or
 * no locked clip.
 */
package app.mv.face

import android.util.SparseArray
import app.res.MvBuildConfig
import app.cache2.CacheDirs
import app.diary.decor.AppUtils
import app.mv.edit.MvEditState
import app.mv.face.json.FacePointsJson
import app.v1.sticker.ProjectConfig
import com.google.gson.Gson
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Face.FaceData
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Face.FaceLandmark
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Face.FacePoint
import java.io.File

object FaceLandmarkLoader {
    fun loadFaceData(
        editConfig: MvEditState,
        timeRange: Map<String, Long>
    ): Map<Long, List<FaceData>>? {
        val tpl = editConfig.exporter ?: return null
        val templateId = tpl.templateId
        val dir = File(CacheDirs.getMvResDir(templateId), "change_face")
        var speedFaceMap: SparseArray<List<FaceData>>? = null
        if (dir.exists()) {
            speedFaceMap = SparseArray()
            // Folder names that do not parse as an integer are logged and skipped. Names such as
            // "01" and "1" both map to speed 1, and the one listed later replaces the earlier.
            for (subDir in dir.listFiles()!!) {
                var intValue: Int? = null
                try {
                    intValue = Integer.parseInt(subDir.name)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

                val speed = intValue
                if (speed != null) {
                    // Each face_points.json yields at most one FaceData. A missing file, a
                    // non-folder entry or an empty points list gives null, and that speed is left
                    // out.
                    val list: MutableList<FaceData>? = if (subDir.isDirectory()) {
                        val json = File(subDir, "face_points.json")
                        if (json.exists()) {
                            val dataList = ArrayList<FaceData>()
                            try {
                                val data =
                                    Gson().fromJson(
                                        AppUtils.readFileWithCharset(
                                            json,
                                            "utf-8"
                                        ), FacePointsJson::class.java
                                    )
                                if (data != null && !AppUtils.isEmptyObject(data.points)) {
                                    val points = data.points!!
                                    val faceData = FaceData()
                                    faceData.landmark = FaceLandmark()
                                    faceData.landmark.points = arrayOfNulls(points.size)
                                    for (i in points.indices) {
                                        val fPos = points[i]
                                        val point = FacePoint()
                                        point.x = fPos.pointX
                                        point.y = fPos.pointY
                                        faceData.landmark.points[i] = point
                                    }
                                    dataList.add(faceData)
                                    dataList
                                } else {
                                    null
                                }
                            } catch (ex: Exception) {
                                // Parse errors are rethrown in debug builds but only logged
                                // otherwise, which leaves that speed out.
                                if (MvBuildConfig.DEBUG) {
                                    throw ex
                                }
                                ex.printStackTrace()
                                null
                            }

                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    if (list != null && list.isNotEmpty()) {
                        speedFaceMap.put(speed, list)
                    }
                }
            }
        }


        if (speedFaceMap != null) {
            val clipsLocked = ArrayList<ProjectConfig>()
            if (!AppUtils.isEmptyObject(editConfig.clips)) {
                for (clip in editConfig.clips) {
                    if (clip.locked) {
                        clipsLocked.add(clip)
                    }
                }
            }
            // Faces are only applied to locked clips, so without any the whole load returns null
            // even when the table has entries.
            if (clipsLocked.isEmpty()) {
                return null
            }

            // 将 face json 里记录的点 px py 值更新为点在视频内的相对位置坐标 x y
            val result = HashMap<Long, List<FaceData>>()
            for (config in clipsLocked) {
                val dataList = speedFaceMap[config.speed]
                val range = timeRange[config.name]
                // A zero clip width or height falls back to the template's size, which is the
                // divisor used below.
                var w = config.width
                if (w == 0) {
                    w = tpl.width
                }
                var h = config.height
                if (h == 0) {
                    h = tpl.height
                }
                if (dataList != null && range != null) {
                    val scaledList = ArrayList<FaceData>()
                    for (data in dataList) {
                        // Points are copied so that scaling for one clip does not alter the table
                        // entry that other clips with the same speed also read.
                        val copy = FaceData()
                        copy.landmark = FaceLandmark()
                        copy.landmark.points = arrayOfNulls(data.landmark.points.size)
                        for (i in data.landmark.points.indices) {
                            val src = data.landmark.points[i]
                            val point = FacePoint()
                            point.x = src.x
                            point.y = src.y
                            // Values above 1 are taken as pixels and divided by the clip size;
                            // values up to 1 count as already relative. Example: px 540 with width
                            // 1080 becomes 0.5, while 0.5 stays 0.5.
                            if (point.x > 1) {
                                point.x = point.x / w
                            }
                            if (point.y > 1) {
                                point.y = point.y / h
                            }
                            copy.landmark.points[i] = point
                        }
                        scaledList.add(copy)
                    }
                    // Clips whose name is missing from timeRange or whose speed has no faces are
                    // skipped. If two clips share a time value, only the later clip's faces
                    // remain.
                    result[range] = scaledList
                }
            }
            return result
        } else {
            return null
        }

    }
}
