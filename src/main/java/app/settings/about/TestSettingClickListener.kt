/*
 * Callback for the debounced icon click; it launches TestSettingActivity from the version item's
 * context once enough rapid clicks add up.
 */
package app.settings.about

import android.content.Intent
import android.view.View
import app.cache2.DebouncedClickListener
import com.kwai.mv.settings.test.TestSettingActivity

class TestSettingClickListener(private val item: AboutUsVersionItem) : DebouncedClickListener.ClickCallback {

    // Five or more rapid clicks open the test settings screen.
    fun onDebounceClick(v: View?, rapidClickCount: Int) {
        // A count of 4 returns at once; a count of 5, 6 or more starts the screen each time.
        if (rapidClickCount < 5) {
            return
        }
        val intent = Intent(AboutUsVersionItem.contextOf(item), TestSettingActivity::class.java)

        AboutUsVersionItem.contextOf(item).startActivity(intent)
    }
}
