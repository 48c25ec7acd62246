package app.ui.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a one-line list: start before the first item, end after the last one and between
 * among the items, along the given orientation (RecyclerView.HORIZONTAL or VERTICAL).
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final int start;
    public final int end;
    public final int between;

    public ItemSpacingDecoration(int orientation, int start, int end, int between) {
        this.orientation = orientation;
        this.start = start;
        this.end = end;
        this.between = between;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int before = position == 0 ? start : between;
        int after = position == state.getItemCount() - 1 ? end : 0;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
