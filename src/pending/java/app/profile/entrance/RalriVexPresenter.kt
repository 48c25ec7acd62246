package app.profile.entrance

import android.view.View
import android.widget.TextView
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.factory.DrawableIds
import app.factory.StringResources
import app.factory.ViewIds
import app.model.UserInfo
import app.ui.binding.AdapterBase
import app.user.UserManager

class RalriVexPresenter : AdapterBase<UserInfo, FragmentHolder>() {
    private val mRalriVexView by AppUtils.lazyView<TextView>(
        this,
        ViewIds.spring_festival_view
    )
    /**
     * Shown only to logged-in VIP users. A negative expireTime swaps in the limited-templates
     * text. Zero or positive keeps the extend text. Each bind replaces the click listener.
     */
    override fun bind(userInfo: UserInfo, holder: FragmentHolder) {
        if (UserManager.getInstance().isLogin && userInfo.getVipInfo() != null && userInfo.getVipInfo()!!
                .isVip) {
            var text =
                ResourceUtils.getString(StringResources.join_to_extend_vip)
            if (userInfo.getVipInfo() != null && userInfo.getVipInfo()!!.expireTime < 0) {
                text =
                    ResourceUtils.getString(StringResources.join_to_get_limited_templates)
            }
            val view = mRalriVexView
            view.text = text
            mRalriVexView.visibility = View.VISIBLE
            mRalriVexView.setOnClickListener(
                EntranceClickListener(
                    this
                )
            )
        } else {
            mRalriVexView.visibility = View.GONE
        }
    }

    override fun initView() {
        val ic_arrow_get_vip_or_template =
            ResourceUtils.getDrawable(DrawableIds.ic_arrow_get_vip_or_template)
        // setCompoundDrawablesRelative draws with the drawable's current bounds, so they are set
        // first: a 7dp square placed at the end side.
        ic_arrow_get_vip_or_template.setBounds(
            0, 0, AppUtils.dpToPx(7f),
            AppUtils.dpToPx(7f)
        )
        mRalriVexView.setCompoundDrawablesRelative(
            null, null,
            ic_arrow_get_vip_or_template, null
        )
    }
}
