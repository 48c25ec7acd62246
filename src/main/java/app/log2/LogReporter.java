/*
 * Builds a log record for each report call and hands its JSON to the bound log service. All work
 * is posted to LogConnector's single handler thread, so the shared prefs, the sequence counter and
 * the pending queue are touched in posting order from that one thread. Records made while the
 * service is not yet bound are queued, then sent oldest first ahead of the next record once the
 * service is available.
 */
package app.log2;

import app.res.AppContext;
import app.log.model.LogEntry;
import app.log.service.ILogService;
import app.text2.TextHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.cache2.CacheDirs;

public class LogReporter {
    public static SharedPreferences prefs;
    public static Gson gson = new Gson();
    public static ArrayList<LogEntry> pendingEntries = new ArrayList<>();

    public static void report(String type, String action, String target, String params) {
        // Reports made before setHost are dropped, not queued.
        if (LogConnector.host == null) {
            return;
        }
        LogConnector.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long sequenceNumber;
                LogEntry entry = new LogEntry();
                // The sequence number is -1 only when prefs were never opened and the host or the
                // app is missing; otherwise it comes from persisted prefs.
                if (LogReporter.prefs == null && (LogConnector.host == null || AppContext.getApp() == null)) {
                    sequenceNumber = -1;
                } else {
                    if (LogReporter.prefs == null) {
                        LogReporter.prefs = LogConnector.host.context().getSharedPreferences("gifshow_log_upload", Context.MODE_PRIVATE);
                    }
                    // Reads the stored value, then stores the next one: a stored 5 gives this
                    // entry 5 and leaves 6. At Long.MAX_VALUE the stored value goes back to 0
                    // instead of overflowing to a negative number.
                    sequenceNumber = LogReporter.prefs.getLong("sequence_number", 0);
                    if (sequenceNumber < Long.MAX_VALUE) {
                        LogReporter.prefs.edit().putLong("sequence_number", 1 + sequenceNumber).apply();
                    } else {
                        LogReporter.prefs.edit().putLong("sequence_number", 0).apply();
                    }
                }
                entry.sequenceNumber = sequenceNumber;
                entry.type = type;
                entry.action = action;
                entry.target = target;
                entry.params = params;
                entry.deviceId = LogConnector.host.deviceId();
                entry.userId = LogConnector.host.userId();
                entry.language = LogConnector.host.locale().getLanguage();
                entry.currentPage = LogConnector.host.topActivityName();
                // prepareSession and prepareDevice are host hooks run for their side effects, and
                // their defaults do nothing; referPage is always sent as null.
                LogConnector.host.prepareSession();
                entry.referPage = null;
                entry.network = CacheDirs.getNetworkType();
                entry.versionCode = LogConnector.host.versionCode();
                entry.versionName = LogConnector.host.versionName();
                entry.packageName = LogConnector.host.appId();
                entry.channel = LogConnector.host.appChannel();
                entry.osVersion = Build.VERSION.SDK_INT;
                entry.extra = LogConnector.host.extra();
                entry.deviceModel = TextHelper.appendTwoStrings(new StringBuilder().append(Build.MANUFACTURER).append("("), Build.MODEL, ")");
                LogConnector.host.prepareDevice();
                entry.abTest = LogConnector.host.abConfigJson();
                entry.timestamp = System.currentTimeMillis();
                // The service can still be null right after the first bind, and then this entry
                // goes to the queue below.
                ILogService svc = LogConnector.bindLogService();
                if (svc != null) {
                    try {
                        // Send entries queued while the service was not bound, then this one.
                        while (!LogReporter.pendingEntries.isEmpty()) {
                            String pendingString = LogReporter.gson.toJson(LogReporter.pendingEntries.remove(0));
                            if (LogConnector.host.isDebug()) {
                                Log.i("BIZ_LOGGER", pendingString);
                            }
                            svc.sendLog(pendingString);
                        }
                        String uploadString = LogReporter.gson.toJson(entry);
                        if (LogConnector.host.isDebug()) {
                            Log.i("BIZ_LOGGER", uploadString);
                        }
                        svc.sendLog(uploadString);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Queue the entry until the service is bound, keeping at most 100.
                    LogReporter.pendingEntries.add(entry);
                    // Removing index 0 drops the oldest entry, so adding a 101st entry leaves
                    // entries 2 through 101.
                    if (LogReporter.pendingEntries.size() > 100) {
                        LogReporter.pendingEntries.remove(0);
                    }
                }
            }
        });
    }
}
