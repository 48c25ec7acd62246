/*
 * Loads album rows from the profile API in pages of 20. On a refresh it mixes in an AI card and
 * local videos before the rows reach the list. The card is skipped when AiPrefs.closeTime falls
 * today, and each time it is placed its display is logged and AiPrefs.addTime is stamped. mAiAdd
 * is set when the card goes into the second row or into a new row, and notifyStateChanged reports
 * content for that case once.
 */
package app.diary.decor

import androidx.collection.ArrayMap

import android.text.format.DateUtils
import app.res.AppSettings
import app.log.Analytics
import app.model.VideoModel
import app.network.response.PagedResponse
import app.mv.select.presenter.BaseMvListPresenter
import app.profile.ai.AiManager
import app.ai.prefs.AiPrefs
import app.profile.api.ProfileApiHolder
import app.style.provider.ResourceProvider
import app.util2.ServiceLocator
import com.braderia.gifshow.bean.DiaryAlbumModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class DiaryAlbumLoader(private val mAiSourceType: Int) : BaseMvListPresenter<DiaryAlbumModel>() {

    private var mAiAdd = false

    override fun notifyStateChanged(hasContent: Boolean, emptyInfoLayoutShowing: Boolean) {
        // Reports content when the card was added even if the page alone had none, for example an
        // empty server page plus the new yesterday row. The flag is reset after one report.
        super.notifyStateChanged(hasContent || mAiAdd, emptyInfoLayoutShowing)
        mAiAdd = false
    }

    override fun createNetworkObservable(): Observable<PagedResponse<DiaryAlbumModel>> {
        return ProfileApiHolder.getProfileApi().getJournalAlbum(getTotalCount(), 20)
            .doOnNext(Consumer {
                // Works on a copy of the page's items and writes it back into it.data at the end,
                // so rows added here replace the server list.
                val tempList = ArrayList(it.getItems())
                if (isRefreshNeeded && !DateUtils.isToday(AiPrefs.closeTime)) {
                    val aiExtra = AiManager.getRecord(3)
                    if (aiExtra != null) {
                        // The AI card goes into today's row if there is one, otherwise into a yesterday row
                        if (tempList.size < 1 || try {
                                // The row's date must use the same yyyyMMdd form for this match; a
                                // formatting exception counts as not today.
                                SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date()) == tempList[0].date
                            } catch (e: Exception) {
                                false
                            }) {
                            // With two or more rows, the card is set on the second row's first
                            // video. With one row or none, a new row is appended holding only the
                            // card and dated the day before the device date, or an empty string if
                            // formatting throws.
                            if (tempList.size >= 2) {
                                tempList[1].mAlbumModelList[0].aiExtra = aiExtra
                                mAiAdd = true
                            } else {
                                tempList.add(DiaryAlbumModel().apply {
                                    date = try {
                                        SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).run {
                                            Calendar.getInstance().run {
                                                add(Calendar.DAY_OF_MONTH, -1)
                                                format(time)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        ""
                                    }
                                    mAlbumModelList = ArrayList<VideoModel>().apply { add(VideoModel().apply { this.aiExtra = aiExtra }) }
                                })
                                mAiAdd = true
                            }
                        } else {
                            // When the first row is not today, the card goes in at index 1 of the
                            // first row, right after its leading video.
                            tempList[0].mAlbumModelList.add(1, VideoModel().apply { this.aiExtra = aiExtra })
                        }
                        // A non-zero source type means the screen was opened with an ai_type link,
                        // so the push show event is logged. Otherwise the card's template id goes
                        // with the profile show event.
                        if (mAiSourceType != 0) {
                            Analytics.logClick("PushAiShow", null)
                        } else {
                            val templateId = aiExtra.template!!.templateId
                            val params = ArrayMap<String, String>()
                            params["templateId"] = templateId.toString()
                            Analytics.logClick("ProfileAiMvShow", params)
                        }
                        AiPrefs.addTime = System.currentTimeMillis()
                    }
                }
                if (!AppSettings.isEnabled) {
                    // With AppSettings.isEnabled off, every row's video list is handed to
                    // ResourceProvider.store before any merging.
                    if (!tempList.isEmpty()) tempList.forEach { ServiceLocator.get(ResourceProvider::class.java).store(it.mAlbumModelList) }
                    // Local videos are merged into the first row, after the AI card if it leads the row
                    if (isRefreshNeeded && !tempList.isEmpty()) {
                        val firstLineVideos = tempList[0].mAlbumModelList
                        val items1 = ServiceLocator.get(ResourceProvider::class.java).getItems(false)
                        val localItems = ArrayList(items1)
                        val resources = ServiceLocator.get(ResourceProvider::class.java).mergeItems(localItems, firstLineVideos)
                        val uniqueResources = ArrayList(resources)
                        // getOrNull keeps an empty first row from throwing; such a row takes the
                        // merged items at index 0.
                        val firstVideo = firstLineVideos.getOrNull(0)
                        if (firstVideo?.aiExtra != null) {
                            firstLineVideos.addAll(1, uniqueResources)
                        } else {
                            firstLineVideos.addAll(0, uniqueResources)
                        }
                    }
                }
                it.data?.items = tempList
            })
    }
}
