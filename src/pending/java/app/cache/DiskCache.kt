package app.cache

import a.m.d.k
import app.res.AppContext
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.Type

object DiskCache {

    private val cacheDir = File(AppContext.appContext.externalCacheDir, ".cache")
    private val gson = k()
    private var journal: a.p.a.a_2? = null

    init {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // If opening fails, journal stays null, so get returns null and put does nothing.
        try {
            journal = a.p.a.a_2.a(cacheDir, 1, 1, 10 * 1024 * 1024L) // 10 MB
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads stream index 0 and parses it into typeOfT with gson; I/O errors yield null.
     */
    fun <T : Any?> get(key: String?, typeOfT: Type?): T? {
        try {
            val value = journal?.b(key)?.let { snapshot ->
                a.p.a.a_2.a(
                    snapshot.a_5[0]
                )
            }
            // Missing or empty entries return null instead of being parsed.
            return if (value.isNullOrEmpty()) {
                null
            } else {
                gson.a<T>(value, typeOfT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    fun put(key: String?, value: String?) {
        try {
            journal?.a(key, -1)?.let { editor ->
                var out: OutputStreamWriter? = null
                try {
                    // The value goes to stream index 0, the same index get reads.
                    out = OutputStreamWriter(editor.a(0), a.p.a.c.b)
                    out.write(value)
                } finally {
                    // Closed in finally, so the writer is released even if the write throws.
                    a.p.a.c.a(out)
                }
                if (editor.c) {
                    a.p.a.a_2.a(journal, editor, false)
                    journal?.d(editor.a_5.a_5)
                } else {
                    a.p.a.a_2.a(journal, editor, true)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
