/*
 * Adds spacing around grid items: each item gets spacing on the left and right and twice spacing
 * below, and only the first row gets twice spacing above. With spacing 8, two adjacent items sit
 * 16 apart horizontally, since each contributes 8.
 */
package app.cache2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    /**
     * Number of columns; positions below it count as the first row.
     */
    public final int spanCount;

    public final int spacing;

    public SpacingItemDecoration(int spanCount, int spacing)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                  @NonNull View view,
                  @NonNull RecyclerView parent,
                  @NonNull RecyclerView.State state)
    {
        final RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) view.getLayoutParams();

        layoutParams.getViewAdapterPosition();

        outRect.set(0, 0, 0, 0);

        // Only views for which parent.getChildAdapterPosition(view) is below spanCount get a top inset. With spacing 8,
        // that inset is 16.
        outRect.top =
                parent.getChildAdapterPosition(view) < spanCount ? spacing + spacing : 0;

        outRect.left = spacing;

        outRect.right = spacing;

        outRect.bottom = spacing + spacing;
    }
}
