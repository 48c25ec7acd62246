/*
 * Click handler for the privacy dialog: kind 0 accepts and kind 1 calls exitApp. Accepting marks
 * the dialog as dismissed by the user, records the tip as shown, reports OK and dismisses. If the
 * arguments then hold a VipTip under VIP_INFO_FLAG, it opens the VIP obtain screen with that tip
 * before finishing the host activity. Without a tip it only finishes the host activity.
 */
package unnamed;

import app.privacy.PrivacyDialogFragment;
import app.privacy.prefs.PrivacyPrefs;
import app.privacy.report.PrivateDialogReporter;
import app.vip.model.VipTip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kwai.mv.vip.VipObtainActivity;

public final class VipObtainListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public VipObtainListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        ((PrivacyDialogFragment) this.target).setDismissedByUser(true);
        // The shown flag and the OK report come before dismiss, so both are recorded on every
        // accept, tip or not.
        PrivacyPrefs.INSTANCE.setTipShown(true);
        PrivateDialogReporter.Companion.reportOk();
        ((PrivacyDialogFragment) this.target).dismiss();
        Bundle arguments = ((PrivacyDialogFragment) this.target).getArguments();
        // Null arguments and a missing parcelable both leave vipTip null, which leads to the
        // finish-only path.
        VipTip vipTip = null;
        if (arguments != null) {
          vipTip = (VipTip) arguments.getParcelable("VIP_INFO_FLAG");
        }
        if (vipTip != null) {
          // Each later getActivity result is checked for null before startActivity,
          // overridePendingTransition and finish.
          Intent intent = new Intent(((PrivacyDialogFragment) this.target).getActivity(), VipObtainActivity.class);
          intent.putExtra("VIP_INFO_FLAG", vipTip);
          Activity activity = ((PrivacyDialogFragment) this.target).getActivity();
          if (activity != null) {
            activity.startActivity(intent);
          }
          Activity activity2 = ((PrivacyDialogFragment) this.target).getActivity();
          if (activity2 != null) {
            // overridePendingTransition(0, 0) turns off the transition animation for the switch to
            // the VIP screen.
            activity2.overridePendingTransition(0, 0);
          }
          Activity activity3 = ((PrivacyDialogFragment) this.target).getActivity();
          if (activity3 != null) {
            activity3.finish();
            return;
          }
          return;
        }
        Activity activity3 = ((PrivacyDialogFragment) this.target).getActivity();
        if (activity3 != null) {
          activity3.finish();
          return;
        }
        return;
      case 1:
        ((PrivacyDialogFragment) this.target).exitApp();
        return;
      default:
        throw null;
    }
  }
}
