/*
 * Checks a set of images and a set of words against remote moderation services and emits one
 * Boolean, true when both pass. Images are shrunk into a temporary folder and uploaded as
 * multipart parts, and words go to a separate API. The two results are combined with a logical
 * AND. Being offline, an empty set or any error each count as passing.
 */
package app.mv.sensitive

import app.cache2.CacheDirs
import app.diary.decor.AppUtils
import app.media2.ImageUtils
import app.mv.api.MvApiHolder
import app.network.response.ApiResponse
import app.network.retrofit.SchedulerProvider
import app.api.service.ApiServices
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * 检测图片和敏感词
 */
object SensitiveChecker {
    fun detectSensitive(imageFiles: Set<File>, words: Set<String>): Observable<Boolean> {
        val detectStep0: Observable<Boolean>
        // Network state is checked once, when the Observable is built, not when it is subscribed.
        if (CacheDirs.isNetworkConnected()) { // 1 检查图片; 2 检查敏感词; 最后合并结果
            val detectStep1: Observable<Boolean>
            if (!AppUtils.isEmptyObject(imageFiles)) {
                // Each image is resized with the bounds 540 and 960 into the temp folder under its
                // own file name. Two inputs with the same name in different folders therefore
                // share one temp file.
                detectStep1 = Observable.fromCallable {
                    val uploadParts = ArrayList<MultipartBody.Part>()
                    val tempDir = CacheDirs.getVerifyUploadTempDir()
                    for (pic in imageFiles) {
                        val tempPic = File(tempDir, pic.name)
                        ImageUtils.resizeAndSave(pic.absolutePath,
                                tempPic.absolutePath, 540, 960, false)
                        uploadParts.add(
                                MultipartBody.Part.createFormData(
                                        "files",
                                        tempPic.name,
                                        RequestBody.create(MediaType.parse("image/*"), tempPic)
                                )
                        )
                    }
                    uploadParts
                }.subscribeOn(SchedulerProvider.ioScheduler)
                        .flatMap(UploadListMapper, false, Int.MAX_VALUE)
                        .map(BooleanResultMapper.ARG_ZERO)
            } else {
                detectStep1 = Observable.just(true)
            }
            val detectStep2: Observable<Boolean> = if (AppUtils.isEmptyObject(words)) {
                Observable.just(true)
            } else {
                MvApiHolder.editMvApi.checkSensitiveWords(words.toTypedArray())
                        .map(BooleanResultMapper.ARG_ONE)
            }
            // The temp folder is cleared when a combined result arrives. Because onErrorReturn
            // comes after doOnNext, an error skips the cleanup and still yields true.
            detectStep0 = Observable.zip(detectStep1, detectStep2, BooleanAndCombiner)
                    .subscribeOn(SchedulerProvider.ioScheduler)
                    .doOnNext(TempDirCleaner)
                    .onErrorReturn(ErrorToTrue)
        } else {
            // Without a network connection no check is made and the content is treated as passing.
            detectStep0 = Observable.just(true).subscribeOn(SchedulerProvider.ioScheduler)
        }
        return detectStep0
    }

    enum class BooleanResultMapper private constructor(private val index: Int) :
            Function<ApiResponse<Boolean>, Boolean> {
        ARG_ZERO(0), ARG_ONE(1);

        override fun apply(res: ApiResponse<Boolean>): Boolean {
            return res.data == true
        }
    }

    private object UploadListMapper :
            Function<List<MultipartBody.Part>, Observable<ApiResponse<Boolean>>> {
        override fun apply(
                res: List<MultipartBody.Part>
        ): Observable<ApiResponse<Boolean>> {
            return ApiServices.uploadApiService.checkMmu(res)
        }
    }

    private object BooleanAndCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(
                imagesOk: Boolean,
                wordsOk: Boolean
        ): Boolean {
            return imagesOk && wordsOk
        }
    }

    private object ErrorToTrue : Function<Throwable, Boolean> {
        override fun apply(
                res: Throwable
        ): Boolean {
            return true
        }
    }

    private object TempDirCleaner : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            val cacheDir = CacheDirs.getVerifyUploadTempDir()
            try {
                AppUtils.cleanDirectory(cacheDir)
            } catch (ignored: Exception) {
            }
        }
    }
}
