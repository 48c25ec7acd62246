/*
 * Picks a template from the favorites request in the same way as SimilarTemplateChooser. The
 * differences are that entries are sorted with ScoreOrder (matchedType first, then score) and
 * index is matched against visibleMaterialCount.
 */
package app.ai.template

import app.ai.prefs.AiPrefs
import app.ai.prefs.TemplateValidator
import app.model.MvTemplate
import app.template.model.TemplateQuery

/**
 * ai模板来源
 */
object TemplateChooser : TemplateSource {

    override fun loadTemplate(index: Int): MvTemplate? {
        // Any exception, including a null response or null entries, is caught and turns into an
        // empty list, which makes the method return null.
        val entries = try {
            // 已收藏的模板
            val entryResult = TemplateQuery.create().templates()
                .doOnSuccess(FavoriteResponseSaver)
                .onErrorReturn(FavoriteResponseLoader)
                .blockingGet()!!
            entryResult.entries!!.filter { TemplateValidator.isPlainTemplate(it.template) }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        if (entries.isEmpty()) return null

        val sortList = entries.sortedWith(ScoreOrder)
        val usedTemplates = AiPrefs.usedTemplates
        // When no unused entry has exactly index visible materials, the search falls back to the
        // best-ranked unused entry in ScoreOrder.
        val favoriteWithMaterialCount = sortList.find { it.template.visibleMaterialCount == index && "${it.template.templateId}" !in usedTemplates }
            ?: sortList.find { "${it.template.templateId}" !in usedTemplates }
        return favoriteWithMaterialCount?.template
    }
}
