/*
 * Reacts to each edit of the search field. It emits the trimmed text to the activity's search
 * subject, shows the clear button only for non-blank text, and restarts a delayed search runnable.
 */
package a.a.a.musicsearch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.kwai.mv.music.search.MusicSearchActivity

class SearchTextWatcher(private val activity: MusicSearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        activity.searchSubject.onNext(editable.toString().trim())
        val keyword = activity.etSearch.text.toString()

        if (keyword.isBlank()) {
            activity.btnClearSearch.visibility = View.GONE
        } else {
            activity.btnClearSearch.visibility = View.VISIBLE
        }
        // Removing the pending runnable before posting keeps only one queued, so it fires 3000 ms
        // after the last edit, and typing at least every three seconds keeps pushing it back.
        activity.handler.removeCallbacks(activity.searchRunnable)
        activity.handler.postDelayed(activity.searchRunnable, 3000L)
    }
}
