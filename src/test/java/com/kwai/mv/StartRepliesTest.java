/*
 * Drives a cold start from the launcher intent through the splash into home against the server
 * that StandInServerListener names, then checks what the start replies left behind: stored prefs,
 * the VIP flag, the API host, the gallery's first items and the cold-start notice dialog.
 */
package com.kwai.mv;

import static app.network.NetworkCoreTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.api.RequestConfig;
import app.cache2.AppPrefs;
import app.dialog.AlertDialogFragment;
import app.home.ResourceIds;
import app.host.HostType;
import app.mv.gallery.GalleryFragment;
import app.vip.state.VipState;

import com.kwai.mv.activity.SplashActivity;
import com.kwai.mv.home.HomeActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start against the server stand-in: the cold and hot start replies are applied, and the
 * home gallery shows the server's templates.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRepliesTest {

    @Test
    public void theStartAppliesTheStartRepliesAndHomeShowsTheServersTemplatesAndNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The start's replies arrive off the main thread, so each stored value is polled for; the
        // notice JSON must hold the id "notice-1" with its quotes, so a lone id such as
        // "notice-10" would not match.
        await(() -> AppPrefs.prefs.getString("ColdNotify", "").contains("\"notice-1\""));
        assertEquals(600, AppPrefs.prefs.getLong("MinPushIntervalSecond", 0));
        assertTrue(VipState.vip);
        assertEquals(RequestConfig.hostOr(""), HostType.API.channel.getCurrentHost());
        await(() -> AppPrefs.prefs.getStringSet("WhatsAppUrls", Collections.emptySet()).contains("https://chat.example/stand-in"));

        // Three seconds of main-looper time let the splash start its next activity; Robolectric
        // only records that intent, so home is built from it by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        GalleryFragment gallery = (GalleryFragment) home.getSupportFragmentManager().findFragmentById(ResourceIds.gallery_container);
        // More than two items are awaited because the assertions below read indexes 0 to 2.
        await(() -> gallery.dataLoader.getItems().size() > 2);
        // The built-in template first, then the operation item (its activity id) and the server's
        // templates in order.
        assertEquals(1, gallery.dataLoader.getItems().get(0).templateId);
        assertEquals(90, gallery.dataLoader.getItems().get(1).templateId);
        assertEquals(101, gallery.dataLoader.getItems().get(2).templateId);
        // Four more seconds of looper time pass before the notice dialog fragment is looked up
        // among home's fragments; orElseThrow fails the test if none was added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AlertDialogFragment notice = (AlertDialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlertDialogFragment).findFirst().orElseThrow(AssertionError::new);
        assertEquals("notice-1", AppPrefs.prefs.getString("ShowedColdStartNotifyId", ""));
        assertEquals("Welcome! The stand-in server is answering.", notice.getParams().getTitle().toString());
        assertTrue(notice.getDialog().isShowing());
    }
}
