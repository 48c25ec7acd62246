/*
 * PagingListener whose callbacks all do nothing; subclasses override only the events they handle.
 */
package app.loader.pager;

public class PagingListenerAdapter implements PagingListener {

	@Override
	public void onStateChanged(boolean refreshNeeded, boolean fromCache) { }

	@Override
	public void onUpdated(boolean refreshNeeded, boolean fromCache) { }

	@Override
	public void onError(boolean refreshNeeded, Throwable throwable) { }
}
