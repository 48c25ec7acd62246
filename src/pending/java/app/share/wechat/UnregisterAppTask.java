package app.share.wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class UnregisterAppTask implements y.a.t.a_2 {
    private final IWXAPI api;

    public UnregisterAppTask(IWXAPI api) {
        this.api = api;
    }

    @Override
    public final void run() {
        // Any failure while unregistering is swallowed, so run never throws.
        try {
            api.unregisterApp();
        } catch (Exception ignored) {
        }
    }
}
