/*
 * Keeps a de-duplicated list of items loaded page by page from an RxJava network observable,
 * optionally preceded by a cache observable, and reports progress to registered PagingListeners.
 * load() decides whether to run, chooses cache-plus-network or network only, and subscribes;
 * results arrive on the main scheduler in onResponse, which appends items, updates hasMore and
 * lastResponse and notifies listeners, while failures go to handleError. The loading and
 * refreshRequested flags are shared by these paths and cleared together by resetLoadingFlags.
 * refresh() sets refreshRequested before load(), so the next response replaces the list instead of
 * extending it.
 */
package app.loader.pager;

import app.loader.response.ItemsResponse;
import app.network.retrofit.SchedulerProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public abstract class AbstractPagingController<RESPONSE extends ItemsResponse<MODEL>, MODEL> implements PagingController<RESPONSE, MODEL> {

	public final List<MODEL> items = new ArrayList<MODEL>();
	public final List<PagingListener> listeners = new ArrayList<>();
	public Disposable subscription;
	public RESPONSE lastResponse;
	public boolean hasMore;
	public boolean refreshRequested;

	public abstract boolean hasMorePages(RESPONSE response);

	public abstract Observable<RESPONSE> createNetworkObservable();

	public boolean useCache() {
		return false;
	}

	/**
	 * Only cache emissions can be rejected: a null cache result is dropped, including the
	 * placeholder cacheSource emits after a cache error, while every network result passes.
	 */
	public boolean isValidResponse(boolean fromCache, RESPONSE response) {
		return !fromCache || response != null;
	}

	/**
	 * Must be overridden whenever useCache returns true, because cacheSource chains map onto this
	 * result and the default null would fail there.
	 */
	public Observable<RESPONSE> createCacheObservable() {
		return null;
	}

	public boolean shouldMergeSources() {
		return false;
	}

	@Override
	public void add(int position, MODEL item) {
		items.add(position, item);
	}

	public RESPONSE getLastResponse() {
		return lastResponse;
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public boolean hasMore() {
		return hasMore;
	}

	public boolean loading;

	@Override
	public void load() {
		// hasMore starts false, so the first load() returns at once unless refresh() or
		// requestRefresh() ran before it; the loading flag then blocks overlapping loads.
		if (!hasMore && !refreshRequested) return;
		if (loading) return;
		loading = true;
		// The cache is consulted only for a first or refreshed load; later pages come from the
		// network alone.
		if (isRefreshNeeded() && useCache()) {
			notifyUpdated(isRefreshNeeded(), true);
			if (shouldMergeSources()) {
				// cache then network, one after the other; an error is delivered only after both have run
				List<Observable<Tagged<RESPONSE>>> sourceList = Arrays.asList(cacheSource(), networkSource());
				subscription = Observable.concatDelayError(sourceList)
					.filter(tagged -> isValidResponse(tagged.fromCache, tagged.value))
					.observeOn(SchedulerProvider.mainScheduler)
					.subscribe(tagged -> {
						onResponse(tagged.fromCache, tagged.value);
					}, this::handleError);
			} else {
				Observable<Tagged<RESPONSE>> cache = cacheSource();
				Observable<Tagged<RESPONSE>> network = networkSource();
				// Plain concat also runs the network after the cache; a cache failure cannot stop
				// it, since cacheSource turns the failure into a null item.
				subscription = Observable.concat(cache, network)
					.filter(tagged -> isValidResponse(tagged.fromCache, tagged.value))
					.hide()
					.observeOn(SchedulerProvider.mainScheduler)
					.subscribe(tagged -> onResponse(tagged.fromCache, tagged.value), this::handleError);
			}
		} else {
			notifyUpdated(isRefreshNeeded(), false);
			subscription = networkSource()
				.observeOn(SchedulerProvider.mainScheduler)
				.subscribe(tagged -> onResponse(tagged.fromCache, tagged.value), this::handleError);
		}
	}

	@Override
	public void refresh() {
		// A refresh asked for during a load is dropped, not queued.
		if (isLoading()) return;
		requestRefresh();
		load();
	}

	public void requestRefresh() {
		refreshRequested = true;
	}

	public boolean isRefreshNeeded() {
		return lastResponse == null || refreshRequested;
	}

	public boolean isLoading() {
		return loading;
	}

	public final Observable<Tagged<RESPONSE>> cacheSource() {
		// Exactly one null-tagged item replaces any cache error, so the concatenated network
		// source still runs.
		return this.createCacheObservable()
			       .map(response -> new Tagged<>(response, true))
			       .onErrorResumeNext(Observable.just(new Tagged<RESPONSE>(null, true)));
	}

	public final Observable<Tagged<RESPONSE>> networkSource() {
		return createNetworkObservable()
			       .map(response -> new Tagged<>(response, false));
	}

	public final void resetLoadingFlags() {
		loading = false;
		refreshRequested = false;
	}

	@Override
	public void removeListener(PagingListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty() && subscription != null) {
			subscription.dispose();
			// Clearing loading lets a later load() start again; refreshRequested is kept, so a
			// pending refresh survives the disposal.
			loading = false;
		}
	}

	@Override
	public void addListener(PagingListener listener) {
		listeners.add(listener);
	}

	public void onResponse(boolean fromCache, RESPONSE response) {
		// a merged cache result keeps the loading state until the network result arrives
		boolean resetFlags = !fromCache || !shouldMergeSources() && response != null;
		if (response != null) {
			hasMore = hasMorePages(response);
			appendItems(response, items);
			lastResponse = response;
			// lastResponse is already set here, so the flag passed equals refreshRequested and
			// tells listeners whether the list was replaced.
			notifyStateChanged(isRefreshNeeded(), fromCache);
		}
		if (resetFlags) resetLoadingFlags();
	}

	@Override
	public List<MODEL> getItems() {
		// A fresh copy is returned; changing it leaves items untouched.
		List<MODEL> list = new ArrayList<MODEL>(items.size());
		list.addAll(items);
		return list;
	}

	public void handleError(Throwable throwable) {
		// Listeners are told before the flags reset, so refreshNeeded still describes the failed
		// load.
		notifyError(isRefreshNeeded(), throwable);
		resetLoadingFlags();
	}

	public void appendItems(RESPONSE response, List<MODEL> result) {
		// Clearing comes before the null check, so a refresh whose response has no items empties
		// the list. Example: items [a, b] and page [b, c] without refresh give [a, b, c],
		// duplicates found by equals.
		if (isRefreshNeeded()) result.clear();
		List<MODEL> items = response.getItems();
		if (items == null) return;
		for (MODEL item : items) {
			if (result.contains(item)) continue;
			result.add(item);
		}
	}

	public void notifyStateChanged(boolean refreshNeeded, boolean fromCache) {
		for (PagingListener listener : listeners) listener.onStateChanged(refreshNeeded, fromCache);
	}

	public void notifyUpdated(boolean refreshNeeded, boolean fromCache) {
		for (PagingListener listener : listeners) listener.onUpdated(refreshNeeded, fromCache);
	}

	public void notifyError(boolean refreshNeeded, Throwable throwable) {
		for (PagingListener listener : listeners) listener.onError(refreshNeeded, throwable);
	}

	public static final class Tagged<RESPONSE> {

		public final RESPONSE value;
		public final boolean fromCache;

		public Tagged(RESPONSE value, boolean fromCache) {
			this.value = value;
			this.fromCache = fromCache;
		}
	}
}
