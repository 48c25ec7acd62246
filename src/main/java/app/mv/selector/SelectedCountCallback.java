package app.mv.selector;

import com.kwai.photoselector.SelectorActivity;

/**
 * Shows the number of filled slots on the selector screen.
 */
public class SelectedCountCallback {
  public final SelectorActivity activity;

  public SelectedCountCallback(SelectorActivity activity) {
    this.activity = activity;
  }

  public void onSelectedCountChanged(int count) {
    SelectorActivity.updateSelectedCount(activity, count);
  }
}
