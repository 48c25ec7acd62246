/*
 * Forwards each click to delegate.handleClick, ignoring which view was clicked.
 */
package app.profile.card

import android.view.View

class ForwardingClickListener(private val delegate: ClickTarget) : View.OnClickListener {
    override fun onClick(v: View?) {
        delegate.handleClick()
    }
}
