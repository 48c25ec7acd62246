/*
 * Loads pages in the web screen and drives its script bridge directly. load builds the activity,
 * waits for the bridge's app config and sends the progress reports, and invoke calls the bridge
 * under a fresh callback name and parses the answer out of the last evaluated script. One test
 * replays every call listed in the served page, then checks each answer, its side effects and the
 * activities started. The other tests check failure codes, launching an app by package, opening a
 * page, back handling, the top bar style, file choosing, and the privacy dialog's link. Started
 * activities are read from the application's shadow, which drops each intent it returns.
 */
package com.kwai.mv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import app.bridge.HybridManagerImpl;
import app.manager.impl.TitleBarManagerImpl;
import app.model2.PageConfig;
import app.privacy.PrivacyDialogFragment;
import app.privacy.PrivacyLinkSpan;
import app.user.UserManager;

import com.kwai.mv.activity.MvEditPreStartActivity;
import com.kwai.mv.home.HomeActivity;
import com.kwai.mv.privacyagreement.PrivacyAgreementActivity;
import com.kwai.mv.router.RouterActivity;
import com.kwai.mv.settings.test.TestSettingActivity;
import com.kwai.mv.webview.MvWebActivity;
import com.kwai.yoda.YodaWebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.text.Spanned;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * The web screen: a page of the stand-in loads in MvWebActivity and calls the bridge as its
 * script does (window.yoda.invoke, injected as yoda-bridge.js, calls __yodaBridge__.invoke);
 * each answer reaches the page's __yodaBridgeCallback__. A WebView runs no script here, so the
 * test makes the page's calls and the engine's progress reports.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Built from the api.base.url system property by swapping its /rest/ path for the bridge
     * page's path, so the page comes from the same server as the API; without that property,
     * replace is called on null and throws.
     */
    private final String page = System.getProperty("api.base.url").replace("/rest/", "/static/web/bridge.html");

    @Test
    public void aPageOfTheStandInCallsTheBridgeAndEachHandlerAnswers() throws Exception {
        // The test settings' H5 entry opens a typed address in the web screen.
        TestSettingActivity test = Robolectric.buildActivity(TestSettingActivity.class).setup().get();
        // Runs the fragment commit, so the preference fragment exists before it is read.
        idle();
        PreferenceFragmentCompat debug = (PreferenceFragmentCompat) test.getSupportFragmentManager().getFragments().get(0);
        // Passes the page address to the entry's change listener as if it had been typed in, which
        // starts MvWebActivity.
        debug.findPreference("h5_test_entry").callChangeListener(page);
        YodaBaseWebView view = load(next(MvWebActivity.class));
        // After load, the last loaded URL must be a script rather than the page address, showing
        // that the bridge script went in.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:"));

        JSONArray calls = pageCalls();
        Map<String, JSONObject> answers = new HashMap<>();
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            // Each call is an array holding the namespace, the command, and a params object at
            // index 2.
            JSONObject params = call.getJSONObject(2);
            for (String key : new String[] {"url", "siteUrl"}) {
                if (params.has(key)) {
                    // Relative url and siteUrl values are resolved against the page address as the
                    // page's script would resolve them; for example, other.html on a page at
                    // /static/web/bridge.html becomes /static/web/other.html.
                    params.put(key, URI.create(page).resolve(params.getString(key)).toString());
                }
            }
            String name = call.getString(0) + "." + call.getString(1);
            // Logs a user in just before the logoff call, so its effect can be checked: the user
            // must be logged out afterwards.
            if (name.equals("mv.noticeLogoff")) {
                UserManager.InstanceHolder.instance.login("Ann", "", "token-1", 7L, "", "");
            }
            answers.put(name, invoke(view, call.getString(0), call.getString(1), params.toString()));
            // Every call except getPackageInfo must answer with result 1.
            if (!name.equals("mv.getPackageInfo")) {
                assertEquals(name, 1, answers.get(name).getInt("result"));
            }
        }
        assertTrue(answers.get("system.getNetworkType").has("net"));
        assertTrue(answers.get("system.getDeviceInfo").has("deviceId"));
        assertTrue(ShadowToast.showedToast("Hello from the page"));
        // shows searches the whole window's view tree for a TextView with exactly this text.
        assertTrue(shows(view.getRootView(), "Bridge page"));
        assertFalse(UserManager.InstanceHolder.instance.isLogin());

        List<Intent> started = new ArrayList<>();
        // Moves every recorded start into a list, because several calls start activities and find
        // looks them up by class or by action in any order.
        for (Intent intent; (intent = shadowOf(application).getNextStartedActivity()) != null; ) {
            started.add(intent);
        }
        Intent again = find(started, YodaWebViewActivity.class.getName());
        assertEquals(page, ((PageConfig) again.getSerializableExtra("model")).url);
        assertEquals(page, shadowOf(load(again, YodaWebViewActivity.class)).getLastLoadedUrl());
        assertEquals("mvmaster://app.example/main", find(started, Intent.ACTION_VIEW).getDataString());
        // The chooser's wrapped intent must carry the page address as its text.
        assertEquals(page, ((Intent) find(started, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(find(started, RouterActivity.class.getName()).getDataString().contains("/library?from=h5"));
        assertTrue(find(started, MvEditPreStartActivity.class.getName()).getDataString().contains("templateId=101"));
    }

    @Test
    public void theBridgeAnswersFailuresWithTheirCodes() throws Exception {
        // Opens the page through the web activity's own intent factory, skipping the test
        // settings.
        YodaBaseWebView view = load(MvWebActivity.Companion.createIntent(application, "", "Bridge", page));
        // Each failing call is checked against its own result code: an unknown command, null
        // params, params that are not JSON, an empty url, a launch with no identifier, and canIUse
        // with no name.
        assertEquals(125004, invoke(view, "mv", "noSuchCall", "{}").getInt("result"));
        assertEquals(125008, invoke(view, "event", "addEventListener", "null").getInt("result"));
        assertEquals(125002, invoke(view, "webview", "open", "not json").getInt("result"));
        assertEquals(125007, invoke(view, "webview", "open", "{\"url\":\"\"}").getInt("result"));
        assertEquals(125007, invoke(view, "tool", "launchApp", "{}").getInt("result"));
        assertEquals(125013, invoke(view, "yoda", "canIUse", "{}").getInt("result"));

        // A page on a host the server's rules don't name may call nothing.
        YodaBaseWebView other = load(MvWebActivity.Companion.createIntent(application, "", "Other",
                "https://other.example/page.html"));
        // A call allowed to the bridge page is refused on this host, and canIUse reports it as
        // unusable there.
        assertEquals(125013, invoke(other, "system", "getNetworkType", "{}").getInt("result"));
        assertFalse(invoke(other, "yoda", "canIUse", "{\"name\":\"getNetworkType\",\"namespace\":\"system\"}")
                .getBoolean("canUse"));
    }

    @Test
    public void aPageLaunchesAnInstalledAppByItsPackageAndIsAnswered() throws Exception {
        YodaBaseWebView view = load(MvWebActivity.Companion.createIntent(application, "", "Bridge", page));
        // The test app's own package is installed, so it can be launched; an unknown package gets
        // a separate result code below.
        JSONObject answer = invoke(view, "tool", "launchApp", "{\"identifier\":\"" + application.getPackageName() + "\"}");
        assertEquals(1, answer.getInt("result"));
        assertTrue(answer.getBoolean("launched"));
        // The launch intent is the next recorded start and must target that package.
        assertEquals(application.getPackageName(), shadowOf(application).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(125003, invoke(view, "tool", "launchApp", "{\"identifier\":\"not.installed.app\"}").getInt("result"));
    }

    @Test
    public void aPageOpensAPageWhoseLaunchOptionIsEmpty() throws Exception {
        YodaBaseWebView view = load(MvWebActivity.Companion.createIntent(application, "", "Bridge", page));
        // The launch option is title= in URL-encoded form, with an empty value; the opened page
        // must keep this exact address.
        String next = page + "?__launch_options__=title%3D";
        assertEquals(1, invoke(view, "webview", "open", new JSONObject().put("url", next).toString()).getInt("result"));
        assertEquals(next, ((PageConfig) shadowOf(application).getNextStartedActivity().getSerializableExtra("model")).url);
    }

    @Test
    public void backLeavesAPageThatSetNoBackBehavior() throws Exception {
        YodaBaseWebView view = load(MvWebActivity.Companion.createIntent(application, "", "Bridge", page));
        // Empty params set no behavior, and back must then finish the activity.
        assertEquals(1, invoke(view, "ui", "setPhysicalBackButtonBehavior", "{}").getInt("result"));
        view.mWebViewActivity.onBackPressed();
        assertTrue(view.mWebViewActivity.isFinishing());
    }

    @Test
    public void aFixedTopBarStaysShownAndAnUnreadableColourSkipsOnlyItself() throws Exception {
        YodaBaseWebView view = load(MvWebActivity.Companion.createIntent(application, "", "Bridge", page));
        // sky is not a readable colour while the border colour is; the call must still succeed,
        // and both the bar and its bottom line must stay shown.
        assertEquals(1, invoke(view, "ui", "setTopBarStyle",
                "{\"position\":\"fixed\",\"backgroundColor\":\"sky\",\"borderBottomColor\":\"#FF0000\"}").getInt("result"));
        // The cast to the implementation gives access to the bar's container and bottom line
        // views.
        TitleBarManagerImpl bar = (TitleBarManagerImpl) view.getManagerProvider().getTitleBarManager();
        assertEquals(View.VISIBLE, bar.container.getVisibility());
        assertEquals(View.VISIBLE, bar.bottomLine.getVisibility());
    }

    @Test
    public void aFileThePageAsksForComesBackToThePage() throws Exception {
        YodaBaseWebView view = load(MvWebActivity.Companion.createIntent(application, "", "Bridge", page));
        List<Uri[]> chosen = new ArrayList<>();
        // Calls the chrome client as the engine would for a file input, with the list's add method
        // as the callback; the params describe a single-file image choice.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, chosen::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The chooser is started for a result from the web activity; a RESULT_OK carrying one
        // content URI must reach the callback as a one-element array.
        IntentForResult chooser = shadowOf(view.mWebViewActivity).getNextStartedActivityForResult();
        Uri file = Uri.parse("content://media/external/images/1");
        shadowOf(view.mWebViewActivity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(1, chosen.size());
        assertEquals(file, chosen.get(0)[0]);
    }

    @Test
    public void thePrivacyDialogsLinkOpensItsPageInTheWebScreen() {
        // The start shows the privacy dialog on the home screen's first run.
        Robolectric.buildActivity(HomeActivity.class).setup();
        PrivacyAgreementActivity agreement = Robolectric.buildActivity(PrivacyAgreementActivity.class,
                next(PrivacyAgreementActivity.class)).setup().get();
        idle();
        PrivacyDialogFragment dialog = (PrivacyDialogFragment) agreement.getSupportFragmentManager().getFragments().get(0);
        // Finds the TextView that holds a PrivacyLinkSpan anywhere in the dialog's window, then
        // clicks its first such span directly.
        TextView text = find(dialog.requireDialog().getWindow().getDecorView(), PrivacyLinkSpan.class);
        Spanned spanned = (Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), PrivacyLinkSpan.class)[0].onClick(text);
        YodaBaseWebView view = load(next(MvWebActivity.class), MvWebActivity.class);
        assertEquals("https://www.example/page/privacy/index.html", shadowOf(view).getLastLoadedUrl());
    }

    /** The web screen loads the page; the engine's progress reports check its address and inject the bridge. */
    private YodaBaseWebView load(Intent intent) throws InterruptedException {
        YodaBaseWebView view = load(intent, MvWebActivity.class);
        // The server's web config (its bridge rules) is fetched at the start.
        for (int i = 0; i < 100 && HybridManagerImpl.getInstance().getAppConfig() == null; i++) {
            // Polls every 50 ms for at most 100 tries, 100 × 50 ms = 5 s, and carries on without
            // failing if the config never arrives.
            Thread.sleep(50);
        }
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // Sends a partial report and then a complete one, in the order the engine sends them
        // during a page load.
        chrome.onProgressChanged(view, 30);
        chrome.onProgressChanged(view, 100);
        idle();
        return view;
    }

    /**
     * Builds and starts the given web activity type from the intent, runs its posted work and
     * returns its view; used on its own where the progress reports are not wanted.
     */
    private static YodaBaseWebView load(Intent intent, Class<? extends YodaWebViewActivity> type) {
        YodaWebViewActivity web = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return web.mWebView;
    }

    /** Calls the bridge as the page's script does and reads the answer evaluated for its callback. */
    private static JSONObject invoke(YodaBaseWebView view, String namespace, String command, String params)
            throws Exception {
        // nanoTime makes each callback name differ from earlier ones, so the answer matched below
        // belongs to this call and not to an older script.
        String callback = "cb" + System.nanoTime();
        view.getJavascriptBridge().invoke(namespace, command, params, callback);
        idle();
        String script = shadowOf(view).getLastEvaluatedJavascript();
        // The answer is expected as a call of the page's callback with the quoted name followed by
        // the JSON; the JSON starts right after this prefix and ends before the last character,
        // the closing parenthesis.
        String call = "__yodaBridgeCallback__(\"" + callback + "\", ";
        assertTrue(namespace + "." + command + " got no answer", script != null && script.contains(call));
        return new JSONObject(script.substring(script.indexOf(call) + call.length(), script.length() - 1));
    }

    /** The page's calls, read from the page as the stand-in serves it. */
    private JSONArray pageCalls() throws Exception {
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The calls are a JSON array inside the script element whose id is calls: start points
        // just past that tag's closing angle bracket, and the array ends at the next closing
        // script tag.
        int start = html.indexOf('>', html.indexOf("<script id=\"calls\"")) + 1;
        return new JSONArray(html.substring(start, html.indexOf("</script>", start)));
    }

    private Intent next(Class<?> type) {
        idle();
        // Each intent passed over is removed from the shadow's recorded list.
        for (Intent intent; (intent = shadowOf(application).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + type);
    }

    private static Intent find(List<Intent> started, String classOrAction) {
        for (Intent intent : started) {
            // Matches on either the action or the component's class name, returning the first
            // match in start order.
            if (classOrAction.equals(intent.getAction())
                    || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + classOrAction);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares against the CharSequence itself, so styled text also matches by
        // its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static TextView find(View view, Class<?> span) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && ((Spanned) ((TextView) view).getText()).getSpans(0, 1 << 16, span).length > 0) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), span);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper's pending work; called after each action whose effect is posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
