package app.sdk.hybrid.event;

import app.webview.JsBridge;

import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Native events for web pages: each page's listeners by event type; an event goes to every
 * listener of its type through the page's bridge callback.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Map<YodaBaseWebView, Map<String, List<String>>> listeners = new WeakHashMap<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void add(YodaBaseWebView webView, EventData data) {
        Map<String, List<String>> byType = listeners.get(webView);
        if (byType == null) {
            byType = new HashMap<>();
            listeners.put(webView, byType);
        }
        List<String> ids = byType.get(data.type);
        if (ids == null) {
            ids = new ArrayList<>();
            byType.put(data.type, ids);
        }
        if (!ids.contains(data.listener)) {
            ids.add(data.listener);
        }
    }

    /** Removes the one listener, or every listener of the type when none is named. */
    public synchronized void remove(YodaBaseWebView webView, EventData data) {
        Map<String, List<String>> byType = listeners.get(webView);
        if (byType == null) {
            return;
        }
        if (data.listener == null) {
            byType.remove(data.type);
        } else {
            List<String> ids = byType.get(data.type);
            if (ids != null) {
                ids.remove(data.listener);
            }
        }
    }

    public synchronized void unregister(YodaBaseWebView webView) {
        listeners.remove(webView);
    }

    public void send(YodaBaseWebView webView, String type, String json) {
        List<String> ids;
        synchronized (this) {
            Map<String, List<String>> byType = listeners.get(webView);
            List<String> registered = byType == null ? null : byType.get(type);
            if (registered == null) {
                return;
            }
            ids = new ArrayList<>(registered);
        }
        JsBridge bridge = webView.getJavascriptBridge();
        if (bridge == null) {
            return;
        }
        for (String id : ids) {
            bridge.sendCallback(id, json);
        }
    }

    public void post(YodaBaseWebView webView, String type, String json) {
        send(webView, type, json);
    }
}
