/*
 * Starts the template making flow. launchEditorChecked gates a template on network, VIP and update
 * checks, then opens the photo selector with one slot per non-text asset. launchWithSelection
 * pairs the chosen items with the template's assets in order. It then either hands resolved file
 * paths to a ResourceProvider for server templates or opens MvEditActivity. startSelectForResult
 * reopens the selector for a result. Every launch runs through runWithStoragePermission, and the
 * intents share extras such as key_mv_template, key_select_items and key_export_context.
 */
package app.mv.launch

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.cache.ResourceUtils
import app.cache2.CacheDirs
import app.diary.decor.AppUtils
import androidx.fragment.app.FragmentActivity
import app.log.EventTracker
import app.model.MvTemplate
import app.mv.model.MvData
import app.res.StringRes
import app.style.provider.ResourceProvider
import app.template.TemplateHelper
import app.text2.TextHelper
import app.user.UserManager
import app.util2.ServiceLocator
import app.v1.sticker.TemplateCategory
import app.v1.sticker.TemplateSource
import app.v1.sticker.TemplateTag
import app.vip.state.VipState
import app.zao.model.MvMediaInfo
import com.kwai.mv.activity.MvEditActivity
import com.kwai.photoselector.SelectorActivity
import com.yalantis.ucrop.util.FileUtils

class MvLauncher {

    companion object Launcher {
        /**
         * Wraps exportFrom in a fresh MvData and runs the full checked launch.
         */
        fun launchWithDefaultExport(context: Context, template: MvTemplate, exportFrom: String) {
            val mvData = MvData()
            mvData.exportFrom = exportFrom
            launchEditorChecked(context, template, mvData)
        }

        fun startSelectorActivity(context: Context, template: MvTemplate, mvData: MvData) {
            // With no selected assets, the selector gets materialCount default slots; for example,
            // materialCount 3 gives three MvMediaInfo(DEFAULT). Otherwise it gets one slot per
            // non-text asset carrying that asset's scene, detection flag, width and height. Text
            // assets never get a slot.
            val selectedItems =
                if (template.getSelectedAssets().isEmpty()) {
                    (0 until template.materialCount).map {
                        MvMediaInfo(TemplateCategory.DEFAULT)
                    }
                } else {
                    template.getSelectedAssets().filter { !it.isText }.map {
                        val info = MvMediaInfo(it.scene, it.detectionFlag)
                        info.width = it.width
                        info.height = it.height
                        info
                    }
                }
            val intent = Intent(context, SelectorActivity::class.java)
            intent.putExtra("key_mv_template", template)
            // The list is copied into an ArrayList because the List type has no putExtra overload.
            intent.putExtra("key_select_items", ArrayList(selectedItems))
            intent.putExtra("key_start_new_edit", true)
            intent.putExtra("key_export_context", mvData)
            context.startActivity(intent)
        }

        fun launchEditorChecked(context: Context, template: MvTemplate, mvData: MvData) {
            // A VIP template needs a network connection before anything else is checked; offline,
            // only the network_error_remind toast shows.
            if (template.showTag == TemplateTag.VIP && !CacheDirs.isNetworkConnected()) {
                AppUtils.showToast(ResourceUtils.getString(StringRes.network_error_remind))
                return
            }
            // When VipState.active is true these checks are skipped. Otherwise a VIP template
            // needs vipInfo present with isVip and isActive both true, plus a logged-in user. Each
            // failure shows the same vip_available_only toast and stops.
            if (!VipState.active && template.showTag == TemplateTag.VIP) {
                if (VipState.vipInfo == null || !VipState.vipInfo!!.isVip) {
                    AppUtils.showToast(ResourceUtils.getString(StringRes.vip_available_only))
                    return
                }
                if (VipState.vipInfo == null || !VipState.vipInfo!!.isActive) {
                    AppUtils.showToast(ResourceUtils.getString(StringRes.vip_available_only))
                    return
                }
                if (!UserManager.getInstance().isLogin()) {
                    AppUtils.showToast(ResourceUtils.getString(StringRes.vip_available_only))
                    return
                }
            }
            // A true result means the update dialog took over, so nothing more starts.
            if (TemplateHelper.showUpdateDialog(context, template)) {
                return
            }
            runWithStoragePermission(context) {
                // A template with sections only shows template_offline. The start-making event is
                // reported in both branches, but only once storage permission is granted.
                if (template.hasTemplateSections()) {
                    AppUtils.showToastById(StringRes.template_offline)
                } else {
                    startSelectorActivity(context, template, mvData)
                }
                EventTracker.reportStartMaking(template, mvData)
            }

        }

        /**
         * Here the caller supplies the slots, and the template, which may be null, only overwrites
         * their detection flags. The result returns to the activity under requestCode.
         */
        fun startSelectForResult(
            activity: Activity,
            requestCode: Int,
            selectItems: List<MvMediaInfo>,
            selectIndex: Int,
            isCropAfterSelect: Boolean,
            mvTemplate: MvTemplate?,
            selectTip: String?
        ) {
            if (mvTemplate != null) {
                val elements = mvTemplate.getSelectedAssets()
                if (elements != null) {
                    // copy the detection flags of the non-text elements onto the items in order
                    for ((index, assets) in elements.filter { !it.isText }.withIndex()) {
                        // Extra assets beyond the item count are ignored. For example, 3 non-text
                        // assets and 2 items set flags on items 0 and 1 only.
                        if (index < selectItems.size) {
                            selectItems[index].detectionFlag = assets.detectionFlag
                        }
                    }
                }
            }
            runWithStoragePermission(activity) {
                val intent = Intent(activity, SelectorActivity::class.java)
                // mvTemplate may still be null here and is then put as a null extra.
                intent.putExtra("key_mv_template", mvTemplate)
                intent.putExtra("key_select_items", ArrayList(selectItems))
                intent.putExtra("key_select_index", selectIndex)
                intent.putExtra("key_is_crop_after_select", isCropAfterSelect)
                intent.putExtra("key_select_tip", selectTip)
                activity.startActivityForResult(intent, requestCode)
            }
        }

        @SuppressLint("CheckResult")
        fun runWithStoragePermission(context: Context, runnable: Runnable) {
            // Only a FragmentActivity asks for permission; any other context runs the action at
            // once. A denied request drops the action without notice.
            if (context is FragmentActivity) {
                AppUtils.requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
                    if (it.granted)
                        runnable.run()
                }
            } else {
                runnable.run()
            }
        }

