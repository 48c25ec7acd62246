/*
 * Drives the title bar from JSON sent by the page: the title text and color, adding and hiding
 * buttons, the bar's visibility, background and bottom line, and how the web view sits under the
 * bar. The titleBar and borderBottomLine views are looked up once, in the constructor, inside the
 * container passed in. setTitleBarMode adjusts the web view's top margin, restyles the bar through
 * the title bar manager registered for the web view, and then hands the JSON to the bridge's nav
 * bar handling. A button gets a TopBarButtonClickListener only when its item has a role, and that
 * listener routes clicks to the page action manager and the event bus.
 */
package app.manager.impl;

import com.platform.hybrid.R;
import app.hybrid.client.ManagerProvider;
import app.hybrid.client.TitleBarManager;
import app.titlebar.NavBarItem;
import app.titlebar.NavBarItem.ButtonPosition;
import app.titlebar.NavBarItem.ButtonType;
import app.titlebar.NavBarStyle;
import app.core.hybrid.util.JsonUtils;
import com.platform.hybrid.widget.ImageButtonView;
import app.sdk.hybrid.ui.TitleBarView;
import com.platform.hybrid.widget.UrlButtonView;
import telravio.core.util.BridgeUtils;

import com.google.gson.Gson;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.Locale;

/**
 * 导航栏相关
 */
public class TitleBarManagerImpl implements TitleBarManager {

    public View container;

    public View bottomLine;

    public TitleBarView titleBar;

    public YodaBaseWebView webView;


    public TitleBarManagerImpl(View container, YodaBaseWebView webView) {
        this.container = container;
        this.titleBar = container.findViewById(R.id.titleBar);
        this.bottomLine = container.findViewById(R.id.borderBottomLine);
        this.webView = webView;
    }

    /**
     * An empty field leaves the view as it is. "default" takes the launch model's titleColor, and
     * a color that fails the color-string check is ignored rather than parsed.
     */
    public final void applyTitleStyle(TextView title, NavBarItem pageInfo) {
        if (!TextUtils.isEmpty(pageInfo.title)) {
            title.setText(pageInfo.title);
        }

        if (!TextUtils.isEmpty(pageInfo.color)) {
            if (TextUtils.equals(pageInfo.color, "default")) {
                if (BridgeUtils.isColorString(webView.getLaunchModel().titleColor)) {
                    title.setTextColor(Color.parseColor(webView.getLaunchModel().titleColor));
                }

            } else if (BridgeUtils.isColorString(pageInfo.color)) {
                title.setTextColor(Color.parseColor(pageInfo.color));
            }
        }
    }

    // 按钮变化
    public void hideButton(String json, YodaBaseWebView webView) {
        NavBarItem buttonItem = new Gson().fromJson(json, NavBarItem.class);
        // The item's id enum supplies the view id to look up, and hiding is left to the title bar
        // view.
        View button = titleBar.findViewById(buttonItem.id.viewId);
        titleBar.hideButton(button);
    }

    // 设置标题
    public void setCenterTitle(String json, YodaBaseWebView webView) {
        NavBarItem pageInfo = new Gson().fromJson(json, NavBarItem.class);
        // The center title view is built only on the first call; later calls restyle the existing
        // view found by its CENTER id.
        TextView centerTitle = titleBar.findViewById(ButtonPosition.CENTER.viewId);
        if (centerTitle == null) {
            Context currentContext = titleBar.getContext();
            int titleSize = currentContext.getResources().getDimensionPixelSize(R.dimen.titleTextSize);
            int leftRightPadding = currentContext.getResources().getDimensionPixelOffset(R.dimen.textPadLeftRight);
            int titleTextColor = currentContext.getResources().getColor(R.color.titleTextColor);
            int textColorId = currentContext.getResources().getColor(R.color.title_text_color);
            int textSize = currentContext.getResources().getDimensionPixelSize(R.dimen.buttonTextSize);
            centerTitle = new TextView(currentContext);
            centerTitle.setTextColor(textColorId);
            centerTitle.setGravity(Gravity.CENTER);
            centerTitle.setSingleLine(true);
            centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            centerTitle.setPadding(leftRightPadding, 0, leftRightPadding, 0);
            centerTitle.setText(null);
            // These later size and color calls override the button defaults set just above, so the
            // title ends with titleTextSize and titleTextColor.
            centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            centerTitle.setTextColor(titleTextColor);
            centerTitle.setEllipsize(TextUtils.TruncateAt.END);
            applyTitleStyle(centerTitle, pageInfo);
            // The CENTER id is set before the view is handed to the bar, which lets the
            // findViewById above find it on later calls.
            centerTitle.setId(ButtonPosition.CENTER.viewId);
            titleBar.setPageTitle(centerTitle);
        } else {
            applyTitleStyle(centerTitle, pageInfo);
        }
    }

