/*
 * Passes a response only when it carries a tip whose title and content are both non-empty.
 */
package app.zao.ui

import app.network.response.ApiResponse
import app.zao.model.ZaoTip
import io.reactivex.functions.Predicate

object TipValidPredicate : Predicate<ApiResponse<ZaoTip>> {
  override fun test(t: ApiResponse<ZaoTip>): Boolean {
    val tip = t.data
    return tip != null && tip.content.isNotEmpty() && tip.title.isNotEmpty()
  }

}
