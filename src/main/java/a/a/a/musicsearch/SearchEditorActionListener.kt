/*
 * Handles the keyboard search action on the music search field by recording the text in history,
 * running the search and hiding the keyboard.
 */
package a.a.a.musicsearch

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.kwai.mv.music.search.MusicSearchActivity

class SearchEditorActionListener(private val activity: MusicSearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            activity.recordHistory(activity.etSearch.text.toString())
            activity.performSearch(activity.etSearch.text.toString())
            activity.hideKeyboard()
            // Both branches return false, so the action is never reported as consumed, and actions
            // other than search do nothing.
            return false
        }
        return false
    }
}
