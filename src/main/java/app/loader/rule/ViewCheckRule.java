/*
 * Rule that returns false while AppUtils.isParentFragmentActive reports the fragment's parent
 * active, and true otherwise; the position argument is not used.
 */
package app.loader.rule;

import app.common.AppUtils;
import app.feed.list.BaseListFragment;

import androidx.annotation.NonNull;

public final class ViewCheckRule implements Rule {

	public final BaseListFragment fragment;

	public ViewCheckRule(@NonNull BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean test(int position) {
		if (AppUtils.isParentFragmentActive(fragment))
			return false;
		return true;
	}
}
