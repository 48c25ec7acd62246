/*
 * View model contract that emits a page's list for a first load, a refresh or a load more.
 */
package app.ui.list;

import java.util.List;

import app.base.DisposableViewModel;

import io.reactivex.Observable;

public abstract class ListViewModel<D> extends DisposableViewModel {
	public abstract Observable<List<D>> loadPage(boolean isRefresh, boolean isLoadMore);
}
