/*
 * Forwards a click to onBackPressed on the caller context's music object.
 */
package app.music.list.header

import android.view.View
import app.music.model.MusicRef

class BackClickListener(private val callerContext: MusicRef) : View.OnClickListener {
    override fun onClick(view: View) {
        callerContext.music.onBackPressed()
    }
}
