/*
 * A loaded page exposing its items; AbstractPagingController treats a null list as no items.
 */
package app.loader.response;

import java.util.List;

public interface ItemsResponse<MODEL> {
	List<MODEL> getItems();
}
