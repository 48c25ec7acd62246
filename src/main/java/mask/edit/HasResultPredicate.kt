/*
 * Passes only list responses whose data is non-null; an object that is not a ListResponse makes
 * the cast throw.
 */
package mask.edit

import a.a.a.a.mask.model.MaskInfo
import app.network.response.ListResponse
import io.reactivex.functions.Predicate

object HasResultPredicate : Predicate<Any> {
    override fun test(t: Any): Boolean {
        val response: ListResponse<MaskInfo> = t as ListResponse<MaskInfo>
        return null != response.data
    }
}