        /**
         * Returns paths only for items whose uri resolves to a non-empty path of an existing file;
         * items without a uri are skipped. A null or empty list yields an empty list, never null.
         */
        fun collectSelectedPaths(context: Context, finalItems: ArrayList<MvMediaInfo>?): ArrayList<String> {
            val paths = ArrayList<String>()
            if (finalItems.isNullOrEmpty()) {
                return paths
            }
            for ((index, finalItem) in finalItems.withIndex()) {
                val uri = finalItem.uri ?: continue
                val path = FileUtils.getPath(context, uri)
                if (!TextUtils.isEmpty(path) && TextHelper.fileExists(path)) {
                    // The index counts skipped items too, so for [no uri, valid file] the second
                    // item is named with index 1.
                    finalItem.name = TextHelper.concatIntPlain("item_", index)
                    paths.add(FileUtils.getPath(context, finalItem.uri))
                }
            }
            return paths
        }

        /**
         * JvmStatic lets Java call MvLauncher.launchWithSelection without going through the
         * Launcher companion.
         */
        @JvmStatic
        fun launchWithSelection(context: Context, template: MvTemplate, mvData: MvData?, selectedItems: ArrayList<MvMediaInfo>) {
            if (mvData != null) {
                // photoCount counts items with a uri and is set before permission is asked, so it
                // is set even if permission is denied.
                mvData.photoCount = selectedItems.filter { it.uri != null }.size
            }
            runWithStoragePermission(context) {
                val finalItems = arrayListOf<MvMediaInfo>()
                // Without template assets, every selected item is reset to the DEFAULT scene with
                // detection flag 0.
                if (template.getSelectedAssets().isEmpty()) {
                    for (info in selectedItems) {
                        info.scene = TemplateCategory.DEFAULT
                        info.detectionFlag = 0
                        finalItems.add(info)
                    }
                } else {
                    // The i-th non-text asset takes the i-th selected item. For example, 3 assets
                    // and 2 items give the 2 items retagged plus one blank slot, while 2 assets
                    // and 4 items drop the last 2 items.
                    var selectedIdx = 0
                    for (asset in template.getSelectedAssets().filter { !it.isText }) {
                        val info =
                            if (selectedIdx < selectedItems.size) {
                                val item = selectedItems[selectedIdx].apply {
                                    scene = asset.scene
                                    detectionFlag = asset.detectionFlag
                                }
                                ++selectedIdx
                                item
                            } else {
                                MvMediaInfo(asset.scene, asset.detectionFlag)
                            }
                        finalItems.add(info)
                    }
                }
                // This list is empty when no items were selected and the template has no assets,
                // or when every asset is text.
                if (finalItems.isEmpty()) {
                    return@runWithStoragePermission
                }
                // Server templates skip the editor: their resolved file paths and the MvData (a
                // fresh one if null) go to the ResourceProvider found through ServiceLocator.
                if (template.templateMode == TemplateSource.SERVER) {
                    val resourceProvider = ServiceLocator.get(ResourceProvider::class.java)
                    val pathList = collectSelectedPaths(context, finalItems)
                    resourceProvider.load(context, template, pathList, mvData ?: MvData())
                    return@runWithStoragePermission
                }
                // All other templates open MvEditActivity with the paired slots; mvData may be a
                // null extra.
                val intent = Intent(context, MvEditActivity::class.java)
                intent.putExtra("key_export_context", mvData)
                intent.putExtra("key_mv_template", template)
                intent.putExtra("key_select_items", finalItems)
                context.startActivity(intent)
            }
        }
    }
}
