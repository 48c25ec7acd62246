package com.kwai.mv.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.titlebar.NavBarItem
import com.kwai.yoda.view.YodaWebTitleBar

class MvWebTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : YodaWebTitleBar(context, attrs, defStyleAttr) {
    /**
     * The base places the button first. Left slots are then pinned to the parent's start edge and
     * right slots to its end edge. The rule is added only when the item uses RelativeLayout
     * params, and other positions are left as they are.
     */
    override fun addButton(position: NavBarItem.ButtonPosition, itemView: View) {
        super.addButton(position, itemView)
        when (position) {
            NavBarItem.ButtonPosition.LEFT1, NavBarItem.ButtonPosition.LEFT2 -> {
                val params = itemView.layoutParams
                if (params is RelativeLayout.LayoutParams) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_START)
                }
            }
            NavBarItem.ButtonPosition.RIGHT1, NavBarItem.ButtonPosition.RIGHT2 -> {
                val params = itemView.layoutParams
                if (params is RelativeLayout.LayoutParams) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_END)
                }
            }
            else -> {
            }
        }
    }
}
