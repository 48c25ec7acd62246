package app.vip

import app.network.response.ApiResponse

//过滤掉返回为空的model
object VipModelFilter : y.a.t.e<Any> {
    /**
     * Casts every item to ApiResponse, so any other type throws ClassCastException.
     */
    override fun b(o: Any): Boolean {
        val response = o as ApiResponse<*>
        return response.getData() != null
    }
}
