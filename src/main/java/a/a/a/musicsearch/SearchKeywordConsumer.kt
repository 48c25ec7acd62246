/*
 * Runs the activity's search for each keyword string the Rx stream emits.
 */
package a.a.a.musicsearch

import com.kwai.mv.music.search.MusicSearchActivity
import io.reactivex.functions.Consumer

class SearchKeywordConsumer<T>(private val activity: MusicSearchActivity) : Consumer<String> {
    override fun accept(t: String) {
        activity.performSearch(t)
    }
}
