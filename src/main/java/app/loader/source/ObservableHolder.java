/*
 * Holder generic over the item type, constructed from a BaseItemAdapter of that same type.
 */
package app.loader.source;

import app.loader.flow.BaseItemAdapter;

public class ObservableHolder<T>  {

	public ObservableHolder(BaseItemAdapter<T> adapter) {
	}
}
