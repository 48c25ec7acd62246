/*
 * Binds the share button on the video detail page and builds the bottom share sheet. onBind
 * prepares a VideoShareHelper for the video URL. A tap opens a BottomShareMenu that lists a
 * platform entry for each matching app installed on the device, followed by a "more" entry that is
 * always present. Each entry gets a ShareOptionClickListener whose index picks the platform, and
 * that listener reads shareHandler and shareMenu back from this class.
 */
package app.detail.page.widget

import android.widget.ImageView
import app.detail.DrawableResources
import app.detail.ViewIds
import app.diary.decor.AppUtils
import app.res.AppContext
import app.res.ColorRes
import app.res.DrawableIds
import app.res.StringRes
import app.share.video.ShareCallback
import app.share.video.VideoShareHelper
import app.media2.AppUtils.isPackageInstalled
import app.ui.drawable.DrawableUtils
import app.ui.binding.AdapterBase
import app.videodetail.holder.VideoDetailHolder
import app.videodetail.model.VideoDetailViewModel
import com.kwai.mv.videodetail.widget.BottomShareMenu

class ShareItem : AdapterBase<VideoDetailViewModel, VideoDetailHolder>(), ShareCallback {
  private val shareButtonDelegate by AppUtils.lazyView<ImageView>(this, ViewIds.system_share_btn)
  /**
   * Created again on each showShareMenu call, before any option listener can fire; the listeners
   * dismiss it through !!.
   */
  var shareMenu: BottomShareMenu? = null
  /**
   * Stays null when the model has no video or no URL; the option listeners then skip the share
   * call but still dismiss the menu.
   */
  var shareHandler: VideoShareHelper? = null

  override fun onBind(model: VideoDetailViewModel, holder: VideoDetailHolder) {
    shareButtonDelegate.setOnClickListener(ShareButtonClickListener(this))
    // Rebuilt on each bind from the bound holder's activity and the current video URL.
    shareHandler = model.video?.let { it.videoUrl?.let { videoUrl ->
      VideoShareHelper(holder.activity,
        videoUrl
      )
    } }
  }

  fun showShareMenu() {
    val menuItemList = ArrayList<BottomShareMenu.MenuItem>()
    shareMenu = BottomShareMenu(
      callerContext.activity, 4)
    // Passes 15dp for the first two radius arguments and 0 for the last two, all on the
    // video_detail_background colour.
    shareMenu!!.setSheetBackground(
      DrawableUtils.roundRect(
        callerContext.activity.resources.getColor(ColorRes.video_detail_background),
        AppUtils.dpToPx(15f), AppUtils.dpToPx(15f), 0, 0
      )
    )
    // Entries are appended in check order, with "more" always last, so list position and listener
    // index differ: the first entry, if its app is installed, has index 4.
    if (isPackageInstalled(AppContext.get(), "com.tencent.mm")) {
      menuItemList.add(
        BottomShareMenu.MenuItem(
          DrawableResources.ic_share_wechat_normal,
          StringRes.wechat,
          ShareOptionClickListener(4, this)
        )
      )
    }
    if (isPackageInstalled(AppContext.get(), "com.smile.gifmaker")) {
      menuItemList.add(
        BottomShareMenu.MenuItem(
          DrawableResources.ic_share_kuaishou_normal,
          StringRes.kuaishou,
          ShareOptionClickListener(0, this)
        )
      )
    }
    if (isPackageInstalled(AppContext.get(), "com.tencent.mobileqq")) {
      menuItemList.add(
        BottomShareMenu.MenuItem(
          DrawableResources.ic_share_qq_normal,
          StringRes.qq,
          ShareOptionClickListener(2, this)
        )
      )
    }
    if (isPackageInstalled(AppContext.get(), "com.sina.weibo")) {
      menuItemList.add(
        BottomShareMenu.MenuItem(
          DrawableResources.ic_share_weibo_normal,
          StringRes.weibo,
          ShareOptionClickListener(3, this)
        )
      )
    }
    menuItemList.add(
      BottomShareMenu.MenuItem(
        DrawableIds.ic_share_more_normal,
        StringRes.share_more,
        ShareOptionClickListener(1, this)
      )
    )
    shareMenu!!.setItems(menuItemList)
    shareMenu!!.show()
  }

  /**
   * Both share callbacks are empty, so selecting a platform or cancelling has no further effect
   * here.
   */
  override fun onSelected(platform: String) {}
  override fun onCancel() {}
}
