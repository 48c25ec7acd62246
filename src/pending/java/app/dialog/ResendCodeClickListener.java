package app.dialog;

import app.network.error.ErrorReporter;
import app.network.response.StringResponse;
import app.network.retrofit.SchedulerProvider;
import app.api.service.ApiServices;

import android.annotation.SuppressLint;
import android.view.View;

import com.kwai.mv.dialog.VerifyPhoneDialog;
import com.braderia.gifshow.dialog.BlockLoadingDialog;

import io.reactivex.functions.Consumer;

/**
 * Requests a new code for the same prefix and number.
 */
public class ResendCodeClickListener implements View.OnClickListener {

    public final VerifyPhoneDialog dialog;

    public ResendCodeClickListener(VerifyPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        BlockLoadingDialog loadingDialog = new BlockLoadingDialog(this.dialog.activity);
        loadingDialog.show();
        // The countdown restarts only after the request succeeds; errors go to ErrorReporter
        // instead.
        ApiServices.INSTANCE
                .getMasterApiService()
                .sendVerificationCode(dialog.phonePrefix, dialog.phoneNumber)
                .observeOn(SchedulerProvider.mainScheduler)
                .doFinally(loadingDialog::dismiss)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) {
                        StringResponse stringResponse = (StringResponse) response;
                        VerifyPhoneDialog.restartCountdown(ResendCodeClickListener.this.dialog);
                    }
                }, new ErrorReporter());
    }
}
