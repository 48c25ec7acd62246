package app.loader.rule;

import app.feed.list.BaseListFragment;
import app.loader.view.ViewState;

public final class ReleaseRule implements Rule {

	public final BaseListFragment fragment;

	public ReleaseRule(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean test(int position) {
		// This rule returns false for every position and view state.
		if (position == 0) return false;
		ViewState viewState = fragment.getStatusViewState();
		if (viewState != null)
			viewState.isLoadingShown();
		return false;
	}
}
