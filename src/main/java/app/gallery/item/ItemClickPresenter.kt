/*
 * Handles taps on the item's root view. Tapping the item at the gallery's current position opens
 * it through MvLauncher, and tapping any other item scrolls it to the centre.
 */
package app.gallery.item

import android.view.View
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import app.mv.launch.MvLauncher
import com.kwai.mv.home.gallery.GalleryLayoutManager

class ItemClickPresenter : ItemPresenter<MvTemplate>() {
    lateinit var mItemView: View
    override fun onBind() {
        mItemView = view
        mItemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (model == null) {
                    return
                }
                // This needs a caller context, and the cast throws if the RecyclerView uses a
                // layout manager other than GalleryLayoutManager.
                val recyclerView = callerContext!!.recyclerView
                val layoutManager = recyclerView.getLayoutManager() as GalleryLayoutManager
                if (layoutManager.getCurrentPosition() == remainingCount) {
                    MvLauncher.launchWithDefaultExport(context, model!!, "Home")
                } else {
                    // For example, a 1080-wide RecyclerView and a 600-wide item give an offset of
                    // 240, which leaves equal space on both sides of the item.
                    val offset = (callerContext!!.recyclerView.width - mItemView.width) / 2
                    layoutManager.scrollToPositionWithOffset(remainingCount, offset)
                }
            }
        })
    }
}
