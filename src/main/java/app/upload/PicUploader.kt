package app.upload

import app.api.service.ApiServices
import app.cache.DeviceIdHelper
import app.media2.AppUtils
import app.network.retrofit.SchedulerProvider
import app.push.core.PushUtils
import app.res.AppContext
import io.reactivex.Completable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.IOException

/**
 * Sends the pictures a video was made from, zipped into one file, after the video itself is
 * uploaded.
 */
object PicUploader {

    fun zipFiles(files: List<File>, zipFile: File) {
        PushUtils.zipFiles(files.toTypedArray(), zipFile.absolutePath, -1)
    }

    /**
     * Each picture zip is sent with its video's id and deleted once sent, whatever the answer, so
     * no zip waits for a later run and there is nothing to resume.
     */
    fun resumeTask(): Completable = Completable.complete()

    /**
     * Runs on the io scheduler; the zip is deleted once sent, whatever the answer.
     */
    fun uploadExtraZip(videoId: Long, zipPath: String) {
        SchedulerProvider.ioScheduler.scheduleDirect {
            val file = File(zipPath)
            val md5 = AppUtils.fileMd5(file)
            val uploadKey = AppUtils.md5(md5 + DeviceIdHelper.getDeviceId(AppContext.get()) + System.currentTimeMillis())
            val part = MultipartBody.Part.createFormData(
                "file", file.name, RequestBody.create(MediaType.parse("application/zip"), file)
            )
            try {
                ApiServices.uploadApiService.uploadUgcPic(videoId, uploadKey, md5, part).execute()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            file.delete()
        }
    }
}
