/*
 * Holds only static helpers and no state, so calls may come from any page in any order. Most
 * helpers that take a YodaBaseWebView first fetch its ManagerProvider, which is null for a null
 * view, and then do nothing when the provider or the needed manager is missing. Launch options
 * reach a page two ways: parseLaunchOption feeds a builder one key=value pair at a time, while
 * applyConfigMap writes an already-parsed map onto an existing config and lets colour keys through
 * only when isValidColor accepts them. The reporting helpers write only to HybridLogger. For
 * cookies, matchesDomain decides the domain and its result is passed to injectCookie as
 * sameDomain.
 */
package telravio.core.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;

import androidx.core.util.Pair;

import app.bridge.HybridManagerImpl;
import app.cache.DeviceIdHelper;
import app.core.hybrid.util.HybridLogger;
import app.core.hybrid.util.JsonUtils;
import app.hybrid.client.ManagerProvider;
import app.hybrid.result.ResultType;
import app.manager.impl.StatusBarManagerImpl;
import app.manager.impl.TitleBarManagerImpl;
import app.model2.HybridConfigResponse;
import app.model2.PageConfig;
import app.res.MvBuildConfig;

import com.kwai.yoda.bridge.YodaBaseWebView;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the web container: the page's managers, colours, launch options, the status bar,
 * and the reports of bridge calls and page loads.
 */
public final class BridgeUtils {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private BridgeUtils() {
    }

    /**
     * A null view gives a null provider; every caller below checks for null before using it.
     */
    public static ManagerProvider getManagerProvider(YodaBaseWebView webView) {
        return webView == null ? null : webView.getManagerProvider();
    }

