/*
 * Click handler for the effect license dialog. Kind 0 tracks a cancel, dismisses and finishes the
 * host activity. Kind 1 tracks OK, turns the stored license switch on and only dismisses.
 */
package unnamed;

import app.zao.effect.ZaoEffectPrefs;
import app.zao.stats.PrivacyStats;

import android.view.View;

import com.kwai.photoselector.zaoeffect.ZaoEffectDialog;

public final class ZaoEffectListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ZaoEffectListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    if (i == 0) {

        PrivacyStats.PrivacyEvents.trackCancel();
        ((ZaoEffectDialog) this.target).dismiss();
        ((ZaoEffectDialog) this.target).getActivity().finish();

    } else if (i == 1) {
      PrivacyStats.PrivacyEvents.trackOk();
      // Only the OK path changes stored state, and cancel leaves the license switch as it was.
      ZaoEffectPrefs.INSTANCE.setLicenseSwitch(Boolean.valueOf(true));
      ((ZaoEffectDialog) this.target).dismiss();
    } else {
      throw null;
    }
  }
}
