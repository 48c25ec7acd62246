/*
 * Click handler for the VIP dialog. Kind 0 marks the dialog to finish on dismiss and closes it.
 * Kind 1 logs GetVipBtn, then either shows the received-VIP toast to a logged-in user or starts
 * phone login with the source get_vip. Either branch then closes the dialog.
 */
package unnamed;

import app.diary.decor.AppUtils;
import app.log.Analytics;
import app.res.StringRes;
import app.user.UserManager;
import app.vip.VipDialogFragment;
import app.vip.VipTaskCallback;

import android.view.View;

import java.util.Map;

public final class VipClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public VipClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    if (i == 0) {
      ((VipDialogFragment) this.target).setFinishOnDismiss(true);
      ((VipDialogFragment) this.target).dismiss();
    } else if (i == 1) {
      Analytics.logClick("GetVipBtn", (Map) null);
      UserManager instance = UserManager.InstanceHolder.instance;
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(instance, "Account.getInstance()");
      // Both branches set the flag before the single dismiss that follows. It is true when the
      // user is logged in and false when phone login is shown with a new VipTaskCallback.
      if (instance.isLogin()) {
        ((VipDialogFragment) this.target).setFinishOnDismiss(true);
        AppUtils.showToastById(StringRes.receive_vip_success_to_profile);
      } else {
        ((VipDialogFragment) this.target).setFinishOnDismiss(false);
        UserManager.InstanceHolder.instance.showPhoneLogin(((VipDialogFragment) this.target).getActivity(), "get_vip", new VipTaskCallback());
      }
      ((VipDialogFragment) this.target).dismiss();
    } else {
      throw null;
    }
  }
}
