/*
 * Shows a horizontal row of masks, led by a none row, and tracks which mask is in use.
 * onViewCreated registers on EventBus and loads the list through MaskApi into updateMaskList.
 * Tapped rows arrive as a ResourceEvent and go to selectMask, which switches at once, downloads
 * first, or clears the choice. In the rows, horizontalFlip marks the chosen mask, and verticalFlip
 * marks a mask whose file is missing or still downloading. Every switch posts a ResourceFileEvent
 * with the mask file, or null for none. onDestroyView undoes the EventBus registration and the Rx
 * subscriptions.
 */
package mask.edit

import a.a.a.a.mask.download.MaskDownloader
import a.a.a.a.mask.model.MaskAlign
import a.a.a.a.mask.model.MaskInfo
import a.a.a.a.mask.api.MaskApi
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.alignment.MaskFilterConfig
import app.base.fragment.BaseHiddenAwareFragment
import app.effect.edit.model.ResourceEvent
import app.effect.edit.model.ResourceFileEvent
import app.log.Analytics
import app.network.retrofit.SchedulerProvider
import app.push.core.PushUtils
import app.template.list.adapter.TemplateListAdapter
import app.text2.TextHelper
import app.diary.decor.AppUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.context.GlobalContext

/**
 * 蒙版选择
 */
class MaskTabFragment : BaseHiddenAwareFragment() {

    /**
     * After updateMaskList, row 0 is the none item; selectMask and switchMask look up and refresh
     * rows by index in these items.
     */
    private val adapter: TemplateListAdapter = TemplateListAdapter()
    /**
     * Holds the list request and every download subscription; clearing it in onDestroyView stops
     * their callbacks from touching the adapter or showing toasts.
     */
    private val disposables = CompositeDisposable()

    private var autoSelect: Boolean = false
    /**
     * The mask in use; 0 means none.
     */
    private var maskId: Long = 0
    /**
     * Set with maskId by switchMask and cleared with it by the none choice, but left unchanged by
     * setMaskId.
     */
    private var pendingMaskId: Long = 0
    /**
     * Resolved from Koin on first use and closed in onDestroyView.
     */
    private val maskRepository: MaskDownloader by lazy { GlobalContext.get().koin.get<MaskDownloader>() }

    /**
     * Sets only maskId, so a later updateMaskList marks and scrolls to this mask without posting a
     * switch.
     */
    fun setMaskId(maskId: Long) {
        this.maskId = maskId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_effect_tab, container, false);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        disposables.clear()
        // Example: switchMask(5), then setMaskId(7), leaves pending 5 and current 7, so mask 5 is
        // switched again here and maskId becomes 5.
        if (maskId != 0L && pendingMaskId != 0L && pendingMaskId != maskId) {
            switchMask(pendingMaskId)
        }

