/*
 * Picks a template from the similar-templates request, using the cached response if the request
 * errors. Templates that fail TemplateValidator are dropped, and the rest are sorted by score,
 * highest first. The first candidate whose materialCount equals index and whose id is not in
 * AiPrefs.usedTemplates wins. Otherwise the first unused candidate wins, and if none exists the
 * result is null.
 */
package app.ai.template

import app.ai.prefs.AiPrefs
import app.ai.prefs.TemplateValidator
import app.model.MvTemplate
import app.template.model.TemplateQuery

/**
 * ai模板来源
 */
object SimilarTemplateChooser : TemplateSource {

    override fun loadTemplate(index: Int): MvTemplate? {
        // Any exception, including a null response or a null items list hit by the !! operators,
        // yields an empty list and therefore a null result.
        val templates = try {
            // 相似的模板
            val folderResult = TemplateQuery.create().similar()
                .doOnSuccess(SimilarResponseSaver)
                .onErrorReturn(SimilarResponseLoader)
                .blockingGet()!!
            // 过滤抠图模板
            folderResult.items!!.filter { TemplateValidator.isPlainTemplate(it.template) }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        if (templates.isEmpty()) return null

        val sortList = templates.sortedWith(TemplateScoreOrder())
        val usedTemplates = AiPrefs.usedTemplates
        // Ids are compared as strings because usedTemplates stores strings. For example, with
        // index 3 and sorted counts 2, 3, 3 where the first 3 is already used, the second 3 is
        // chosen.
        val favoriteWithMaterialCount = sortList.find { when (it.materialCount) {
            index -> "${it.template.templateId}" !in usedTemplates
            else -> false
        } } ?: sortList.find { "${it.template.templateId}" !in usedTemplates }
        return favoriteWithMaterialCount?.template
    }
}