    public void setTitleBarMode(String json) {
        NavBarStyle navBarStyle = new Gson().fromJson(json, NavBarStyle.class);
        String position = navBarStyle.position;
        if (!TextUtils.isEmpty(position)) {
            switch (position) {
                case "fixed":
                    // The web view's layout params must be RelativeLayout params for this cast.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                    // "fixed" defers the margin change to a posted TitleBarLayoutAdjuster because
                    // the container's height is known only after measurement. The adjuster holds
                    // the web view's own params object, so it checks for a zero margin when it
                    // runs.
                    container.post(new TitleBarLayoutAdjuster(this, params));
                    break;
                case "default":
                    params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                    // "default" resets the margin to 0 at once, which also lets a later "fixed"
                    // apply its negative margin again, since the adjuster changes only a zero
                    // margin.
                    params.topMargin = 0;
                    webView.setLayoutParams(params);
                    break;
                default:
                    break;
            }
        }
        // The style update goes through the title bar manager registered for this web view rather
        // than this object directly; nothing is restyled when no manager is registered.
        ManagerProvider managerProvider = BridgeUtils.getManager(webView);
        if (managerProvider != null && managerProvider.getTitleBarManager() != null) {
            ((TitleBarManagerImpl) managerProvider.getTitleBarManager()).updateTitleBarStyle(json);
        }
        // The bridge receives the full JSON last, after the layout and style changes.
        BridgeUtils.applyNavBar(webView, json);

    }

