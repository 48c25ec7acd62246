/*
 * On the inherited executor, checks on API 21 and above whether the system lists no split apks. If
 * none are listed, it scans the base apk's directory and posts a caught IllegalStateException to
 * CrashReport for each other .apk file found there, naming that file.
 */
package app.init2

import android.app.Application
import android.os.Build
import app.cache.media.FileNameUtils
import app.lifecycle.init.AppInitializer
import com.tencent.bugly.crashreport.CrashReport
import java.io.File

class SplitApkCheckTask : AppInitializer(){
    override fun onAppCreate(application: Application) {
        executor.submit(Runnable {
            val appInfo = application.applicationInfo
            if (Build.VERSION.SDK_INT >= 21) {
                // report apk files next to the base apk that the system did not list as splits
                if (appInfo.splitSourceDirs == null || appInfo.splitSourceDirs.isEmpty()) {
                    val apkDir = resolveApkDir(
                        this@SplitApkCheckTask,
                        appInfo.sourceDir
                    )
                    val files = File(apkDir).listFiles()
                    // listFiles returns null when the path is not a readable directory, and then
                    // nothing is reported.
                    if (files != null) {
                        for (file in files) {
                            val fileName = file.absolutePath
                            if (fileName.endsWith(".apk") && fileName != appInfo.sourceDir) {
                                val exception = IllegalStateException(file.name + " exist but splitSourceDirs is empty")
                                try {
                                    CrashReport.postCatchedException(exception)
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        })
    }
    fun trimAfterSeparator(filePath: String): String {
        val lastSeparatorIndex = FileNameUtils.indexOfLastSeparator(filePath)
        // Keeps everything before the last separator, for example "/a/b/base.apk" becomes "/a/b";
        // with no separator the path is returned unchanged.
        return if (lastSeparatorIndex != -1) {
            filePath.substring(0, lastSeparatorIndex)
        } else {
            filePath
        }
    }

    companion object{
        fun resolveApkDir(task: SplitApkCheckTask, filePath: String): String {
            return task.trimAfterSeparator(filePath)
        }
    }
}
