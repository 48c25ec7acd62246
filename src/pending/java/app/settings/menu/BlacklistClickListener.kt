package app.settings.menu

import android.view.View
import app.attach.LocaleAttachable
import app.util2.ServiceLocator

class BlacklistClickListener(private val holder: BlacklistCell) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Uses the cell's context at click time, not one captured at construction.
        ServiceLocator.get(LocaleAttachable::class.java).attach(BlacklistCell.getContext(holder))
    }
}