        maskRepository.close()
    }

    /**
     * A tapped mask row: runs on the main thread because selectMask updates the adapter; it
     * downloads the mask first when its file is not there yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResourceEvent) {
        selectMask(event.resource)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view)
        recyclerView.layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)

        recyclerView.adapter = adapter

        // Undone in onDestroyView; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)


        // Responses with null data are dropped; the rest reach updateMaskList on the main
        // scheduler.
        MaskApi
            .getMasks()
            .observeOn(SchedulerProvider.mainScheduler)
            .filter(HasResultPredicate)
            .subscribe(MaskDataConsumer(this))
            .let {
                disposables.add(it)
            }
    }

    /**
     * Read only by updateMaskList.
     */
    fun setAutoSelect(value: Boolean) {
        this.autoSelect = value
    }

    /**
     * 选择蒙版
     */
    fun selectMask(config: MaskFilterConfig) {
        // Choosing the mask already in use, or none while none is in use, does nothing.
        if (config.maskId == maskId) {
            return
        }
        // 不选择蒙版
        if (config.maskId == 0L) {
            maskId = 0
            pendingMaskId = 0
            // Only the first row with horizontalFlip set is cleared before the none row is marked.
            var i = 0
            val size = adapter.items.size
            while (i < size) {
                val filterConfig: MaskFilterConfig = adapter.items[i]
                if (filterConfig.horizontalFlip) {
                    filterConfig.horizontalFlip = false
                    adapter.notifyItemChanged(i)
                    break
                }
                i++
            }
            adapter.items.firstOrNull { it.maskId == 0L }?.let {
                it.horizontalFlip = true
                // Refreshes index 0 because updateMaskList always inserts the none row there.
                adapter.notifyItemChanged(0)
                // 通知切换蒙版
                EventBus.getDefault().post(ResourceFileEvent(it, null))
            }
            return
        }
        // 下载蒙版资源包
        if (MaskDownloader.isValidMaskFile(config.maskId, config.resourcesMd5)) {
            switchMask(config.maskId)
        } else {
            config.resourcesUrl?.let {
                maskRepository.downloadMask(config.maskId, it, config.resourcesMd5)
                    .subscribeOn(SchedulerProvider.ioScheduler)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe({
                        // 状态 2：下载完成，直接切换；状态 1：下载中
                        if (it.state == 2) {
                            switchMask(config.maskId)
                        } else {
                            // verticalFlip is true while state is 1 and false for other states
                            // except 2; the row is refreshed only when the flag changes.
                            val flip: Boolean = it.state == 1
                            if (config.verticalFlip != flip) {
                                config.verticalFlip = flip
                                adapter.notifyItemChanged(adapter.items.indexOf(config))
                            }
                        }
                    }, {
                        // On failure, verticalFlip is cleared on every row, not only this one,
                        // before the network toast is shown.
                        for ((i, c) in adapter.items.withIndex()) {
                            if (c.verticalFlip) {
                                c.verticalFlip = false
                                adapter.notifyItemChanged(i)
                            }
                        }

                        AppUtils.showToastById(R.string.network_error_remind)
                    })
                    .let {
                        disposables.add(it)
                    }
            }
        }
    }

    /**
     * 切换蒙版
     *
     * @param id 蒙版ID
     */
    fun switchMask(id: Long) {
        TextHelper.newBuilder("changeMask() called with: maskId = [ ")
            .append(id)
            .append(" ]")
            .toString()

        // Both ids are set before the lookup, so an id missing from the list still becomes current
        // while no row changes and no event is posted.
        maskId = id
        pendingMaskId = id
        val target = adapter.items.firstOrNull { it.maskId == id } ?: return

        // Unmarks the previously chosen row; only the first marked row is cleared.
        for ((i, c) in adapter.items.withIndex()) {
            if (c.horizontalFlip) {
                c.horizontalFlip = false
                adapter.notifyItemChanged(i)
                break
            }
        }

        val md5 = adapter.items.firstOrNull { it.maskId == id }?.resourcesMd5
        target.horizontalFlip = true
        // A missing file or an md5 mismatch leaves the row marked as not yet available.
        target.verticalFlip = !MaskDownloader.isValidMaskFile(id, md5)
        adapter.notifyItemChanged(adapter.items.indexOf(target))

        // Logs a Click / SwitchMaskStyle analytics event with the id as MaskId.
        val params = Collections.singletonMap("MaskId", id)
        Analytics.reporter.logEvent("Click", "SwitchMaskStyle", params)
        // Subscribers receive the chosen row together with its mask file.
        EventBus.getDefault().post(ResourceFileEvent(target, MaskDownloader.getMaskFile(id)))

    }

    /**
     * 更新蒙版列表
     */
    fun updateMaskList(list: List<MaskInfo>) {
        // Returns early when the fragment is detached or its activity is finishing, because
        // getString, requireContext and requireView below need an attached fragment.
        val act: Activity? = activity
        if (!isAdded || (act != null && act.isFinishing)) {
            return
        }

        val items: MutableList<MaskFilterConfig> = ArrayList(PushUtils.collectionSizeOrDefault(list, 10))
        var from = 0

        // from records the list index of the current mask and stays 0 when no entry matches.
        for ((i, info) in list.withIndex()) {
            val selected = maskId == info.maskId
            if (selected) {
                from = i
            }
            val downloaded: Boolean = maskRepository.isDownloaded(info.maskId)
            val item = MaskFilterConfig(info, selected, downloaded)
            items.add(item)
        }

        adapter.items.clear()
        adapter.items.addAll(items)

        val noneName = getString(R.string.none)
        val noneIconPath = Uri
            .parse("android.resource://${requireContext().packageName}/${R.drawable.ic_none_edit_normal}")
            .toString()
        val noneInfo = MaskInfo(0, noneName, noneIconPath, null, null, null, MaskAlign.CENTER)
        val item = MaskFilterConfig(noneInfo, maskId == 0L, false)
        // Inserting the none row at 0 shifts every mask down by one.
        adapter.items.add(0, item)

        // Example: the current mask at list index 3 sits at adapter row 4.
        val to = from + 1
        adapter.notifyDataSetChanged()

        // Scrolls only when a mask is chosen and its row exists.
        if (maskId != 0L && to < adapter.itemCount) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(to)
        }

        // With autoSelect and nothing chosen, row 1, the first real mask, goes through selectMask,
        // so it may be downloaded before it is switched in.
        if (autoSelect && maskId == 0L && adapter.itemCount > 1) {
            selectMask(adapter.getItem(1)!! as MaskFilterConfig)
        }
    }
}