    public void addButton(String json, YodaBaseWebView yodaBaseWebView) {
        NavBarItem pageInfo = new Gson().fromJson(json, NavBarItem.class);

        // Any exception while building or adding the button is caught and printed and does not
        // reach the caller; a failure inside createButtonView happens before anything is added.
        try {
            View button = createButtonView(pageInfo);
            // The button is passed to the bar even when createButtonView returned null for an
            // unmatched viewType; a click listener is set only on a non-null view.
            titleBar.addButton(pageInfo.id, button);
            if (button != null) {
                // A button without a role gets no listener, so its clicks are neither sent to the
                // page action manager nor posted as an event.
                if (TextUtils.isEmpty(pageInfo.role)) {
                    button.setOnClickListener(null);
                } else {
                    button.setOnClickListener(new TopBarButtonClickListener(this, yodaBaseWebView, pageInfo));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final View createButtonView(NavBarItem pageInfo) {
        View result = null;
        // Only "imageView" and "textView" produce a view; any other viewType returns null, and a
        // null viewType makes the string switch throw.
        switch (pageInfo.viewType) {
            case "imageView":
                Uri imageUri = Uri.parse(pageInfo.image);
                String scheme = imageUri.getScheme();
                // An image whose URI scheme is exactly "https" is loaded from that URL for the
                // plain, normal and selected states; any other value is treated as a built-in icon
                // name.
                if (TextUtils.equals(scheme, "https")) {
                    Context context = titleBar.getContext();
                    int sizePx = context.getResources().getDimensionPixelSize(R.dimen.titleTextSize);
                    int leftRightPadding = context.getResources().getDimensionPixelOffset(R.dimen.textPadLeftRight);
                    int titleTextColor = context.getResources().getColor(R.color.titleTextColor);
                    int buttonColor = context.getResources().getColor(R.color.title_text_color);
                    int buttonSizePx = context.getResources().getDimensionPixelSize(R.dimen.buttonTextSize);
                    String imageUrl = pageInfo.image;
                    UrlButtonView buttonView = new UrlButtonView(context);
                    buttonView.setUrl(imageUrl);
                    buttonView.setNormalUrl(imageUrl);
                    buttonView.setSelectedUrl(imageUrl);
                    buttonView.setBackgroundColor(Color.TRANSPARENT);
                    result = buttonView;
                } else {
                    Context context = titleBar.getContext();
                    int sizePx = context.getResources().getDimensionPixelSize(R.dimen.titleTextSize);
                    int leftRightPadding = context.getResources().getDimensionPixelOffset(R.dimen.textPadLeftRight);
                    int titleTextColor = context.getResources().getColor(R.color.titleTextColor);
                    int textColor = context.getResources().getColor(R.color.title_text_color);
                    int buttonSizePx = context.getResources().getDimensionPixelSize(R.dimen.buttonTextSize);

                    // The name is uppercased with the US locale and resolved through
                    // ButtonType.valueOf, so "share" looks up the constant SHARE. A name with no
                    // matching constant throws IllegalArgumentException, which addButton catches.
                    int iconId = ButtonType.valueOf(pageInfo.image.toUpperCase(Locale.US)).iconResId;

                    ImageButtonView buttonView = new ImageButtonView(context);
                    buttonView.setBackgroundColor(Color.TRANSPARENT);
                    // 根据配置，设置button的图标
                    buttonView.setImageResource(iconId);
                    result = buttonView;
                }

                break;

            case "textView":

                Context currentContext = titleBar.getContext();
                int titleSize = currentContext.getResources().getDimensionPixelSize(R.dimen.titleTextSize);
                int leftRightPadding = currentContext.getResources().getDimensionPixelOffset(R.dimen.textPadLeftRight);
                int titleTextColor = currentContext.getResources().getColor(R.color.titleTextColor);
                int textColorId = currentContext.getResources().getColor(R.color.title_text_color);
                int textSize = currentContext.getResources().getDimensionPixelSize(R.dimen.buttonTextSize);
                // A text button takes its label from the item's text field and is styled with
                // buttonTextSize and title_text_color.
                String title = pageInfo.text;
                TextView buttonTextView = new TextView(currentContext);
                buttonTextView.setTextColor(textColorId);
                buttonTextView.setGravity(Gravity.CENTER);
                buttonTextView.setSingleLine(true);
                buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                buttonTextView.setPadding(leftRightPadding, 0, leftRightPadding, 0);
                buttonTextView.setText(title);
                result = buttonTextView;
                break;
        }
        return result;
    }

    /**
     * The position, background and bottom line fields are handled independently, and an empty
     * field leaves that part unchanged.
     */
    public void updateTitleBarStyle(String json) {
        NavBarStyle navBarStyle = JsonUtils.fromJson(json, NavBarStyle.class);
        String position = navBarStyle.position;
        if (!TextUtils.isEmpty(position)) {
            switch (position) {
                // "none" hides the container. "fixed" and "default" show it.
                case "none":
                    container.setVisibility(View.GONE);
                    break;
                case "fixed":
                case "default":
                    container.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;

            }
        }

        // Other non-empty values are ignored unless they pass the color-string check.
        String backgroundColor = navBarStyle.backgroundColor;
        if (!TextUtils.isEmpty(backgroundColor)) {
            if (TextUtils.equals(backgroundColor, "default")) {
                // "default" takes the launch model's close-button color. Other values apply only
                // when they are a color string.
                titleBar.setBackgroundColor(Color.parseColor(webView.getLaunchModel().closeButtonColor));
            } else if (BridgeUtils.isColorString(backgroundColor)) {
                titleBar.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }

        String bottomLineColor = navBarStyle.borderBottomColor;
        // "transparent" and "default" both hide the bottom line. Any other non-empty value shows
        // it, and the line is recolored only if the value passes the color-string check, so an
        // invalid value shows the line in its existing color.
        if (!TextUtils.isEmpty(bottomLineColor)) {
            if (TextUtils.equals(bottomLineColor, "transparent")
                    || TextUtils.equals(bottomLineColor, "default")) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
                if (BridgeUtils.isColorString(bottomLineColor)) {
                    bottomLine.setBackgroundColor(Color.parseColor(bottomLineColor));
                }

            }
        }
    }
}
