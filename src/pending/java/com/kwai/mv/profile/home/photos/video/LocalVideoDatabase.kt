package com.kwai.mv.profile.home.photos.video

import app.profile.photos.video.LocalVideoItem
import u.y.h

/**
 * Subclasses supply the accessor for local video items.
 */
abstract class LocalVideoDatabase : h() {
    abstract fun localVideoItem(): LocalVideoItem
}
