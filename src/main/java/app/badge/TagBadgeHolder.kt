/*
 * Binds the badge of a template list item. A server-supplied TemplateLabel wins and is styled by
 * BadgeStyler. Otherwise the showTag value picks one of three fixed badges, and any other value
 * hides the badge but keeps its space. The constructor flag chooses between two drawable sets for
 * the same badge kinds.
 */
package app.badge

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.cache.ResourceUtils
import app.model.MvTemplate
import app.resources.drawable.R
import app.ui.binding.AdapterBase
import app.v1.sticker.TemplateTag

open class TagBadgeHolder<CONTEXT>(private val isLibrary: Boolean = true) :
    AdapterBase<MvTemplate, CONTEXT>() {
    lateinit var mBadgeView: TextView

    override fun initViews() {
        mBadgeView = findViewById(R.id.badge_view)
    }

    override fun onBind(model: MvTemplate, context: CONTEXT) {
        // Visibility is reset first because the fallback branch sets INVISIBLE, and a later bind
        // of the same view would otherwise leave the badge hidden.
        mBadgeView.visibility = View.VISIBLE
        val tagData = model.tag
        if (tagData != null) {
            BadgeStyler.applyTagStyle(mBadgeView, tagData)
            // Returning here skips the showTag switch, so a label always overrides the enum badge.
            return
        }
        when (model.showTag) {
            TemplateTag.NEW -> {
                mBadgeView.setTextColor(Color.WHITE)
                mBadgeView.text = ResourceUtils.getString(R.string.badge_new)
                // isLibrary defaults to true and picks the library backgrounds; false picks the
                // gallery ones.
                if (isLibrary) {
                    mBadgeView.setBackgroundResource(R.drawable.library_new_badge_bg)
                } else {
                    mBadgeView.setBackgroundResource(R.drawable.gallery_new_badge_bg)
                }
            }
            TemplateTag.HOT -> {
                mBadgeView.setTextColor(Color.WHITE)
                mBadgeView.text = ResourceUtils.getString(R.string.badge_hot)
                if (isLibrary) {
                    mBadgeView.setBackgroundResource(R.drawable.library_hot_badge_bg)
                } else {
                    mBadgeView.setBackgroundResource(R.drawable.gallery_hot_badge_bg)
                }
            }
            TemplateTag.VIP -> {
                mBadgeView.setTextColor(Color.parseColor("#FF663D00"))
                mBadgeView.text = ResourceUtils.getString(R.string.badge_vip)
                if (isLibrary) {
                    mBadgeView.setBackgroundResource(R.drawable.library_vip_badge_bg)
                } else {
                    mBadgeView.setBackgroundResource(R.drawable.gallery_vip_badge_bg)
                }
            }
            else -> mBadgeView.visibility = View.INVISIBLE
        }
    }
}
