/*
 * Queries the media store for external images whose path contains DCIM/Camera, whose size is above
 * zero, and whose datetaken is later than the given time. Results come newest first, and only
 * paths that still exist as files are returned.
 */
package app.media.gallery

import android.database.Cursor
import android.provider.MediaStore
import app.res.AppContext
import app.text2.TextHelper

class CameraPhotos {

    companion object reader {

        private val dataColumns = arrayOf(MediaStore.Images.Media.DATA)
        /**
         * 获取指定数量, 指定时间后的相机相册内的图片
         */
        fun queryRecentPhotos(time: Long, num: Int): List<String> {
            // The time is bound as a string argument against datetaken. Passing 0 admits photos of
            // any date that have a positive datetaken.
            val selection = ("datetaken > ? and _size > 0 and _data like '%DCIM/Camera%'")
            // The row limit is appended to the sort order, so at most num rows come back. The
            // file-existence check can then shrink the result below num.
            val cursor: Cursor? = AppContext.context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                dataColumns, selection, arrayOf(time.toString()), "datetaken desc limit $num")
            val list = mutableListOf<String>()
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                    if (TextHelper.fileExists(path)) {
                        list.add(path)
                    }
                }
                cursor.close()
            }

            return list
        }
    }
}
