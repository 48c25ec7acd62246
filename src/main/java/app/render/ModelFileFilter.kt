/*
 * Accepts only files whose absolute path has the "model" extension, so model directories are
 * listed without other files.
 */
package app.render

import app.cache.media.FileNameUtils
import java.io.File
import java.io.FileFilter

internal object ModelFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return FileNameUtils.isExtension(pathname.absolutePath,"model")
    }
}
