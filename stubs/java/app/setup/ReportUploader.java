// Stand-in for the crash safe-mode SDK's report uploader, which is not served by any registry.
package app.setup;

import app.safemode.handler.SdkConfig;

public class ReportUploader {
    public final SdkConfig config;

    public ReportUploader(SdkConfig config) {
        this.config = config;
    }
}
