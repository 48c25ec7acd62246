package app.effect.edit

import com.google.android.material.tabs.TabLayout

/**
 * When the tab is non-null, c passes tab.d to selectPage. a and b do nothing.
 */
class EffectTabListener(val fragment: EffectEditFragment) : TabLayout.d {
	override fun c(tab: TabLayout.g?) {
		if (tab != null) {
			fragment.selectPage(tab.d)
		}
	}
	override fun a(tab: TabLayout.g?) {
	}

	override fun b(tab: TabLayout.g?) {
	}
}
