/*
 * Receives exceptions from the CaughtExceptionListener caller and logs the thread name, message
 * and both flags. It then rethrows everything except exceptions whose class simple name is
 * RemoteServiceException, which go to CrashReport with their thread.
 */
package app.init2

import android.util.Log
import app.safemode.handler.CaughtExceptionListener
import com.tencent.bugly.crashreport.CrashReport

open class CaughtExceptionHandler :CaughtExceptionListener{
    @Throws(Throwable::class)
    override fun onCaughtException(
        thread: Thread,
        throwable: Throwable?,
        isSafeMode: Boolean,
        isCrashInChoreographer: Boolean
    ) {
        // Logging errors are printed and ignored, so the rethrow decision below always runs.
        try {
            if (throwable != null) {
                Log.e("onCaughtException","thread:${thread.name}" +  " exception:${throwable?.message}" +  " isSafeMode:$isSafeMode" +  " isCrashInChoreographer:$isCrashInChoreographer")
            } else {
                Log.e("onCaughtException","thread:${thread.name}" +  " isSafeMode:$isSafeMode" +  " isCrashInChoreographer:$isCrashInChoreographer")
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
        // only RemoteServiceException is swallowed and reported, everything else is rethrown
        if (throwable == null || throwable.javaClass.simpleName != "RemoteServiceException") {
            // A null throwable becomes a new NullPointerException, so this branch always throws.
            throw throwable ?: NullPointerException()
        } else {
            CrashReport.postCatchedException(throwable, thread)
        }
    }
}
