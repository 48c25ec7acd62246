/*
 * Serves the fragment's words as a single page. The first load emits the prebuilt list without a
 * network call. Each later load asks GarmeDorApi for the category mapping, fetches random texts
 * for that category and slices them into the existing WordModel objects by each word's textCount.
 * A failed load shows a toast and falls back to the last response.
 */
package app.garmedor.ui

import app.cache4.MainThreadPoster
import app.loader.pager.AbstractPagingController
import app.network.response.ApiResponse
import app.network.response.ListResponse
import app.garmedor.api.GarmeDorApi
import app.garmedor.model.GarmeDorWord
import app.garmedor.model.WordModel
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class GarmeDorPageList(val list: kotlin.collections.ArrayList<WordModel>, val categoryId: Long) : AbstractPagingController<ListResponse<WordModel>, WordModel>() {


    /**
     * Cleared by the first createNetworkObservable call, so only that call serves the prebuilt
     * list.
     */
    var firstPage = true

    override fun createNetworkObservable(): Observable<ListResponse<WordModel>> {
        if (firstPage) {
            firstPage = false
            val doListObjectListResponse = ListResponse<WordModel>()
            doListObjectListResponse.data = this.list
            return Observable.just(doListObjectListResponse)
        } else {
            // A failed mapping request is replaced by an empty map, so the category lookup below
            // falls back to its default instead of failing.
            return (GarmeDorApi.getMappings() as Observable<Any>).onErrorReturn(object : Function<Any, Any> {
                override fun apply(throwable: Any): Any {
                    val emptyDoObjectApiResponse = ApiResponse<MutableMap<Any?, Any?>>()
                    emptyDoObjectApiResponse.data = HashMap<Any?, Any?>()
                    return emptyDoObjectApiResponse
                }
            }).flatMap({ obj: Any ->
                val it = obj as ApiResponse<*>
                val key = categoryId.toString()
                val data = it.data as? Map<*, *>
                // The category is looked up under its decimal string key; a missing key, a body
                // that is not a map or a failed mapping request all give 708.
                val id = data?.let { map -> (map[key] ?: 708L) as Number }

                // Requests one text per word, starting at cursor 0.
                GarmeDorApi.getRandomEffects(
                    category = id?.toLong() ?: 708L,
                    cursor = 0,
                    size = this.list.size
                )
            }, false, Integer.MAX_VALUE).map({ obj: Any ->
                val it = obj as ListResponse<*>
                val words = it.data!! as List<GarmeDorWord>

                val wordArray = this.list
                // An empty reply leaves every text unchanged and re-emits the same list.
                if (words.isNotEmpty()) {
                    val apiContent = StringBuilder()
                    for (word in words) {
                        apiContent.append(word.text)
                    }

                    //replace 回车和多个空格
                    val content: String = Regex("(\r\n|\r|\n|\n\r|\r\r|\n\n|\\s\\s)")
                        .replace(apiContent.toString(), " ")

                    // Slices the joined text in order, each word taking textCount characters: with
                    // counts 3 and 2, "abcdefg" gives "abc" and "de", and the rest is dropped. If
                    // the text is shorter, substring throws and the error path below runs.
                    var index = 0
                    val texts = ArrayList<String>()
                    for (word in wordArray) {
                        val text: String = content.substring(index, word.textCount + index)
                        texts.add(text)
                        index += word.textCount
                    }
                    // Texts are applied only after every slice succeeds, so a failed slice leaves
                    // all words as they were.
                    for (i in wordArray.indices) {
                        wordArray[i].updateText(texts[i])
                    }
                }
                val doListApiResponse = ListResponse<WordModel>()
                doListApiResponse.data = wordArray
                doListApiResponse
            }).doOnError(object : Consumer<Throwable> {
                override fun accept(error: Throwable) {
                    // The toast is shown through MainThreadPoster's handler, and the onErrorReturn
                    // after it re-emits lastResponse in place of the error.
                    MainThreadPoster.handler.post(NetworkErrorToast)
                }
            }).onErrorReturn({ lastResponse as ListResponse<WordModel> })
        }
    }

    /**
     * Always false: the words are one page, and new texts come by refreshing it.
     */
    override fun hasMorePages(response: ListResponse<WordModel>): Boolean {
        return false
    }
}
