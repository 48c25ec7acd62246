/*
 * Collects a page's display settings through PageConfigBuilder, whose fields start at defaults and
 * whose setters keep the current value when given empty or invalid input. build() passes the
 * builder to the PageConfig constructor, which copies the values into public fields. The
 * constructor also writes eight display values into the configJson string and the builder's
 * extraConfig into extraConfigJson, so both travel as plain text with the Serializable object. A
 * null builder leaves every field at its Java default.
 */
package app.model2;

import telravio.core.util.BridgeUtils;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面级别的配置项
 */
public class PageConfig implements Serializable {

    /**
     * 标题栏等展示配置的JSON
     */
    public String configJson;

    /**
     * 页面配置的信息
     */
    public String extraConfigJson;

    /**
     * 页面的名称
     */
    public String pageName;

    /**
     * 页面URL
     */
    public String url;

    /**
     * 判断允许的URL
     */
    public Set<String> allowedUrls;

    /**
     * 页面的TAG
     */
    public String pageTag;

    /**
     * 标题
     */
    public String title;

    /**
     * 标题字体颜色
     */
    public String titleColor;

    /**
     * title栏的位置
     * "fixed" | "none" | "default"
     */
    public String topBarPosition;

    /**
     * title的背景色
     */
    public String topBarBgColor;

    // 空实现
    public void setShowLoading(boolean showLoading) {
    }

    /**
     * title的底部的边框色
     */
    public String topBarBorderColor;

    /**
     * 状态栏的颜色类型
     */
    public String statusBarColorType;

    /**
     * 返回按钮的颜色类型
     */
    public String backButtonColor;

    /**
     * 关闭按钮的颜色类型
     */
    public String closeButtonColor;

    /**
     * webView背景色
     */
    public String webviewBgColor;

    /**
     * onSlideBack 的设置
     */
    public String onSlideBack;
    public String shareUrl;

    /**
     * 点击返回，后退 还是 返回
     */
    public String backAction;

    /**
     * The business the page belongs to; its offline package is looked up by it.
     */
    public String bizId;

    /**
     * The offline package the page is served from and how it is loaded; the loading bar's colour
     * and whether it shows. The web container reads them; nothing sets them yet.
     */
    public String hyId;
    public String loadingType;
    public String progressBarColor;
    public boolean showProgressBar;

    /**
     * 是否隐藏 titlebar
     */
    public boolean hideTitleBar;

    /**
     * 是否隐藏状态栏
     */
    public boolean hideStatusBar;

