/*
 * Receives load start (onUpdated), each applied response (onStateChanged) and failures (onError)
 * from a paging controller.
 */
package app.loader.pager;

public interface PagingListener {

	void onStateChanged(boolean refreshNeeded, boolean fromCache);

	void onUpdated(boolean refreshNeeded, boolean fromCache);

	void onError(boolean refreshNeeded, Throwable throwable);
}
