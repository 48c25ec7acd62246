/*
 * Row presenter for one share platform: it attaches the icon and text child presenters, and on
 * click runs that platform's share using the dialog fragment and share parameters held as caller
 * extras, then dismisses the dialog.
 */
package app.share.adapter.holder

import app.factory3.R
import app.loader.flow.ItemPresenter
import app.factory3.ShareDialogFragment
import app.factory3.ShareInfo
import app.share.platform.SharePlatformType

class ShareItemHolder : ItemPresenter<SharePlatformType>() {

    override fun onCreate() {
        view.setOnClickListener {
            // Clicks that arrive before a model is bound are ignored.
            if (model == null) return@setOnClickListener
            // extra 667 holds the dialog fragment, extra 666 the share parameters
            val fragment = callerContext!!.getExtra<ShareDialogFragment>(667)!!
            val activity = fragment.activity
            val shareParams = callerContext!!
                .getExtra<ShareInfo>(666)!!
            val platformType = model!!
            platformType.platform
                .share(activity!!, shareParams, fragment.callback)
            fragment.dismiss()
        }
    }

    init {
        add(R.id.share_icon_view, ShareIconHolder())
        add(R.id.share_text_view, ShareTextHolder())
    }

}
