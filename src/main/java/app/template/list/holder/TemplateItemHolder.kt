/*
 * Binds one MaskFilterConfig to a list cell: the cover image through Glide, the name label, the
 * selection background and the loading spinner. A click posts the item through ItemClickListener.
 * onCreate must run before onBind, because onBind uses mItemView, which onCreate sets.
 */
package app.template.list.holder

import com.bumptech.glide.Glide
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ViewIds
import app.alignment.MaskFilterConfig
import app.diary.decor.AppUtils
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder

class TemplateItemHolder : ItemPresenter<MaskFilterConfig>() {
    lateinit var mItemView: View
    private val mCoverIv: ImageView by AppUtils.bindView(this, ViewIds.iv_img)
    private val mLabelTv: TextView by AppUtils.bindView(this, ViewIds.tv_label)
    private val mSelectView: View by AppUtils.bindView(this, ViewIds.iv_selected_bg)
    private val mProgressBar: View by AppUtils.bindView(this, ViewIds.pb_loading)

    override fun onBind(mod: MaskFilterConfig, ctx: ItemViewHolder.ItemContext) {
        // horizontalFlip shows the selected background, which is otherwise INVISIBLE and keeps its
        // space. verticalFlip shows the progress bar, which is otherwise GONE and takes no space.
        mSelectView.visibility = if (mod.horizontalFlip) View.VISIBLE else View.INVISIBLE
        mProgressBar.visibility = if (mod.verticalFlip) View.VISIBLE else View.GONE
        Glide.with(context).load(mod.coverUrl).centerCrop().into(mCoverIv)
        mLabelTv.text = mod.name
        // Each bind sets a new listener that replaces the old one, so a reused cell posts its
        // current item.
        mItemView.setOnClickListener(ItemClickListener(mod))
    }

    override fun onCreate() {
        mItemView = view
    }
}
