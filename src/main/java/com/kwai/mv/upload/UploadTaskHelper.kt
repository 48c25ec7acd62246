/*
 * Schedules two periodic background jobs through WorkManager, one resuming picture uploads and one
 * resuming audio uploads. scheduleUploads builds one shared set of constraints and passes it to
 * enqueueUploadWork for each worker class. enqueueUploadWork clears any earlier work under the
 * same name, then enqueues a fresh two-hour periodic request. Each worker turns completion of its
 * uploader's resume stream into a WorkManager result.
 */
package com.kwai.mv.upload

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.res.AppContext
import app.upload.AudioUploader
import app.upload.PicUploader
import io.reactivex.Single
import java.util.concurrent.TimeUnit

object UploadTaskHelper {
  fun scheduleUploads() {
    // Work runs only when all four hold at once: battery not low, storage not low, device charging
    // and a network connected.
    val constraints = Constraints.Builder()
        .setRequiresBatteryNotLow(true)
        .setRequiresStorageNotLow(true)
        .setRequiresCharging(true)
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
    enqueueUploadWork(
        constraints, "ImagesUplodaer", UploadImageWorker::class.java)
    enqueueUploadWork(
        constraints, "AudioUploader", UploadAudioWorker::class.java)
  }

  /**
   * The work name serves as both the tag and the unique work name, so both cancel calls and the
   * REPLACE policy act on the same entry.
   */
  private fun <T : RxWorker> enqueueUploadWork(
      constraints: Constraints, workName: String, workerClass: Class<T>) {
    // drop any earlier schedule before enqueuing it again
    WorkManagerImpl.getInstance(AppContext.getContext()).cancelAllWorkByTag(workName)
    WorkManagerImpl.getInstance(AppContext.getContext()).cancelUniqueWork(workName)
    // WorkManager runs each cycle once per two-hour interval, and only while the constraints hold.
    val request = PeriodicWorkRequest.Builder(workerClass, 2, TimeUnit.HOURS)
        .setConstraints(constraints)
        .addTag(workName)
        .build()
    WorkManagerImpl.getInstance(AppContext.getContext())
        .enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.REPLACE, request)
  }

  class UploadImageWorker(context: Context, workerParams: WorkerParameters) :
      RxWorker(context, workerParams) {
    override fun createWork(): Single<ListenableWorker.Result> {
      // toSingle maps completion of the resume stream to success; an error from the stream passes
      // through the Single, so the run is not reported as success.
      return PicUploader.resumeTask()
          .toSingle { ListenableWorker.Result.success() }
    }
  }

  class UploadAudioWorker(context: Context, workerParams: WorkerParameters) :
      RxWorker(context, workerParams) {
    override fun createWork(): Single<ListenableWorker.Result> {
      return AudioUploader.resumeTask()
          .toSingle { ListenableWorker.Result.success() }
    }
  }
}
