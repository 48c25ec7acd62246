/*
 * Keeps a directory under storagePath in step with a zip bundled in the app's assets, using a
 * bundled md5 asset as the version marker. checkAndUnzip asks verifyMD5 whether the copy stored in
 * the target directory is missing or stale. Only then does it extract the zip into a temp
 * directory, delete the old target, move the temp directory into place and copy the md5 asset in
 * last.
 */
package app.assets.unzip

import android.util.Log
import app.cache.media.AssetUtils
import app.diary.decor.AppUtils
import app.res.AppContext
import java.io.File
import java.io.IOException
import java.io.InputStream

class AssetZipUnpacker(
    val appName: String,
    storagePath: String
) {
    val md5FileName = "$appName.md5"
    val zipFileName = "$appName.zip"
    val tempUnzipDir = File(storagePath, "temp_$appName")
    val targetDir = File(storagePath, appName)
    /**
     * Lives inside targetDir, so deleting the old target also drops the recorded md5.
     */
    val md5File = File(targetDir, "$appName.md5")

    fun checkAndUnzip() {
        val shouldUnzip = verifyMD5()
        if (!shouldUnzip) {
            Log.i(TAG, "ignore to unzip resource $appName")
            return
        }
        var tempDir: File? = null
        try {
            Log.i(TAG, "start to unzip $appName to temp")
            tempDir = unzipToTemp()
            Log.i(TAG, "start to delete old $appName dir")
            AppUtils.deleteQuietly(targetDir)
            Log.i(TAG, "start to move temp to $appName")
            AppUtils.move(tempDir, targetDir)
            Log.i(TAG, "start to write $appName md5")
            // Written only after the move, so a failure at any earlier step leaves no matching md5
            // and the next call unpacks again.
            AssetUtils.copyAssetFile(md5FileName, md5File)

            Log.i(TAG, "unzip $appName success")
        }catch (e:Throwable){
            e.printStackTrace()
        }finally {
            tempDir?.let {
                AppUtils.deleteQuietly(it)
            }
        }
    }

    @Throws(IOException::class)
    fun unzipToTemp(): File {
        // The zip is first copied out of assets to a sibling file named temp_<appName>.zip, which
        // finally removes whether or not extraction succeeds.
        val temp = File(tempUnzipDir.parentFile, "${tempUnzipDir.name}.zip")
        val inputStream = AppContext.get().getAssets().open(zipFileName)
        try {
            AppUtils.copyStreamToFile(inputStream, temp)
            AppUtils.unzipSafely(temp, tempUnzipDir)
        }finally {
            runCatching {
                inputStream.close()
            }
            AppUtils.deleteQuietly(temp)
        }

        return tempUnzipDir
    }

    // true when the unpacked md5 is missing or differs from the bundled one
    private fun verifyMD5(): Boolean {
        var md5Value: String? = null
        try {
            md5Value = AppUtils.readFileToString(md5File)
        }catch (e:Exception){
            e.printStackTrace()
        }
        if (md5Value == null) {
            return true
        }
        var inputStream: InputStream? = null
        try {
            inputStream = AppContext.get().getAssets().open(md5FileName)
            val assetMd5 = AppUtils.toString(inputStream)
            return md5Value != assetMd5
        }catch (e:Exception){
            e.printStackTrace()
        }finally {
            runCatching {
                inputStream?.close()
            }
        }
        // Reaching here means the bundled md5 could not be read, which skips unpacking.
        return false
    }

    companion object {
        private const val TAG = "AssetZipManager"
    }
}
