package app.loader.rule;

import app.feed.list.BaseListFragment;

import androidx.annotation.NonNull;

public final class NullDataRule implements Rule {

	public final BaseListFragment fragment;

	public NullDataRule(@NonNull BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean test(int position) {
		// Matches only when the fragment has no data loader.
		if (fragment.getDataLoader() != null)
			return false;
		return true;
	}
}
