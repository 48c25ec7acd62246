/*
 * Base list screen that binds a RecyclerView, a HeaderFooterAdapter wrapping the subclass's
 * BaseItemAdapter, and a PagingController that reports back through the PagingListener methods.
 * onCreate builds the rule list, and onViewCreated builds the view, adapter, loader and status
 * view in that order, then may trigger the first refresh. Each refresh request runs through the
 * rules first, and any rule that answers true cancels it. Loader results are diffed into the item
 * adapter, mapped onto the ViewState and forwarded to listeners added with addListener. Scrolling
 * within three items of the end posts a load.
 */
package app.feed.list;

import app.diary.decor.AppUtils;
import app.base.fragment.BaseHiddenAwareFragment;
import app.loader.flow.BaseItemAdapter;
import app.loader.flow.HeaderFooterAdapter;
import app.loader.flow.ModelDiffCallback;
import app.loader.flow.ScrollToTopHelper;
import app.loader.pager.PagingController;
import app.loader.pager.PagingListener;
import app.loader.rule.DetachedRule;
import app.loader.rule.NoNetworkRule;
import app.loader.rule.NullDataRule;
import app.loader.rule.ParentFragmentRule;
import app.loader.rule.ReleaseRule;
import app.loader.rule.Rule;
import app.loader.rule.ViewCheckRule;
import app.loader.source.ObservableHolder;
import app.loader.view.DelegatingViewState;
import app.loader.view.ViewState;
import app.ui.PageVisibilityListener;
import app.ui.ids.ViewIds;
import app.cache4.MainThreadPoster;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.mv.fragment.recycler.widget.CustomRecyclerView;
import com.kwai.mv.fragment.recycler.widget.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseListFragment<MODEL> extends BaseHiddenAwareFragment implements
  PagingListener, FeedHost, PageVisibilityListener {
    public View rootView;
    public CustomRecyclerView recyclerView;
    public CustomSwipeRefreshLayout refreshLayout;
    public HeaderFooterAdapter adapter;
    public BaseItemAdapter<MODEL> dataProvider;
    public PagingController<?, MODEL> dataLoader;
    public ViewState statusView;
    /**
     * Created during field initialization, so an override of createScrollListener runs before any
     * subclass field initializer or constructor body and must not read subclass fields.
     */
    public final RecyclerView.OnScrollListener scrollListener = createScrollListener();
    /**
     * Copy-on-write lists can be added to while the loops below iterate them without a
     * ConcurrentModificationException.
     */
    public final List<PagingListener> listeners = new CopyOnWriteArrayList<>();
    public final List<LoadCallback> loadCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Filled in onCreate. triggerRefresh and the pull-refresh listener iterate it, so it must
     * exist before the view is created.
     */
    public List<Rule> plugins;

    /**
     * onProgress receives 1 from triggerRefresh and 0 from pull-to-refresh, after the rules have
     * let the refresh through.
     */
    public interface LoadCallback {
        void onProgress(int result);
    }

    public final class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * The last scroll deltas, stored in onScrolled and read in onScrollStateChanged.
         */
        public int dx;
        public int dy;
        /**
         * A single Runnable instance, so removeCallbacks drops any pending post and a burst of
         * scroll events yields one load per main-loop turn.
         */
        public Runnable autoLoadTask = () -> {
            if (dataLoader != null) dataLoader.load();
        };

        public final void tryLoadMore(RecyclerView recyclerView) {
            boolean hasData = true;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // A layout with no children never loads from scrolling.
            if (layoutManager.getChildCount() > 0) {
                final BaseItemAdapter<MODEL> provider = getDataProvider();
                // Both the loader and the item adapter must already hold items, so an empty list
                // is never extended from here. The first load comes from triggerRefresh.
                if (dataLoader == null || AppUtils.isEmptyObject(dataLoader.getItems())
                  || provider == null || AppUtils.isEmptyObject(provider.items)) {
                    hasData = false;
                }
                if (hasData) {
                    int total = layoutManager.getItemCount();
                    View childAt = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                    int lastIndex = layoutParams.getViewLayoutPosition();
                    // Example: with 20 items, a last child at position 17 triggers a load (17 >=
                    // 17), while position 16 does not.
                    if (lastIndex >= (total - 3)) {
                        MainThreadPoster.handler.removeCallbacks(autoLoadTask);
                        MainThreadPoster.handler.post(autoLoadTask);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            boolean hasChild = false;
            // Acts only when a drag begins. After a right or downward move it tries to load right
            // away.
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (dx > 0 || dy > 0) {
                    // right or down, need auto-load
                } else {
                    // Otherwise it tries only for a LinearLayoutManager whose first fully visible
                    // item is position 0. Other layout managers return here.
                    if (BaseListFragment.this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) BaseListFragment.this.recyclerView.getLayoutManager();
                        final RecyclerView.Adapter adapter = BaseListFragment.this.recyclerView.getAdapter();
                        if (llm != null && adapter != null) {
                            hasChild = llm.findFirstCompletelyVisibleItemPosition() == 0 && llm.findLastCompletelyVisibleItemPosition() <= (adapter.getItemCount() - 1);
                        }
                    }
                    if (!hasChild) return;
                }
                tryLoadMore(recyclerView);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            this.dx = dx;
            this.dy = dy;
            // Only right or downward movement can trigger a load while scrolling.
            if (dx > 0 || dy > 0) {
                tryLoadMore(recyclerView);
            }
        }
    }

    /**
     * The layout must contain ViewIds.recycler_view. ViewIds.refresh_layout is optional, since
     * every use is null-checked.
     */
    public abstract int getLayoutId();

    @NonNull
    public abstract BaseItemAdapter<MODEL> createDataProvider();

    @NonNull
    public abstract PagingController<?, MODEL> createDataLoader();

    @NonNull
    public ViewState createStatusView() {
        return new DelegatingViewState();
    }

    public void updateItems(boolean initial) {
        // Without diffing, the whole list is replaced and fully rebound.
        if (!shouldDiff()) {
            dataProvider.setItems(dataLoader.getItems());
            adapter.notifyDataSetChanged();
            return;
        }

        // The diff must be computed before setItems, because it needs the old items. Moves are
        // detected too.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ModelDiffCallback<>(dataProvider.items, dataLoader.getItems()), true);
        ScrollToTopHelper scrollHelper = new ScrollToTopHelper(dataProvider, recyclerView);
        dataProvider.setItems(dataLoader.getItems());
        // Updates go through ScrollToTopHelper, which records in pendingTopChange whether the top
        // of the list changed.
        result.dispatchUpdatesTo(scrollHelper);
        if (scrollHelper.pendingTopChange) {
            scrollHelper.pendingTopChange = false;
            ViewGroup recyclerView = scrollHelper.recyclerView;
            if (recyclerView != null) {
                // The scroll to top is posted so that it runs after the updated layout.
                recyclerView.post(scrollHelper::scrollToTop);
            }
        }
    }

    public boolean shouldDiff() {
        return true;
    }

    public void triggerRefresh() {
        // Without a view nothing happens. The work is posted so that it runs after the current
        // frame.
        if (getView() == null) return;
        getView().post(() -> {
            for (Rule rule : plugins) {
                // Rules are checked in list order, and the first that returns true for code 1
                // stops the spinner and cancels this refresh.
                if (rule.test(1)) {
                    stopRefreshing();
                    return;
                }
            }
            for (LoadCallback callback : loadCallbacks) {
                callback.onProgress(1);
            }
            loadData();
        });
    }

    public void stopRefreshing() {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    public void loadData() {
        // The spinner is shown only when pull refresh is on and the layout exists. The loader is
        // refreshed either way.
        if (hasPullRefresh() && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (dataLoader != null) {
            dataLoader.refresh();
        }
    }

    public boolean hasPullRefresh() {
        return true;
    }

    public boolean shouldLoadOnCreate() {
        return true;
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return new ScrollListener();
    }

    @NonNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @NonNull
    public HeaderFooterAdapter getAdapter() {
        return adapter;
    }

    @NonNull
    public BaseItemAdapter<MODEL> getDataProvider() {
        return dataProvider;
    }

    public PagingController<?, MODEL> getDataLoader() {
        return dataLoader;
    }

    public CustomSwipeRefreshLayout getRefreshLayoutView() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ViewState getStatusViewState() {
        return statusView;
    }

    @NonNull
    public List createPlugins() {
        List list = new ArrayList<>();
        // Rules are added in a fixed order, and the refresh checks stop at the first one that
        // matches. NoNetworkRule is included only when useDefaultPlugins returns true.
        list.add(new DetachedRule(this));
        list.add(new NullDataRule(this));
        if (useDefaultPlugins()) {
            list.add(new NoNetworkRule(this));
        }
        list.add(new ParentFragmentRule(this));
        list.add(new ViewCheckRule(this));
        list.add(new ReleaseRule(this));
        return list;
    }

    public boolean useDefaultPlugins() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plugins = createPlugins();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the field listener is removed here.
        recyclerView.removeOnScrollListener(scrollListener);
        // The unbind and the adapter detach are guarded so that a failure in them cannot skip the
        // loader teardown below.
        try {
            getDataProvider().unbindAll();
            recyclerView.setAdapter(null);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        PagingController<?, MODEL> controller = dataLoader;
        // Loaders that also act as LoadCallback are completed, then stop calling this fragment,
        // whose views are gone.
        if (controller instanceof app.loader.source.LoadCallback) {
            ((app.loader.source.LoadCallback) controller).complete();
        }
        dataLoader.removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = getView().findViewById(ViewIds.recycler_view);
        recyclerView.addOnScrollListener(scrollListener);
        // With no item animator, diff updates apply without animations.
        recyclerView.setItemAnimator(null);
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        dataProvider = createDataProvider();
        // This must be called before the adapter is attached, because RecyclerView.Adapter rejects
        // stable-id changes once observers are registered.
        dataProvider.setHasStableIds(true);
        adapter = new HeaderFooterAdapter(dataProvider);

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new StaggeredScrollListener(this));

        refreshLayout = getView().findViewById(ViewIds.refresh_layout);
        if (refreshLayout != null) {
            if (hasPullRefresh()) {
                refreshLayout.setNestedScrollingEnabled(true);
                // The pull gesture runs the same rule check as triggerRefresh, but with code 0.
                refreshLayout.setOnRefreshListener(() -> {
                    for (Rule rule : plugins) {
                        if (rule.test(0)) {
                            stopRefreshing();
                            return;
                        }
                    }
                    for (LoadCallback callback : loadCallbacks) {
                        callback.onProgress(0);
                    }
                    loadData();
                });
            } else {
                // The swipe layout is disabled when pull refresh is off.
                refreshLayout.setEnabled(false);
            }
        }

        // The loader is created after dataProvider because a LoadCallback receives a holder
        // wrapping it.
        dataLoader = createDataLoader();
        // From here on, the loader's results arrive in onStateChanged, onUpdated and onError.
        dataLoader.addListener(this);
        PagingController<?, MODEL> controller = dataLoader;
        if (controller instanceof app.loader.source.LoadCallback) {
            ((app.loader.source.LoadCallback<MODEL>) controller).deliver(new ObservableHolder<>(dataProvider));
        }

        statusView = createStatusView();
        dataProvider.sourceModel = this;

        if (shouldLoadOnCreate()) {
            // The first load is also subject to the rules, and runs after the current frame
            // because triggerRefresh posts it.
            triggerRefresh();
        }
    }

    @Override
    public void onStateChanged(boolean initial, boolean error) {
        // Results are ignored once the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            updateItems(initial);
            statusView.showEmpty();
            statusView.showContent();
            // Loading is shown only when items exist. Then no items gives showRetry, items with
            // more pages give hideRetry, and items with no more pages give showNoNetwork.
            if (!dataProvider.hasNoItems()) {
                statusView.showLoading();
            }
            if (dataProvider.hasNoItems()) {
                statusView.showRetry();
            } else if (dataLoader.hasMore()) {
                statusView.hideRetry();
            } else {
                statusView.showNoNetwork();
            }
            if (hasPullRefresh() && refreshLayout != null) {
                // Any result stops the pull spinner before listeners are told.
                refreshLayout.setRefreshing(false);
            }
            for (PagingListener listener : listeners) {
                listener.onStateChanged(initial, error);
            }
        }
    }

    @Override
    public void onUpdated(boolean load, boolean error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Unlike the other callbacks, this one only passes the load flag to the status view
            // and to listeners.
            statusView.setRefreshing(load);
            for (PagingListener listener : listeners) {
                listener.onUpdated(load, error);
            }
        }
    }

    @Override
    public void onError(boolean refresh, Throwable e) {
        // Errors are handled even when the activity is finishing. The pull spinner stops only for
        // refresh errors.
        e.printStackTrace();
        statusView.showContent();
        if (refresh && hasPullRefresh() && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        statusView.showLoading();
        // showError receives the refresh flag, so the status view can tell a failed refresh from a
        // failed page load.
        statusView.showError(refresh, e);

        for (PagingListener listener : listeners) {
            listener.onError(refresh, e);
        }
    }

    @Override
    public void onShown() {
        mActive = true;
        // Every show refreshes again, subject to the rules.
        triggerRefresh();
    }

    @Override
    public void onHidden() {
        mActive = false;
    }

    /**
     * False until onShown runs.
     */
    public boolean mActive;

    public boolean isActive() {
        return mActive;
    }

    public void addListener(@NonNull PagingListener listener) {
        // A null listener is ignored, despite the annotation.
        if (listener == null) return;
        listeners.add(listener);
    }
}
