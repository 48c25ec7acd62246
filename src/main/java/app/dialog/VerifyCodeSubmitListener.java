/*
 * Submits the entered verification code and logs the user in over two chained requests. onClick
 * checks the code and sends verifyPhone. ResultHolder then takes the verify result and asks for an
 * auth ticket, which LoginSuccessConsumer or LoginErrorConsumer handles. The loading dialog
 * created here stays up across both requests and is closed by whichever handler runs last. Each
 * failure reports to the phone dialog's listener.
 */
package app.dialog;

import app.res.StringRes;
import app.diary.decor.AppUtils;
import app.api.ApiException;
import app.network.response.ApiResponse;
import app.network.retrofit.SchedulerProvider;
import app.api.service.ApiServices;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.kwai.mv.dialog.VerifyPhoneDialog;
import com.braderia.gifshow.bean.PhoneVerifyResult;
import com.braderia.gifshow.dialog.BlockLoadingDialog;

import io.reactivex.functions.Consumer;

public class VerifyCodeSubmitListener implements View.OnClickListener {

    public final VerifyPhoneDialog dialog;

    public VerifyCodeSubmitListener(VerifyPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        String verifyCode = dialog.codeInput.getText().toString();
        // Only a code of exactly four characters is sent. Example: "123" or "12345" gets the
        // bad-code toast and no request.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            AppUtils.showToastById(StringRes.bad_verification_code);
            return;
        }
        // Passed on to ResultHolder, so the same loading dialog can be closed after the second
        // request.
        BlockLoadingDialog loadingDialog = new BlockLoadingDialog(this.dialog.activity);
        loadingDialog.show();
        ApiServices.INSTANCE.getMasterApiService().verifyPhone(
                true,
                dialog.phonePrefix,
                dialog.phoneNumber,
                verifyCode)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(new ResultHolder(this, loadingDialog), new Consumer<Object>() {
                    @Override
                    public void accept(Object throwable) {
                        Throwable error = (Throwable) throwable;
                        if (error instanceof ApiException) {
                            int retCode = ((ApiException) error).code;
                            // This one return code shows the bad-code toast. Other API codes and
                            // non-API errors show the network-error toast.
                            if (retCode == 100401) { // 验证码错误
                                AppUtils.showToastById(StringRes.bad_verification_code);
                            } else {
                                AppUtils.showToastById(StringRes.network_error_remind);
                            }
                        } else {
                            AppUtils.showToastById(StringRes.network_error_remind);
                        }
                        loadingDialog.dismiss();
                        // The listener gets the original error here, unlike LoginErrorConsumer,
                        // which wraps it.
                        if (dialog.listener != null) {
                            dialog.listener.onError(error);
                        }
                    }
                });
    }

    // Handles the verify result and requests the auth ticket
    public static class ResultHolder implements Consumer<Object> {
        public final VerifyCodeSubmitListener owner;
        public final BlockLoadingDialog loadingDialog;

        ResultHolder(VerifyCodeSubmitListener owner, BlockLoadingDialog loadingDialog) {
            this.owner = owner;
            this.loadingDialog = loadingDialog;
        }

        @Override
        public void accept(Object phoneVerifyResponse) {
            ApiResponse verifyResponse = (ApiResponse) phoneVerifyResponse;

            // With no data or no user, only the loading dialog is closed. There is no toast, no
            // listener call and no ticket request.
            if (verifyResponse.getData() == null
                    || ((PhoneVerifyResult) verifyResponse.getData()).getUser() == null) {
                loadingDialog.dismiss();
                return;
            }

            // The token and user id from the verify step request the ticket. The whole verify
            // response is kept for LoginSuccessConsumer, which reads the user details from it.
            ApiServices.INSTANCE.getMasterApiService().getAuthTicket(
                    ((PhoneVerifyResult) verifyResponse.getData()).getToken(),
                    ((PhoneVerifyResult) verifyResponse.getData()).getUserId())
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(new LoginSuccessConsumer(this, verifyResponse),
                            new LoginErrorConsumer(this));
        }
    }
}
