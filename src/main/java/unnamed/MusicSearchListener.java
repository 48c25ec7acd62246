/*
 * Click handler on a music reference. Kind 0 sends a back press to the referenced activity. Kind 1
 * reports a search click and opens the music search screen for a result.
 */
package unnamed;

import app.log.EventTracker;
import app.music.model.MusicRef;

import android.content.Intent;
import android.view.View;

import com.kwai.mv.music.search.MusicSearchActivity;

public final class MusicSearchListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public MusicSearchListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    if (i == 0) {
      ((MusicRef) this.target).getMusic().onBackPressed();
    } else if (i == 1) {
      EventTracker.reportClickSearchMusic();
      Intent intent = new Intent(((MusicRef) this.target).getMusic(), MusicSearchActivity.class);
      ((MusicRef) this.target).getMusic().startActivityForResult(intent, 10010);
    } else {
      throw null;
    }
  }
}
