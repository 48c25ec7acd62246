/*
 * Reorders a horizontal RecyclerView by dragging, through its own ItemTouchHelper, which attach
 * binds and detach unbinds. A long press reported to onItemLongClick starts the drag, and each
 * move swaps entries in the backing list and then tells the adapter. Adapter positions run
 * fixedCount ahead of list indexes.
 */
package app.media.core.list.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lets the items of a horizontal list be reordered by dragging after a long press. The first
 * fixedCount positions hold no items of the list and stay in place.
 */
public class DragHelper extends ItemTouchHelper.Callback implements SelectionListener {
  public final List<?> items;
  /**
   * This is the number of leading adapter rows with no list entry. These rows can never start a
   * drag or be dropped onto.
   */
  public final int fixedCount;
  public final ItemTouchHelper touchHelper;

  public DragHelper(List<?> items, int fixedCount) {
    this.items = items;
    this.fixedCount = fixedCount;
    this.touchHelper = new ItemTouchHelper(this);
  }

  public void attach(RecyclerView recyclerView) {
    touchHelper.attachToRecyclerView(recyclerView);
  }

  public void detach() {
    touchHelper.attachToRecyclerView(null);
  }

  @Override
  public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
    if (viewHolder.getAdapterPosition() >= fixedCount) {
      touchHelper.startDrag(viewHolder);
    }
  }

  @Override
  public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    // Only left and right drags are allowed, and swiping is off.
    return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
  }

  @Override
  public boolean isLongPressDragEnabled() {
    // The built-in long press is turned off, so a drag starts only through onItemLongClick.
    return false;
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                        @NonNull RecyclerView.ViewHolder target) {
    int from = source.getAdapterPosition();
    int to = target.getAdapterPosition();
    // A move that touches a fixed row is refused, which keeps the leading rows in place.
    if (from < fixedCount || to < fixedCount) {
      return false;
    }
    // Positions are shifted into list indexes. For example, with fixedCount 1, adapter positions 3
    // and 4 swap list entries 2 and 3.
    Collections.swap(items, from - fixedCount, to - fixedCount);
    // The adapter is told after the list changes, using adapter positions.
    recyclerView.getAdapter().notifyItemMoved(from, to);
    return true;
  }

  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
  }
}
