/*
 * Keeps AI feature settings in the "ai_template" preference store: a model string, three
 * timestamps, the export-image history JSON, a guide flag, and a most-recent-first list of used
 * template ids capped at 30. The first time the object is accessed, the init block moves any of
 * these keys still held in the older "sp_mv" store into the new store and deletes them from the
 * old one. Every getter reads preferences directly on each access, so no value is cached in
 * memory.
 */
package app.ai.prefs

import app.cache3.CacheProvider
import app.text2.TextHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AiPrefs {

    private val legacyPrefs = CacheProvider.getPreferences("sp_mv")
    private val prefs = CacheProvider.getPreferences("ai_template")

    var model: String
    get() = prefs.getString("AiModel", "") ?: ""
    set(value) {
        TextHelper.putStringPref(prefs, "AiModel", value)
    }

    var addTime: Long
        get() = prefs.getLong("AiAddTime", 0)
        set(value) {
            prefs.edit().putLong("AiAddTime", value).apply()
        }

    var createTime: Long
        get() = prefs.getLong("AiCreateTime", 0)
        set(value) {
            prefs.edit().putLong("AiCreateTime", value).apply()
        }

    var closeTime: Long
        get() = prefs.getLong("AiCloseTime", 0)
        set(value) {
            prefs.edit().putLong("AiCloseTime", value).apply()
        }

    // 保存最近3次导出记录
    // 格式[["/sdcard/1.jpg", "/sdcard/2.jpg"], ["/sdcard/1.jpg", "/sdcard/2.jpg"], ["/sdcard/1.jpg", "/sdcard/2.jpg"]]
    var exportImages: String
        get() = prefs.getString("export_images", "") ?: ""
        set(value) {
            TextHelper.putStringPref(prefs, "export_images", value)
        }

    /**
     * 是否展示ai引导弹框
     */
    var showGuide: Boolean
        get() = prefs.getBoolean("show_ai_guide", true)
        set(value) {
            TextHelper.putBooleanPref(prefs, "show_ai_guide", value)
        }

    /**
     * init follows the prefs and legacyPrefs declarations, so both stores exist before the setters
     * below write to them. Each key is copied only when present and is then removed. Migration
     * therefore happens at most once per key, and an absent legacy key never overwrites a value
     * already in the new store.
     */
    init {
        if (legacyPrefs.contains("AiModel")) {
            model = legacyPrefs.getString("AiModel", "")
            legacyPrefs.edit().remove("AiModel").apply()
        }
        if (legacyPrefs.contains("AiCreateTime")) {
            createTime = legacyPrefs.getLong("AiCreateTime", 0)
            legacyPrefs.edit().remove("AiCreateTime").apply()
        }
        if (legacyPrefs.contains("AiCloseTime")) {
            closeTime = legacyPrefs.getLong("AiCloseTime", 0)
            legacyPrefs.edit().remove("AiCloseTime").apply()
        }
        if (legacyPrefs.contains("AiAddTime")) {
            addTime = legacyPrefs.getLong("AiAddTime", 0)
            legacyPrefs.edit().remove("AiAddTime").apply()
        }
        // This timestamp has no property in this object, so it is copied with a direct write.
        if (legacyPrefs.contains("AiNotificationTime")) {
            val time = legacyPrefs.getLong("AiNotificationTime", 0)
            prefs.edit().putLong("AiNotificationTime", time).apply()
            legacyPrefs.edit().remove("AiNotificationTime").apply()
        }
        if (legacyPrefs.contains("export_images")) {
            exportImages = legacyPrefs.getString("export_images", "")
            legacyPrefs.edit().remove("export_images").apply()
        }
    }

    /**
     * Gives Gson the List<String> type for usedTemplates. That getter reads "TemplatesUsedByAi"
     * with a default of "[]", so an unset key yields an empty list.
     */
    private class AiTemplateListToken : TypeToken<List<String>?>()

    /**
     * 获取ai近期使用过的模板id列表, 用于挑选模板的时候过滤
     */
    val usedTemplates: List<String>
        get() = Gson().fromJson(prefs.getString("TemplatesUsedByAi", "[]"), AiTemplateListToken().type)

    /**
     * 保存近期使用过的模板
     * @param templateId 模板id
     */
    fun addUsedTemplate(templateId: String) {
        if (templateId.isBlank()) return
        /**
         * Works on a mutable copy of the parsed list. Changes take effect only through the write
         * at the end, and the early returns leave storage untouched.
         */
        val usedTemplates = usedTemplates.toMutableList()
        // 去重
        // 已经在最前
        if (usedTemplates.isNotEmpty() && usedTemplates[0] == templateId) return
        // 否则删除原位置
        usedTemplates.remove(templateId)
        // 最多保留30个
        if (usedTemplates.size == 30) {
            // Any existing copy of the id has already been removed. A list still at 30 then drops
            // its last (oldest) entry, so the size never exceeds 30. For example, 30 distinct ids
            // plus a new one leaves the new id first, followed by the 29 most recent.
            usedTemplates.removeAt(usedTemplates.size - 1)
        }
        // 新模板放最前
        usedTemplates.add(0, templateId)
        /**
         * The whole list is rewritten as JSON on every change.
         */
        prefs.edit().putString("TemplatesUsedByAi", Gson().toJson(usedTemplates)).apply()
    }
}