    /**
     * Titles and colours are read through the builder's static getters, which return the same
     * fields directly, so either route gives the same value.
     */
    public PageConfig(PageConfigBuilder builder) {
        // With a null builder nothing is set: strings and allowedUrls stay null, booleans false,
        // and configJson and extraConfigJson are null rather than "{}".
        if (builder == null) {
            return;
        }
        this.pageName = builder.pageName;
        // The Set reference is shared with the builder, so later changes made to that set through
        // the builder show up here too.
        this.allowedUrls = builder.allowedUrls;
        this.url = builder.url;
        this.title = PageConfigBuilder.getTitle(builder);
        this.titleColor = PageConfigBuilder.getTitleColor(builder);
        this.pageTag = builder.pageTag;
        this.topBarPosition = PageConfigBuilder.getTopBarPosition(builder);
        this.topBarBgColor = PageConfigBuilder.getTopBarBgColor(builder);
        this.topBarBorderColor = PageConfigBuilder.getTopBarBorderColor(builder);

        this.statusBarColorType = PageConfigBuilder.getStatusBarColorType(builder);

        this.backButtonColor = builder.backButtonColor;
        this.closeButtonColor = builder.closeButtonColor;
        this.webviewBgColor = PageConfigBuilder.getWebviewBgColor(builder);
        this.shareUrl = builder.shareUrl;
        this.onSlideBack = PageConfigBuilder.getOnSlideBack(builder);
        this.backAction = builder.backAction;
        this.bizId = builder.bizId;
        boolean fullscreen = builder.fullscreen;

        this.hideTitleBar = builder.hideTitleBar;
        this.hideStatusBar = builder.hideStatusBar;
        // A missing extraConfig still yields the text "{}", so when a builder is given
        // extraConfigJson always holds JSON object text.
        if (PageConfigBuilder.getExtraConfig(builder) == null) {
            this.extraConfigJson = new JSONObject().toString();
        } else {
            this.extraConfigJson = PageConfigBuilder.getExtraConfig(builder).toString();
        }
        // Eight keys go in: titleColor, statusBarColorType, onSlideBack, title, webviewBgColor,
        // topBarBorderColor, topBarBgColor and topBarPosition; button colours, shareUrl,
        // backAction and bizId are left out.
        JSONObject configJson = new JSONObject();
        try {
            configJson.put("titleColor", PageConfigBuilder.getTitleColor(builder));
            configJson.put("statusBarColorType", PageConfigBuilder.getStatusBarColorType(builder));
            configJson.put("onSlideBack", PageConfigBuilder.getOnSlideBack(builder));
            // JSONObject.put with a null value removes the key, so when no title was set the JSON
            // has no "title" entry at all.
            configJson.put("title", PageConfigBuilder.getTitle(builder));
            configJson.put("webviewBgColor", PageConfigBuilder.getWebviewBgColor(builder));
            configJson.put("topBarBorderColor", PageConfigBuilder.getTopBarBorderColor(builder));
            configJson.put("topBarBgColor", PageConfigBuilder.getTopBarBgColor(builder));
            configJson.put("topBarPosition", PageConfigBuilder.getTopBarPosition(builder));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.configJson = configJson.toString();
    }

    /**
     * Public fields start at the values a page gets when nothing is set: black title on a white
     * top bar at "default" position, transparent border, "dark" status bar, white buttons and web
     * view, "default" slide-back and "backOrClose" back action.
     */
    public static class PageConfigBuilder {

        public JSONObject extraConfig;

        public String pageName;

        public String url;

        public Set<String> allowedUrls;

        public String pageTag;
        public String title;
        public String titleColor = BridgeUtils.toColorString(Color.BLACK);
        public String topBarPosition = "default";
        public String topBarBgColor = BridgeUtils.toColorString(Color.WHITE);
        public String topBarBorderColor = "transparent";

        public String statusBarColorType = "dark"; // 默认为深色
        public String backButtonColor = BridgeUtils.toColorString(Color.WHITE);
        public String closeButtonColor = BridgeUtils.toColorString(Color.WHITE);
        public String webviewBgColor = BridgeUtils.toColorString(Color.WHITE);
        public String onSlideBack = "default";
        public String shareUrl;
        public String backAction = "backOrClose";
        public String bizId;
        public boolean fullscreen;

        public boolean hideTitleBar;
        public boolean hideStatusBar;

        /**
         * Only pageName is required; everything else comes from the public fields or the chained
         * setters.
         */
        public PageConfigBuilder(String pageName) {
            this.pageName = pageName;
        }

        /**
         * Null or empty input is ignored and the current value kept; each setter returns this so
         * calls can be chained.
         */
        public PageConfigBuilder setOnSlideBack(String onSlideBack) {
            if (!TextUtils.isEmpty(onSlideBack)) {
                this.onSlideBack = onSlideBack;
            }
            return this;
        }

        public PageConfigBuilder setStatusBarColorType(String statusBarColor) {
            if (!TextUtils.isEmpty(statusBarColor)) {
                this.statusBarColorType = statusBarColor;
            }
            return this;
        }

        /**
         * Colour setters take a value only if BridgeUtils.isValidColor accepts it; otherwise the
         * previous colour, initially black here, stays.
         */
        public PageConfigBuilder setTitleColor(String titleColor) {
            if (BridgeUtils.isValidColor(titleColor)) {
                this.titleColor = titleColor;
            }
            return this;
        }


        public PageConfigBuilder setTopBarBgColor(String topBarBgColor) {
            if (BridgeUtils.isValidColor(topBarBgColor)) {
                this.topBarBgColor = topBarBgColor;
            }
            return this;
        }

        public PageConfigBuilder setTopBarBorderColor(String topBarBorderColor) {
            if (BridgeUtils.isValidColor(topBarBorderColor)) {
                this.topBarBorderColor = topBarBorderColor;
            }
            return this;
        }

        /**
         * Only the exact strings "default", "fixed" and "none" are taken; null, "Fixed" or
         * anything else is dropped. equals is called on the literal, so null input does not throw.
         */
        public PageConfigBuilder setTopBarPosition(String topBarPosition) {
            boolean canSet = "default".equals(topBarPosition)
                    || "fixed".equals(topBarPosition)
                    || "none".equals(topBarPosition);
            if (canSet) {
                this.topBarPosition = topBarPosition;
            }
            return this;
        }

        /**
         * Unlike setTopBarBgColor, this checks only for emptiness, not whether the string is a
         * valid colour.
         */
        public PageConfigBuilder setWebviewBgColor(String webviewBgColor) {
            if (!TextUtils.isEmpty(webviewBgColor)) {
                this.webviewBgColor = webviewBgColor;
            }
            return this;
        }

        /**
         * The static getters just read the builder's fields; passing a null builder throws
         * NullPointerException.
         */
        public static String getWebviewBgColor(PageConfigBuilder builder) {
            return builder.webviewBgColor;
        }

        /**
         * 没有的时候, 默认为 default
         */
        public static String getOnSlideBack(PageConfigBuilder builder) {
            return builder.onSlideBack;
        }


        /**
         * May return null; the constructor turns that case into "{}".
         */
        public static JSONObject getExtraConfig(PageConfigBuilder builder) {
            return builder.extraConfig;
        }

        public static String getTitle(PageConfigBuilder builder) {
            return builder.title;
        }

        public static String getTitleColor(PageConfigBuilder builder) {
            return builder.titleColor;
        }

        /**
         * 没有的时候, 默认为 default
         */
        public static String getTopBarPosition(PageConfigBuilder builder) {
            return builder.topBarPosition;
        }

        public static String getTopBarBgColor(PageConfigBuilder builder) {
            return builder.topBarBgColor;
        }

        public static String getTopBarBorderColor(PageConfigBuilder builder) {
            return builder.topBarBorderColor;
        }

        public static String getStatusBarColorType(PageConfigBuilder builder) {
            return builder.statusBarColorType;
        }

        /**
         * Each call makes a new PageConfig from the current field values, so the builder can be
         * changed and built again; the allowedUrls set is shared by every result.
         */
        public PageConfig build() {
            return new PageConfig(this);
        }
    }
}
