// Stand-in for the crash safe-mode SDK's report storage, which is not served by any registry.
package app.setup;

import app.safemode.handler.SdkConfig;

public class ReportStorage {
    public final SdkConfig config;

    public ReportStorage(SdkConfig config) {
        this.config = config;
    }
}
