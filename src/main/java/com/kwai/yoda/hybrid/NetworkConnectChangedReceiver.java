/*
 * Listens for Wi-Fi state broadcasts and, when Wi-Fi is connected while the app is in the
 * foreground, queues a background task. That task downloads every offline package with loadType 2
 * whose file is missing from the app files directory. Triggers are throttled by a 5 s gap,
 * measured against lastNetworkCheckTime, which the task stamps when it starts.
 */
package com.kwai.yoda.hybrid;

import sharekit.ShareKit;
import app.bridge.HybridManagerImpl;
import app.model2.HybridPackageInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.kwai.yoda.YodaBridge;

import java.io.File;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    /**
     * One worker thread with an unbounded queue, so queued preload tasks run one at a time in
     * order.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Written on the executor thread and read in onReceive; starting at 0 lets the first
     * connection pass the 5 s check.
     */
    public long lastNetworkCheckTime = 0L;

    @Override
    public void onReceive(Context context, Intent intent) {
        /* 处理监听到的网络变化 */
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction()) && YodaBridge.get().isForeground()) {
            boolean isWifiConnected = false;
            try {
                // A missing extra or a failed cast is caught and leaves isWifiConnected false.
                isWifiConnected = ((NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)).isConnected();
            } catch (Exception ignored) {
            }

            //避免网络短时间内闪断的情况而导致预加载多次调用，设置wifi网络连接间隔最小为5s
            if (isWifiConnected && SystemClock.elapsedRealtime() - lastNetworkCheckTime > 5000L) {
                // Example: last check at 9000 and a broadcast at 12000 gives a 3000 ms gap, under
                // 5000, so nothing is queued.
                executor.execute(preloadMissingResourcesTask);
            }
        }
    }

    public final Runnable preloadMissingResourcesTask = new Runnable() {
        @Override
        public void run() {
            // Stamped when the task starts, not when it was queued.
            lastNetworkCheckTime = SystemClock.elapsedRealtime();
            Map<String, HybridPackageInfo> hybridPackageInfoMap = HybridManagerImpl.getInstance().getHybridConfigMap();
            // A null or empty config map means there is nothing to preload.
            if (hybridPackageInfoMap == null || hybridPackageInfoMap.values().size() == 0) {
                return;
            }

            for (HybridPackageInfo packageInfo : hybridPackageInfoMap.values()) {
                if (packageInfo != null && packageInfo.loadType == 2) {
                    /* 对已经存在的资源忽略处理 */
                    File offLinePackageFile = new File(ShareKit.ShareKitGlobal.appEnvironment.appContext.getFilesDir(), packageInfo.hyId);
                    // The package file is named by hyId under the files directory; existing files
                    // are skipped, so repeated runs fetch only what is still missing.
                    if (!offLinePackageFile.exists()) {
                        HybridManagerImpl.getInstance().downloadPackage(packageInfo.hyId, packageInfo.packageUrl, true, packageInfo.checksum,
                                offLinePackageFile.getAbsolutePath(), null);
                    }
                }
            }
        }
    };
}
