/*
 * Rx map step that casts its input to ListResponse and returns the items; any other input throws
 * ClassCastException.
 */
package app.mv.gallery

import app.network.response.ListResponse
import io.reactivex.functions.Function

class LegacyTemplateMapper<T : Any, R : Any> : Function<T, R> {
  override fun apply(response: T): R {
    return (response as ListResponse<*>).items as R
  }

  companion object {
    val instance = LegacyTemplateMapper<Any, Any>()
  }
}
