package app.diary.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class TopSpacingDecoration extends RecyclerView.m {
    @Override
    public void a(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.y_2 state) {
        // Only rect.top is written; the other three sides keep the values they already hold.
        rect.top = AppUtils.dpToPx(20.0f);
    }
}
