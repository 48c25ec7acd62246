package app.manager.impl;

import com.platform.hybrid.R;
import app.hybrid.client.StatusBarManager;
import app.titlebar.NavBarBaseStyle;
import app.core.hybrid.util.JsonUtils;
import telravio.core.util.BridgeUtils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * 处理状态栏相关
 */
public class StatusBarManagerImpl implements StatusBarManager {

    public Activity activity;
    public View rootView;
    public YodaBaseWebView webView;


    /**
     * The web view is looked up in the whole activity, not in rootView. rootView is the view whose
     * background and visibility this class drives.
     */
    public StatusBarManagerImpl(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        this.webView = activity.findViewById(R.id.yoda_web_view);
    }

    /**
     * A "default" background takes the launch model's back-button color. Other values apply only
     * when they are a color string. An empty value leaves the background unchanged.
     */
    public void applyStatusBar(String json) {
        NavBarBaseStyle statusBar = JsonUtils.fromJson(json, NavBarBaseStyle.class);
        String background = statusBar.backgroundColor;
        if (TextUtils.equals(background, "default")) {
            rootView.setBackgroundColor(Color.parseColor(webView.getLaunchModel().backButtonColor));
        } else if (!TextUtils.isEmpty(background) && BridgeUtils.isColorString(background)) {
            rootView.setBackgroundColor(Color.parseColor(background));
        }
        // The theme is applied before the new position is stored, so the "none" check inside
        // applyStatusBarTheme still sees the previous position.
        applyStatusBarTheme(statusBar.statusBarColorType);
        String position = statusBar.position;
        if (!TextUtils.isEmpty(position)) {
            // The position is kept in the runtime state, where later theme changes and page close
            // read it.
            if (webView.getRunTimeState() != null) {
                webView.getRunTimeState().position = position;
            }

            switch (position) {
                case "fixed":
                    restoreSystemUi();
                    rootView.setVisibility(View.GONE);
                    BridgeUtils.setWindowDarkMode(activity.getWindow(), false);
                    break;
                case "default":
                    restoreSystemUi();
                    rootView.setVisibility(View.VISIBLE);
                    BridgeUtils.setWindowDarkMode(activity.getWindow(), false);
                    break;
                // Unlike "fixed" and "default", "none" turns dark mode on and leaves the system UI
                // flags as they are.
                case "none":
                    BridgeUtils.setWindowDarkMode(activity.getWindow(), true);
                    rootView.setVisibility(View.GONE);

                    break;
                default:
                    break;

            }
        }
    }

    public final void restoreSystemUi() {
        // This acts only when the visibility flags equal exactly SYSTEM_UI_FLAG_FULLSCREEN; any
        // other combination is left alone. It then switches to a stable fullscreen layout and
        // re-applies the stored text theme.
        if (activity.getWindow().getDecorView().getSystemUiVisibility() == View.SYSTEM_UI_FLAG_FULLSCREEN) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (webView.getRunTimeState() != null) {
                String theme = webView.getRunTimeState().statusBarColorType;
                applyStatusBarTheme(theme);
            }
        }
    }

    /**
     * 切换状态栏文字颜色
     */
    public final void applyStatusBarTheme(String barColorType) {
        if (!TextUtils.isEmpty(barColorType)) {
            // While position is "none", no theme is applied. "light" or "dark" is only recorded so
            // it can be re-applied later. Empty input does nothing.
            if (webView.getRunTimeState() == null
                    || !TextUtils.equals(webView.getRunTimeState().position, "none")) {
                switch (barColorType) {
                    case "light":
                        if (webView.getRunTimeState() != null) {
                            webView.getRunTimeState().statusBarColorType = "light";
                        }
                        // "light" and "dark" both pass white and differ only in the boolean flag.
                        BridgeUtils.setStatusBarColor(activity, Color.WHITE, false);
                        break;
                    case "dark":
                        if (webView.getRunTimeState() != null) {
                            webView.getRunTimeState().statusBarColorType = "dark";
                        }
                        BridgeUtils.setStatusBarColor(activity, Color.WHITE, true);
                        break;
                    case "default":
                        if (null != webView.getLaunchModel()) {
                            String def = webView.getLaunchModel().statusBarColorType;
                            // A launch value of "default" is skipped so that this call cannot
                            // recurse forever.
                            if (!TextUtils.equals(def, "default")) {
                                applyStatusBarTheme(def);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if ("light".equals(barColorType) || "dark".equals(barColorType)) {
                if (webView.getRunTimeState() != null) {
                    webView.getRunTimeState().statusBarColorType = barColorType;
                }
            }

        }
    }
}
