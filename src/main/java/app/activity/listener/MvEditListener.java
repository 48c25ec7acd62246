/*
 * Holds the edit activity in the MusicEffectOwner role and adds no behavior of its own.
 */
package app.activity.listener;

import a.a.a.musiceffect.MusicEffectOwner;

import com.kwai.mv.activity.MvEditActivity;

public class MvEditListener implements MusicEffectOwner {
   public final MvEditActivity activity;

   public MvEditListener(MvEditActivity activity) {
      this.activity = activity;
   }
}
