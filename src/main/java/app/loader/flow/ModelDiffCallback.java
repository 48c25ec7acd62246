package app.loader.flow;

import java.util.List;

/**
 * Diff callback between an old and a new list of models.
 * <p>
 * Items are the same when they are equal (or both null); contents are compared only when both items
 * implement {@link ContentComparable}, otherwise they count as unchanged.
 */
public class ModelDiffCallback<MODEL> extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final List<MODEL> oldList;
    public final List<MODEL> newList;

    public ModelDiffCallback(List<MODEL> oldList, List<MODEL> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final MODEL oldItem = oldList.get(oldItemPosition);
        final MODEL newItem = newList.get(newItemPosition);
        // Two nulls count as the same item and a single null never does; otherwise the old item's
        // equals decides.
        return (oldItem == null || newItem == null) ? oldItem == newItem : oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final MODEL oldItem = oldList.get(oldItemPosition);
        final MODEL newItem = newList.get(newItemPosition);
        if (oldItem instanceof ContentComparable && newItem instanceof ContentComparable) {
            return ((ContentComparable) oldItem).areContentsTheSame(newItem);
        } else {
            // If either item does not implement ContentComparable, contents always count as
            // unchanged, so no change is reported for them.
            return true;
        }
    }

    /**
     * getNewListSize() returns the new list size and getOldListSize() the old one; the lists are held as given, not copied.
     */
    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
