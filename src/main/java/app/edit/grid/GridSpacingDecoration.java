/*
 * Adds spacing around the items of a four-column RecyclerView grid. The left and right offsets
 * depend on the item's column, and items at adapter position 4 or higher also get a 20 dp top
 * offset.
 */
package app.edit.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.diary.decor.AppUtils;
import com.kwai.mv.edit.completed.EditCompletedActivity;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public GridSpacingDecoration(EditCompletedActivity activity, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % 4; // item column
        // Example with spacing 12: column 0 gets left 12 and right 3, and column 3 gets left 3 and
        // right 12.
        outRect.left = ((4 - column) * spacing) / 4;
        outRect.right = ((column + 1) * spacing) / 4;
        if (parent.getChildAdapterPosition(view) >= 4 /*spanCount*/) {
            outRect.top = AppUtils.dpToPx(20.0F);
        } // item top
    }
}
