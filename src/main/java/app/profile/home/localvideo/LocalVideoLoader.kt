/*
 * Builds the local-video list from LocalVideoStore on the IO scheduler. It delivers everything as
 * one page. Records whose file is missing, unreadable or changed are deleted from the store while
 * the list is built. Each remaining record becomes a VideoModel whose video and cover both point
 * to the local file path.
 */
package app.profile.home.localvideo

import app.loader.pager.AbstractPagingController
import app.media2.AppUtils
import app.model.VideoModel
import app.network.response.ListResponse
import app.network.retrofit.SchedulerProvider
import app.profile.photos.video.LocalVideo
import app.profile.photos.video.LocalVideoStore
import io.reactivex.Observable
import java.io.File

class LocalVideoLoader : AbstractPagingController<ListResponse<VideoModel>, VideoModel>() {
    /**
     * The whole store is returned in one response, so no further page is requested.
     */
    override fun hasMorePages(response: ListResponse<VideoModel>): Boolean {
        return false
    }

    /**
     * A record passes only when its file exists and the file's MD5 equals the stored md5. A
     * missing file, a mismatch or any exception falls through to the delete.
     */
    private fun isRecordValid(info: LocalVideo): Boolean {
        try {
            val file = File(info.path)
            if (file.exists()) {
                if (AppUtils.fileMd5(file) == info.md5) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This filter has a side effect: a failed check removes the record from the store, so it
        // does not come back on the next load.
        LocalVideoStore.delete(info)
        return false
    }

    override fun createNetworkObservable(): Observable<ListResponse<VideoModel>> {
        return Observable.fromCallable {
            val models = mutableListOf<VideoModel>()
            // isRecordValid hashes every file, so each load reads every stored video from disk;
            // fromCallable runs it on the IO scheduler.
            LocalVideoStore.getAll().filter(this@LocalVideoLoader::isRecordValid).forEach {
                VideoModel().apply {
                    videoUrl = it.path
                    videoId = it.id
                    width = it.width
                    height = it.height
                    coverUrl = it.path
                    // A null or empty stored md5 is filled by hashing the file again; otherwise
                    // the stored value is used.
                    if (it.md5.isNullOrEmpty()) {
                        videoMd5 = AppUtils.fileMd5(File(it.path))
                    } else {
                        videoMd5 = it.md5
                    }
                    templateId = it.templateId
                    models.add(this)
                }
            }
            ListResponse<VideoModel>().apply {
                data = models
            }
        }.subscribeOn(SchedulerProvider.ioScheduler)
    }
}
