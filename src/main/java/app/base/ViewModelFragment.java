/*
 * Fragment counterpart of the view model page: onCreate gets the view model through the helper's
 * provider for this fragment and activates the lifecycle nodes, which are deactivated after
 * onDestroy.
 */
package app.base;

import android.os.Bundle;

import java.util.ArrayList;

import app.support.ViewModelHelper;

public abstract class ViewModelFragment<T extends DisposableViewModel> extends ToolbarFragment {

	public T viewModel;
	/**
	 * Only nodes added before onCreate are activated.
	 */
	public ArrayList<LifecycleNode> listeners = new ArrayList<>();

	public abstract Class<T> getViewModelClass();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = ViewModelHelper.providerOf(this).get(getViewModelClass());
		for (LifecycleNode listener : listeners) {
			listener.activate();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (LifecycleNode listener : listeners) {
			listener.deactivate();
		}
	}
}
