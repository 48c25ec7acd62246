/*
 * Tree of nodes switched on and off together: activation spreads to children once, while
 * deactivation always spreads down and disposes this node's subscriptions.
 */
package app.base;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class LifecycleNode<M extends DisposableViewModel> {
	public boolean active;
	public CompositeDisposable disposable;
	public ArrayList<LifecycleNode> children;

	public void activate() {
		// A repeated activate stops here, so children are not visited again.
		if (active) {
			return;
		}
		active = true;
		for (LifecycleNode child : children) {
			child.activate();
		}
	}

	public void deactivate() {
		active = false;
		for (LifecycleNode child : children) {
			child.deactivate();
		}
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
		disposable = null;
	}
}