    /**
     * Returns the same provider as getManagerProvider.
     */
    public static ManagerProvider getManager(YodaBaseWebView webView) {
        return getManagerProvider(webView);
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public static String getNetworkType(Context context) {
        // getSystemService may give null, and there is no active network when getActiveNetworkInfo
        // is null; both count as "NONE". Only TYPE_WIFI is singled out, so any other connected
        // type, such as ethernet, reports "MOBILE".
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** A colour the page may give: "#RRGGBB" or "#AARRGGBB". */
    public static boolean isValidColor(String color) {
        // The '#' check matters because Color.parseColor also accepts names such as "red". Those
        // are rejected here, as is "#FFF", since parseColor throws for any length other than 6 or
        // 8 hex digits.
        if (TextUtils.isEmpty(color) || color.charAt(0) != '#') {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Gives exactly the same answer as isValidColor.
     */
    public static boolean isColorString(String color) {
        return isValidColor(color);
    }

    public static String toColorString(int color) {
        // The result always has eight upper-case hex digits with alpha first. %X prints a negative
        // int as unsigned, so opaque red (-65536) gives "#FFFF0000", which isValidColor accepts.
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "#%08X", color);
    }

    /** One key=value pair of a page URL's __launch_options__. */
    public static void parseLaunchOption(Pair<String, String> option, PageConfig.PageConfigBuilder builder) {
        // A pair with a null key or value is ignored, as is any key not listed below.
        String value = option.second;
        if (option.first == null || value == null) {
            return;
        }
        // The null check above is required because switching on a null String throws
        // NullPointerException.
        switch (option.first) {
            case "topBarPosition":
                builder.setTopBarPosition(value);
                break;
            case "title":
                builder.title = value;
                break;
            case "titleColor":
                builder.setTitleColor(value);
                break;
            case "statusBarColorType":
                builder.setStatusBarColorType(value);
                break;
            case "onSlideBack":
                builder.setOnSlideBack(value);
                break;
            case "topBarBorderColor":
                builder.setTopBarBorderColor(value);
                break;
            case "topBarBgColor":
                builder.setTopBarBgColor(value);
                break;
            case "webviewBgColor":
                builder.setWebviewBgColor(value);
                break;
            default:
                break;
        }
    }

    /** The __launch_options__ JSON of a page URL, laid over its config. */
    public static void applyConfigMap(Map<String, Object> configMap, PageConfig config) {
        // A null map or config leaves the config as it was.
        if (configMap == null || config == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : configMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // Values of any type go through String.valueOf, so the Integer 1 becomes "1".
            String value = String.valueOf(entry.getValue());
            switch (entry.getKey()) {
                case "topBarPosition":
                    config.topBarPosition = value;
                    break;
                case "title":
                    config.title = value;
                    break;
                case "titleColor":
                    // Colour keys overwrite the config only with a value isValidColor accepts; an
                    // invalid colour keeps the previous one. The other keys take any value.
                    if (isValidColor(value)) config.titleColor = value;
                    break;
                case "statusBarColorType":
                    config.statusBarColorType = value;
                    break;
                case "onSlideBack":
                    config.onSlideBack = value;
                    break;
                case "topBarBorderColor":
                    if (isValidColor(value)) config.topBarBorderColor = value;
                    break;
                case "topBarBgColor":
                    if (isValidColor(value)) config.topBarBgColor = value;
                    break;
                case "webviewBgColor":
                    if (isValidColor(value)) config.webviewBgColor = value;
                    break;
                default:
                    break;
            }
        }
    }

    /** Logs the config a page is opened or updated with. */
    public static void applyPageConfig(PageConfig config) {
        // Only logs the config; a null config is skipped.
        if (config != null) {
            HybridLogger.log("PageConfig", "url = " + config.url + ", title = " + config.title
                    + ", topBarPosition = " + config.topBarPosition);
        }
    }

    /** A top-bar style also sets the status bar's background, position and text colour. */
    public static void applyNavBar(YodaBaseWebView webView, String json) {
        // The status bar is changed only when the provider's manager is a StatusBarManagerImpl;
        // any other implementation makes the call a no-op.
        ManagerProvider provider = getManagerProvider(webView);
        if (provider != null && provider.getStatusBarManager() instanceof StatusBarManagerImpl) {
            ((StatusBarManagerImpl) provider.getStatusBarManager()).applyStatusBar(json);
        }
    }

    /** The page's own title, shown in the title bar. */
    public static void reportTitle(String json, YodaBaseWebView webView) {
        // As with applyNavBar, the title is set only when the manager is a TitleBarManagerImpl.
        ManagerProvider provider = getManagerProvider(webView);
        if (provider != null && provider.getTitleBarManager() instanceof TitleBarManagerImpl) {
            ((TitleBarManagerImpl) provider.getTitleBarManager()).setCenterTitle(json, webView);
        }
    }

    /** Lays the content under the status bar (on) or back below it (off). */
    public static void setWindowDarkMode(Window window, boolean on) {
        View decor = window.getDecorView();
        // Both ways keep the other flags: "on" ORs these two bits in, and "off" clears just these
        // two. The status bar colour is made transparent only on the way in, so turning it off
        // does not restore a colour.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (on) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }

    /** Colours the status bar; darkText gives it dark icons and text. */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); on older systems only the colour
        // changes and darkText is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void sendResult(YodaBaseWebView webView, ResultType type, int code, String message) {
        // A null view logs an empty URL, and a null message is left out, giving a line such as
        // "<url> <type> 200".
        HybridLogger.log("PageResult", (webView == null ? "" : webView.getUrl()) + " " + type + " " + code
                + (message == null ? "" : " " + message));
    }

    public static void reportError(YodaBaseWebView webView, ResultType type, int code, String message) {
        // Errors are logged in the same form as results, through sendResult.
        sendResult(webView, type, code, message);
    }

    /** One bridge call: how long it took and how it ended. */
    public static void reportResult(YodaBaseWebView webView, long startTime, String nameSpace, String command,
                                    String params, int code, String message) {
        // startTime must be a System.currentTimeMillis reading: a start of 1000 read at 1250 logs
        // "ns.cmd result = 1, cost = 250".
        long cost = System.currentTimeMillis() - startTime;
        HybridLogger.log("BridgeResult", nameSpace + "." + command + " result = " + code + ", cost = " + cost
                + (message == null ? "" : ", message = " + message));
    }

    /** The total size in bytes of the files under dir. */
    public static Double getDirSize(File dir) {
        // The method works for a plain file as well. listFiles is null for a file, so its own
        // length is returned, and a missing path gives length 0. An empty directory sums to 0.
        double size = 0;
        File[] children = dir.listFiles();
        if (children == null) {
            return (double) dir.length();
        }
        for (File child : children) {
            // Subdirectories are summed through recursion, so nested files count once each.
            size += child.isDirectory() ? getDirSize(child) : child.length();
        }
        return size;
    }

    /** The local name of a downloaded package: its checksum, with the extension of the URL. */
    public static String buildFileName(String url, String checksum) {
        // getLastPathSegment drops the query. "/pkg/app.zip?x=1" gives "app.zip" and so checksum +
        // ".zip", and "a.tar.gz" keeps only ".gz" because of lastIndexOf. With no dot or no path
        // segment the name is the checksum alone.
        String path = android.net.Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? checksum : checksum + path.substring(dot);
    }

    /** A web-container event of the given business, written to the hybrid log. */
    public static void reportEvent(String biz, String key, Object value) {
        // The value is serialised by JsonUtils.toJson and logged under the business name as its
        // tag.
        HybridLogger.log(biz, key + " " + JsonUtils.toJson(value));
    }

    public static boolean isNotEmpty(String text) {
        // False for both null and "".
        return !TextUtils.isEmpty(text);
    }

    /** The height in pixels of the system status bar, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        // Looks the platform's "status_bar_height" dimension up by name; getIdentifier returns 0
        // when the system has none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Fades the view in (VISIBLE) or out (any other visibility, set when the fade ends). */
    public static void animateVisibility(final View view, final int visibility, int duration,
                                         Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        // Stops any fade still running, so two fades never drive alpha at the same time.
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            // A view already visible fades from its current alpha. A hidden view is set fully
            // transparent before it is shown, so it never flashes at full opacity.
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            // setListener replaces the listener of the view's shared animator, including the
            // adapter from an earlier fade-out, so that adapter's visibility change will not fire
            // after this fade-in.
            view.animate().alpha(1f).setDuration(duration).setListener(listener);
        } else {
            // The target visibility is set only when the fade ends, so the view keeps its place in
            // the layout while it fades. The caller's listener is told only of the end.
            view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(visibility);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
        }
    }

    /** Runs a page behaviour ("back", "close", "backOrClose" ...) as the page's actions do. */
    public static void executeScript(YodaBaseWebView webView, String behavior, String params) {
        // With no provider or no page action manager, the behaviour is dropped without notice.
        ManagerProvider provider = getManagerProvider(webView);
        if (provider != null && provider.getPageActionManager() != null) {
            provider.getPageActionManager().sendEvent(behavior, params);
        }
    }

    /** Whether the page's host is one of the domains the server's app config gives cookies to. */
    public static boolean matchesDomain(String host, String url) {
        // An empty host falls back to the host parsed from the URL.
        if (TextUtils.isEmpty(host)) {
            host = android.net.Uri.parse(url).getHost();
        }
        // A null config at any level, or a host that is still empty, means no match.
        HybridConfigResponse config = HybridManagerImpl.getInstance().getAppConfig();
        if (TextUtils.isEmpty(host) || config == null || config.appConfig == null
                || config.appConfig.injectCookies == null) {
            return false;
        }
        for (String domain : config.appConfig.injectCookies) {
            // Matches the domain itself or any subdomain: with "a.com" listed, "m.a.com" matches
            // but "ba.com" does not, because of the leading dot. Empty entries are skipped.
            if (!TextUtils.isEmpty(domain) && (host.equals(domain) || host.endsWith("." + domain))) {
                return true;
            }
        }
        return false;
    }

    /** Gives a page of one of those domains the app's device id and version as cookies. */
    public static void injectCookie(YodaBaseWebView webView, boolean sameDomain, String host) {
        // Nothing is set unless the caller found the domain matching and the host is non-empty.
        if (!sameDomain || TextUtils.isEmpty(host)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Each setCookie call sets one cookie for the host: first the device id, then the app
        // version.
        cookieManager.setCookie(host, "did=" + DeviceIdHelper.getDeviceId(webView.getContext()));
        cookieManager.setCookie(host, "appver=" + MvBuildConfig.VERSION_NAME);
    }
}
