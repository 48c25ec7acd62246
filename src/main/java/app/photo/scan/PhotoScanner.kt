/*
 * Collects image files under the camera folder, reads each one's EXIF date and groups their
 * absolute paths by whole days before the scanner was created. scanCameraPhotos fills the
 * concurrent map through listImages and indexPhoto, and the two query methods only read that map.
 */
package app.photo.scan

import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PhotoScanner {

  val photosByDay =  ConcurrentHashMap<Long, MutableList<String>>()

  companion object {
    val imageExtensions = arrayOf("jpeg", "jpg", "png", "webp")
    private val ignoredFolders = arrayOf("screenshots", "tmp", "cache")
  }

  /**
   * Recurses into subfolders; a missing path, a plain file or a null listing adds nothing.
   */
  fun listImages(dir: File): List<File> {
    if (!dir.exists() || !dir.isDirectory) return emptyList()

    val res = mutableListOf<File>()

    dir.listFiles()?.forEach {
      if (it.isDirectory)  {
          res.addAll(listImages(it))
      } else if (it.name.substringAfterLast('.', "").lowercase() in imageExtensions) {
        res += it
      }
    }

    return res
  }

  /**
   * Parses just the date prefix of an EXIF value, so the time of day is ignored and each photo
   * counts from midnight.
   */
  val dateFormat = SimpleDateFormat("yyyy:MM:dd", Locale.ENGLISH)

  fun scanCameraPhotos() {
    val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
    listImages(dir).forEach {
      val exif = try { ExifInterface(it.absolutePath) } catch (e: Exception) { e.printStackTrace(); return@forEach }
      var date = exif.getAttribute(ExifInterface.TAG_DATETIME)
      if (date != null && date.isNotEmpty()) {
        try {
          indexPhoto(it, date)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  val now = Date()

  fun indexPhoto(file: File, date: String) {
    val dt = dateFormat.parse(date)!!
    // Whole days since creation, truncated, so 36 hours gives bucket 1; counts up to 7 are kept,
    // and each path is added to a bucket at most once.
    val days = (now.time - dt.time) / (1000*60*60*24)
    if (days <= 7) {
      val list = photosByDay.getOrPut(days) { CopyOnWriteArrayList() }
      if (file.absolutePath !in list) list += file.absolutePath
    }
  }

  fun getRecentPhotos(days: Int): List<String> {
    val list = arrayListOf<String>()
    (0 until days).forEach {
      val day = photosByDay[it.toLong()]
      if (day != null) list.addAll(day)
    }
    return list
  }

  fun findBusiestDay(maxDayFromToday: Int): List<String> {
    var max = 0
    var busiestDay = -1

    (0 until maxDayFromToday).forEach {
      val day = photosByDay[it.toLong()] ?: return@forEach
      // Only a strictly larger count wins, so a tie keeps the earliest day.
      if (day.size > max) {
        max = day.size
        busiestDay = it
      }
    }

    return if (busiestDay >= 0) photosByDay[busiestDay.toLong()] ?: emptyList() else emptyList()
  }

}
