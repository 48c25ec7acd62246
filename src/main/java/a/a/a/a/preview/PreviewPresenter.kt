/*
 * Sizes the preview container to fit the exported video's aspect ratio inside the screen, and
 * toggles the preview overlays in response to EventBus events. onCreate registers the presenter
 * and onDestroy must unregister it, or the bus keeps delivering events to a dead presenter. The
 * hide, show and visibility events all go through setControlsVisible.
 */
package a.a.a.a.preview

import a.a.a.a.preview.event.PreviewHideEvent
import a.a.a.a.preview.event.PreviewShowEvent
import a.a.a.a.preview.event.PreviewVisibilityEvent
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.video.mv.R
import app.diary.decor.AppUtils
import app.diary.decor.lazyView
import app.cache.ResourceUtils
import app.ui.binding.AdapterBase
import com.braderia.gifshow.widget.RectProgressView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PreviewPresenter : AdapterBase<Any?, PreviewModel>() {

    val mPreviewContainer: RectProgressView by lazyView<RectProgressView>(R.id.mv_preview_container)
    val mWatermarkView: View by lazyView<View>(R.id.water_mark_view)
    val mPlayProgressView: View by lazyView<View>(R.id.pb_preview_progress)

    override fun onBind(item: Any?, model: PreviewModel?) {
        // Fails with a NullPointerException when no model is bound.
        model!!

        val data = model.previewData
        val videoWidth = data.exporter.width
        val videoHeight = data.exporter.height
        val lp = mPreviewContainer.layoutParams as ConstraintLayout.LayoutParams
        // The 290dp and 50dp margins are taken from the screen's height and width to leave room
        // around the preview.
        val maxVideoHeight = AppUtils.getScreenHeight() - AppUtils.dpToPx(290f)
        val maxVideoWidth = AppUtils.getScreenWidth() - AppUtils.dpToPx(50f)
        // 以最大短边为基准求得长边。
        // 如果按此方案求得长边小于最大长边，则说明长边短边分别是最大短边和最大长边。
        // 如果按此方案求得的长边大于最大长边，则改用最大长边求短边
        val showHeightVideoSize = videoWidth * maxVideoHeight / videoHeight
        if (showHeightVideoSize < maxVideoWidth) {
            // Padding is added so that the area inside the padding equals the fitted video size.
            lp.width = showHeightVideoSize + mPreviewContainer.paddingLeft + mPreviewContainer.paddingRight
            lp.height = maxVideoHeight + mPreviewContainer.paddingTop + mPreviewContainer.paddingBottom
        } else {
            val showWidthVideoSize = videoHeight * maxVideoWidth / videoWidth
            lp.width = maxVideoWidth + mPreviewContainer.paddingLeft + mPreviewContainer.paddingRight
            lp.height = showWidthVideoSize + mPreviewContainer.paddingTop + mPreviewContainer.paddingBottom
        }
        mPreviewContainer.layoutParams = lp
    }

    override fun onCreate() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // 注销事件
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PreviewVisibilityEvent) {
        // Only a visible=false event is handled, and it shows the overlays; a visible=true event
        // changes nothing.
        if (!event.visible) {
            setControlsVisible(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PreviewHideEvent) {
        setControlsVisible(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PreviewShowEvent) {
        setControlsVisible(true)
    }

    /**
     * INVISIBLE rather than GONE keeps the overlays' space, so hiding them does not shift the
     * layout.
     */
    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            mPreviewContainer.setOutlineBackGroundColor(ResourceUtils.getColor(R.color.color_ffffff_alpha_15))
            mWatermarkView.visibility = View.VISIBLE
            mPlayProgressView.visibility = View.VISIBLE
        } else {
            mPreviewContainer.setOutlineBackGroundColor(Color.TRANSPARENT)
            mWatermarkView.visibility = View.INVISIBLE
            mPlayProgressView.visibility = View.INVISIBLE

        }
    }
}
