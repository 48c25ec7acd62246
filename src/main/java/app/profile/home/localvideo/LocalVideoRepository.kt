/*
 * Adds and removes local-video records on the IO scheduler. After each change it posts a
 * ToggleState carrying the file path, which LocalVideoFragment uses to reload or drop that item.
 */
package app.profile.home.localvideo

import app.diary.decor.AppUtils
import app.network.retrofit.SchedulerProvider
import app.profile.photos.state.ToggleState
import app.profile.photos.video.LocalVideo
import app.profile.photos.video.LocalVideoStore
import app.res.AppContext
import io.reactivex.Observable
import java.io.File
import org.greenrobot.eventbus.EventBus

class LocalVideoRepository {
    companion object {
        /**
         * Inserts the record, then asks for a media scan of the file. Only after both succeed is
         * ToggleState(true, path) posted, which reloads the list.
         */
        fun addRecord(id: Long, path: String, md5: String, date: Long, width: Int, height: Int, templateId: Long) {
            Observable.fromCallable {
                LocalVideoStore.insert(LocalVideo(id, path, md5, date, width, height, templateId))
                AppUtils.scanMediaFile(AppContext.instance, (File(path)))
            }.subscribeOn(SchedulerProvider.ioScheduler).subscribe {
                EventBus.getDefault().post(ToggleState(true, path))
            }
        }

        /**
         * Deletes the file, then its store row, then rescans the path. ToggleState(false, path)
         * then removes the matching item from the grid.
         */
        fun deleteRecord(path: String) {
            Observable.fromCallable {
                AppUtils.forceDelete(File(path))
                LocalVideoStore.deleteByPath((path))
                AppUtils.scanMediaFile(AppContext.instance, (File(path)))
            }.subscribeOn(SchedulerProvider.ioScheduler).subscribe {
                EventBus.getDefault().post(ToggleState(false, path))
            }
        }
    }
}
