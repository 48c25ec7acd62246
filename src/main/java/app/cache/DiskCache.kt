/*
 * Keeps JSON text in a disk LRU cache under the external cache directory, opened once when the
 * object is first used. put stores a raw string as an entry's only value, and get reads it back
 * and parses it with Gson into the requested type. I/O failures are printed and swallowed. If the
 * cache could not be opened, get returns null and put does nothing.
 */
package app.cache

import com.google.gson.Gson
import com.jakewharton.disklrucache.DiskLruCache
import app.res.AppContext
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.Type

object DiskCache {

    private val cacheDir = File(AppContext.appContext.externalCacheDir, ".cache")
    private val gson = Gson()
    private var journal: DiskLruCache? = null

    init {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        try {
            // The app version is 1 and each entry holds one value, so index 0 is the only slot
            // used. Once entries exceed 10 MB, the least recently used ones are evicted.
            journal = DiskLruCache.open(cacheDir, 1, 1, 10 * 1024 * 1024L) // 10 MB
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun <T : Any?> get(key: String?, typeOfT: Type?): T? {
        try {
            val value = journal?.get(key)?.let { snapshot ->
                snapshot.getString(0)
            }
            // A missing entry and an empty stored string both give null without calling Gson.
            return if (value.isNullOrEmpty()) {
                null
            } else {
                gson.fromJson<T>(value, typeOfT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    fun put(key: String?, value: String?) {
        try {
            journal?.edit(key)?.let { editor ->
                var out: OutputStreamWriter? = null
                try {
                    out = OutputStreamWriter(editor.newOutputStream(0), Charsets.UTF_8)
                    out.write(value)
                } catch (e: Exception) {
                    // Discards the partial entry before rethrowing, so commit is skipped and the
                    // outer catch prints the error.
                    editor.abort()
                    throw e
                } finally {
                    try {
                        out?.close()
                    } catch (ignored: Exception) {
                    }
                }
                // A failed write is dropped along with the entry; otherwise the edit is published.
                editor.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
