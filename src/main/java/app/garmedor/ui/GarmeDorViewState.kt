/*
 * Replaces the list's refresh indicator with a blocking loading dialog created on the fragment's
 * activity. It also names the layouts shown for the empty and error states.
 */
package app.garmedor.ui

import app.feed.list.BaseListFragment
import app.loader.view.RecyclerStatusHelper
import app.garmedor.R
import com.braderia.gifshow.dialog.BlockLoadingDialog

class GarmeDorViewState(baseListFragment: BaseListFragment<*>): RecyclerStatusHelper(baseListFragment) {
    /**
     * Created in init from baseListFragment.activity, so it uses whatever activity the fragment
     * has when createStatusView runs.
     */
    val mLoadingDialog: BlockLoadingDialog

    init {
        mLoadingDialog = BlockLoadingDialog(baseListFragment.activity)
    }

    /**
     * The dialog is shown while refreshing, and it is dismissed when refreshing ends or content is shown.
     */
    override fun setRefreshing(boolean: Boolean) {
        if (boolean) mLoadingDialog.show() else mLoadingDialog.dismiss()
    }

    /**
     * Showing content only dismisses the dialog; nothing else is done here.
     */
    override fun showContent() {
        mLoadingDialog.dismiss()
    }

    override fun getEmptyTipLayoutId(): Int {
        return R.layout.layout_default_empty_tip
    }

    override fun getErrorTipLayoutId(): Int {
        return R.layout.network_error_view
    }
}
