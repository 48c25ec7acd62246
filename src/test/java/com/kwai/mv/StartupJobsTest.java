/*
 * Checks background work that the start sets off by watching its side effects: analytics events
 * read back from the log, a heartbeat worker's report, and an upload worker that sends a leftover
 * recording to the server's store once charging and network constraints hold. The local await
 * polls a condition while advancing the main looper, and serverStore points at where the server
 * keeps uploaded files.
 */
package com.kwai.mv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.work.WorkManager;

import app.cache2.CacheDirs;
import app.home.ResourceIds;
import app.init2.HeartbeatTask;

import com.kwai.mv.home.HomeActivity;

import java.io.File;
import java.nio.file.Files;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The start's background jobs: analytics, workers, crash and log upload. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    /**
     * An event counts as sent when any log line under the Kanas tag contains action=<name>; the
     * check is a substring one, so looking for ClickProfileTab would also match a line with
     * action=ClickProfileTabX.
     */
    private static boolean analyticsGot(String action) {
        return ShadowLog.getLogsForTag("Kanas").stream().anyMatch(log -> log.msg.contains("action=" + action));
    }

    @Test
    public void tabClickOnHomeReachesAnalytics() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ResourceIds.profile_tab_button).performClick();
        // Idling runs the work the click posted to the main looper before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(analyticsGot("ClickProfileTab"));
    }

    @Test
    public void heartbeatWorkerRunsAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // HeartbeatTask is in the start's list only in the flavor that sets AppSettings.isEnabled.
        new HeartbeatTask().onAppCreate(app);
        await(() -> analyticsGot("PushWorkerStart"));
        // await returns quietly when its rounds run out, so this assertion is what fails the test.
        assertTrue(analyticsGot("PushWorkerStart"));
    }

    /** Runs the main looper and waits until done holds, for up to 20 seconds. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each of up to 200 rounds checks the condition first, then advances 100 ms of looper time
        // and sleeps 50 ms of real time for work on other threads; 200 × 100 ms gives the 20
        // seconds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** A file of the server stand-in's store (uploads/, logs/), as the test JVM's server keeps it. */
    static File serverStore(String dir) {
        return new File(System.getProperty("standin.store", "target/stand-in-store"), dir);
    }

    @Test
    public void audioUploadWorkerPostsTheRecordingsLeftUnsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File archive = new File(CacheDirs.getTempCacheDir(), "record_upload_worker_test.zip");
        Files.write(archive.toPath(), new byte[] {'P', 'K', 5, 6});
        // The device is put on its charger with a full battery: the constraints of the upload
        // workers that the start enqueued now hold.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The sticky broadcast keeps the battery state for receivers that read it later; these two
        // reach receivers already listening for charging and battery-okay.
        app.sendBroadcast(new Intent(BatteryManager.ACTION_CHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_OKAY));
        // and its network is validated.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Network network = connectivity.getActiveNetwork();
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        // Setting the capabilities on the shadow is paired with telling each registered callback
        // directly, so listeners already waiting on the network see the change.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(network, capabilities);
        }
        await(() -> !archive.exists());
        // On failure the message shows the infos of the AudioUploader unique work, which tell
        // whether the worker ran, was blocked or failed.
        assertFalse(String.valueOf(WorkManager.getInstance(app).getWorkInfosForUniqueWork("AudioUploader").get()),
                archive.exists());
        // Stored files end with a dash and the archive's name, e.g.
        // anything-record_upload_worker_test.zip; list gives null when the directory does not
        // exist, hence the null check.
        String[] stored = serverStore("uploads").list((dir, name) -> name.endsWith("-" + archive.getName()));
        assertTrue(stored != null && stored.length > 0);
    }
}
