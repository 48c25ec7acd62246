/*
 * Sorts material templates by template score, highest first.
 */
package app.ai.template

import app.template.model.MaterialTemplate

class TemplateScoreOrder : Comparator<MaterialTemplate> {
    override fun compare(a: MaterialTemplate, b: MaterialTemplate): Int {
        return compareValues(b.template.score, a.template.score)
    }
}
