package com.kwai.mv.profile.area

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.JsonUtils
import app.ui.list.MultiTypeAdapter
import app.base.PageActivity
import app.res.AppSettings
import app.factory.ProfileNavigator
import app.factory.ProfileNavigatorImpl
import app.base.main.profile.R
import app.cache.media.AssetUtils
import app.profile.area.AreaAdapter.AreaSelectListener
import app.common.AppUtils
import app.ui.binding.bindView
import app.util2.ServiceLocator
import com.braderia.gifshow.bean.AreaModel

/**
 * 选择地区
 */
class ProfileChooseAreaActivity : PageActivity(), AreaSelectListener {

    private val mRvArea: RecyclerView by bindView(R.id.rv_area)

    private val mAdapter: AreaAdapter by lazy {
        AreaAdapter()
    }

    /**
     * A "key_area" extra is one level of the region tree. Without it, the full tree is parsed from
     * the asset. The !! throws if parsing yields null.
     */
    private val mArea: AreaModel by lazy {
        resolveArea(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppSettings.isEnabled) {
            setTheme(R.style.FullScreen)
        }
        setContentView(R.layout.activity_profile_choose_area)
        AppUtils.setStatusBarColorDefault(this)
        mRvArea.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRvArea.adapter = mAdapter
        // An area with no children leaves nothing to choose, so the page closes.
        if (mArea.childList.isNullOrEmpty()) {
            finish()
        }
        mAdapter.setItems(mArea.childList)
    }

    override fun getPageTitle(): String {
        return getString(R.string.profile_edit_location)
    }

    /**
     * The id is matched only among the children of the current area. A leaf goes back to the edit
     * page. An area with children opens another chooser one level deeper.
     */
    override fun onAreaSelected(id: Long) {
        mArea.childList?.find {
            it.id == id
        }?.let { selectedArea ->
            if (selectedArea.childList.isNullOrEmpty()) {
                val intent = (ServiceLocator.get(ProfileNavigator::class.java) as ProfileNavigatorImpl)
                    .createEditIntent(this, null)
                // Assigning flags replaces any set by createEditIntent. SINGLE_TOP is added after
                // that. Together with CLEAR_TOP, this closes the stacked chooser pages and
                // delivers the area to an existing edit page instead of a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("key_area", selectedArea)
                startActivity(intent)
                finish()
            } else {
                startActivity(Intent(this, ProfileChooseAreaActivity::class.java).putExtra("key_area", selectedArea))
            }
        }
    }

    /**
     * Each item's renderer reports taps back to this activity through AreaSelectListener.
     */
    inner class AreaAdapter : MultiTypeAdapter() {
        init {
            renderers.put(AreaModel::class.java.hashCode(), app.profile.area.AreaAdapter(this@ProfileChooseAreaActivity))
        }
    }

    companion object {
        private fun resolveArea(activity: ProfileChooseAreaActivity): AreaModel {
            return (activity.intent.getParcelableExtra<AreaModel>("key_area") ?: JsonUtils.fromJson(
                AssetUtils.readText("india_region.json"),
                AreaModel::class.java
            ))!!
        }
    }
}
