/*
 * Builds the local music list by querying MediaStore audio on external storage and then internal
 * storage, newest first. Each usable row becomes a Music wrapped as an idle StatefulMusic.
 * MediaScanner.scanStorage runs before the queries. Rows are deduplicated by file path, so an
 * external copy wins over an internal one. An exception ends the scan silently with the items
 * gathered so far, and both cursors are closed in finally.
 */
package app.music.local

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import app.media.MediaScanner
import app.music.model.StatefulMusic
import app.res.AppContext
import com.braderia.gifshow.bean.Music
import androidx.collection.ArraySet
import java.util.concurrent.Callable

object LocalMusicLoader : Callable<List<StatefulMusic>> {

  override fun call(): List<StatefulMusic> {
    MediaScanner.scanStorage(null)

    val contentResolver = AppContext.getAppContext().contentResolver
    val cursors = arrayOfNulls<Cursor?>(2)
    val items = mutableListOf<Music>()

    try {
      val keySet = ArraySet<String>()
      val projection =
          arrayOf(
              MediaStore.Audio.Media._ID,
              MediaStore.Audio.Media.IS_MUSIC,
              MediaStore.Audio.Media.TITLE,
              MediaStore.Audio.Media.ARTIST,
              MediaStore.Audio.Media.ALBUM,
              MediaStore.Audio.Media.ALBUM_ID,
              MediaStore.Audio.Media.DATA,
              MediaStore.Audio.Media.DISPLAY_NAME,
              MediaStore.Audio.Media.SIZE,
              MediaStore.Audio.Media.DURATION
          )

      cursors[0] = contentResolver.query(
          MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
          projection,
          null,
          null,
          MediaStore.Audio.Media.DATE_ADDED + " DESC"
      )
      cursors[1] = contentResolver.query(
          MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
          projection,
          null,
          null,
          MediaStore.Audio.Media.DATE_ADDED + " DESC"
      )

      for (cursor in cursors) {
        if (cursor == null) continue
        while (cursor.moveToNext()) {
          val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
          val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))

          // A row is dropped if its path was already added, if it lasts under 3000 ms (2999 is
          // skipped, 3000 is kept), if it has no path, or if its path is under
          // /system/media/audio.
          if (keySet.contains(path)) continue
          if (duration < 3000) continue
          if (path == null || path.startsWith("/system/media/audio")) continue

          val music = Music().apply {
            mId = -1
            mType = 1
            mName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))

            var artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
            // A null artist, or one containing <unknown>, is stored as an empty string.
            if (artist == null || artist.contains("<unknown>")) artist = ""
            mArtist = artist

            // Milliseconds are kept, and whole seconds are derived by truncation: 125900 ms gives
            // 125.
            mDurationMillis = duration.toInt()
            mDuration = mDurationMillis / 1000
            mPath = path

            val albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
            val localMusicId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))

            // Cover art is only resolved for tracks from external storage
            if (cursor == cursors[0]) {
              // A negative album id falls back to an albumart URI built from the track's own _ID.
              // Otherwise the album-art URI for the album id is used.
              if (albumId < 0) {
                mCoverUrl = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString() + "/" + localMusicId + "/albumart"
              } else {
                mCoverUrl = ContentUris.withAppendedId(MediaScanner.ALBUM_ART_URI, albumId).toString()
              }
            }
          }

          items.add(music)
          keySet.add(path)
        }
      }
    } catch (ignored: Exception) {
    } finally {
      for (cursor in cursors) {
        cursor?.let {
          try {
            it.close()
          } catch (ignored: Exception) {
          }
        }
      }
    }

    // FLAC files are removed by path suffix after the scan. The check is case-sensitive, so
    // ".FLAC" stays.
    val filtered = items.filterNot { it.mPath.endsWith("flac") }
    val result = ArrayList<StatefulMusic>(filtered.size)
    for (music in filtered) {
      music.fixDuration()
      result += StatefulMusic(music)
    }
    return result
  }
}
