/*
 * Contract for supplying a whole collection of T items as a List.
 */
package app.res;

import java.util.List;

public interface ListSource<T> {
    List<T> getItems();
}
