/*
 * Reports which list items are on screen once a RecyclerView becomes visible, driven by global
 * layout callbacks. Each layout pass either runs checkExposure at once or, when delayed is set,
 * posts it to run 500 ms later through the shared pendingCheck runnable. The first check that
 * finds the list's visible rect passing AppUtils.isFullWidthRect unregisters the listener and
 * cancels queued checks, so reporting happens once per listener. Each qualifying item is passed,
 * with tag and position, to AppUtils.createAttachInfo.
 */
package app.view;

import app.res.ListSource;
import app.common.AppUtils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;
import java.util.Collections;

import com.google.common.primitives.Ints;

public class ExposureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  /**
   * These fields are public and are read again inside checkExposure, so changing them before a
   * check changes what gets reported.
   */
  public RecyclerView recyclerView;
  public ListSource dataSource;
  public int position;
  public String tag;
  public boolean delayed;

  /**
   * A single shared runnable, so one removeCallbacks call in checkExposure cancels every queued
   * delayed check at once.
   */
  private final Runnable pendingCheck = new Runnable() {
    @Override
    public void run() {
      checkExposure();
    }
  };

  public ExposureLayoutListener(RecyclerView recyclerView, ListSource data, int itemPosition, String tag, boolean delayed) {
    this.recyclerView = recyclerView;
    dataSource = data;
    position = itemPosition;
    this.tag = tag;
    this.delayed = delayed;
  }

  @Override
  public void onGlobalLayout() {
    try {
      // Repeated layouts while delayed queue one more check per pass; the try guards only the
      // immediate call, not the later posted run.
      if (delayed) {
        recyclerView.postDelayed(pendingCheck, 500);
      } else {
        checkExposure();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Once the list is visible, reports every item that lies fully inside the list's bounds.
  public final void checkExposure() {
    Rect topRect_tiny = new Rect();
    this.recyclerView.getGlobalVisibleRect(topRect_tiny);
    // Unregistering stops later layout callbacks from starting new checks; if the rect fails,
    // nothing changes and the next layout pass tries again.
    if (AppUtils.isFullWidthRect(topRect_tiny)) {
      this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      this.recyclerView.removeCallbacks(pendingCheck);
      RecyclerView recyclerView = this.recyclerView;
      ListSource data = this.dataSource;
      int itemPosition = this.position;
      String rootKey = this.tag;
      if (recyclerView != null) {
        final int[] visibleRange = { 0, 0 };
        Rect topRect = new Rect();
        recyclerView.getGlobalVisibleRect(topRect);
        String log = "isRealShowTarget:  recycler-rect" + topRect.toString();
        // If this second check fails, visibleRange keeps {0,0}, so only position 0 is examined
        // below.
        if (AppUtils.isFullWidthRect(topRect)) {
          int first, last; {
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
              StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
              int spanCount = staggeredGridLayoutManager.getSpanCount();
              int[] firstPositions = new int[spanCount];
              int[] lastPositions = new int[spanCount];
              staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
              staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
              // The range runs from the smallest value in firstPositions to the largest in lastPositions. For
              // example, {3,4} and {9,10} give 3..10.
              first = Collections.min(Ints.asList(firstPositions));
              last = Collections.max(Ints.asList(lastPositions));
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
              LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
              first = linearLayoutManager.findFirstVisibleItemPosition();
              last = linearLayoutManager.findLastVisibleItemPosition();
            } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
              LinearLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
              first = linearLayoutManager.findFirstVisibleItemPosition();
              last = linearLayoutManager.findLastVisibleItemPosition();
            } else {
              first = 0;
              last = 0;
            }
          }
          visibleRange[0] = first;
          visibleRange[1] = last;
        }

        final int first = visibleRange[0];
        final int last = visibleRange[1];
        final Rect containerRect = new Rect();
        recyclerView.getGlobalVisibleRect(containerRect);
        if (data.getItems() != null) {
          for (int idx = first; idx <= last; idx++) {
            View view = recyclerView.getLayoutManager().findViewByPosition(idx);
            final Rect viewRect = new Rect();
            // The size check skips positions past the end of the item list, and a null view means
            // that position has no laid-out child.
            if (view != null && data.getItems().size() > idx) {
              view.getGlobalVisibleRect(viewRect);
              // Only vertical containment counts: with the list spanning 100 to 900, a view at 850
              // to 950 is skipped, while one at 200 to 500 is reported.
              boolean isVisible =
                viewRect.top >= containerRect.top && viewRect.bottom <= containerRect.bottom;
              if (isVisible) {
                AppUtils.toStringSafe(
                    AppUtils.createAttachInfo(data.getItems().get(idx), rootKey, itemPosition, idx));
              }
            }
          }
        }
      }
    }
  }
}
