package com.kwai.mv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.cache2.AppPrefs;
import app.cache2.ColdStartNotifyHelper;
import app.dialog.AlertDialogFragment;
import app.network.NetworkCoreTest;
import app.res.AppSettings;

import com.braderia.gifshow.bean.NotifyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A forced upgrade in the cold start's notify config: no way past it but the store. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeNoticeTest {

    /** Saves a forced upgrade under the given id and opens a screen to show it on. */
    private static FragmentActivity screenWithForcedUpgrade(String id) throws InterruptedException {
        // The app's start asks for the cold start, whose answer saves the server's own notice on a
        // background thread: the forced one goes in after it, as a later cold start's would.
        NetworkCoreTest.await(() -> AppPrefs.prefs.getString("ColdNotify", "").contains("notice-1"));
        NotifyConfig config = new NotifyConfig();
        config.mAction = NotifyConfig.FORCE_UPGRADE;
        config.mNotifyId = id;
        config.mNotifyMessage = "A new version is out";
        config.mVersionCode = AppSettings.version + 1;
        ColdStartNotifyHelper.saveColdStartNotify(config);
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void forcedUpgradeOpensTheStoreAndKeepsTheAppClosed() throws InterruptedException {
        FragmentActivity activity = screenWithForcedUpgrade("upgrade-1");
        ColdStartNotifyHelper.showColdStartNotify(activity);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialogFragment notice = (AlertDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View dialog = notice.getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, dialog.findViewById(app.ui.ids.ViewIds.negative_view).getVisibility());
        dialog.findViewById(app.ui.ids.ViewIds.positive_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpgradeShownAgainOnTheSameScreenStaysOneDialog() throws InterruptedException {
        FragmentActivity activity = screenWithForcedUpgrade("upgrade-2");
        // The forced notice is never recorded as shown, so each later check shows it again.
        ColdStartNotifyHelper.showColdStartNotify(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ColdStartNotifyHelper.showColdStartNotify(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
