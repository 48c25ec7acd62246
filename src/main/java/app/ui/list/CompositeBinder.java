/*
 * Binder that passes attach, bind and detach on to child binders, each paired with a view id
 * inside the root view. Children in binders at attach time are attached to their views; bind hands
 * them all the same item and position, and detach clears the stored item and root.
 */
package app.ui.list;

import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CompositeBinder<T> implements ViewBinder<T> {

	/**
	 * Set to true by detach; no method here clears it.
	 */
	public boolean attached;
	public final List<Pair<ViewBinder<T>, Integer>> binders = new ArrayList<>();
	public T data;
	public View rootView;

	@Override
	public final void attach(View rootView) {
		this.rootView = rootView;
		for (Pair<ViewBinder<T>, Integer> pair : binders) {
			int id = pair.second;
			ViewBinder<T> binder = pair.first;
			if (getRootView() != null) {
				// id 0 binds the child binder to the root view itself
				View view = id == 0 ? getRootView() : getRootView().findViewById(id);
				// A child whose id is not found under the root is skipped and stays unattached.
				if (view != null) {
					binder.attach(view);
				}
			}
		}
		onAttached();
	}

	public void onAttached() {
	}

	@Override
	public final void detach() {
		attached = true;
		for (Pair<ViewBinder<T>, Integer> pair : binders) {
			pair.first.detach();
		}
		onDetached();
		data = null;
		rootView = null;
	}

	public void onDetached() {
		throw null;
	}

	public final View getRootView() {
		return rootView;
	}

	public final boolean isAttached() {
		return attached;
	}

	@Override
	public final void bind(T data, int position) {
		this.data = data;
		for (Pair<ViewBinder<T>, Integer> pair : binders) {
			pair.first.bind(this.data, position);
		}
		onBound();
	}

	public final T getData() {
		return data;
	}

	public void onBound() {
		throw null;
	}
}
