package app.loader.rule;

import app.cache2.CacheDirs;
import app.feed.list.BaseListFragment;

import android.accounts.NetworkErrorException;

import androidx.annotation.NonNull;

public final class NoNetworkRule implements Rule {

	public final BaseListFragment fragment;

	public NoNetworkRule(@NonNull BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean test(int position) {
		// Without a connection, the fragment gets a network error before the rule returns true.
		if (CacheDirs.isNetworkConnected())
			return false;
		fragment.onError(true, new NetworkErrorException());
		return true;
	}
}
