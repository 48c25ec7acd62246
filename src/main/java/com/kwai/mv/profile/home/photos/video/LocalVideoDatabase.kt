/*
 * Abstract Room database with a single accessor that returns a LocalVideoItem.
 */
package com.kwai.mv.profile.home.photos.video

import app.profile.photos.video.LocalVideoItem
import androidx.room.RoomDatabase

abstract class LocalVideoDatabase : RoomDatabase() {
    abstract fun localVideoDao(): LocalVideoItem
}
