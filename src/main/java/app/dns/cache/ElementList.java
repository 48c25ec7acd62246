/*
 * A growable list with a cursor: index picks the item that current() returns and is not
 * bounds-checked, so an out-of-range index makes current() throw.
 */
package app.dns.cache;

import java.util.ArrayList;
import java.util.List;

public class ElementList<T> {
    @androidx.annotation.NonNull
    public final List<T> items = new ArrayList<>();
    public int index;

    public int size() {
        return items.size();
    }

    @androidx.annotation.NonNull
    public T current() {
        return items.get(index);
    }

    public void addAll(@androidx.annotation.NonNull List<T> elements) {
        // Because empty input is rejected, each successful call grows the list.
        if (elements.isEmpty()) {
            throw new IllegalArgumentException("elements can not be empty");
        }
        items.addAll(elements);
    }
}
