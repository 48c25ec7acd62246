package unnamed;

import android.view.View;
import android.widget.TextView;

import com.kwai.mv.music.search.MusicSearchActivity;

/**
 * Kind 0 clears the stored history and its views. Kind 1 empties the query and searches again.
 */
public final class MusicSearchClearListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public MusicSearchClearListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    if (i == 0) {
        ((MusicSearchActivity) this.target).clearHistory();
        ((MusicSearchActivity) this.target).getFlexHistory().removeAllViews();

    } else if (i == 1) {

        // The keyword is reset before the empty search, so both stay consistent.
        MusicSearchActivity activity = (MusicSearchActivity) this.target;
        activity.setKeyword("");
        activity.getEtSearch().setText("", TextView.BufferType.EDITABLE);
        ((MusicSearchActivity) this.target).performSearch("");
    } else {
      throw null;
    }
  }
}
