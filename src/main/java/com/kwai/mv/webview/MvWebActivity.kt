/*
 * Hosts a web page and extends the base web activity with app JavaScript bridge handlers, a user
 * agent suffix and, when settings are loaded, a security policy checker. createIntent packs a page
 * name, title and url into a PageConfig extra for the base activity to read. onCreate lets the
 * base set up mWebView first, then registers six handlers and appends the suffix. finish plays the
 * enter and exit animations passed in the intent.
 */
package com.kwai.mv.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.bridge.SecurityPolicy
import app.model2.PageConfig
import app.res.AppSettings
import app.locale.LocaleUtils
import app.shared.main.web.WebLayoutIds
import app.webbridge.v2.handlers.BaseBridgeMethod
import app.webbridge.v2.handlers.MakeTemplateBridge
import app.webbridge.v2.handlers.NoticeLogoffBridge
import app.webbridge.v2.handlers.PackageInfoBridge
import app.webbridge.v2.handlers.ShareBridge
import app.webbridge.v2.handlers.TemplateLibraryBridge
import app.webbridge.v2.handlers.ToastBridge
import com.kwai.yoda.YodaWebViewActivity

class MvWebActivity : YodaWebViewActivity() {

    /**
     * Each handler is registered under its own group and name, so the page calls it by that pair.
     */
    private fun addJsHandler(method: BaseBridgeMethod) {
        mWebView.javascriptBridge.registerHandler(method.getBridgeGroup(), method.getBridgeName(), method)
    }

    override fun finish() {
        super.finish()
        // A missing extra defaults to 0, which means no animation for that side.
        overridePendingTransition(intent.getIntExtra("ACTIVITY_ENTER_ANIM", 0),
            intent.getIntExtra("ACTIVITY_EXIT_ANIM", 0))
    }

    override fun getLayoutResId(): Int {
        return WebLayoutIds.activity_webview
    }

    override fun handleLaunchModel(pageConfig: PageConfig?) {
        super.handleLaunchModel(pageConfig)
        // The checker is attached only when app settings are loaded; otherwise none is set here.
        if (AppSettings.isLoaded) {
          mWebView.setSecurityPolicyChecker(SecurityPolicyChecker())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addJsHandler(ToastBridge(mWebView))
        addJsHandler(PackageInfoBridge(mWebView))
        addJsHandler(ShareBridge(mWebView, this))
        addJsHandler(NoticeLogoffBridge(mWebView))
        addJsHandler(TemplateLibraryBridge(mWebView, this))
        addJsHandler(MakeTemplateBridge(mWebView, this))
        val webSettings = mWebView.settings
        if (webSettings != null) {
            // For example, version 1.2 and locale text zh_CN give a suffix ending in /1.2 (zh_CN;
            // china), added after the web view's existing agent string.
            val suffix = StringBuilder(" MvMaster/")
                .append(AppSettings.version)
                .append(" (")
                .append(LocaleUtils.getLocale())
                .append("; china)").toString()
            val origin = webSettings.userAgentString
            webSettings.userAgentString = origin + suffix
        }
    }

    /**
     * SecurityPolicyChecker adds nothing to SecurityPolicy; it only gives this activity its own
     * subclass to install.
     */
    class SecurityPolicyChecker : SecurityPolicy() {}

    companion object {
        fun createIntent(
            context: Context,
            pageName: String,
            title: String,
            url: String
        ): Intent {
            val builder = PageConfig.PageConfigBuilder(pageName)
            builder.title = title
            builder.url = url
            val pageConfig = builder.build()
            val intent = Intent(context, MvWebActivity::class.java)
            // The config goes under the extra key model. FLAG_ACTIVITY_NEW_TASK lets callers start
            // the activity from a context that is not an activity.
            intent.putExtra("model", pageConfig)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
