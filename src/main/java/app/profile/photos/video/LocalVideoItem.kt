package app.profile.photos.video

/**
 * The DAO of the local_videos table; LocalVideoDao is its Room implementation.
 */
interface LocalVideoItem {
    fun getAllVideos(): List<LocalVideo>

    fun insert(item: LocalVideo)

    fun delete(item: LocalVideo)

    fun deleteByPath(path: String?)
}
