/*
 * Hooks file resolution into ShareManager at app start. When a share needs an image file,
 * ShareFileResolver starts a download task and waits until the task completes, pauses or fails.
 * The nested listener turns task callbacks into Observable signals. firstElement and blockingGet
 * then turn those signals into a single return value.
 */
package app.factory3

import android.app.Application
import app.download.task.DownloadManager
import app.download.task.DownloadTask
import app.lifecycle.init.AppInitializer
import app.network.retrofit.SchedulerProvider
import app.share.api.ShareTag
import app.share.core.ShareManager
import app.share.model.ShareImage
import app.share.platform.ShareTaskListener
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

class ShareModuleInitializer : AppInitializer() {
    override fun init(application: Application) {
        ShareManager.getInstance().init(ShareFileResolver())
    }

    class ShareFileResolver : app.share.api.ShareTag {

        override fun resolveFile(image: ShareImage?, extras: Map<String, Any?>): File? {
            // Subscription runs on the IO scheduler, but blockingGet still blocks the calling
            // thread. A completed task yields its file, a paused task completes empty so the
            // result is null, and an error is rethrown to the caller.
            val result = Observable
                .create(ShareFileObservable(image))
                .subscribeOn(SchedulerProvider.ioScheduler)
                .firstElement()
                .blockingGet()
            return result
        }

        override fun isCacheEnabled(): Boolean {
            return true
        }

        class ShareFileObservable(private val image: ShareImage?) : ObservableOnSubscribe<File> {
            override fun subscribe(e: ObservableEmitter<File>) {
                // A null image passes a null name to the builder.
                val builder: DownloadTask.Builder = DownloadTask.Builder(image?.safeName)
                val shareTaskListener: ShareTaskListener = ShareFileListener(e)
                DownloadManager.InstanceHolder.INSTANCE.createTask(builder, shareTaskListener)
            }

            class ShareFileListener(private val emitter: ObservableEmitter<File>) : ShareTaskListener()  {
                /**
                 * Completing with no value leaves firstElement empty, so resolveFile returns null.
                 */
                override fun onPaused(task: DownloadTask?) {
                    emitter.onComplete()
                }

                override fun onError(task: DownloadTask?, error: Throwable?) {
                    emitter.onError(error!!)
                }

                /**
                 * onNext comes before onComplete so that firstElement receives the file before the
                 * stream ends.
                 */
                override fun onCompleted(task: DownloadTask?) {
                    val result: File = File(task?.filePath)
                    emitter.onNext(result)
                    emitter.onComplete()
                }
            }

        }

    }

}
