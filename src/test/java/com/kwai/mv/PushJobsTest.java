/*
 * Drives the app's push paths end to end under Robolectric: the Xiaomi receiver, Huawei and vivo
 * broadcasts and the Firebase service are fed tokens and messages. Each test then polls the
 * server's push log and the shadow notification manager until the expected record or notification
 * shows up. await is the shared polling loop; between checks it runs the main looper, so work the
 * app posts there gets done. tap replays a notification's content intent through RouterActivity
 * and reports which screens it started. Tokens and message ids carry the instance's random tag, so
 * records in the shared log can be told apart.
 */
package com.kwai.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.push.core.PushUtils;
import app.push.init.PushInitializer;

import com.braderia.gifshow.push.MVFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.kwai.mv.activity.VideoDetailPreStartActivity;
import com.kwai.mv.home.HomeActivity;
import com.kwai.mv.router.RouterActivity;
import com.velbeno.gifshow.push.xiaomi.XiaomiPushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so each test gets its own tag; since
     * serverPushLog returns the whole log, the tag keeps records left by other tests from
     * satisfying awaitServer.
     */
    private final String tag = UUID.randomUUID().toString();

    /** What the stand-in server recorded of the push calls it answered, one a line. */
    private static String serverPushLog() {
        // The absolute path keeps the scheme, host and port of the api.base.url property and
        // replaces its path; a failed read becomes an unchecked exception that ends the test.
        try (InputStream in = new URL(new URL(System.getProperty("api.base.url")), "/stand-in/push").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Polls up to 100 times with 100 ms sleeps, about ten seconds in all. Each round first idles
     * the main looper so callbacks the app posted run before done is checked, and the test fails
     * with the description if done never returns true.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("never happened: " + what);
    }

    /**
     * Matches by substring, so a record like "bind 1 xm-<tag>" passes wherever it sits in the log
     * and however often it appears.
     */
    private void awaitServer(String record) throws InterruptedException {
        await("server got " + record, () -> serverPushLog().contains(record));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification awaitNotification(String title) throws InterruptedException {
        // Titles are compared through String.valueOf, so a notification without a title reads as
        // "null" and matches no tagged title; after the wait the first matching notification is
        // returned.
        await("notification " + title, () -> notifications().stream()
                .anyMatch(n -> title.equals(String.valueOf(n.extras.get(Notification.EXTRA_TITLE)))));
        return notifications().stream()
                .filter(n -> title.equals(String.valueOf(n.extras.get(Notification.EXTRA_TITLE)))).findFirst().get();
    }

    private String vendorMessage(String id, String uri) {
        // For id abc this gives push_msg_id abc, title Tabc and push_back back-abc; Tabc is what
        // awaitNotification looks for, and back-abc is the value the awaited arrive and click
        // records carry.
        return "{\"push_msg_id\":\"" + id + "\",\"title\":\"T" + id + "\",\"body\":\"news\",\"uri\":\"" + uri
                + "\",\"push_back\":\"back-" + id + "\"}";
    }

    /** Taps the notification: its intent goes to the router; the names of the screens it starts. */
    private List<String> tap(Notification notification) {
        // Drains activities started earlier, so the list below holds only what the router starts
        // for this tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        // The pending intent's saved intent is what the system would deliver; it must resolve to
        // the router activity in the manifest before the router is built with it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RouterActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // setup runs create, start and resume, so the routing and any screens it starts happen
        // before the loop reads them in start order.
        Robolectric.buildActivity(RouterActivity.class, intent).setup();
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void vendorPushBindsItsTokenAndShowsANotificationWhoseTapOpensTheRoutedScreen() throws Exception {
        XiaomiPushReceiver receiver = new XiaomiPushReceiver();
        receiver.onReceiveRegisterResult(app, new MiPushCommandMessage("register", 0, Collections.singletonList("xm-" + tag)));
        // Advances the main looper's clock by five seconds so delayed work posted after
        // registration also runs before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        awaitServer("bind 1 xm-" + tag);

        receiver.onReceivePassThroughMessage(app, new MiPushMessage(vendorMessage(tag, "mvmaster://app.example/main")));
        Notification shown = awaitNotification("T" + tag);
        awaitServer("arrive back-" + tag);

        // The main URI must route to HomeActivity alone, and the click record is only awaited
        // after the tap.
        assertEquals(Collections.singletonList(HomeActivity.class.getName()), tap(shown));
        awaitServer("click back-" + tag);
    }

    @Test
    public void huaweiBroadcastsBindTheTokenAndShowTheMessage() throws Throwable {
        // a Huawei phone: the app takes Huawei tokens only on its ROM
        onRom("ro.build.version.emui", "EmotionUI_10.0", () -> {
            // what the push service broadcasts to the receiver the manifest registers
            app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION").setPackage(app.getPackageName())
                    .putExtra("device_token", ("hw-" + tag).getBytes(StandardCharsets.UTF_8)));
            awaitServer("bind 2 hw-" + tag);
            app.sendBroadcast(new Intent("com.huawei.android.push.intent.RECEIVE").setPackage(app.getPackageName())
                    .putExtra("msg_data", vendorMessage(tag, "mvmaster://app.example/main").getBytes(StandardCharsets.UTF_8)));
            awaitNotification("T" + tag);
        });
    }

    @Test
    public void vivoRegistrationIdIsBoundAtTheNextPushStart() throws Throwable {
        // a vivo phone: the app starts vivo push only on its ROM
        onRom("ro.vivo.os.version", "FuntouchOS_10", () -> {
            // what the push service broadcasts to the receiver the manifest registers
            app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName())
                    .putExtra("reg_id", "vivo-" + tag));
            // Idles so the receiver has handled the broadcast before push starts again and reads
            // the id.
            shadowOf(Looper.getMainLooper()).idle();
            // the app reads the id when its push starts, as at the app's next start
            new PushInitializer().initPush(app);
            awaitServer("bind 9 vivo-" + tag);
        });
    }

    /** Runs the steps on a phone whose ROM the system property names; the app reads its ROM once. */
    static void onRom(String property, String value, ThrowingRunnable steps) throws Throwable {
        // romName is a static cache: it is saved, cleared so the app reads the overridden property
        // again, and restored in finally even if the steps fail.
        String rom = PushUtils.romName;
        ShadowSystemProperties.override(property, value);
        PushUtils.romName = null;
        try {
            steps.run();
        } finally {
            PushUtils.romName = rom;
        }
    }

    @Test
    public void firebasePushBindsItsTokenAndShowsANotificationWhoseTapOpensTheRoutedScreen() throws Exception {
        MVFirebaseMessagingService service = Robolectric.buildService(MVFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-" + tag);
        awaitServer("bind firebase fcm-" + tag);

        Bundle data = new Bundle();
        data.putString("pushId", tag);
        data.putString("title", "T" + tag);
        data.putString("body", "news");
        data.putString("uri", "mvmaster://app.example/videodetail?feedId=1");
        // Expires one minute after now, so the message is still valid when handled; the expired
        // test below uses one second before now.
        data.putString("expireTime", String.valueOf(System.currentTimeMillis() + 60000));
        service.onMessageReceived(new RemoteMessage(data));
        Notification shown = awaitNotification("T" + tag);
        awaitServer("report " + tag + " 1");

        // no main screen runs yet, so home opens under the routed screen
        List<String> started = tap(shown);
        // Only membership is asserted, not the start order of the two screens.
        assertTrue(started.contains(VideoDetailPreStartActivity.class.getName()));
        assertTrue(started.contains(HomeActivity.class.getName()));
    }

    @Test
    public void vendorMessageIdsAreShownOnceWhileAmongTheLastTen() throws Exception {
        XiaomiPushReceiver receiver = new XiaomiPushReceiver();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        receiver.onReceivePassThroughMessage(app, new MiPushMessage(vendorMessage("first", "mvmaster://app.example/main")));
        awaitNotification("Tfirst");
        // Clears shown notifications so the later noneMatch sees only what the duplicate and the
        // ten new ids produce.
        manager.cancelAll();
        receiver.onReceivePassThroughMessage(app, new MiPushMessage(vendorMessage("first", "mvmaster://app.example/main")));
        // After this loop, with ten ids remembered, first is the eleventh newest and no longer
        // among them.
        for (int i = 0; i < 10; i++) {
            receiver.onReceivePassThroughMessage(app, new MiPushMessage(vendorMessage("other" + i, "mvmaster://app.example/main")));
        }
        awaitNotification("Tother9");
        assertTrue(notifications().stream().noneMatch(n -> "Tfirst".equals(String.valueOf(n.extras.get(Notification.EXTRA_TITLE)))));
        // ten newer ids pushed "first" out of the remembered ones, so it shows again
        manager.cancelAll();
        receiver.onReceivePassThroughMessage(app, new MiPushMessage(vendorMessage("first", "mvmaster://app.example/main")));
        awaitNotification("Tfirst");
    }

    @Test
    public void expiredFirebaseMessageIsDroppedAndReported() throws Exception {
        MVFirebaseMessagingService service = Robolectric.buildService(MVFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("pushId", tag);
        data.putString("title", "T" + tag);
        data.putString("expireTime", String.valueOf(System.currentTimeMillis() - 1000));
        service.onMessageReceived(new RemoteMessage(data));
        // Waits for the expire report before checking, so the empty notification list is not read
        // before the message was handled.
        awaitServer("report " + tag + " 3 expire");
        assertTrue(notifications().isEmpty());
    }
}
