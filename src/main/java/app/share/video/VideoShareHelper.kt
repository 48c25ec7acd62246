/*
 * Shares a local video either through an ACTION_SEND intent or through an SDK share request.
 * shareToApp maps a key to an optional target package, checks it is installed, finds or registers
 * the file in MediaStore to get a content URI, starts the intent and reports the key. shareToKwai
 * builds a request from the raw path, hands it to ShareManager and relays results through
 * ShareCallbackImpl.
 */
package app.share.video

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.cache.ResourceUtils
import app.cache.media.FileNameUtils
import app.diary.decor.AppUtils
import app.res.AppContext
import app.res.R
import app.share.core.ShareManager
import app.share.kwai.ShareExpandKwaiModel
import app.share.model.ShareMessage
import app.share.model.ShareRequest
import app.download.DownloadTask
import com.kwai.opensdk.share.KwaiShareMediaItem
import com.kwai.opensdk.share.ShareKitFeature
import com.braderia.gifshow.dialog.BlockLoadingDialog
import app.push.core.PushUtils
import app.share.model.ShareContent
import app.share.model.ShareRequestBase
import java.io.File
import java.io.IOException

class VideoShareHelper(private val context: FragmentActivity, private val path: String) {
    /**
     * Marked volatile, so writes such as the null set by isVideoFileValid are visible to other
     * threads.
     */
    @Volatile
    private var videoFile: File? = File(path)
    var loadingDialog: BlockLoadingDialog? = null

    /**
     * Returns false and clears videoFile when the file is missing; after that, shareToApp's
     * videoFile!! throws, so callers should share only after a true result.
     */
    fun isVideoFileValid(): Boolean {
        if (!videoFile!!.exists()) {
            Log.e("VideoShareHelper", "parseIntent: video file is not exists!")
            videoFile = null
            return false
        }
        return true
    }

    fun shareToApp(key: String, callback: ShareCallback?) {
        // The key "system" and any unknown key map to null, which skips the install check; the
        // other five keys each map to a fixed package name.
        val packageName = when (key) {
            "system" -> null
            "wechat" -> "com.tencent.mm"
            "qq" -> "com.tencent.mobileqq"
            "douyin" -> "com.ss.android.ugc.aweme"
            "weibo" -> "com.sina.weibo"
            "kuaishou" -> "com.smile.gifmaker"
            else -> null
        }
        // A named package that is not installed ends the call with a toast and onCancel, without
        // starting any intent.
        if (packageName != null && !PushUtils.isPackageInstalled(AppContext.get(), packageName)) {
            AppUtils.showToastById(R.string.not_install)
            callback?.onCancel()
            return
        }
        // Unknown keys fall to else and return without calling the callback at all; the six listed
        // keys always reach onSelected below, whether or not an intent starts.
        when (key) {
            "douyin", "system", "wechat", "qq", "weibo", "kuaishou" -> {
                val task = DownloadTask(context, videoFile!!, packageName)
                val file = task.file
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "video/*"
                // When the task reports a name, the intent is bound to that package and started
                // directly; otherwise a chooser is shown.
                if (!TextUtils.isEmpty(task.name)) {
                    intent.setPackage(task.name)
                }
                val filePath = file.absolutePath
                val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                // Yields a content URI for the file: the insert result for a new MediaStore row,
                // or the existing row's id appended to EXTERNAL_CONTENT_URI; any throwable yields
                // null.
                val videoUri = try {
                    val resolver = AppContext.get().contentResolver
                    val where = MediaStore.Video.Media.DATA + "=?"
                    val arguments = arrayOf(filePath)
                    val cursor = resolver.query(uri, null, where, arguments, null)
                    try {
                        // No cursor or no matching row means the file is not yet indexed, so a row
                        // is inserted with its path, duration and extension-less name as title.
                        if (cursor == null || !cursor.moveToFirst()) {
                            val values = ContentValues()
                            values.put(MediaStore.Video.Media.DATA, filePath)
                            values.put(
                                MediaStore.Video.Media.DURATION,
                                AppUtils.getVideoDuration(filePath)
                            )
                            var name = FileNameUtils.getName(filePath)
                            name = FileNameUtils.removeExtension(name)
                            values.put(MediaStore.Video.Media.TITLE, name)
                            resolver.insert(uri, values)
                        } else {
                            // For an existing row, e.g. _ID 42, only the duration is refreshed and
                            // the URI becomes the collection URI with /42 appended.
                            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                            val values = ContentValues()
                            values.put(
                                MediaStore.Video.Media.DURATION,
                                AppUtils.getVideoDuration(filePath)
                            )
                            resolver.update(uri, values, where, arguments)
                            Uri.withAppendedPath(uri, id.toString())
                        }
                    } finally {
                        try {
                            cursor?.close()
                        } catch (e: IOException) {
                            // errors while closing the cursor are ignored
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    null
                }
                // Without a URI nothing is launched and only a toast is shown.
                if (videoUri == null) {
                    AppUtils.showToastById(R.string.not_install)
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, videoUri)
                    // The read-grant flag lets the receiving app open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        if (TextUtils.isEmpty(task.name)) {
                            task.callback.startActivity(Intent.createChooser(intent, task.callback.getString(R.string.share)))
                        } else {
                            task.callback.startActivityForResult(intent, 17)
                        }
                    } catch (e: ActivityNotFoundException) {
                        AppUtils.showToastById(R.string.not_install)
                    }
                }

            }
            else -> return
        }
        callback?.onSelected(key)
    }

    fun shareToKwai(callback: ShareCallback?) {
        // Uses the constructor path directly, so it does not depend on videoFile or
        // isVideoFileValid; the app name goes in as the single tag.
        val videos = listOf(path)
        val title = listOf(ResourceUtils.getString(R.string.app_name))
        val kwaiMedia = KwaiShareMediaItem()
        kwaiMedia.setMultiMediaAssets(videos)
        kwaiMedia.setTags(title)
        val request = ShareRequestBase.newBuilder()
            .setPlatform("KWAI")
            .setShareType(7)
            .setMessage(
                ShareContent.newBuilder().setExpandModel(
                    ShareExpandKwaiModel.builder()
                        .setFeature(ShareKitFeature.SINGLE_VIDEO_PUBLISH)
                        .setMediaItem(kwaiMedia)
                        .build()
                ).build()
            )
            .build()
        ShareManager.getInstance().share(context, request, ShareCallbackImpl(callback))
    }

    /**
     * Adapts the SDK callback to ShareCallback: onCancel reports the key kuaishou as selected,
     * onComplete reports a cancel, onError shows a toast, and onSuccess does nothing.
     */
    class ShareCallbackImpl(private val callback: ShareCallback?) : app.share.api.ShareCallback {
        override fun onSuccess() {
        }

        override fun onCancel() {
            callback?.onSelected("kuaishou")
        }

        override fun onError(e: Throwable) {
            AppUtils.showToastById(R.string.share_failed)
        }

        override fun onComplete() {
            callback?.onCancel()
        }

    }
}
