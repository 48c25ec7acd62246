package app.view;

import app.res.ListSource;
import app.common.AppUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public final class ViewAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
  public final RecyclerView recyclerView;
  public final ListSource data;
  public final String key;
  public final int index;

  public ViewAttachListener(RecyclerView recyclerView, ListSource data, String key, int index) {
    this.recyclerView = recyclerView;
    this.data = data;
    this.key = key;
    this.index = index;
  }

  // Reports the item of the attached child while the list is visible on screen.
  @Override
  public void onChildViewAttachedToWindow(@NonNull View view) {
    // A position past the end of the item list throws from get; it is only printed, so scrolling
    // is not interrupted.
    try {
      int childPosition = recyclerView.getLayoutManager().getPosition(view);
      Rect getGlobalVisibleRect = new Rect();
      recyclerView.getGlobalVisibleRect(getGlobalVisibleRect);
      // Nothing is reported unless the list's visible rect passes AppUtils.isFullWidthRect.
      if (AppUtils.isFullWidthRect(getGlobalVisibleRect)) {
        AppUtils.toStringSafe(
            AppUtils.createAttachInfo(data.getItems().get(childPosition), key, index, childPosition));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onChildViewDetachedFromWindow(@NonNull View view) {
  }
}
