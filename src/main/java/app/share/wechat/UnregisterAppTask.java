/*
 * Wraps a WeChat API handle as an RxJava Action that unregisters the app when run, for use as a
 * stream cleanup step.
 */
package app.share.wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.functions.Action;

public final class UnregisterAppTask implements Action {
    private final IWXAPI api;

    public UnregisterAppTask(IWXAPI api) {
        this.api = api;
    }

    @Override
    public final void run() {
        try {
            // Any exception is swallowed, so cleanup never turns into a stream error.
            api.unregisterApp();
        } catch (Exception ignored) {
        }
    }
}
