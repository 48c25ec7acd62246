/*
 * Drives the app's template downloads against the server named by the api.base.url property and
 * checks where the files end up. Most tests get a template through template(), start a download
 * through one of the downloaders, then poll with NetworkCoreTest.await until a preference flag, a
 * file or a listener event shows the work is done. await also advances the main looper while it
 * waits. The prewarm-miss test blocks on its fetch instead of polling. The last test binds the
 * file-download service itself and drives pause and resume through the same broadcasts a
 * notification would send.
 */
package app.download;

import static app.network.NetworkCoreTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.a.a.mask.download.MvTemplateDownloader;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.api.service.ApiServices;
import app.cache2.AppPrefs;
import app.cache2.CacheDirs;
import app.download.task.DownloadListener;
import app.download.task.DownloadManager;
import app.download.task.DownloadTask;
import app.download3.CachedDownloader;
import app.launch.PrewarmHelper;
import app.media2.AppUtils;
import app.model.MvTemplate;
import app.network.DownloadClients;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.velbeno.download.DownloadReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Files behind the stand-in's URLs reach their places whole, checked by the md5 it gives. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Fetches the template with this id through the master API, blocking on the first reply, and
     * returns the first item of it; a reply without items makes the get(0) fail the test.
     */
    static MvTemplate template(long id) {
        return ApiServices.getMasterApiService().getTemplatesByIds(17, String.valueOf(id)).blockingFirst().getItems().get(0);
    }

    @Test
    public void aTemplatesResourceZipLandsInItsCacheOnlyWhenItsMd5Matches() throws Exception {
        // Template 101 must download whole: its done flag download_mv_101 is the signal waited
        // for.
        MvTemplate template = template(101);
        MvTemplateDownloader downloader = MvTemplateDownloader.getInstance();
        downloader.download(template, false, null);
        await(() -> AppPrefs.prefs.getBoolean("download_mv_101", false));
        String[] files = CacheDirs.getMvResDir(101).list();
        // The listing is sorted because File.list gives names in no guaranteed order, and the
        // array compare is order-sensitive.
        java.util.Arrays.sort(files);
        assertArrayEquals(new String[] {"backgroundAudio.mp3", "config.json", "item_0.png", "item_1.png", "item_2.png", "templateVideo.mp4"}, files);

        MvTemplate broken = template(102);
        // With its expected md5 overwritten, the downloaded zip can no longer pass the check, so
        // neither the done flag nor any file may be left.
        broken.resourcesMd5 = "00000000000000000000000000000000";
        downloader.download(broken, false, null);
        // A failed check sets no flag to wait for, so the test waits until the downloader reports
        // it is idle.
        await(() -> !downloader.isDownloading());
        assertFalse(AppPrefs.prefs.getBoolean("download_mv_102", false));
        // list() returns null when the directory was never created, which counts here as empty.
        assertEquals(0, CacheDirs.getMvResDir(102).list() == null ? 0 : CacheDirs.getMvResDir(102).list().length);
    }

    @Test
    public void aCachedTemplateOpenedWhileAnotherDownloadsKeepsItsFiles() throws Exception {
        // The template is made to look cached by hand: its directory holds one file and its done
        // flag is set, and it has no URL or md5 of its own.
        MvTemplate cached = new MvTemplate();
        cached.templateId = 202;
        File cachedDir = CacheDirs.getMvResDir(202);
        cachedDir.mkdirs();
        new File(cachedDir, "config.json").createNewFile();
        AppPrefs.putBoolean("download_mv_202", true);
        MvTemplateDownloader downloader = MvTemplateDownloader.getInstance();
        // Template 105 starts first, so the cached template is opened while another download is in
        // progress.
        downloader.download(template(105), false, null);
        downloader.download(cached, false, null);
        await(() -> AppPrefs.prefs.getBoolean("download_mv_105", false));
        // The cached directory must still hold exactly the one file it had, while 105 got its own
        // files.
        assertArrayEquals(new String[] {"config.json"}, cachedDir.list());
        assertNotNull(CacheDirs.getMvResDir(105).list());
        assertTrue(CacheDirs.getMvResDir(105).list().length > 1);
    }

    @Test
    public void aPrewarmedZipWaitsWhereTheEditorLooksFirst() throws Exception {
        MvTemplate template = template(103);
        PrewarmHelper.prewarm(template);
        // The prewarmed zip is named by the md5 of its URL inside the app's private pre_download
        // directory, and its contents must hash to the template's md5.
        File file = new File(RuntimeEnvironment.getApplication().getDir("pre_download", Context.MODE_PRIVATE),
                AppUtils.md5(template.resourcesUrl));
        await(file::exists);
        assertEquals(template.resourcesMd5, AppUtils.fileMd5(file));
    }

    @Test
    public void aZipTheServerLacksIsNotKeptAsCached() throws Exception {
        // Builds the URL of a zip the server does not hold by replacing the /rest/ part of the API
        // base with a static path.
        String missing = System.getProperty("api.base.url").replace("/rest/", "/static/templates/t999.zip");
        File file = new File(RuntimeEnvironment.getApplication().getDir("pre_download", Context.MODE_PRIVATE),
                AppUtils.md5(missing));
        // ignoreElements().blockingGet() returns the error that ended fetchFile, or null if it
        // completed. The non-null assert therefore requires the fetch to fail, and no file may be
        // left at the target path.
        assertNotNull(new CachedDownloader("mv", missing, file.getAbsolutePath(), DownloadClients.INSTANCE.getDownloadClient())
                .fetchFile().ignoreElements().blockingGet());
        assertFalse(file.exists());
    }

    @Test
    public void aDownloadPausedAndResumedFromItsNotificationEndsWithTheServersFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host has room on its disk and binds the app's download service as Android would.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        ComponentName service = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        // Makes a bindService for this component get the binder of a service that Robolectric sets
        // up in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent()));
        MvTemplate template = template(104);
        // Callbacks may come from other threads, so the list is synchronized. Only pause, error,
        // cancel and completion are recorded, in the order they arrive.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        DownloadTask.Builder builder = new DownloadTask.Builder(template.resourcesUrl);
        builder.fileName = "t104.zip";
        builder.enabled = true;
        // The id returned here keys both the manager's tasks map and the receiver's pause and
        // resume intents.
        int id = DownloadManager.InstanceHolder.INSTANCE.createTask(builder, new DownloadListener() {
            @Override public void onStarted(DownloadTask task) { }
            @Override public void onConnected(DownloadTask task, String etag, boolean resumed, int total, int soFar) { }
            @Override public void onProgress(DownloadTask task, int total, int soFar) { }
            @Override public void onPaused(DownloadTask task) { events.add("paused"); }
            @Override public void onBlockProgress(DownloadTask task, int blockIndex, int soFar) { }
            @Override public void onBlockCompleted(DownloadTask task, int blockIndex, int blockTotal) { }
            @Override public void onWarn(DownloadTask task) { }
            @Override public void onError(DownloadTask task, Throwable t) { events.add("error " + t); }
            @Override public void onBlockError(DownloadTask task, int blockIndex, int blockTotal) { }
            @Override public void onCanceled(DownloadTask task) { events.add("canceled"); }
            @Override public void onRemoved(DownloadTask task) { }
            @Override public void onCompleted(DownloadTask task) { events.add("completed"); }
        });
        // The download waits for its service, which connects on this (the main) thread. A user
        // pauses a download that the app has handed on: here, once the download is queued for the
        // service, not while the library's launch thread is still queueing it (a pause then is lost).
        BaseDownloadTask queued = DownloadManager.InstanceHolder.INSTANCE.tasks.get(id).baseTask;
        // Spins for up to 5 s of real time until the library task is running but still in
        // INVALID_STATUS, the queued state the pause has to reach. The assert after the loop fails
        // if that state never came.
        for (long end = System.nanoTime() + 5_000_000_000L; System.nanoTime() < end
                && !(queued.isRunning() && queued.getStatus() == FileDownloadStatus.INVALID_STATUS); ) {
            Thread.yield();
        }
        assertEquals(FileDownloadStatus.INVALID_STATUS, queued.getStatus());
        // The pause goes through DownloadReceiver as a notification action would. The first
        // recorded event must be the pause, not an error or a completion.
        app.sendBroadcast(DownloadReceiver.buildActionIntent(app, id, "download.intent.action.DOWNLOAD_PAUSE"));
        await(() -> !events.isEmpty());
        assertEquals("paused", events.get(0));
        app.sendBroadcast(DownloadReceiver.buildActionIntent(app, id, "download.intent.action.DOWNLOAD_RESUME"));
        await(() -> events.contains("completed"));
        DownloadTask task = DownloadManager.InstanceHolder.INSTANCE.tasks.get(id);
        // After resuming, the finished file must hash to the template's md5, so the pause lost no
        // bytes.
        assertEquals(template.resourcesMd5, AppUtils.fileMd5(new File(task.getFilePath())));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification posted under the task id must exist for the download.
        assertNotNull(shadowOf(manager).getNotification(id));
    }
}
