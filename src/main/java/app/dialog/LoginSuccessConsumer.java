/*
 * The success path of the auth-ticket request started after phone verification. It closes the
 * verify dialog and loading dialog first. A missing ticket is then treated as a bad code and
 * reported as an error. Otherwise it saves the ticket, logs the user in from the earlier verify
 * response, and notifies the dialog's listener. Finally it clears the first-login flag and calls
 * claimVipReward.
 */
package app.dialog;

import app.res.StringRes;
import app.cache2.AppPrefs;
import app.diary.decor.AppUtils;
import app.network.response.ApiResponse;
import passport.LoginTicket;
import app.template.upload.TicketManager;
import app.user.UserManager;

import android.text.TextUtils;

import com.kwai.mv.dialog.VerifyPhoneDialog;
import com.braderia.gifshow.bean.PhoneVerifyResult;

import io.reactivex.functions.Consumer;

public class LoginSuccessConsumer implements Consumer<Object> {
    public final VerifyCodeSubmitListener.ResultHolder outerHolder;
    public final ApiResponse response;

    public LoginSuccessConsumer(VerifyCodeSubmitListener.ResultHolder outerHolder, ApiResponse response) {
        this.outerHolder = outerHolder;
        this.response = response;
    }

    @Override
    public void accept(Object loginResponse) {
        ApiResponse ticketResponse = (ApiResponse) loginResponse;
        // Called with false before dismissing. VerifyPhoneDismissListener reports a cancel only
        // when the dialog's cancelOnDismiss flag is true.
        VerifyPhoneDialog.setCancelOnDismiss(this.outerHolder.owner.dialog, false);
        this.outerHolder.owner.dialog.dismiss();
        outerHolder.loadingDialog.dismiss();

        // A missing or empty ticket counts as a bad code. Nothing is saved, and the listener gets
        // the server's error message.
        if (ticketResponse.getData() == null
                || TextUtils.isEmpty(((LoginTicket) ticketResponse.getData()).getTicket())) {
            AppUtils.showToastById(StringRes.bad_verification_code);
            outerHolder.loadingDialog.dismiss();
            if (this.outerHolder.owner.dialog.listener != null) {
                this.outerHolder.owner.dialog.listener.onError(new Throwable(ticketResponse.getErrorMessage()));
            }
            return;
        }

        // The ticket is saved before login, so it is in place by the time the listener hears of
        // success.
        TicketManager.getInstance().saveTicket(
                ((LoginTicket) ticketResponse.getData()).getAlgorithm(),
                ((LoginTicket) ticketResponse.getData()).getTicket());

        // The user details come from the verify response held since construction, not from the
        // ticket response. The last two arguments are empty strings.
        UserManager.InstanceHolder.instance.login(
                ((PhoneVerifyResult) response.getData()).getUser().getName(),
                ((PhoneVerifyResult) response.getData()).getUser().getAvatar(),
                ((PhoneVerifyResult) response.getData()).getToken(),
                ((PhoneVerifyResult) response.getData()).getUserId(),
                "", "");

        // The listener is notified before the first-login flag is cleared and before
        // claimVipReward runs.
        if (outerHolder.owner.dialog.listener != null) {
            outerHolder.owner.dialog.listener.onSuccess();
        }

        // Cleared only on the first successful login. Later logins leave the stored value alone.
        if (AppPrefs.isFirstLogin()) {
            AppPrefs.putBoolean("is_first_login", false);
        }

        outerHolder.owner.dialog.claimVipReward();
    }
}
