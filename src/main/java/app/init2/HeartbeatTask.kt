/*
 * In the main process only, schedules HeartbeatLogWorker as unique periodic work repeating every
 * hour, with no constraints set.
 */
package app.init2

import android.app.Application
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer
import com.kwai.mv.initmodule.HeartbeatLogWorker
import java.util.concurrent.TimeUnit

class HeartbeatTask :AppInitializer() {
    override fun onAppCreate(application: Application) {
        if (ProcessChecker.isMainProcess()) {
            scheduleHeartbeatWork(application)
        }
    }

    fun scheduleHeartbeatWork(application: Application) {
        try {
            val build = Constraints.Builder()
                .build()


            val rollRequest = PeriodicWorkRequest.Builder(
                HeartbeatLogWorker::class.java,
                1,
                TimeUnit.HOURS
            )
                .setConstraints(build)
                .addTag("HeartbeatLogWorker")
                .build()
            // Earlier work is cancelled both by unique name and by tag, so stray copies enqueued
            // under the tag alone are cleared too. REPLACE then enqueues afresh, restarting the
            // hourly period on each app start.
            WorkManager.getInstance(application).cancelUniqueWork("HeartbeatLogWorker")
            WorkManager.getInstance(application).cancelAllWorkByTag("HeartbeatLogWorker")
            WorkManager.getInstance(application).enqueueUniquePeriodicWork(
                "HeartbeatLogWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                rollRequest
            )
        } catch (e: Exception) {
            // Scheduling errors are printed, not rethrown, so app creation carries on.
            e.printStackTrace()
        }
    }
}
