package app.loader.flow;

/**
 * Implemented by list items to tell whether the content of an item has changed.
 */
public interface ContentComparable {
    /**
     * Called only when both old and new items implement this; other is the new item.
     */
    boolean areContentsTheSame(Object other);
}
