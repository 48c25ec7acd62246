/*
 * Drives the settings screen and the pages its rows open: reaching settings from the home screen's
 * profile tab, the upload switch, how the language and export size choices persist, clearing the
 * caches, the feedback and rate-us intents, the about page's privacy link and its hidden test
 * settings, the video code page, and sign-out. Most tests reach a page by finding the intent the
 * application recorded as started, through next, and then building the target activity from that
 * intent. Dialog buttons are found in the first DialogFragment through dialogButton, and idle runs
 * pending main-looper work after each action that posts.
 */
package com.kwai.mv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import app.api.service.ApiServices;
import app.cache2.AppPrefs;
import app.cache2.CacheDirs;
import app.export.dialog.ExportSizeDialog;
import app.home.ResourceIds;
import app.init2.QualityMonitorTask;
import app.model.HotStartHandler;
import app.network.NetworkCoreTest;
import app.res.drawable.ViewIds;
import app.user.UserManager;

import com.kwai.mv.home.HomeActivity;
import com.kwai.mv.settings.aboutus.AboutUsActivity;
import com.kwai.mv.settings.challenge.VideoCodeInputActivity;
import com.kwai.mv.settings.exportsize.ExportSizeActivity;
import com.kwai.mv.settings.feedback.FeedbackChannelActivity;
import com.kwai.mv.settings.language.LanguageSelectActivity;
import com.kwai.mv.settings.test.TestSettingActivity;
import com.kwai.mv.webview.MvWebActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings from the Mine tab, each row's job, and the pages the rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The Robolectric application: the tests read its recorded activity starts, its resources and
     * its configuration through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsOpenFromTheMineTabAndEachRowOpensItsPage() {
        SettingsActivity settings = openSettings();
        assertEquals("Export size", ((TextView) settings.findViewById(ViewIds.export_size_container)
                .findViewById(ViewIds.title)).getText().toString());
        Switch upload = settings.findViewById(ViewIds.upload_checkbox);
        // Reads the stored value first, so the check holds whatever state the preference starts
        // in: one click must flip it.
        boolean uploads = AppPrefs.getLastChooseUpload();
        upload.performClick();
        assertEquals(!uploads, AppPrefs.getLastChooseUpload());

        // Each pair holds a row's container id and the activity that row must start.
        Object[][] rows = {
                {ViewIds.export_size_container, ExportSizeActivity.class},
                {ViewIds.language_container, LanguageSelectActivity.class},
                {ViewIds.challenge_bind_entrance_container, VideoCodeInputActivity.class},
                {ViewIds.feedback_container, FeedbackChannelActivity.class},
                {ViewIds.about_us_container, AboutUsActivity.class},
        };
        for (Object[] row : rows) {
            // performClick returns true only when a click listener ran, so a row with no listener
            // fails here, before its intent is looked for.
            assertTrue(settings.findViewById((Integer) row[0]).performClick());
            // next consumes recorded starts up to and including the match, so each row's check
            // begins after the previous row's intent.
            next((Class<?>) row[1]);
        }
    }

    @Test
    public void languageIsAppliedAndKeptAcrossARestart() {
        LanguageSelectActivity page = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        ViewGroup languages = page.findViewById(ViewIds.language_container);
        languages.getChildAt(2).performClick(); // default, English, Hindi
        idle();
        // The choice must change the application's own configuration, not only this activity's.
        assertEquals(new Locale("hi", "IN"), app.getResources().getConfiguration().getLocales().get(0));

        // A restart: the process comes back with the system locale and the start applies the choice.
        Configuration system = app.getResources().getConfiguration();
        // Forces the US locale to imitate a fresh process; the assertion after onAppCreate passes
        // only if that startup task reapplies the stored choice.
        system.setLocale(Locale.US);
        app.getResources().updateConfiguration(system, app.getResources().getDisplayMetrics());
        new QualityMonitorTask().onAppCreate(app);
        assertEquals(new Locale("hi", "IN"), app.getResources().getConfiguration().getLocales().get(0));
        // A newly built page must carry the locale too, and must mark the stored language with its
        // visible select view.
        LanguageSelectActivity again = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        assertEquals(new Locale("hi", "IN"), again.getResources().getConfiguration().getLocales().get(0));
        View hindi = ((ViewGroup) again.findViewById(ViewIds.language_container)).getChildAt(2);
        assertEquals(View.VISIBLE, hindi.findViewById(ViewIds.select_view).getVisibility());
    }

    @Test
    public void exportSizeIsKeptAndTheExportDialogStartsFromIt() {
        ExportSizeActivity page = Robolectric.buildActivity(ExportSizeActivity.class).setup().get();
        page.findViewById(ViewIds.low_container).performClick();
        // Tapping the low row stores the value 2 as the export size.
        assertEquals(2, AppPrefs.getLastChooseExportSize());

        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExportSizeDialog dialog = new ExportSizeDialog();
        // Shown on a plain FragmentActivity with no editor state; the stored low size must check
        // the normal quality box and leave the high one unchecked.
        dialog.show(editor.getSupportFragmentManager(), null);
        idle();
        assertTrue(dialog.normalQualityCheckBox.isChecked());
        assertFalse(dialog.highQualityCheckBox.isChecked());
    }

    @Test
    public void clearCacheEmptiesTheCachesAndShowsTheSizeAgain() throws Exception {
        File temp = new File(CacheDirs.getTempCacheDir(), "frame.png");
        File preDownload = new File(app.getDir("pre_download", 0), "t1.mp4");
        // Writes two 4096-byte files, one in the temp cache and one in pre_download, so the shown
        // total should be 4096 + 4096 = 8192 bytes, displayed as 8KB.
        Files.write(temp.toPath(), new byte[4096]);
        Files.write(preDownload.toPath(), new byte[4096]);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView size = settings.findViewById(ViewIds.clear_cache_container).findViewById(ViewIds.info);
        NetworkCoreTest.await(() -> size.getVisibility() == View.VISIBLE);
        // Spaces are removed and the text is upper-cased, so formats such as 8 KB or 8kb also
        // match.
        assertEquals("8KB", size.getText().toString().replace(" ", "").toUpperCase(Locale.US));

        settings.findViewById(ViewIds.clear_cache_container).performClick();
        // Clicking hides the size at once, and it is shown again when clearing ends, so waiting
        // for it to become visible marks the end of the clearing.
        assertEquals(View.INVISIBLE, size.getVisibility());
        NetworkCoreTest.await(() -> size.getVisibility() == View.VISIBLE);
        assertFalse(temp.exists());
        assertFalse(preDownload.exists());
        // After clearing, the size is shown in megabytes and compared exactly.
        assertEquals("0MB", size.getText().toString());
    }

    @Test
    public void feedbackChannelsMailAndJoinTheQqGroupFromTheHotStart() {
        // Feeds the hot-start response to its subscriber before the page is built, so the join row
        // can build its link from the value in that response.
        HotStartHandler.WhatsAppUrlSubscriber.INSTANCE.accept(ApiServices.getMasterApiService().getHotStart().blockingFirst());
        idle();
        FeedbackChannelActivity page = Robolectric.buildActivity(FeedbackChannelActivity.class).setup().get();
        page.findViewById(ViewIds.feed_back_container).performClick();
        // Each row must start an intent whose data begins with that row's own address; the mail
        // row must use the SENDTO action.
        assertEquals(Intent.ACTION_SENDTO, next("mailto:support@feedback.example").getAction());
        page.findViewById(ViewIds.join_whatsapp_container).performClick();
        assertTrue(next("mqqopensdkapi://bizAgent/qm/qr?url=").getDataString().endsWith("%3Dstand-in"));
        page.findViewById(ViewIds.apply_to_designer_container).performClick();
        // The result is unused: next throws when no such intent was started, and that throw is the
        // check.
        next("mailto:apply@studio.example");
    }

    @Test
    public void rateUsAsksAndOpensTheMarketOrAMail() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(ViewIds.rate_us_container).performClick();
        idle();
        // Confirms the rating dialog, which is found among the activity's fragments.
        dialogButton(settings, ViewIds.positive_view).performClick();
        assertEquals(Intent.ACTION_VIEW, next("market://details?id=" + app.getPackageName()).getAction());
        // Reads the count straight from preferences under its key, so renaming that key makes this
        // test fail.
        assertEquals(10, AppPrefs.prefs.getInt("RateDialogShowTimes", 0));
    }

    @Test
    public void aboutUsOpensThePrivacyPageAndItsMultiTapTheTestSettings() {
        // Sets the channel before the page is built, which is the state in which the multi-tap
        // below must open the test settings.
        AppPrefs.prefs.edit().putString("AppChannel", "test").apply();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(ViewIds.tv_privacy_policy).performClick();
        Intent web = next(MvWebActivity.class);
        assertEquals("https://app.example/page/introduce/index.html",
                ((app.model2.PageConfig) web.getSerializableExtra("model")).url);

        // Taps the icon five times; the one-second idle after the loop runs any delayed work the
        // taps posted before the intent is looked for.
        for (int i = 0; i < 5; i++) {
            about.findViewById(ViewIds.about_us_icon).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSettingActivity test = Robolectric.buildActivity(TestSettingActivity.class, next(TestSettingActivity.class))
                .setup().get();
        idle();
        // The test settings page is expected to host one PreferenceFragmentCompat, taken as its
        // first fragment.
        PreferenceFragmentCompat debug = (PreferenceFragmentCompat) test.getSupportFragmentManager().getFragments().get(0);
        assertTrue(debug.findPreference("test_api").isVisible());
    }

    @Test
    public void aWrongVideoCodeIsRefusedAndAListedOneClosesThePageAndSettings() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(ViewIds.challenge_bind_entrance_container).performClick();
        // This row starts its page for a result, so the intent comes from the activity's shadow
        // rather than from the application's list; the same intent is needed again later to
        // deliver the result.
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        VideoCodeInputActivity page = Robolectric.buildActivity(VideoCodeInputActivity.class, open).setup().get();
        EditText code = page.findViewById(ViewIds.pin_code_view);
        code.setText("12345");
        // Five characters keep the next button disabled; a six-character code follows.
        assertFalse(page.findViewById(ViewIds.next_btn).isEnabled());
        code.setText("ABC123");
        page.findViewById(ViewIds.next_btn).performClick();
        // The server refuses it: the page says so and empties the field for a new try.
        NetworkCoreTest.await(() -> code.length() == 0);
        assertEquals(app.getString(R.string.invalid_video_code_error_message), ShadowToast.getTextOfLatestToast());
        // After a refusal, the loading dialog must be gone and the page must stay open so the user
        // can try again.
        assertFalse(page.getLoadingDialog().isShowing());
        assertFalse(page.isFinishing());

        code.setText("K7Q2ZX");
        page.findViewById(ViewIds.next_btn).performClick();
        NetworkCoreTest.await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The page's RESULT_OK and its result intent are handed back to settings through
        // receiveResult, and settings must then finish as well.
        shadowOf(settings).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void signOutAsksThenLogsTheUserOut() {
        // Uses the singleton instance and logs it in before settings is built, so the logout row
        // starts out visible.
        UserManager user = UserManager.InstanceHolder.instance;
        user.login("Ann", "", "token-1", 7L, "", "");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View row = settings.findViewById(ViewIds.logout_container);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        idle();
        // Confirms in the dialog; the row must hide once the user is logged out, without
        // rebuilding the page.
        dialogButton(settings, ViewIds.positive_view).performClick();
        assertFalse(user.isLogin());
        assertEquals(View.GONE, row.getVisibility());
    }

    private SettingsActivity openSettings() {
        // Follows the user's path: build home, switch to the profile tab, tap the settings view,
        // then build settings from the intent that tap started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ResourceIds.profile_tab_button).performClick();
        idle();
        home.findViewById(ResourceIds.setting_view).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, next(SettingsActivity.class)).setup().get();
    }

    /** The next started activity of the type, or whose data starts so; others started meanwhile are passed by. */
    private Intent next(Object typeOrData) {
        // Idles first, so clicks that post their activity start have put it in the recorded list.
        idle();
        // Each getNextStartedActivity call removes the intent it returns, so intents passed over
        // here are gone for every later call.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // A Class argument matches on the component's class name, and a String argument
            // matches the start of the data string; String.valueOf turns a missing data string
            // into the text null instead of throwing.
            if (typeOrData instanceof Class ? intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(((Class<?>) typeOrData).getName())
                    : String.valueOf(intent.getDataString()).startsWith((String) typeOrData)) {
                return intent;
            }
        }
        // Reached once the recorded list runs out without a match.
        throw new AssertionError("not started: " + typeOrData);
    }

    /**
     * Returns the view with the given id inside the first DialogFragment the activity holds;
     * requireView throws if that dialog has no view.
     */
    private static View dialogButton(FragmentActivity activity, int id) {
        for (androidx.fragment.app.Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment) {
                return shown.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no dialog");
    }

    /**
     * Runs the tasks queued on the main looper that are due now, without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
