/*
 * Records the image paths of each export so CachedImageSource can offer them later. enqueueImages
 * hands a task to the shared thread pool. That task copies each item's file into the private
 * "history_cache" directory under a random name and passes the copied paths to enqueuePaths.
 * enqueuePaths appends those paths as one entry to the list-of-lists JSON in AiPrefs.exportImages.
 * It keeps at most three entries and deletes the files of any entry it drops.
 */
package app.ai.prefs

import android.content.Context
import app.diary.decor.AppUtils
import app.log.MiscUtils
import app.res.AppContext
import app.thread.ThreadPools
import app.zao.model.MvMediaInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.UUID

class HistoryQueue {
    companion object HistoryQueueOps {
        private class HistoryQueueToken : TypeToken<List<List<String>>?>()

        private class CopyHistoryTask(private val list: ArrayList<MvMediaInfo>) : Runnable {
            override fun run() {
                try {
                    val localList = mutableListOf<String>()
                    // Items with a null uri are skipped. Each copy gets a UUID-based name, so
                    // repeated exports of the same file never overwrite one another.
                    list.forEach { info ->
                        info.uri?.let { uri ->
                            // 获取真实路径
                            val filePath = MiscUtils.getFilePath(AppContext.context, uri)
                            val file = File(
                                AppContext.context.getDir("history_cache", Context.MODE_PRIVATE),
                                "${UUID.randomUUID()}_history_cache.jpg"
                            )
                            val fileFrom = File(filePath)
                            try {
                                AppUtils.copy(fileFrom, file)
                                localList.add(file.absolutePath)
                            } catch (e: Exception) {
                                // A failed copy is logged, its partial target file is deleted, and
                                // that item is left out of the recorded paths.
                                e.printStackTrace()
                                AppUtils.deleteQuietly(file)
                            }
                        }
                    }

                    // Runs on the worker thread after all copies finish. An export whose copies
                    // all fail still adds an empty entry.
                    enqueuePaths(localList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun enqueueImages(list: ArrayList<MvMediaInfo>) {
            // The copy task goes to the shared pool rather than running inline.
            ThreadPools.getExecutor().execute(CopyHistoryTask(list))
        }

        fun enqueuePaths(list: List<String>) {
            try {
                val exportImages = AiPrefs.exportImages
                // A null parse result falls back to an empty list.
                val allImagePaths = Gson().fromJson<MutableList<List<String>>>(exportImages, HistoryQueueToken().type)?: LinkedList()
                // 只保留历史最新的3次
                if (allImagePaths.size == 3) {
                    // When three entries already exist, the oldest one at index 0 is removed and
                    // its cached files are deleted before appending. For example, entries A, B, C
                    // plus D become B, C, D.
                    allImagePaths.removeAt(0).forEach { AppUtils.deleteQuietly(File(it)) }
                }
                allImagePaths.add(list)
                AiPrefs.exportImages = Gson().toJson(allImagePaths)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
