package app.loader.rule;

import app.feed.list.BaseListFragment;

import androidx.annotation.NonNull;

public final class DetachedRule implements Rule {

	public final BaseListFragment fragment;

	public DetachedRule(@NonNull BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean test(int position) {
		// Matches unless the fragment is added and not detached.
		if (fragment.isAdded() && !fragment.isDetached()) return false;
		return true;
	}
}
