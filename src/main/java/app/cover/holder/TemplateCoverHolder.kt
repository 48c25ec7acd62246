/*
 * Loads the template's cover into the cover view with Glide. The one built-in cover name is loaded
 * from assets. Any other cover is loaded as a big template cover, with a thumbnail request shown
 * first.
 */
package app.cover.holder

import android.view.View
import android.widget.ImageView
import app.cache.media.AssetUtils
import app.common.loadTemplateCover
import app.common.loadThumbnail
import app.diary.decor.AppUtils
import app.home.ResourceIds
import app.model.MvTemplate
import app.mv.gallery.BuildInVideo
import app.ui.binding.AdapterBase
import com.bumptech.glide.Glide
import image.resize.ThumbnailSize

class TemplateCoverHolder : AdapterBase<MvTemplate, CoverItem>() {
    private val mBgView: ImageView by AppUtils.bindView(this, ResourceIds.cover_view)

    override fun bind(mvTemplate: MvTemplate, extra: CoverItem) {
        // This is an exact string match, so only this name is read from the bundled assets.
        if ("template_build_in_cover.jpg" == mvTemplate.coverUrl) {
            Glide.with(context)
                .asDrawable()
                .load(AssetUtils.getAssetUri(mvTemplate.coverUrl))
                .into(mBgView)
        } else {
            // Glide shows the result of the thumbnail request until the full cover has loaded.
            Glide.with(context)
                .asDrawable()
                .thumbnail(
                    Glide.with(context)
                        .asDrawable()
                        .loadThumbnail(mvTemplate.coverThumbnailUrl, 160, 214, 90)
                )
                .loadTemplateCover(mvTemplate, ThumbnailSize.BIG)
                .into(mBgView)
        }

        // INVISIBLE keeps the view's layout space while hiding it.
        if (BuildInVideo.isBuildInVideo(mvTemplate.videoUrl)) mBgView.visibility = View.INVISIBLE
    }
}
