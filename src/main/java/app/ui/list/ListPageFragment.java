/*
 * Base list screen that loads pages from its list view model and shows them in a recycler view,
 * with optional pull-to-refresh and load-more. onCreateView picks the plain or the refresh layout;
 * onViewCreated finds the views, binds the view model, builds the adapter, wires the listeners and
 * starts the first load; loadData fetches on the io scheduler and delivers on the main thread.
 * Each result replaces the adapter's items and switches among the loading view, a custom loading
 * view, an error view and the list.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewModelFragment;
import app.diary.decor.AppUtils;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braderia.gifshow.widget.LoadingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class ListPageFragment<D, T extends ListViewModel<D>> extends ViewModelFragment<T> {

	public FrameLayout container;
	public RecyclerView recyclerView;
	public BaseAdapter2<D> adapter;
	public LoadingView loadingView;
	public View errorView;
	public View customLoadingView;
	/**
	 * Non-null only when onCreateView chose the refresh layout, so every use checks it first.
	 */
	public SmartRefreshLayout refreshLayout;

	@Override
	public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		container = v.findViewById(ViewIds.container);
		loadingView = v.findViewById(ViewIds.loading);
		onViewModelBound(viewModel);
		setupRecyclerView(v);
		if (refreshLayout != null) {
			refreshLayout.setOnRefreshListener(new RefreshListener(this));
			if (isLoadMoreEnabled()) {
				// The footer and load-more listener are added only when load more is enabled,
				// while the refresh listener is always set.
				refreshLayout.setRefreshFooter(new TextColorHeader(getContext()));
				refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
			}
		}
		if (needsInitialLoad()) {
			loadData(false, false);
		}
		// Runs after the load has started; the result arrives later through the main-thread
		// scheduler and hides this view.
		showLoadingView();
	}

	public boolean needsInitialLoad() {
		return true;
	}

	public void setupRecyclerView(View v) {
		recyclerView = v.findViewById(ViewIds.recycler_view);
		recyclerView.setLayoutManager(createLayoutManager());
		adapter = createAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(null);
	}

	public abstract boolean isLoadMoreEnabled();

	public abstract boolean isRefreshEnabled();

	public View createErrorView(ViewGroup container) {
		return LayoutInflater.from(getContext()).inflate(LayoutIds.network_error_view, container, false);
	}

	public abstract BaseAdapter2<D> createAdapter();

	@SuppressLint("CheckResult")
	public Disposable loadData(final boolean refresh, final boolean isLoadMore) {
		// Returns null when no view model is bound; otherwise the subscription, which
		// bindToLifecycle also ends with the fragment's lifecycle.
		if (viewModel == null) {
			return null;
		}
		return viewModel.loadPage(refresh, isLoadMore)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(new Consumer() {
					@Override
					public void accept(Object data) {
						List<D> list = (List) data;
						// A result that arrives after the fragment has lost its context is
						// dropped.
						if (getContext() == null) {
							return;
						}
						// setItems replaces the whole list, even after a load more, so whatever
						// loadPage emits becomes the complete list.
						adapter.setItems(convertData(list));
						if (!isLoadMore) {
							hideLoadingView();
							// An empty first page or refresh shows the custom loading view instead
							// of the list.
							if (AppUtils.isEmptyObject(list)) {
								showLoading();
							} else {
								showContent();
							}
							// Only a pull-to-refresh has a header to finish; a plain first load
							// returns here.
							if (!refresh || refreshLayout == null) {
								return;
							}
							refreshLayout.finishRefresh(true);
						} else if (refreshLayout != null) {
							refreshLayout.finishLoadMore(true);
						}
					}
				}, new Consumer() {
					@Override
					public void accept(Object throwable) {
						if (getContext() == null) {
							return;
						}
						// A failed first load or refresh swaps the list for the error view; a
						// failed load more only finishes the footer.
						if (!isLoadMore) {
							hideLoadingView();
							showError();
							if (!refresh || refreshLayout == null) {
								return;
							}
							refreshLayout.finishRefresh(false);
						} else if (refreshLayout != null) {
							refreshLayout.finishLoadMore(false);
						}
					}
				});
	}

	public List<D> convertData(List<D> models) {
		return models;
	}

	public RecyclerView.LayoutManager createLayoutManager() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		return layoutManager;
	}

	public abstract View createLoadingView(ViewGroup container);

	public abstract void onViewModelBound(T t);

	/**
	 * Hook for an empty result; override it to show something else.
	 */
	public void showLoading() {
		showCustomLoading();
	}

	public void showError() {
		showErrorView();
	}

	public void showContent() {
		recyclerView.setVisibility(View.VISIBLE);
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
		if (customLoadingView != null) {
			customLoadingView.setVisibility(View.GONE);
		}
	}

	public BaseAdapter2<D> getAdapter2() {
		// Reads the adapter back from the recycler view, so this is null before setupRecyclerView
		// runs.
		if (getRecyclerView() != null) {
			return (BaseAdapter2) getRecyclerView().getAdapter();
		}
		return null;
	}

    @Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without refresh and load more no refresh layout is inflated, and refreshLayout stays
		// null.
		if (!isRefreshEnabled() && !isLoadMoreEnabled()) {
			return inflater.inflate(LayoutIds.recycler_view, container, false);
		}
		View view = inflater.inflate(LayoutIds.refresh, container, false);
		refreshLayout = view.findViewById(ViewIds.refreshLayout);
		refreshLayout.setRefreshHeader(new IndicatorHeader(getContext()));
		return view;
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public void hideLoadingView() {
		loadingView.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
	}

	public boolean isErrorShowing() {
		return errorView != null && errorView.getVisibility() == View.VISIBLE;
	}

	/**
	 * The custom view is built and added to the container once; later calls only toggle
	 * visibility.
	 */
	public void showCustomLoading() {
		if (customLoadingView == null) {
			customLoadingView = createLoadingView(container);
			container.addView(customLoadingView);
		}
		recyclerView.setVisibility(View.GONE);
		customLoadingView.setVisibility(View.VISIBLE);
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
	}

	/**
	 * The same one-time lazy build as the custom loading view, with the two views' roles swapped.
	 */
	public void showErrorView() {
		if (errorView == null) {
			errorView = createErrorView(container);
			container.addView(errorView);
		}
		recyclerView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		if (customLoadingView != null) {
			customLoadingView.setVisibility(View.GONE);
		}
	}

	public void showLoadingView() {
		loadingView.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
	}

}
