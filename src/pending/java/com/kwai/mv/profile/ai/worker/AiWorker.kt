/*
 * Copies the "created_by" integer from the work's input data into the shared CreatedByStore. A
 * value that is missing or not an Int is stored as -1.
 */
package com.kwai.mv.profile.ai.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.base.main.profile.ai.CreatedByStore

class AiWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // Holding the store instance's lock makes this write wait for any other code holding the
        // same lock.
        synchronized(CreatedByStore.instance) {
            CreatedByStore.instance.setCreatedBy(inputData.keyValueMap["created_by"] as? Int ?: -1)
        }
        return Result.success()
    }
}
