/*
 * Contract for a paged item list: start or restart loading, read and insert items, and register
 * progress listeners.
 */
package app.loader.pager;

import java.util.List;

public interface PagingController<RESPONSE, MODEL> {

	boolean isEmpty();

	boolean hasMore();

	void load();

	void refresh();

	void add(int position, MODEL item);

	List<MODEL> getItems();

	void addListener(PagingListener listener);

	void removeListener(PagingListener listener);
}
