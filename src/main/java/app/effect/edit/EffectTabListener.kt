package app.effect.edit

import com.google.android.material.tabs.TabLayout

/**
 * When the tab is non-null, onTabSelected passes its position to selectPage. The other two do
 * nothing.
 */
class EffectTabListener(val fragment: EffectEditFragment) : TabLayout.OnTabSelectedListener {
	override fun onTabSelected(tab: TabLayout.Tab?) {
		if (tab != null) {
			fragment.selectPage(tab.position)
		}
	}
	override fun onTabUnselected(tab: TabLayout.Tab?) {
	}

	override fun onTabReselected(tab: TabLayout.Tab?) {
	}
}
