/*
 * Shows a padded text block of the template's fields when the test API is enabled and the
 * main-page debug pref is set; otherwise the view is hidden.
 */
package app.cover.holder

import android.view.View
import android.widget.TextView
import app.cache2.TestApiConfig
import app.diary.decor.AppUtils
import app.home.ResourceIds
import app.model.MvTemplate
import app.template.TemplateHelper
import app.ui.binding.AdapterBase

class DebugInfoHolder : AdapterBase<MvTemplate, CoverItem>() {
    val mDebugInfoView: TextView by AppUtils.bindView(this, ResourceIds.debug_info)

    override fun bind(media: MvTemplate, extra: CoverItem) {
        // Both conditions are checked on every bind. A pref change therefore shows on the next
        // bind, and when the check fails, the else branch sets the view to GONE.
        if (TestApiConfig.isTestApiEnabled() && TestApiConfig.prefs
                .getBoolean("show_main_page_debug_info", false)
        ) {
            mDebugInfoView.visibility = View.VISIBLE
            // The labels are padded so the values line up in a column. The last two labels mean
            // encryption method and current editor version; the last one shows
            // TemplateHelper.supportedVersion, not a template field.
            mDebugInfoView.text = "\n      " +
                "TemplateId        ${media.templateId} " +
                "\n      DisplayName       ${media.templateDisplayName}" +
                "\n      TemplateMode      ${media.templateMode}" +
                "\n      MaterialCount     ${media.materialCount}" +
                "\n      Score             ${media.score}" +
                "\n      Order             ${media.order}" +
                "\n      Width             ${media.width}" +
                "\n      Height            ${media.height}" +
                "\n      MinSdkVersion     ${media.minSdkVersion}" +
                "\n      加密方式            ${media.encryptMethod}" +
                "\n      当前编辑版本        ${TemplateHelper.supportedVersion}" +
                "\n      "
        } else {
            mDebugInfoView.visibility = View.GONE
        }
    }
}
