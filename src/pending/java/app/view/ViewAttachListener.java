package app.view;

import app.res.ListSource;
import app.common.AppUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import u.b.a_2;

public final class ViewAttachListener implements RecyclerView.o {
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
  public void a(@a_2 View view) {
    // A position past the end of the item list throws from get; it is only printed, so scrolling
    // is not interrupted.
    try {
      int childPosition = recyclerView.getLayoutManager().m(view);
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
  public void b(@a_2 View view) {
  }
}
