/*
 * Spaces the album row: every item gets 5dp on its right, and the first and last items get 16dp on
 * their outer edge. For example, with five items left to right, position 0 gets left 16dp and
 * right 5dp, and position 4 gets right 16dp. In RTL the sides flip: position 0 gets right 16dp in
 * place of the 5dp and no left offset.
 */
package app.diary.album.item;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.decor.AppUtils;
import androidx.annotation.NonNull;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        outRect.right = AppUtils.dpToPx(5.0F);
        int padding16dp = AppUtils.dpToPx(16.0F);
        // Checked before the last-item branch, so a single-item list only gets the leading 16dp
        // and keeps the 5dp trailing gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (!isRtl) {
                outRect.left = padding16dp;
            } else {
                outRect.right = padding16dp;
            }
        } else if (adapter != null &&  parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
            boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (!isRtl) {
                outRect.right = padding16dp;
            } else {
                outRect.left = padding16dp;
            }
        }
    }


}
