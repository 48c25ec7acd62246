/*
 * Builds template analytics events and sends them through Analytics.reporter.logEvent. Each method
 * starts a map with the template's templateId, merges in data.toMap() and may add one extra key.
 * It then picks the category and action: Click for Done and SaveLocal, Share for ShareVideo, State
 * for FeatureMe.
 */
package app.log

import app.model.MvTemplate
import app.mv.model.MvData

/**
 * 模板相关事件
 */
object TemplateEvents {

    @JvmStatic
    fun reportDone(template: MvTemplate, data: MvData) {
        val reporter = Analytics.reporter
        val params = mutableMapOf<String, Any?>("templateId" to template.templateId)
        // putAll runs after templateId is set, so a templateId key in data's map replaces the
        // template's value. The same holds for every method below.
        params.putAll(data.toMap())
        reporter.logEvent("Click", "Done", params)
    }

    @JvmStatic
    fun reportSaveLocal(template: MvTemplate, data: MvData, saveFrom: String) {
        val reporter = Analytics.reporter
        val params = mutableMapOf<String, Any?>("templateId" to template.templateId)
        params.putAll(data.toMap())
        params["saveFrom"] = saveFrom
        reporter.logEvent("Click", "SaveLocal", params)
    }

    //分享
    @JvmStatic
    fun reportShareVideo(
        template: MvTemplate,
        data: MvData,
        platform: String
    ) {
        val reporter = Analytics.reporter
        val params = mutableMapOf<String, Any?>("templateId" to template.templateId)
        params.putAll(data.toMap())
        params["platform"] = platform
        reporter.logEvent("Share", "ShareVideo", params)

    }

    @JvmStatic
    fun reportFeatureMe(template: MvTemplate, data: MvData) {
        val reporter = Analytics.reporter
        val params = mutableMapOf<String, Any?>("templateId" to template.templateId)
        params.putAll(data.toMap())
        reporter.logEvent("State", "FeatureMe", params)
    }

}
