package app.cache2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import u.b.a_2;

public final class SpacingItemDecoration extends RecyclerView.m
{
    public final int spanCount;

    public final int spacing;

    public SpacingItemDecoration(int spanCount, int spacing)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void a(@a_2 Rect outRect,
                  @a_2 View view,
                  @a_2 RecyclerView parent,
                  @a_2 RecyclerView.y_2 state)
    {
        final RecyclerView.n layoutParams =
                (RecyclerView.n) view.getLayoutParams();

        layoutParams.a();

        outRect.set(0, 0, 0, 0);

        // Only views for which parent.e(view) is below spanCount get a top inset. With spacing 8,
        // that inset is 16.
        outRect.top =
                parent.e(view) < spanCount ? spacing + spacing : 0;

        // Both neighbours add spacing, so adjacent items end up 2 * spacing apart horizontally.
        outRect.left = spacing;

        outRect.right = spacing;

        outRect.bottom = spacing + spacing;
    }
}
