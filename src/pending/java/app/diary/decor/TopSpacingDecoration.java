package app.diary.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import u.b.a_2;

public class TopSpacingDecoration extends RecyclerView.m {
    @Override
    public void a(@a_2 Rect rect, @a_2 View view, @a_2 RecyclerView recyclerView, @a_2 RecyclerView.y_2 state) {
        // Only rect.top is written; the other three sides keep the values they already hold.
        rect.top = AppUtils.dpToPx(20.0f);
    }
}
