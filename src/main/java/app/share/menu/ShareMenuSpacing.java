/*
 * Item decoration that spreads a fixed horizontal spacing across the menu's grid columns so that
 * every gap between columns and both outer edges are equal; top and bottom offsets stay zero.
 */
package app.share.menu;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.mv.videodetail.widget.BottomShareMenu;
import androidx.annotation.NonNull;

public class ShareMenuSpacing extends RecyclerView.ItemDecoration {
    public final BottomShareMenu menu;
    public final int spacing ;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        params.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.menu.spanCount;
        // With spanCount 4 and spacing 40, column 0 gets left 40 and right 10, and column 1 gets
        // left 30 and right 20. Each gap between neighbours then sums to 40, and the outer edges
        // get 40. Integer division truncates when spacing is not a multiple of spanCount, and
        // spanCount must be above zero.
        outRect.left = (this.menu.spanCount - column) * spacing / this.menu.spanCount;
        outRect.right = (column + 1) * spacing / this.menu.spanCount;
        if (parent.getChildAdapterPosition(view) >= this.menu.spanCount) {
            outRect.top = 0;
        }
    }

    public ShareMenuSpacing(BottomShareMenu menu, int spacing) {
        this.menu = menu;
        this.spacing = spacing ;
    }
}
