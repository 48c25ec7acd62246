package a.a.a.musicsearch

import com.kwai.mv.music.search.MusicSearchActivity
import y.a.t.c

/**
 * Passes each received keyword straight to the activity's search.
 */
class SearchKeywordConsumer<T>(private val activity: MusicSearchActivity) : c<String> {
    override fun a(t: String?) {
        MusicSearchActivity.performSearchOf(activity, t!!)
    }
}
