/*
 * Keeps the registry of download tasks and configures the FileDownloader library around an OkHttp
 * client. init must run first: it stores the app context and storage directory in PushUtils, gives
 * the notifier to the event dispatcher and installs the connection creator and a per-task
 * connection count adapter. createTask builds a task, installs an HTTP/1.1-only client for one
 * host or restores the default one afterwards, then either updates and resumes an already
 * registered task with the same id or registers and starts the new one. The adapter reads the
 * singleton's task map by download id.
 */
package app.download.task;

import app.net2.TimeoutInterceptor;
import app.state.SessionState;
import app.push.core.PushUtils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.DefaultConnectionCountAdapter;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class DownloadManager {

    /**
     * Null until init runs; createTask passes it to every connection creator it builds, so init
     * must come before any task is created.
     */
    public static SessionState connectionFactory;

    /**
     * Tasks by id; a download id missing here gets the library's default connection count from the
     * adapter.
     */
    public final Map< Integer, DownloadTask > tasks = new ConcurrentHashMap<>();
    /**
     * Task key to id, written beside tasks in createTask and cleared in finalize.
     */
    public final Map< String, Integer > taskIdsByKey = new ConcurrentHashMap<>();

    public static void init(@NonNull Context context, @NonNull File iconDir, DownloadNotifier notifier) {
        PushUtils.appContext = context.getApplicationContext();
        PushUtils.storageDir = iconDir;
        DownloadEventDispatcher.InstanceHolder.INSTANCE.notifier = notifier;
        connectionFactory = new SessionState();
        DownloadMgrInitialParams.InitCustomMaker builder = new DownloadMgrInitialParams.InitCustomMaker();

        builder.maxNetworkThreadCount(Integer.MAX_VALUE);

        builder.connectionCountAdapter(singleConnectionAdapter());

        builder.connectionCreator(new OkHttpConnection.Creator(createClientBuilder(), connectionFactory));

        FileDownloader.init(context, builder);
    }

    /**
     * Base client for every configuration: 60-second connect, read and write timeouts, a pool
     * keeping up to 6 idle connections for 60 seconds, and retry on connection failure.
     * Interceptors run in the order added, so TimeoutInterceptor sees the call before
     * ExceptionRethrowInterceptor, which turns non-IO exceptions into IOException.
     */
    public static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(60, TimeUnit.SECONDS);
        client.readTimeout(60, TimeUnit.SECONDS);
        client.writeTimeout(60, TimeUnit.SECONDS);
        client.addInterceptor(new TimeoutInterceptor());
        client.addInterceptor(new ExceptionRethrowInterceptor());
        client.connectionPool(new ConnectionPool(6, 60L, TimeUnit.SECONDS));
        client.retryOnConnectionFailure(true);
        return client;
    }

    /**
     * Set once the HTTP/1.1-only client is installed and not reset in this class, so after that
     * every createTask for another host reinstalls the default client.
     */
    public boolean protocolOverridden = false;
    /**
     * Gives a fresh builder with the same settings as createClientBuilder, used when restoring the
     * default client.
     */
    public static OkHttpClient.Builder defaultClientBuilder() {
        return createClientBuilder();
    }

    /**
     * Built anew for each configuration; the adapter looks tasks up in the singleton at connection
     * time, not when it is created.
     */
    private static FileDownloadHelper.ConnectionCountAdapter singleConnectionAdapter() {
        final FileDownloadHelper.ConnectionCountAdapter fallback = new DefaultConnectionCountAdapter();
        return new FileDownloadHelper.ConnectionCountAdapter() {
            @Override
            public int determineConnectionCount(int downloadId, String url, String path, long contentLength) {
                DownloadTask task = DownloadManager.InstanceHolder.INSTANCE.tasks.get(downloadId);

                // single-connection tasks always get exactly one connection
                return task == null || !task.isSingleConnection()
                        ? fallback.determineConnectionCount(downloadId, url, path, contentLength)
                        : 1;
            }
        };
    }

    /**
     * Holder idiom: the manager is created on first access to InstanceHolder, and the adapter and
     * callers share this single instance.
     */
    public static final class InstanceHolder { public static final DownloadManager INSTANCE = new DownloadManager(); }

    @Override
    public void finalize() throws Throwable {
        // Cancels every registered task and empties both maps; any exception is printed and
        // swallowed so super.finalize still runs.
        try {
            final Iterator< Map.Entry< Integer, DownloadTask > > it = tasks.entrySet().iterator();

            while (it.hasNext()) {
                final Map.Entry< Integer, DownloadTask > entry = it.next();

                entry.getValue().cancel();
                // Removal goes through the iterator, which ConcurrentHashMap views support while
                // iterating.
                it.remove();
            }

            taskIdsByKey.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finalize();
    }

    /**
     * Returns the id of the registered task, whether newly started or an existing one that was
     * resumed.
     */
    public int createTask(@NonNull DownloadTask.Builder builder, DownloadListener... listeners) {
        TaskConfig defaults = TaskDefaults.DEFAULT;
        // Tasks from this host get 3 retries, set on the builder before it is passed to the task
        // constructor.
        if (builder.getUrl().contains("downali.game.uc.cn")) {
            builder.retryTimes = 3;
        }
        DownloadTask task = null;
        // builder.extended selects ExtendedDownloadTask; both kinds receive the same
        // TaskDefaults.DEFAULT config.
        if (builder.extended) {
            task = new ExtendedDownloadTask(builder, defaults);
        } else {
            task = new DownloadTask(builder, defaults);
        }
        if (builder.getUrl().contains("downali.game.uc.cn")) {
            // downloads from this host go through an HTTP/1.1-only client
            CustomComponentHolder downloader = CustomComponentHolder.getImpl();
            DownloadMgrInitialParams.InitCustomMaker downloadBuilder = new DownloadMgrInitialParams.InitCustomMaker();
            downloadBuilder.maxNetworkThreadCount(Integer.MAX_VALUE);
            downloadBuilder.connectionCountAdapter(singleConnectionAdapter());
            OkHttpClient.Builder okhttpClientBuilder = createClientBuilder();
            // The list holds only HTTP_1_1, so none of the checks below throw and the else branch
            // installs the client.
            List< Protocol > http11Protocols = Util.immutableList(new Protocol[]{Protocol.HTTP_1_1});

            List< Protocol > protocols = new ArrayList(http11Protocols);
            if (!protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) && !protocols.contains(Protocol.HTTP_1_1)) {
                throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
            }

            if (protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) && protocols.size() > 1) {
                throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: " + protocols);
            }

           else if (protocols.contains(Protocol.HTTP_1_0)) {
                throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
            }

            else if (protocols.contains(null)) {
                throw new IllegalArgumentException("protocols must not contain null");
            }

            else {
                protocols.remove(Protocol.SPDY_3);

                okhttpClientBuilder.protocols(Collections.unmodifiableList(protocols));
                downloadBuilder.connectionCreator(new OkHttpConnection.Creator(okhttpClientBuilder, connectionFactory));
                // Replaces the configuration held by the library's component holder with the same
                // thread, adapter and connection factory settings as init, differing only in the
                // protocol list.
                downloader.setInitCustomMaker(downloadBuilder);
                protocolOverridden = true;
            }
        } else {
            // switch back to the default client after the HTTP/1.1-only one was installed
            if (protocolOverridden) {
                // Rebuilds init's configuration with a fresh default client builder and the same
                // connection factory.
                CustomComponentHolder downloader = CustomComponentHolder.getImpl();
                DownloadMgrInitialParams.InitCustomMaker downloadBuilder = new DownloadMgrInitialParams.InitCustomMaker();
                downloadBuilder.maxNetworkThreadCount(Integer.MAX_VALUE);
                downloadBuilder.connectionCountAdapter(singleConnectionAdapter());
                OkHttpClient.Builder okhttpClientBuilder = defaultClientBuilder();
                downloadBuilder.connectionCreator(new OkHttpConnection.Creator(okhttpClientBuilder, connectionFactory));
                downloader.setInitCustomMaker(downloadBuilder);
            }
        }

        // An id that is already registered does not replace the stored task: that task is updated
        // from the builder and resumed, the new task object is not stored, and taskIdsByKey is
        // left as it was.
        if (tasks.get(task.getId()) != null) {
            updateTask(task.getId(), builder);

            DownloadTask cacheTask = tasks.get(task.getId());
            if (cacheTask != null) cacheTask.resume();
            addListeners(task.getId(), listeners);
        }
        else {
            // Stored in both maps before start, so the connection count adapter can find the task
            // by id when the library asks.
            tasks.put(task.getId(), task);
            taskIdsByKey.put(task.getKey(), task.getId());
            task.start();
            addListeners(task.getId(), listeners);
        }
        return task.getId();
    }

    /**
     * Does nothing for an unknown id or a null array; each listener gets onPending before it is
     * attached to the task.
     */
    public void addListeners(int taskId, DownloadListener... listeners) {
        DownloadTask task = tasks.get(taskId);
        if (task == null || listeners == null) return;
        for (DownloadListener taskListener : listeners) {
            taskListener.onPending(taskId);
            task.addListener(taskListener);
        }
    }

    /**
     * Starts a registered task again, adding the listener when one is given; unknown ids are
     * ignored.
     */
    public void resume(int taskId, DownloadListener listener) {
        DownloadTask task = tasks.get(taskId);
        if (task == null) return;
        if (listener != null) addListeners(taskId, listener);
        task.resume();
    }

    /**
     * Applies the builder's settings to the registered task; unknown ids are ignored.
     */
    public final void updateTask(int taskId, DownloadTask.Builder builder) {
        DownloadTask task = tasks.get(taskId);
        if (task == null) return;
        task.update(builder);
    }
}
