package app.loader.rule;

import app.feed.list.BaseListFragment;
import app.loader.flow.BaseItemAdapter;
import app.ui.TabbedFragment;

import androidx.annotation.NonNull;

public final class ParentFragmentRule implements Rule {

	public final BaseListFragment fragment;

	public ParentFragmentRule(@NonNull BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean test(int position) {
		// Position 0 and fragments outside a TabbedFragment never match. A missing adapter
		// matches, but an empty one does not.
		if (position == 0) return false;
		if (fragment.getParentFragment() instanceof TabbedFragment == false)
			return false;
		BaseItemAdapter adapter = fragment.getDataProvider();
		if (adapter == null)
			return true;
		if (adapter.getItemCount() == 0)
			return false;
		return true;
	}
}
