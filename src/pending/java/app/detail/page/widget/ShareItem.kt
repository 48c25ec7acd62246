package app.detail.page.widget

import android.widget.ImageView
import app.detail.DrawableResources
import app.detail.StringIds
import app.detail.ViewIds
import app.diary.decor.AppUtils
import app.res.AppContext
import app.res.ColorRes
import app.res.DrawableIds
import app.share.video.ShareCallback
import app.share.video.VideoShareHelper
import app.ui.adapter.shape.RoundedDrawable
import app.ui.adapter.util.PackageUtils
import app.ui.binding.AdapterBase
import app.videodetail.holder.VideoDetailHolder
import app.videodetail.model.VideoDetailViewModel
import com.kwai.mv.videodetail.widget.BottomShareMenu

class ShareItem : AdapterBase<VideoDetailViewModel, VideoDetailHolder>(), ShareCallback {
  private val shareButtonDelegate by AppUtils.lazyView<ImageView>(ViewIds.system_share_btn)
  /**
   * Null until showShareMenu first runs; each call replaces it with a new menu.
   */
  var shareMenu: BottomShareMenu? = null
  var shareHandler: VideoShareHelper? = null

  override fun onBind(model: VideoDetailViewModel, holder: VideoDetailHolder) {
    shareButtonDelegate.setOnClickListener(ShareButtonClickListener(this))
    // Null when the model has no video or no video URL; sharing then does nothing beyond logging.
    shareHandler = model.video?.let { it.videoUrl?.let { it1 ->
      VideoShareHelper(holder.activity,
        it1
      )
    } }
  }

  fun showShareMenu() {
    val menuItemList = ArrayList<BottomShareMenu.MenuItem>()
    shareMenu = BottomShareMenu(
      holder.activity, 4)
    shareMenu!!.setSheetBackground(
      RoundedDrawable(
        holder.activity.resources.getColor(ColorRes.video_detail_background),
        AppUtils.dpToPx(15f), true, false, false, true
      )
    )
    // Platform entries appear only for installed packages, in the order wechat, kuaishou, qq,
    // weibo; each index must match a ShareOptionClickListener branch.
    if (PackageUtils.isPackageInstalled(AppContext.get(), "com.tencent.mm")) {
      menuItemList.add(
        BottomShareMenu.MenuItem(
          DrawableResources.ic_share_wechat_normal,
          StringIds.wechat,
          ShareOptionClickListener(4, this)
        )
      )
    }
    if (PackageUtils.isPackageInstalled(AppContext.get(), "com.smile.gifmaker")) {
      menuItemList.add(
        BottomShareMenu.MenuItem(
          DrawableResources.ic_share_kuaishou_normal,
          StringIds.kuaishou,
          ShareOptionClickListener(0, this)
        )
      )
    }
    if (PackageUtils.isPackageInstalled(AppContext.get(), "com.tencent.mobileqq")) {
      menuItemList.add(
        BottomShareMenu.MenuItem(
          DrawableResources.ic_share_qq_normal,
          StringIds.qq,
          ShareOptionClickListener(2, this)
        )
      )
    }
    if (PackageUtils.isPackageInstalled(AppContext.get(), "com.sina.weibo")) {
      menuItemList.add(
        BottomShareMenu.MenuItem(
          DrawableResources.ic_share_weibo_normal,
          StringIds.weibo,
          ShareOptionClickListener(3, this)
        )
      )
    }
    // The system share entry is always added last, so the menu is never empty.
    menuItemList.add(
      BottomShareMenu.MenuItem(
        DrawableIds.ic_share_more_normal,
        StringIds.share_more,
        ShareOptionClickListener(1, this)
      )
    )
    shareMenu!!.setItems(menuItemList)
    shareMenu!!.show()
  }

  /**
   * Selection and cancel results from sharing are ignored.
   */
  override fun onSelected(platform: String) {}
  override fun onCancel() {}
}
