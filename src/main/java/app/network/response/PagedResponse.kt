/*
 * API envelope whose data is one page of items plus an end cursor, with an empty page created up
 * front.
 */
package app.network.response

import app.loader.response.ItemsResponse
import com.google.gson.annotations.SerializedName

open class PagedResponse<T> : ApiResponse<PagedResponse.PageData<T>>(), ItemsResponse<T> {
    init {
        data = PageData()
    }

    override fun getItems(): List<T> {
        return data!!.items
    }

    /**
     * Any non-empty page counts as having more, so paging stops only when an empty page arrives.
     */
    fun hasMore(): Boolean {
        return data!!.items.isNotEmpty()
    }

    class PageData<T> {
        @SerializedName("list")
        var items: List<T> = ArrayList()

        @SerializedName("endCursor")
        var endCursor: Long = 0
    }
}
