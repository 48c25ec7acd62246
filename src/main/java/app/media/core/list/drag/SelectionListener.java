package app.media.core.list.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when an item of a list is long-pressed, which starts dragging it.
 */
public interface SelectionListener {
  void onItemLongClick(RecyclerView.ViewHolder viewHolder);
}
