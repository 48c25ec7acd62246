/*
 * Item decoration that gives every RecyclerView item a top offset of 20 dp, converted to pixels on
 * each call, and leaves the other sides unchanged.
 */
package app.diary.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        rect.top = AppUtils.dpToPx(20.0f);
    }
}
