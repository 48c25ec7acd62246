/*
 * Serves as MMKV's LibLoader, forwarding the string it receives and the stored Context to
 * RootDirectorySupport.handle.
 */
package app.cache.mmkv

import android.content.Context
import app.support.RootDirectorySupport
import com.tencent.mmkv.MMKV

class MmkvRootDirectoryHandler(private val context: Context) : MMKV.LibLoader {
    override fun loadLibrary(rootDir: String) {
        RootDirectorySupport.handle(context, rootDir)
    }
}
