/*
 * Retries injecting the JavaScript bridge into the page until the web view is marked injected or
 * six attempts have run. BridgeChromeClient makes one instance per client, calls schedule when a
 * load passes the security check, and calls cancel at progress 100. Each run reads the bridge
 * script from the app's assets once and caches it on the client. While the web view is not marked
 * injected, the run posts executeScript to the main thread, then re-posts itself through the main
 * handler 60 ms later. JsBridge sets the injected flag when the page sends yodaInjectFinished,
 * which ends the loop on the next run.
 */
package app.webview;

import app.util.Checks;
import app.core.hybrid.util.HybridLogger;
import app.kit.hybrid.util.StringFormatUtils;
import app.common.AppUtils;

import android.content.Context;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InjectJsBridgeTask implements Runnable {

    public BridgeChromeClient chromeClient;
    public int retryCount;

    public InjectJsBridgeTask(BridgeChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    public void cancel() {
        Checks.MAIN_HANDLER.removeCallbacks(this);
        // Resetting the count gives the next load a full set of attempts.
        retryCount = 0;
    }

    public void schedule() {
        Checks.runOnMainThread(this);
    }

    @Override
    public void run() {
        HybridLogger.print("InjectJavaScriptBridgeTask", StringFormatUtils.format("injected = %b , mCurrentRetryCount = %d", chromeClient.webView != null && chromeClient.webView.getInjected(), retryCount));

        // Stop condition. For example, retryCount goes from 0 to 5 over six injecting runs and
        // reaches 6 after the sixth, so the seventh run ends here.
        if ((chromeClient.webView != null && chromeClient.webView.getInjected()) || retryCount > 5) {
            Checks.MAIN_HANDLER.removeCallbacks(this);
            retryCount = 0;
            return;
        }

        if (chromeClient.webView != null) {
            // The script is read only when not cached; a failed read leaves it null, so the next
            // run tries again.
            if (AppUtils.isEmptyText(chromeClient.injectScript)) {
                String script = null;
                Context context = chromeClient.webView.getContext();
                InputStream is = null;
                try {
                    is = context.getAssets().open("yoda-bridge.js");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    // Lines are joined with no line breaks, so a kept comment-only line would turn
                    // everything after it into a comment.
                    StringBuilder sb = new StringBuilder();
                    String line;
                    do {
                        line = reader.readLine();
                        // lines that hold only a "//" comment are left out of the script
                        if (line != null && !line.matches("^\\s*\\/\\/.*")) {
                            sb.append(line);
                        }
                    } while (line != null);
                    reader.close();
                    is.close();
                    script = sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }

                    }

                }
                chromeClient.injectScript = script;

            }
            if (!chromeClient.webView.getInjected()) {
                Checks.runOnMainThread(() -> chromeClient.executeScript());

            }
        }

        retryCount++;
        long delay = 60L;
        // A Message built with this as its callback makes the handler call run() again; it is sent
        // after the delay.
        Message m = Message.obtain(Checks.MAIN_HANDLER, this);
        m.obj = delay;
        Checks.MAIN_HANDLER.sendMessageDelayed(m, delay);

    }


}
