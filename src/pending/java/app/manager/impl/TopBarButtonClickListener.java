package app.manager.impl;

import app.hybrid.client.ManagerProvider;
import app.sdk.hybrid.event.EventBus;
import app.titlebar.NavBarElement;
import app.titlebar.NavBarItem;
import app.core.hybrid.util.JsonUtils;
import telravio.core.util.BridgeUtils;

import android.text.TextUtils;
import android.view.View;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * Handles a click on a title bar button. It toggles the button's selection, forwards the item to
 * the page action manager, then posts a click event to the page.
 */
public class TopBarButtonClickListener implements View.OnClickListener {

    public final YodaBaseWebView webView;

    public final NavBarItem pageInfo;

    public TopBarButtonClickListener(TitleBarManagerImpl manager, YodaBaseWebView webView, NavBarItem pageInfo) {
        this.webView = webView;
        this.pageInfo = pageInfo;
    }

    @Override
    public void onClick(View view) {
        // Selection flips on every click, so the button alternates between two states.
        view.setSelected(!view.isSelected());
        String json = JsonUtils.toJson(pageInfo);
        ManagerProvider managerProvider = BridgeUtils.getManager(webView);
        if (managerProvider != null && managerProvider.getPageActionManager() != null) {
            managerProvider.getPageActionManager().updateTitle(json);
        }
        // 发送title item click event
        NavBarElement barElement = new NavBarElement();
        barElement.id = pageInfo.id.value;
        barElement.viewType = pageInfo.viewType;
        barElement.role = pageInfo.role;
        // An empty behavior is reported as "none" in the event.
        barElement.behavior = TextUtils.isEmpty(pageInfo.behavior) ? "none" : pageInfo.behavior;
        EventBus.getInstance().post(this.webView, "top-bar-button-click", JsonUtils.toJson(barElement));
    }
}
