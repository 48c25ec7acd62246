// Stand-in for the crash safe-mode SDK's report sender, which is not served by any registry.
package app.setup;

import android.content.Context;

import app.safemode.handler.SdkConfig;

public class ReportSender {
    public final SdkConfig config;
    public final Context context;

    public ReportSender(SdkConfig config, Context context) {
        this.config = config;
        this.context = context;
    }
}
