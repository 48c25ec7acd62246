/*
 * When horizontal scrolling of the dialog's list comes to rest, converts the scroll position into
 * a clip start time. It then seeks the dialog's player there and refreshes the start and end
 * labels.
 */
package app.dialog;

import app.diary.decor.AppUtils;
import app.push.core.PushUtils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.mv.dialog.MusicClipDialog;

public class MusicClipScrollListener extends RecyclerView.OnScrollListener {

  public final MusicClipDialog dialog;

  public MusicClipScrollListener(MusicClipDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onScrollStateChanged(RecyclerView rv, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      int startMs = 0;
      final LinearLayoutManager layoutManager =
          (LinearLayoutManager) dialog.mRecyclerView.getLayoutManager();
      int pos = layoutManager.findFirstVisibleItemPosition();
      View firstVisibleView = layoutManager.findViewByPosition(pos);
      // If no view exists for the first visible position, the start stays 0.
      if (firstVisibleView != null) {
        int w = firstVisibleView.getWidth();
        int offset;
        if (PushUtils.isRtlLayout()) {
          // RTL: the offset is measured from the right edge, from how far the first visible item's
          // right side sits from the list width, plus the widths of the items before it.
          offset = firstVisibleView.getRight() + (pos * w) - dialog.mRecyclerView.getWidth();
        } else {
          // LTR: the pos items before it add pos * w, and getLeft is zero or negative for the part
          // scrolled off; e.g. pos 3, w 100, left -40 gives 340.
          offset = (pos * w) - firstVisibleView.getLeft();
        }
        // Multiplying before dividing keeps integer precision; e.g. offset 340, pixelsPerMs 1000,
        // w 100 gives 3400 ms.
        startMs = offset * dialog.pixelsPerMs / w;
      }
      dialog.clipInfo.startMs = startMs;
      dialog.seekTo(startMs);
      dialog.mTvStart.setText(AppUtils.formatDuration(dialog.clipInfo.startMs));
      dialog.mTvEnd.setText(
          (AppUtils.formatDuration(dialog.clipInfo.startMs + dialog.clipInfo.durationMs)));
    }
  }
}
