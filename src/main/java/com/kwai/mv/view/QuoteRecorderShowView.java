/*
 * Shows a vertical list of quote texts to be recorded one by one, with currentPosition marking the
 * active row. The row moved to is given state 2 with its progress cleared; advance gives the row
 * left behind state 1, while moveToPrevious and reset give rows after the current one state 0.
 * init installs padding so the first and last rows can scroll to a fixed offset, a listener that
 * fades rows near the edges, and the adapter. advance, moveToPrevious and reset change the
 * adapter's shared item list in place, notify the touched rows, and scroll through smoothScrollTo.
 * Stepping back can take two calls, with confirmState recording the pending first step.
 */
package com.kwai.mv.view;

import app.core.main.player.MusicPlayer;
import app.media.adapter.QuoteRecorderAdapter;
import app.diary.decor.AppUtils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QuoteRecorderShowView extends RecyclerView {

  public QuoteRecorderAdapter adapter;
  public LinearLayoutManager layoutManager;

  /**
   * Index into adapter.items, ranging from 0 to size. After the last advance it equals size.
   */
  public int currentPosition = 0;
  /**
   * Used as the first row's top gap, the last row's bottom gap and the scroll target offset.
   */
  public int topPadding; // 首尾 padding
  public boolean enablePlay;   // 允许播放
  /**
   * True between a first moveToPrevious(true) and the call that completes the step back, or until
   * clearConfirmState.
   */
  public boolean confirmState; // 确认移动
  public MusicPlayer musicPlayer;

  public QuoteRecorderShowView(@NonNull Context context) {
    super(context);
    init();
  }

  public QuoteRecorderShowView(@NonNull Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public QuoteRecorderShowView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void setData(List<QuoteItem> datas) {
    adapter.setItems(datas);
    adapter.notifyDataSetChanged();
  }

  /**
   * Cancels a pending step back by removing the paused mark from the row before the current one.
   */
  public void clearConfirmState() {
    if (confirmState) {
      unmarkPreviousPlaying();
      confirmState = false;
    }
  }

  public interface ItemListener {
  }

  /**
   * The adapter's row listener; outer is the view whose rows it serves.
   */
  public static class ItemListenerImpl implements ItemListener {
    public final QuoteRecorderShowView outer;

    public ItemListenerImpl(QuoteRecorderShowView outer) {
      this.outer = outer;
    }
  }

  public void init() {
    // Example: a 2000 px screen with 204 dp = 612 px gives 0.4 * 1388 = 555.2, truncated to 555.
    topPadding = Double.valueOf(0.4d * (AppUtils.getScreenHeight() - AppUtils.dpToPx(204f))).intValue();
    // 添加头尾间距
    addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);

        RecyclerView.Adapter adapter = parent.getAdapter();
        // A one-item list matches only this first branch, so its single row gets no bottom
        // padding.
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = topPadding;
        } else if (adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
          outRect.top = AppUtils.dpToPx(20f);
          outRect.bottom = topPadding;
        } else {
          outRect.top = AppUtils.dpToPx(20f);
        }
      }
    });
    layoutManager = new LinearLayoutManager(getContext());
    setLayoutManager(layoutManager);//设置recyclerview样式
    // With no item animator, notifyItemChanged rebinds rows without the default change crossfade.
    setItemAnimator(null);

    adapter = new QuoteRecorderAdapter();
    setAdapter(adapter);

    // 添加渐隐渐显效果
    addOnScrollListener(new RecyclerView.OnScrollListener() {

      // Thresholds in pixels; alpha is only recomputed on scroll events.
      public int min = AppUtils.dpToPx(10);
      public int fasterAlphaFrom = AppUtils.dpToPx(50);
      public int fasterAlphaDistance = AppUtils.dpToPx(40);

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {
          View childAt = layoutManager.findViewByPosition(index);
          if (childAt == null) {
            continue;
          }
          int distanceToBottom = (recyclerView.getHeight() - childAt.getBottom());
          int distanceToTop = childAt.getTop();

          // Rows closer than 10 dp to either edge are dimmed to 0.3.
          if (distanceToTop < min || distanceToBottom < min) {
            childAt.setAlpha(0.3f);
            continue;
          }

          // Linear ramp: alpha = 1 - 0.7 * (50dp - top) / 40dp. top = 10 dp gives 0.3 and 50 dp
          // gives 1. Example: top = 30 dp gives 1 - 0.35 = 0.65.
          if (childAt.getTop() <= fasterAlphaFrom && childAt.getTop() >= min) {
            int distance = fasterAlphaFrom - childAt.getTop();
            float alpha = 1 - (0.7f * distance / fasterAlphaDistance);
            childAt.setAlpha(alpha);
            continue;
          } else if (distanceToBottom <= fasterAlphaFrom && distanceToBottom >= min) {
            int distance = fasterAlphaFrom - distanceToBottom;
            float alpha = 1 - (0.7f * distance / fasterAlphaDistance);
            childAt.setAlpha(alpha);
            continue;
          } else {
            childAt.setAlpha(1f);
          }
        }
      }
    });

    // The listener keeps a reference back to this view.
    adapter.listener = new ItemListenerImpl(this);
  }

  // 完成一段录制任务后调用此方法，切换至下一段录制任务
  public void advance() {
    List<QuoteItem> datas = adapter.items;
    int size = datas.size();
    // Example with 3 items: calls move from 0 to 1 to 2 to 3. The call from 2 only marks row 2 as
    // state 1, and later calls return here.
    if (currentPosition >= size) {
      return;
    }
    currentPosition++;

    if (currentPosition < size) {
      datas.get(currentPosition).state = 2;
      datas.get(currentPosition).progress = 0;
      datas.get(currentPosition - 1).state = 1;

      adapter.notifyItemChanged(currentPosition);
      adapter.notifyItemChanged(currentPosition - 1);
    } else if (currentPosition == size) {
      // 最后一段录制结束
      datas.get(currentPosition - 1).state = 1;
      adapter.notifyItemChanged(currentPosition - 1);
    }

    // smoothScrollTo clamps, so reaching size scrolls to the last row.
    smoothScrollTo(currentPosition);
  }

  /**
   * Requires at least one item, since row 0 is read without a size check. currentPosition goes
   * back to the first row, and every later row is cleared.
   */
  public void reset() {
    currentPosition = 0;

    List<QuoteItem> datas = adapter.items;
    datas.get(currentPosition).state = 2;
    datas.get(currentPosition).progress = 0;

    for (int index = currentPosition + 1; index < datas.size(); index++) {
      datas.get(index).state = 0;
      datas.get(index).progress = 0;
    }

    adapter.notifyDataSetChanged();
  }

  /**
   * The paused flag always refers to the row just before currentPosition.
   */
  public void markPreviousPlaying() {
    if (currentPosition > 0) {
      adapter.items.get(currentPosition - 1).paused = true;
      adapter.notifyItemChanged(currentPosition - 1);
    }
  }

  public void unmarkPreviousPlaying() {
    if (currentPosition > 0) {
      adapter.items.get(currentPosition - 1).paused = false;
      adapter.notifyItemChanged(currentPosition - 1);
    }
  }

  /**
   * Every row is notified, including rows that were not playing. indexOf finds each item by
   * equality, which QuoteItem does not override.
   */
  public void clearPlayingState() {
    for (QuoteItem quoteItem : adapter.items) {
      if (quoteItem.playing) {
        quoteItem.playing = false;
      }
      adapter.notifyItemChanged(adapter.items.indexOf(quoteItem));
    }
  }

  // 返回上一段文字，返回上一段文字后停止播放
  public void moveToPrevious(boolean record2confirm) {
    if (currentPosition == 0) {
      return;
    }

    // With record2confirm, the first call only marks the previous row as paused, scrolls to it and
    // sets confirmState, leaving currentPosition unchanged. A second call, or a call without
    // record2confirm, actually steps back.
    if (!confirmState && record2confirm) {
      confirmState = true;
      markPreviousPlaying();
      smoothScrollTo(currentPosition - 1);
      return;
    }

    confirmState = false;
    List<QuoteItem> datas = adapter.items;
    // Clears the mark set by a first confirming call.
    datas.get(currentPosition - 1).paused = false;
    int size = datas.size();
    // Always true here, because position 0 returned above.
    if (currentPosition > 0) {
      currentPosition--;
    }

    // The row just left goes back to state 0 with no progress.
    if (currentPosition + 1 < size) {
      datas.get(currentPosition + 1).state = 0;
      datas.get(currentPosition + 1).progress = 0;
      adapter.notifyItemChanged(currentPosition + 1);
    }

    // If the new current row was playing, every playing flag is cleared and the player is stopped
    // if one is set.
    if (datas.get(currentPosition).playing) {
      clearPlayingState();
      if (musicPlayer != null) {
        musicPlayer.stop();
      }
    }

    datas.get(currentPosition).state = 2;
    datas.get(currentPosition).progress = 0;
    datas.get(currentPosition).paused = false;
    adapter.notifyItemChanged(currentPosition);

    smoothScrollTo(currentPosition);
  }

  public boolean getConfirmState() {
    return confirmState;
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

  /**
   * Clamps to the range 0 to size - 1. An empty list gives -1.
   */
  public void smoothScrollTo(int position) {
    if (position < 0) {
      position = 0;
    } else if (position >= adapter.items.size()) {
      position = adapter.items.size() - 1;
    }

    SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
      @Override
      public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // SNAP_TO_START aligns the row with the top edge; adding topPadding stops it topPadding
        // pixels lower, matching the first row's gap.
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + topPadding;
      }

      @Override
      public int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
      }

      @Override
      public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Fixed at 0.2 ms per pixel, whatever the screen density.
        return 0.2f;
      }
    };
    smoothScroller.setTargetPosition(position);
    layoutManager.startSmoothScroll(smoothScroller);
  }

  /**
   * One row's data: text, state value, recording progress, and the playing and paused flags read
   * by the adapter.
   */
  public static class QuoteItem {
    public String text;
    public int state;
    public int progress;
    public boolean playing;
    public boolean paused;

    public QuoteItem(String text) {
      this.text = text;
    }
  }

  public void setCurrentProgress(int progress) {
    // Ignored once currentPosition has reached size after the last advance.
    if (currentPosition >= 0 && currentPosition < adapter.items.size()) {
      adapter.items.get(currentPosition).progress = progress;
      adapter.notifyItemChanged(currentPosition);
    }
  }

  public void setEnablePlay(boolean enable) {
    enablePlay = enable;
  }

  public void setMusicPlayer(MusicPlayer musicPlayer) {
    this.musicPlayer = musicPlayer;
  }

  public void setNewData(List<String> data) {
    // An empty result installs a fresh empty list. currentPosition is not reset in either branch.
    if (AppUtils.isEmptyObject(data)) {
      adapter.setItems(new ArrayList<>());
      adapter.notifyDataSetChanged();
      return;
    }
    List<QuoteItem> datas = new ArrayList<>();
    for (String s : data) {
      QuoteItem quoteItem = new QuoteItem(s);
      quoteItem.state = 0;
      quoteItem.progress = 0;
      datas.add(quoteItem);
    }
    setData(datas);
  }
}
