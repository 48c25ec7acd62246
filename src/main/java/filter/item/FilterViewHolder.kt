/*
 * Binds one FilterModel to a list row: it shows or hides the selection background, loads a cover
 * image with Glide and sets the label. It also attaches a FilterClickListener, so tapping the row
 * posts that model on EventBus.
 */
package filter.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.cache2.CacheDirs
import app.diary.decor.AppUtils
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.braderia.gifshow.bean.FilterModel
import java.io.File

/**
 * 滤镜条目
 */
class FilterViewHolder : ItemPresenter<FilterModel>() {

    /**
     * Captured in onCreate because onBind needs the row root to attach the click listener.
     */
    private lateinit var itemView: View
    private val coverImageView: ImageView by AppUtils.bindView(this, R.id.iv_img)
    private val selectedView: View by AppUtils.bindView(this, R.id.iv_selected_bg)
    private val labelView: TextView by AppUtils.bindView(this, R.id.tv_label)

    override fun onCreate() {
        itemView = view
    }

    override fun onBind(model: FilterModel?, callerContext: ItemViewHolder.ItemContext?) {
        // A null model throws here.
        model!!.let {
            // 是否选中
            selectedView.visibility = if (it.selected) View.VISIBLE else View.INVISIBLE
            // 背景图片
            if (it.mFilterId == 0L) {
                // Filter id 0 gets the built-in none icon rather than a cached cover file.
                Glide.with(context)
                    .load(R.drawable.ic_none_edit_normal)
                    .centerCrop()
                    .into(coverImageView)
            } else {
                // For example, dirName "soft" loads soft/filter_icon.png under the filter cache
                // directory.
                val cover = File(CacheDirs.getFilterDir(), "${it.dirName}/filter_icon.png")
                Glide.with(context)
                    .load(cover)
                    .transform(CenterCrop())
                    .into(coverImageView)
            }
            // 名字
            labelView.text = it.mFilterName

            // A new listener is set on every bind, so a recycled row always posts the model it
            // currently shows.
            itemView.setOnClickListener(FilterClickListener(it))
        }
    }
}
