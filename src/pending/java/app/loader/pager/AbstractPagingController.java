package app.loader.pager;

import app.cache4.AppGlobals;
import app.loader.response.ItemsResponse;
import app.network.retrofit.SchedulerProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import y.a.e;
import y.a.h;
import y.a.r.b;
import y.a.t.c;
import y.a.u.e.d.d;

/**
 * Accumulates the items of every loaded page and reports progress to listeners. Subclasses supply
 * the network source and decide whether more pages follow.
 */
public abstract class AbstractPagingController<RESPONSE extends ItemsResponse<MODEL>, MODEL> implements PagingController<RESPONSE, MODEL> {

	public final List<MODEL> items = new ArrayList<MODEL>();
	public final List<PagingListener> listeners = new ArrayList<>();
	public b subscription;
	public RESPONSE lastResponse;
	public boolean hasMore;
	public boolean refreshRequested;

	public abstract boolean hasMorePages(RESPONSE response);

	public abstract h<RESPONSE> createNetworkObservable();

	public boolean useCache() {
		return false;
	}

	/**
	 * A null value is rejected only when it came from the cache. Network values always pass.
	 */
	public boolean isValidResponse(boolean fromCache, RESPONSE response) {
		return !fromCache || response != null;
	}

	public h<RESPONSE> createCacheObservable() {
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
		// Stop once the last page is reached, unless a refresh was asked for.
		if (!hasMore && !refreshRequested) return;
		// Only one load runs at a time. resetLoadingFlags clears the flag after a response or an
		// error.
		if (loading) return;
		loading = true;
		if (isRefreshNeeded() && useCache()) {
			notifyUpdated(isRefreshNeeded(), true);
			if (shouldMergeSources()) {
				// cache then network, one after the other; an error is delivered only after both have run
				List sourceList = Arrays.asList(new h[]{cacheSource(), networkSource()});
				y.a.u.b.b.a(sourceList, "sources is null");
				h sources = h.a(sourceList);
				int prefetch = e.a();
				y.a.u.b.b.a(sources, "sources is null");
				y.a.u.b.b.a(prefetch, "prefetch is null");
				subscription = AppGlobals.onAssembly(new d(sources, y.a.u.b.a_2.a_5, prefetch, y.a.u.h.d.END))
					.a((y.a.t.e<Tagged<RESPONSE>>) tagged -> isValidResponse(tagged.fromCache, tagged.value))
					.a(SchedulerProvider.mainThread)
					.a((c<Tagged<RESPONSE>>) tagged -> {
						onResponse(tagged.fromCache, tagged.value);
					}, (c<Throwable>) this::handleError);
			} else {
				h<Tagged<RESPONSE>> cache = cacheSource();
				h<Tagged<RESPONSE>> network = networkSource();
				y.a.u.b.b.a(cache, "source1 is null");
				y.a.u.b.b.a(network, "source2 is null");
				subscription = h.a(new y.a.k[]{cache, network})
					.a((y.a.t.e<Tagged<RESPONSE>>) tagged -> isValidResponse(tagged.fromCache, tagged.value))
					.c()
					.a(SchedulerProvider.mainThread)
					.a((c<Tagged<RESPONSE>>) tagged -> onResponse(tagged.fromCache, tagged.value), (c<Throwable>) this::handleError);
			}
		} else {
			notifyUpdated(isRefreshNeeded(), false);
			subscription = networkSource()
				.a(SchedulerProvider.mainThread)
				.a((c<Tagged<RESPONSE>>) tagged -> onResponse(tagged.fromCache, tagged.value), (c<Throwable>) this::handleError);
		}
	}

	@Override
	public void refresh() {
		// A refresh asked for mid-load is dropped rather than queued.
		if (isLoading()) return;
		requestRefresh();
		load();
	}

	public void requestRefresh() {
		refreshRequested = true;
	}

	public boolean isRefreshNeeded() {
		// The first load, with no response yet, counts as a refresh, so the list is cleared before
		// the first page.
		return lastResponse == null || refreshRequested;
	}

	public boolean isLoading() {
		return loading;
	}

	public final h<Tagged<RESPONSE>> cacheSource() {
		return this.<RESPONSE>createCacheObservable()
			       .b(response -> new Tagged<>(response, true))
			       .a(h.d(new Tagged<RESPONSE>(null, true)));
	}

	public final h<Tagged<RESPONSE>> networkSource() {
		return createNetworkObservable()
			       .b(response -> new Tagged<>(response, false));
	}

	public final void resetLoadingFlags() {
		loading = false;
		refreshRequested = false;
	}

	@Override
	public void removeListener(PagingListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty() && subscription != null) subscription.b();
	}

	@Override
	public void addListener(PagingListener listener) {
		listeners.add(listener);
	}

	public void onResponse(boolean fromCache, RESPONSE response) {
		// a merged cache result keeps the loading state until the network result arrives
		boolean resetFlags = !fromCache || !shouldMergeSources() && response != null;
		// A null response changes no items and notifies no one. Example: a null cache result with
		// merging off leaves resetFlags false, so loading stays set until the network answers.
		if (response != null) {
			hasMore = hasMorePages(response);
			appendItems(response, items);
			lastResponse = response;
			// Read before the flags are reset, so listeners see whether this response replaced the
			// list.
			notifyStateChanged(isRefreshNeeded(), fromCache);
		}
		if (resetFlags) resetLoadingFlags();
	}

	@Override
	public List<MODEL> getItems() {
		// Callers get a copy, so changes to it never touch the controller's list.
		List<MODEL> list = new ArrayList<MODEL>(items.size());
		list.addAll(items);
		return list;
	}

	public void handleError(Throwable throwable) {
		notifyError(isRefreshNeeded(), throwable);
		// Clearing the flags after an error lets a later load or refresh run.
		resetLoadingFlags();
	}

	public void appendItems(RESPONSE response, List<MODEL> result) {
		// On refresh the old items go first, so the new page replaces them.
		if (isRefreshNeeded()) result.clear();
		List<MODEL> items = response.getItems();
		// Null items leave the list as it is, which after a refresh means empty.
		if (items == null) return;
		for (MODEL item : items) {
			// Items already present by equals are skipped. This makes each append cost the list
			// size times the page size.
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
