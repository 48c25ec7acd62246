/*
 * Builds intents that ask for a download task to be paused, resumed or cancelled, and handles them
 * when they arrive. On its first call in a process, buildActionIntent may also register a receiver
 * instance for the three actions at runtime, then returns an intent naming this class that carries
 * the task id. onReceive looks that id up in the shared DownloadManager singleton and acts on the
 * task there, so both sides must use the same action strings and extra key.
 */
package com.velbeno.download;

import app.download.task.DownloadEventDispatcher;
import app.download.task.DownloadManager;
import app.download.task.DownloadListener;
import app.download.task.DownloadTask;
import app.util2.ProcessUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class DownloadReceiver extends BroadcastReceiver {

  /**
   * Set after the first buildActionIntent call whether or not registration happened, so the
   * target-version check runs at most once per process.
   */
  public static boolean sRegistered;

  public static Intent buildActionIntent(Context context, int taskId, String action) {
    if (!sRegistered) {
      // BroadcastReceiver 优先使用代码动态注册
      if (ProcessUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
        final boolean canRegisterInCode;
        // Stays 0 if the lookup throws or finds no info, which makes canRegisterInCode false; for
        // example, target 23 on an API 28 device also skips registration.
        int targetVersion = 0;
        try {
          if (context != null) {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
              targetVersion = info.targetSdkVersion;
            } else {
              PackageManager pm = context.getPackageManager();
              info = pm.getApplicationInfo(context.getPackageName(), 0);
              if (info != null) {
                targetVersion = info.targetSdkVersion;
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        canRegisterInCode = targetVersion >= Build.VERSION_CODES.O;
        if (canRegisterInCode && ProcessUtils.isMainProcess(context)) {
          IntentFilter intentFilter = new IntentFilter();
          intentFilter.addAction("download.intent.action.DOWNLOAD_PAUSE");
          intentFilter.addAction("download.intent.action.DOWNLOAD_RESUME");
          intentFilter.addAction("download.intent.action.DOWNLOAD_CANCEL");
          context.getApplicationContext()
              .registerReceiver(new DownloadReceiver(), intentFilter);
        }
      }
      sRegistered = true;
    }
    Intent intent = new Intent(action);
    intent.setClass(context, DownloadReceiver.class);
    // onReceive reads the id back under this same key and falls back to 0 when the extra is
    // absent.
    intent.putExtra("download.intent.action.EXTRA_TASK_ID", taskId);
    return intent;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("download.intent.action.DOWNLOAD_PAUSE".equals(intent.getAction())) {
      DownloadManager manager = DownloadManager.InstanceHolder.INSTANCE;
      int taskId = intent.getIntExtra("download.intent.action.EXTRA_TASK_ID", 0);
      DownloadTask task = manager.tasks.get(taskId);
      if (task != null) {
        task.pause();
      }
    } else if ("download.intent.action.DOWNLOAD_RESUME".equals(intent.getAction())) {
      // Resume is handed straight to the manager with no listener; unlike pause and cancel, it
      // does not check for the task here.
      DownloadManager.InstanceHolder.INSTANCE.resume(intent
          .getIntExtra("download.intent.action.EXTRA_TASK_ID", 0), (DownloadListener) null);
    } else if ("download.intent.action.DOWNLOAD_CANCEL".equals(intent.getAction())) {
      DownloadManager manager = DownloadManager.InstanceHolder.INSTANCE;
      int taskId = intent.getIntExtra("download.intent.action.EXTRA_TASK_ID", 0);
      DownloadTask task = manager.tasks.get(taskId);
      if (task != null) {
        task.cancel();
        // Removes the task from both lookup tables, so later lookups by id or by key no longer
        // find it.
        manager.tasks.remove(Integer.valueOf(task.getId()));
        manager.taskIdsByKey.remove(task.getKey());
      }
      // Runs even when no task was found, so a notification for a stale id is still dismissed.
      DownloadEventDispatcher.InstanceHolder.INSTANCE.cancelNotification(intent
          .getIntExtra("download.intent.action.EXTRA_TASK_ID", 0));
    }
  }
}
