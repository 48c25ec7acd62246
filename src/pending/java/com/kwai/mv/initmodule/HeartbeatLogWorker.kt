package com.kwai.mv.initmodule

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.res.AppContext
import app.log.Analytics

class HeartbeatLogWorker(context: Context, parameters: WorkerParameters) :
    Worker(context, parameters) {
    override fun doWork(): Result {
        // Sends pushEnabled as text, then always succeeds, so no retry happens.
        Analytics.reporter.logRawEvent("State", "PushWorkerStart", AppContext.pushEnabled.toString())
        return Result.success()
    }
}
