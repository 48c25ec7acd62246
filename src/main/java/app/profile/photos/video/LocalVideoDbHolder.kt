/*
 * Lazily opens one Room database named local_video.db on the first access of localVideoDb;
 * main-thread queries are allowed, so callers may query from the UI thread.
 */
package app.profile.photos.video

import androidx.room.Room
import app.res.AppContext
import com.kwai.mv.profile.home.photos.video.LocalVideoDatabase

object LocalVideoDbHolder {
    val localVideoDb by lazy(DatabaseFactory)

    object DatabaseFactory : () -> LocalVideoDatabase {
        override fun invoke(): LocalVideoDatabase {
            return Room.databaseBuilder((AppContext.app), LocalVideoDatabase::class.java, "local_video.db").apply {
                allowMainThreadQueries()
            }.build()
        }
    }
}
