/*
 * Adapts a future Callback to an update dialog: failures go to onError, and successful data, cast
 * to UpdateResponse, goes to onResponse.
 */
package app.update.callback;

import app.common.util.concurrent.future.Callback;
import app.core.update.impl.UpdateDialog;
import app.update.model.UpdateModels;

public class UpdateCallbackAdapter implements Callback {
    public final UpdateModels target;

    /**
     * target must be an UpdateDialog, since both callbacks cast it.
     */
    public UpdateCallbackAdapter(DefaultUpdateCallback callback, UpdateModels target) {
        this.target = target;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ((UpdateDialog) target).onError(throwable);
    }

    @Override
    public void onSuccess(Object data) {
        UpdateModels.UpdateResponse response = (UpdateModels.UpdateResponse) data;
        ((UpdateDialog) target).onResponse(response);
    }


}
