package app.garmedor.ui

import app.cache4.MainThreadPoster
import app.loader.pager.AbstractPagingController
import app.loader.response.ItemsResponse
import app.network.response.ApiResponse
import app.network.response.ListResponse
import app.garmedor.api.GarmeDorApiHolder
import app.garmedor.model.GarmeDorWord
import app.garmedor.model.WordModel
import y.a.h

class GarmeDorPageList(val list: kotlin.collections.ArrayList<WordModel>, val categoryId: Long) : AbstractPagingController<ListResponse<WordModel>>() {


    /**
     * The first page returns the prebuilt list with no request; later pages fetch new text for the
     * same items.
     */
    var firstPage = true

    override fun createNetworkObservable(): h<ListResponse<WordModel>> {
        if (firstPage) {
            firstPage = false
            val doListObjectListResponse = ListResponse<WordModel>()
            doListObjectListResponse.setData(this.list)
            return h.d(doListObjectListResponse)
        } else {
            return GarmeDorApiHolder.garmeDorApi.getWordCategories().c(object :y.a.t.d<Any, Any>{
                override fun a(throwable: Any?): Any {
                    // A failed category request gives an empty map, so the id below falls back to
                    // 708.
                    val emptyDoObjectApiResponse = ApiResponse<MutableMap<Any?, Any?>>()
                    emptyDoObjectApiResponse.setData(HashMap<Any?, Any?>())
                    return emptyDoObjectApiResponse
                }
            }).a({obj:Any ->
                val it = obj as ApiResponse<*>
                // Map keys are category ids as strings; a missing key or a non-map body uses 708.
                val key = categoryId.toString()
                val data = it.getData() as? Map<*, *>
                val id = data?.let { map -> (map[key] ?: 708L) as Number }

                GarmeDorApiHolder.garmeDorApi.getRandomEffects(
                    categoryId = id?.toLong() ?: 708L,
                    count = 0,
                    charSize = this.list.size
                )
            }, false, Integer.MAX_VALUE).b({ obj:Any ->
                val it = obj as ListResponse<*>
                val words = it.getData()!! as List<GarmeDorWord>

                // The same WordModel objects are updated in place, so the list always holds the
                // original items.
                val wordArray = this.list
                // An empty result keeps the current texts.
                if (words.isNotEmpty()) {
                    val apiContent = StringBuilder()
                    for (word in words) {
                        apiContent.append(word.text)
                    }

                    //replace 回车和多个空格
                    val content: String = Regex("(\r\n|\r|\n|\n\r|\r\r|\n\n|\\s\\s)")
                        .replace(apiContent.toString(), " ")

                    // Each item takes the next textCount characters. Example: counts 3 and 5 take
                    // [0,3) and [3,8), so the joined text must be at least as long as all counts
                    // together.
                    var index = 0
                    for (word in wordArray) {
                        val text: String = content.substring(index, word.textCount + index)
                        word.updateText(text)
                        index += word.textCount
                    }
                }
                val doListApiResponse = ListResponse<WordModel>()
                doListApiResponse.setData(wordArray)
                doListApiResponse
            }).a(object :y.a.t.c<Any>{
                override fun a(error:Any) {
                    MainThreadPoster.handler.post(NetworkErrorToast)
                }
            }).c( { mLatestResponse as ListResponse<WordModel> })
        }
    }

    /**
     * Always false, so no response is ever treated as a repeat.
     */
    override fun isRequestEqual(response: ItemsResponse<*>?): Boolean {
        return false
    }
}
