package app.web.prefetch;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the web container's prefetcher (not served): loads the url once on a background
 * thread so the HTTP cache holds it; the listener, if any, hears the result.
 */
public class Prefetcher {
    public interface Listener {
        void onPrefetched(String url, boolean success);
    }

    public boolean legacyMode;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load(Context context, String url, String appId, Object extra) {
        new Thread(() -> {
            boolean success = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setUseCaches(true);
                try (InputStream input = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    while (input.read(buffer) != -1) {
                    }
                }
                success = connection.getResponseCode() == 200;
                connection.disconnect();
            } catch (Exception ignored) {
            }
            if (listener != null) {
                listener.onPrefetched(url, success);
            }
        }, "prefetch").start();
    }
}
