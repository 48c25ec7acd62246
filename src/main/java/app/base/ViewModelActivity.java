/*
 * Page that gets its typed view model from the activity's view model store during creation, then
 * activates its lifecycle nodes and deactivates them after destruction. Because the provider
 * reuses a stored instance, the same view model outlives re-creation while the nodes run again.
 */
package app.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;

import app.support.ViewModelHelper;

public abstract class ViewModelActivity<T extends DisposableViewModel> extends PageActivity {

	public T viewModel;
	/**
	 * Only nodes added before onCreate are activated.
	 */
	public ArrayList<LifecycleNode> listeners = new ArrayList<>();

	public abstract Class<T> getViewModelClass();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewModelProvider.Factory f = ViewModelProvider.AndroidViewModelFactory.getInstance(ViewModelHelper.requireApplication(this));
		ViewModelStore store = getViewModelStore();
		Class<T> c = getViewModelClass();
		viewModel = new ViewModelProvider(store, f).get(c);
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
