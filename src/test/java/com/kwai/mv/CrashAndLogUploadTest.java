package com.kwai.mv;

import static com.kwai.mv.StartupJobsTest.await;
import static com.kwai.mv.StartupJobsTest.serverStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.cache2.CacheDirs;
import app.config.ConfigCenter;
import app.crash.report.BaseCrashHandler;
import app.crash.report.UploadManager;
import app.crash2.CrashCore;
import app.crash2.CrashSdk;
import app.feed.template.ConfigStore;
import app.uploader.ConfigHandler;

import com.kwai.mv.home.HomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashAndLogUploadTest {

    private static boolean serverLogged(String prefix, String suffix) {
        String[] names = serverStore("logs").list((dir, name) -> name.startsWith(prefix) && name.endsWith(suffix));
        return names != null && names.length > 0;
    }

    @Test
    public void crashIsWrittenAndUploadedWhenHomeShowsAtTheNextStart() throws Exception {
        // On a device the process dies under the handlers the app installed; here the JVM lives
        // on: the app's crash handler is installed again over one that only returns.
        Thread.UncaughtExceptionHandler processHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        CrashSdk.initWithContext(RuntimeEnvironment.getApplication());
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash for the report");
        });
        thread.start();
        thread.join();
        Thread.setDefaultUncaughtExceptionHandler(processHandler);
        File dump = new File(UploadManager.getInstance().mDumpDir, BaseCrashHandler.FILE_NAME_BASE + ".dump");
        assertTrue(new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8).contains("crash for the report"));

        // The next start is a new process, where nothing is uploaded yet; the upload begins once
        // home is shown, 20 seconds later.
        CrashSdk.initialized = false;
        CrashCore.uploaderStarted = false;
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        await(() -> serverLogged("", BaseCrashHandler.FILE_NAME_BASE + ".zip"));
        assertTrue(serverLogged("", BaseCrashHandler.FILE_NAME_BASE + ".zip"));
        await(() -> !dump.exists());
        assertTrue(!dump.exists());
    }

    @Test
    public void logsAreUploadedWhenTheServerAsksForThem() throws Exception {
        // The cold start's reply holds the server's configs; the app keeps them for the next start.
        File saved = new File(CacheDirs.getAbConfigPath());
        await(saved::exists);
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("stand-in-log-task"));
        List<String> before = Arrays.asList(serverStore("logs").list((dir, name) -> name.startsWith("4-")));
        // On a device the main thread runs on after the start: the log service that the app bound
        // is connected and has opened its file. Here the main looper runs when the test idles it,
        // and the saved configs may already be there, so nothing has idled it yet.
        shadowOf(Looper.getMainLooper()).idle();

        // The next start loads them, and the log uploader takes the server's task.
        ConfigStore.Holder.instance.load();
        await(() -> serverStore("logs").list((dir, name) -> name.startsWith("4-")).length > before.size());
        List<File> sent = Arrays.stream(serverStore("logs").listFiles((dir, name) -> name.startsWith("4-")))
                .filter(file -> !before.contains(file.getName())).collect(Collectors.toList());
        assertEquals(1, sent.size());
        // The log service writes into a file named by the app's tag.
        try (ZipFile zip = new ZipFile(sent.get(0))) {
            assertTrue(zip.stream().anyMatch(entry -> entry.getName().endsWith(".MV_CHINA.log")));
        }
    }

    @Test
    public void aNullLogConfigFromTheServerKeepsTheCurrentOne() {
        Object before = ConfigHandler.config;
        ConfigCenter.Holder.INSTANCE.publish(Collections.singletonMap("obiwan", "null"));
        assertSame(before, ConfigHandler.config);
    }
}
