package app.share.menu;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.mv.videodetail.widget.BottomShareMenu;

public class ShareMenuSpacing extends RecyclerView.m {
    public final BottomShareMenu menu;
    public final int spacing ;

    @Override
    public void a(@u.b.a_2 Rect outRect, @u.b.a_2 View view, @u.b.a_2 RecyclerView parent, @u.b.a_2 RecyclerView.y_2 state) {
        RecyclerView.n params = (RecyclerView.n) view.getLayoutParams();

        params.a();
        outRect.set(0, 0, 0, 0);
        int position = parent.e(view);
        int s = spacing ;
        // spanCount must be positive, or this and the lines below divide by zero.
        int column = position % this.menu.spanCount;
        // Each gap between neighbours totals one spacing, and the outer edges get a full spacing.
        // With spanCount 4 and spacing 40, column 1 gets left 30 and right 20, and column 0's
        // right of 10 plus 30 makes 40.
        outRect.left = (this.menu.spanCount - column) * s / this.menu.spanCount;
        outRect.right = (column + 1) * s / this.menu.spanCount;
        if (parent.e(view) >= this.menu.spanCount) {
            outRect.top = 0;
        }
    }

    public ShareMenuSpacing(BottomShareMenu menu, int spacing) {
        this.menu = menu;
        this.spacing = spacing ;
    }
}
