package app.dns.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a list with a cursor. Nothing here moves or bounds index, so callers must keep it
 * between 0 and size() - 1.
 */
public class ElementList<T> {
    @u.b.a_2
    public final List<T> items = new ArrayList<>();
    public int index;

    public int size() {
        return items.size();
    }

    @u.b.a_2
    public T current() {
        // This throws IndexOutOfBoundsException when index is outside the list, including on an
        // empty list.
        return items.get(index);
    }

    public void addAll(@u.b.a_2 List<T> elements) {
        // Empty input is rejected, so every successful call grows the list by at least one.
        if (elements.isEmpty()) {
            throw new IllegalArgumentException("elements can not be empty");
        }
        items.addAll(elements);
    }
}
