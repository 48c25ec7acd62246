/*
 * API envelope whose data is a list, starting empty so that getItems has a list before parsing.
 */
package app.network.response

import app.loader.response.ItemsResponse

open class ListResponse<T> : ApiResponse<List<T>>(), ItemsResponse<T> {
    init {
        data = ArrayList()
    }

    override fun getItems(): List<T> {
        return data!!
    }

}
