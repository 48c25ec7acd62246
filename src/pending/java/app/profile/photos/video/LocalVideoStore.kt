package app.profile.photos.video

/**
 * Static pass-throughs to the DAO. The first call of any of them builds the shared database.
 */
class LocalVideoStore () {

    companion object {
        fun getAll(): List<LocalVideo> {
            return LocalVideoDbHolder.localVideoDb.localVideoDao().getAllVideos()
        }

        fun insert(item: LocalVideo) {
            LocalVideoDbHolder.localVideoDb.localVideoDao().insert(item)
        }

        fun delete(item: LocalVideo) {
            LocalVideoDbHolder.localVideoDb.localVideoDao().delete(item)
        }

        /**
         * A null path is passed to the DAO unchanged.
         */
        fun deleteByPath(path: String?) {
            LocalVideoDbHolder.localVideoDb.localVideoDao().deleteByPath(path)
        }
    }

}
