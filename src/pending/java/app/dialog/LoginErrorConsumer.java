package app.dialog;

import app.res.StringRes;
import app.diary.decor.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * Handles a failed auth ticket request: hides the loader, shows a network error, and passes the
 * wrapped error to the listener.
 */
public class LoginErrorConsumer implements Consumer<Object> {
    public final VerifyCodeSubmitListener.ResultHolder outerHolder;

    public LoginErrorConsumer(VerifyCodeSubmitListener.ResultHolder outerHolder) {
        this.outerHolder = outerHolder;
    }

    @Override
    public void accept(Object throwable) {
        Throwable error = (Throwable) throwable;
        error.printStackTrace();
        outerHolder.loadingDialog.dismiss();
        AppUtils.showToastById(StringRes.network_error_remind);
        if (outerHolder.owner.dialog.listener != null) {
            outerHolder.owner.dialog.listener.onError(new Throwable(error));
        }
    }
}
