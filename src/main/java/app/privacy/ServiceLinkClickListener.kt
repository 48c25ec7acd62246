/*
 * Click listener that opens the service page through the fragment's openPage, using the given
 * title.
 */
package app.privacy

import android.view.View

class ServiceLinkClickListener(private val fragment: PrivacyDialogFragment, private val title: String) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.openPage(title, "https://www.example/page/service/index.html")
    }
}
