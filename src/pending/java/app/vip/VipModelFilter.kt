package app.vip

import app.network.response.ApiResponse
import io.reactivex.functions.Predicate

//过滤掉返回为空的model
object VipModelFilter : Predicate<Any> {
    /**
     * Casts every item to ApiResponse, so any other type throws ClassCastException.
     */
    override fun test(o: Any): Boolean {
        val response = o as ApiResponse<*>
        return response.data != null
    }
}
