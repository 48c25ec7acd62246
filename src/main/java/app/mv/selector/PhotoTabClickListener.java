package app.mv.selector;

import android.view.View;

import com.kwai.photoselector.SelectorActivity;

/**
 * The photo tab opens the album list under it, or closes it when open; the arrow points up while
 * the list is open.
 */
public class PhotoTabClickListener implements View.OnClickListener {
  public final SelectorActivity activity;

  public PhotoTabClickListener(SelectorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    boolean open = activity.selectItemRecyclerView.getVisibility() != View.VISIBLE;
    activity.selectItemRecyclerView.setVisibility(open ? View.VISIBLE : View.GONE);
    activity.setArrowIcon(open, 1.0f);
  }
}
