package app.loader.view;

import android.view.LayoutInflater;
import android.view.View;

import app.common.AppUtils;
import app.feed.list.BaseListFragment;
import app.res.LayoutIds;

/**
 * The status tips of a BaseListFragment, laid over its recycler view: the empty tip when a load
 * ends with no items and the error tip, whose click loads again, when a load fails on an empty
 * list. Subclasses choose the layouts, fill the inflated views and may show their own loading
 * view in setRefreshing and hide it in showContent.
 * BaseListFragment calls: setRefreshing when a load starts; showContent when it ends; then
 * showEmpty (the error tip goes), and showRetry on an empty list or showLoading on a filled one
 * (the empty tip comes or goes); on a failure showError.
 */
public class RecyclerStatusHelper implements ViewState {

    protected final BaseListFragment<?> fragment;
    private View emptyView;
    private View errorView;

    public RecyclerStatusHelper(BaseListFragment<?> fragment) {
        this.fragment = fragment;
    }

    /**
     * 0 means the screen shows no empty tip (the error tip likewise).
     */
    public int getEmptyTipLayoutId() {
        return LayoutIds.layout_default_empty_tip;
    }

    public int getErrorTipLayoutId() {
        return LayoutIds.layout_default_error_tip;
    }

    protected void onEmptyViewInflated(View emptyView) {
    }

    protected void onEmptyShown() {
    }

    protected void onEmptyHidden() {
    }

    /**
     * A click on the error tip loads the list again.
     */
    protected void bindRetryClick(View retryView, Throwable error) {
        retryView.setOnClickListener(v -> {
            hideError();
            fragment.triggerRefresh();
        });
    }

    @Override
    public void setRefreshing(boolean refreshNeeded) {
    }

    @Override
    public void showContent() {
    }

    @Override
    public boolean isLoadingShown() {
        return false;
    }

    @Override
    public void showEmpty() {
        hideError();
    }

    @Override
    public void showRetry() {
        if (emptyView != null || fragment.recyclerView == null || getEmptyTipLayoutId() == 0) {
            return;
        }
        emptyView = LayoutInflater.from(fragment.recyclerView.getContext())
                .inflate(getEmptyTipLayoutId(), null, false);
        onEmptyViewInflated(emptyView);
        AppUtils.wrapViewInTips(fragment.recyclerView, emptyView);
        onEmptyShown();
    }

    @Override
    public void showLoading() {
        if (emptyView == null) {
            return;
        }
        AppUtils.unwrapViewFromTips(fragment.recyclerView, emptyView);
        emptyView = null;
        onEmptyHidden();
    }

    @Override
    public void showError(boolean refreshNeeded, Throwable throwable) {
        if (errorView != null || fragment.recyclerView == null || getErrorTipLayoutId() == 0
                || !fragment.getDataProvider().hasNoItems()) {
            return;
        }
        errorView = LayoutInflater.from(fragment.recyclerView.getContext())
                .inflate(getErrorTipLayoutId(), null, false);
        bindRetryClick(errorView, throwable);
        AppUtils.wrapViewInTips(fragment.recyclerView, errorView);
    }

    private void hideError() {
        if (errorView == null) {
            return;
        }
        AppUtils.unwrapViewFromTips(fragment.recyclerView, errorView);
        errorView = null;
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showNoNetwork() {
    }
}
