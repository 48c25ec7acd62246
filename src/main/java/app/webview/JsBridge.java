/*
 * Receives calls from page JavaScript, routes each to a registered native handler, and returns
 * results by evaluating the page's __yodaBridgeCallback__ function. invoke, exposed through
 * @JavascriptInterface, answers two commands itself: yodaInjectFinished marks the web view
 * injected, which stops InjectJsBridgeTask's retries, and canIUse reports whether a handler
 * exists. Every other command must pass the web view's security policy checks on both its params
 * and the current URL. It is then looked up by namespace and command, first in the core map and
 * then in the plugin map, and run by dispatchHandler, which turns thrown exceptions and missing
 * handlers into error callbacks. Both maps are guarded by this object's lock because invoke
 * arrives on a WebView background thread.
 */
package app.webview;

import app.util.Checks;
import app.hybrid.bridge.BridgeHandlerCallback;
import app.core.hybrid.util.HybridLogger;
import app.kit.hybrid.util.StringFormatUtils;
import telravio.core.util.BridgeUtils;
import app.common.AppUtils;

import android.webkit.JavascriptInterface;

import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsBridge {
    /**
     * Held weakly so the bridge does not keep the web view reachable; every use checks for null.
     */
    public WeakReference<YodaBaseWebView> webView;

    /**
     * Maps namespace to command to handler; it is checked before pluginHandlers, so a core handler
     * shadows a plugin handler with the same namespace and command.
     */
    public Map<String, Map<String, BridgeHandlerCallback>> handlers;
    public Map<String, Map<String, BridgeHandlerCallback>> pluginHandlers;

    public JsBridge(YodaBaseWebView webView) {
        this.handlers = new HashMap<>();
        this.pluginHandlers = new HashMap<>();
        this.webView = new WeakReference<>(webView);
    }


    @JavascriptInterface
    public void invoke(String nameSpace, String command, String params, String callbackId) {

        String msg = StringFormatUtils.format("nameSpace = %s, command = %s, params = %s, callbackId = %s", nameSpace, command, params, callbackId);
        HybridLogger.log(HybridLogger.LEVEL_INFO, "k", AppUtils.nullToEmpty(msg));

        if (YodaBridge.get().getConfig() != null && YodaBridge.get().getConfig().getDebugLevel() > 0) {
            YodaBridge.get().getConfig().getDebugLevel();
        }

        final long startTime = System.currentTimeMillis();

        YodaBaseWebView yodaBaseWebView = webView.get();
        // A cleared weak reference stays cleared, so sendCallback also finds no web view and sends
        // nothing; only the report goes out.
        if (yodaBaseWebView == null) {
            this.sendCallback(callbackId, StringFormatUtils.format("{'result':%d,'message':'%s'}", 125002, "web view is empty"));
            BridgeUtils.reportResult(null, startTime, nameSpace, command, params, 125002, "web view is empty");

            return;
        }

        // Matched ignoring case and handled before the security checks; setting injected stops
        // InjectJsBridgeTask's retries on its next run.
        if ("yodaInjectFinished".equalsIgnoreCase(command)) {
            yodaBaseWebView.setInjected(true);
            yodaBaseWebView.logTimeDataTypeEvent("bridge_ready");
            return;
        }

        if ("canIUse".equalsIgnoreCase(command)) {
            try {
                // params must be a JSON object with string fields name and namespace; a parse
                // failure or a missing field is answered with code 125013 and the exception
                // message.
                JSONObject jsonObject = new JSONObject(params);
                String name = jsonObject.getString("name");
                String namespace = jsonObject.getString("namespace");
                boolean canUse = false;

                synchronized (this) {
                    if (((this.handlers != null) && (this.handlers.get(namespace) != null) && (this.handlers.get(namespace).get(name) != null)) || ((this.pluginHandlers != null) && (this.pluginHandlers.get(namespace) != null) && (this.pluginHandlers.get(namespace).get(name) != null))) {
                        canUse = true;
                    }
                }
                // Both answers carry result 1; only the report differs, carrying "bridge invalid"
                // when no handler exists.
                if (canUse) {
                    this.sendCallback(callbackId, StringFormatUtils.format("{'result':%d,'canUse':%b}", 1, true));
                    BridgeUtils.reportResult(yodaBaseWebView, startTime, nameSpace, command, params, 1, null);
                } else {
                    this.sendCallback(callbackId, StringFormatUtils.format("{'result':%d,'canUse':%b}", 1, false));
                    BridgeUtils.reportResult(yodaBaseWebView, startTime, nameSpace, command, params, 1, "bridge invalid");
                }

            } catch (Exception e) {
                this.sendCallback(callbackId, StringFormatUtils.format("{'result':%d,'message':%s}", 125013, toJsString(e.getMessage())));
                e.printStackTrace();
            }
        } else {
            // A rejected call never reaches a handler, even a registered one.
            if (!yodaBaseWebView.mSecurityPolicyChecker.checkParams(nameSpace, command, params) ||
                    !yodaBaseWebView.mSecurityPolicyChecker.checkUrl(yodaBaseWebView.getLoadUrl())) {
                this.sendCallback(callbackId, StringFormatUtils.format("{'result':%d,'message':'%s'}", 125013, "SecurityPolicyChecker return false"));
                BridgeUtils.reportResult(yodaBaseWebView, startTime, nameSpace, command, params, 125013, "SecurityPolicyChecker return false");

            } else {
                BridgeHandlerCallback coreHandler = null;
                BridgeHandlerCallback pluginHandler = null;
                synchronized (this) {
                    Map<String, BridgeHandlerCallback> coreSpaceHandlers;
                    if ((this.handlers != null) && ((coreSpaceHandlers = this.handlers.get(nameSpace)) != null)) {
                        coreHandler = coreSpaceHandlers.get(command);
                    }
                    if ((this.pluginHandlers != null) && (this.pluginHandlers.get(nameSpace) != null)) {
                        pluginHandler = this.pluginHandlers.get(nameSpace).get(command);
                    }
                }

                // When neither map has a handler, dispatchHandler is called with null, which
                // answers 125004.
                if ((coreHandler == null) && (pluginHandler == null)) {
                    this.dispatchHandler(yodaBaseWebView, null, startTime, nameSpace, command, params, callbackId);
                } else {
                    if (coreHandler != null) {
                        this.dispatchHandler(yodaBaseWebView, coreHandler, startTime, nameSpace, command, params, callbackId);
                    } else {
                        this.dispatchHandler(yodaBaseWebView, pluginHandler, startTime, nameSpace, command, params, callbackId);
                    }
                }
            }
        }
    }

    /**
     * Unlike sendCallback, this reads the web view on the main thread and sends nothing for a null
     * result; result goes in unquoted, so it must already be a JavaScript expression such as a
     * JSON object.
     */
    public void evaluateCallback(final String callbackId, final String result) {
        Checks.runOnMainThread(() -> {
            YodaBaseWebView yodaBaseWebView = webView.get();
            if ((yodaBaseWebView != null) && (result != null)) {
                yodaBaseWebView.evaluateJavascript(StringFormatUtils.format("typeof __yodaBridgeCallback__ === 'function' && __yodaBridgeCallback__(%s, %s)", toJsString(callbackId), result));
            }
        });
    }

    /**
     * Posts the call to the main thread, as evaluateJavascript requires; the typeof guard keeps
     * the page from throwing when no callback function is defined.
     */
    public final void sendCallback(String callbackId, String result) {
        final YodaBaseWebView yodaBaseWebView = webView.get();
        if (yodaBaseWebView != null) {
            Checks.runOnMainThread(() -> yodaBaseWebView.evaluateJavascript(StringFormatUtils.format("typeof __yodaBridgeCallback__ === 'function' && __yodaBridgeCallback__(%s, %s)", toJsString(callbackId), result)));

        }
    }

    /**
     * Wraps the text in double quotes with JSON escaping; a null value becomes the quoted text
     * "null".
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }


    /**
     * A repeated namespace and command replaces the earlier handler; the inner map is created on
     * the first use of a namespace.
     */
    public synchronized void registerHandler(String nameSpace, String command, BridgeHandlerCallback handler) {
        Map<String, BridgeHandlerCallback> coreSpaceHandlers;
        if (handlers != null) {
            coreSpaceHandlers = handlers.get(nameSpace);
            if (coreSpaceHandlers == null) {
                coreSpaceHandlers = new HashMap<>();
            }
            coreSpaceHandlers.put(command, handler);
            handlers.put(nameSpace, coreSpaceHandlers);
        }
    }

    /**
     * Same rules as registerHandler, for the map that is consulted second.
     */
    public synchronized void registerPluginHandler(String nameSpace, String command, BridgeHandlerCallback handler) {
        Map<String, BridgeHandlerCallback> pluginSpaceHandlers;
        if (pluginHandlers != null) {
            pluginSpaceHandlers = pluginHandlers.get(nameSpace);
            if (pluginSpaceHandlers == null) {
                pluginSpaceHandlers = new HashMap<>();
            }
            pluginSpaceHandlers.put(command, handler);
            pluginHandlers.put(nameSpace, pluginSpaceHandlers);
        }


    }


    /**
     * onFinish receives startTime before handle runs. A BridgeException supplies its own code and
     * message, so BridgeException(7, "bad") sends {'result':7,'message':"bad"}; any other
     * exception is sent as 125002 with its message.
     */
    public final void dispatchHandler(YodaBaseWebView yodaBaseWebView, BridgeHandlerCallback yodaBridgeHandler, long startTime, String nameSpace, String command, String params, String callbackId) {
        if (yodaBridgeHandler != null) {
            try {
                yodaBridgeHandler.onFinish(startTime);
                yodaBridgeHandler.handle(nameSpace, command, params, callbackId);

            } catch (Exception e) {
                if (e instanceof BridgeException) {
                    this.sendCallback(callbackId, StringFormatUtils.format("{'result':%d,'message':%s}", ((BridgeException) e).errorCode, toJsString(e.getMessage())));
                    BridgeUtils.reportResult(yodaBaseWebView, startTime, nameSpace, command, params, ((BridgeException) e).errorCode, e.getMessage());

                } else {
                    this.sendCallback(callbackId, StringFormatUtils.format("{'result':%d,'message':%s}", 125002, toJsString(e.getMessage())));
                    BridgeUtils.reportResult(yodaBaseWebView, startTime, nameSpace, command, params, 125002, e.getMessage());

                }
            }
        } else {
            // The page sees an empty message, while the report says "function no exist".
            this.sendCallback(callbackId, StringFormatUtils.format("{'result':%d,'message':'%s'}", 125004, ""));
            BridgeUtils.reportResult(yodaBaseWebView, startTime, nameSpace, command, params, 125004, "function no exist");

        }
    }

    /**
     * BridgeChromeClient calls this when a URL fails the security check; handlers stay gone until
     * they are registered again.
     */
    public synchronized void clearHandlers() {
        if (pluginHandlers != null) {
            pluginHandlers.clear();
        }
        if (handlers != null) {
            handlers.clear();
        }
    }
}
