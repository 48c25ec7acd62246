/*
 * Orders matched templates by ascending matchedType, then by descending template score within the
 * same type. For example, types 1, 1, 2 with scores 5, 9, 7 sort as 9, 5, 7.
 */
package app.ai.template

import app.template.model.MatchedTemplate

object ScoreOrder : Comparator<MatchedTemplate> {
    override fun compare(e1: MatchedTemplate, e2: MatchedTemplate): Int {
        return if (e1.matchedType == e2.matchedType) {
            e2.template.score.compareTo(e1.template.score)
        } else {
            if (e1.matchedType < e2.matchedType) -1 else 1
        }
    }
}
