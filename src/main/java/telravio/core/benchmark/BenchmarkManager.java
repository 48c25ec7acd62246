/*
 * Decides when the codec benchmark must run, runs it in a bound service, then stores and reports
 * its result. init() stores the application context. startAsync() reads the config and the result
 * cached in SharedPreferences. It binds BenchmarkTestService when nothing is cached, when an
 * enabled decode test lacks a result, or when the cached result is over a week old. On connection
 * it sends a request carrying a reply Messenger; ReplyHandler takes the result JSON, saves and
 * reports it, then stop(false) unbinds. stop(true) blocks later runs until stop(false) is called.
 */
package telravio.core.benchmark;

import app.reporting.event.EventHeader;
import app.reporting.event.TaskEvent;
import app.reporting.event.TaskEventImpl;
import app.reporting.internal.logger.EventReporter;
import telravio.core.Logger;
import telravio.core.config.TelraVioConfig;
import telravio.core.config.TelraVioConfigManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kwai.video.clipkit.benchmark.BenchmarkTestService;

import java.util.concurrent.atomic.AtomicBoolean;

public class BenchmarkManager {

  public Context context;
  /**
   * Set by init(); until then startAsync ignores any cached result and stop() does nothing.
   */
  public AtomicBoolean initialized = new AtomicBoolean(false);
  public AtomicBoolean connected = new AtomicBoolean(false);
  /**
   * True only after a successful bindService that has not been unbound yet.
   */
  private final AtomicBoolean bound = new AtomicBoolean(false);
  public Messenger serviceMessenger = null;
  public Messenger replyMessenger = null;

  public boolean stopRequested = false;

  public static class InstanceHolder {
    /**
     * Built on the first getInstance(); its ReplyHandler uses that thread's Looper, so the first
     * call must come from a thread that has one.
     */
    public static BenchmarkManager INSTANCE = new BenchmarkManager();
  }

  public static BenchmarkManager getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private BenchmarkManager() {
    replyMessenger = new Messenger(new ReplyHandler());
  }

  public void startAsync() {
    Logger.info("TelraVioBenchmark", "startAsync");
    BenchmarkConfig benchmarkConfig = null;
    TelraVioConfig telraVioConfig = TelraVioConfigManager.InstanceHolder.INSTANCE.getConfig();
    if (telraVioConfig != null) {
      benchmarkConfig = telraVioConfig.getBenchmarkConfig();
      if (benchmarkConfig != null) {
        Logger.debug("TelraVioBenchmark",
            "benmarkConfigs:" + (new Gson()).toJson(benchmarkConfig));
      }
    }
    // Without a config or an enabled decode switch, nothing is read or bound.
    if (benchmarkConfig == null || !benchmarkConfig.isAnyEnabled()) {
      return;
    }

    BenchmarkResult result = null;
    // Before init() context is null, so the cache is skipped and a run counts as needed.
    if (initialized.get()) {
      String json = getPreferences(context).getString("benchmarkResult_2", null);
      if (!TextUtils.isEmpty(json)) {
        result = new Gson().fromJson(json, BenchmarkResult.class);
      }
    }

    boolean needStart = false;
    if (result == null) {
      needStart = true;
    } else {
      // Each enabled decode test needs its own entry; a null at the decoder, codec or test level
      // forces a rerun.
      if (benchmarkConfig.isAvcDecodeMcsEnabled()
          && (result.decoder == null || result.decoder.avc == null || result.decoder.avc.mcs == null)) {
        needStart = true;
      } else if (benchmarkConfig.isAvcDecodeMcbbEnabled()
          && (result.decoder == null || result.decoder.avc == null || result.decoder.avc.mcbb == null)) {
        needStart = true;
      } else if (benchmarkConfig.isHevcDecodeMcsEnabled()
          && (result.decoder == null || result.decoder.hevc == null || result.decoder.hevc.mcs == null)) {
        needStart = true;
      } else if (benchmarkConfig.isHevcDecodeMcbbEnabled()
          && (result.decoder == null || result.decoder.hevc == null || result.decoder.hevc.mcbb == null)) {
        needStart = true;
      } else {
        // A zero timestamp is set to now in memory only and not saved, so span is 0 and the result
        // is treated as fresh.
        if (result.timestamp == 0) {
          // no time recorded yet: count from now
          result.timestamp = System.currentTimeMillis() / 1000;
        }
        long span = (System.currentTimeMillis() / 1000) - result.timestamp;
        // 604800 s is seven days: a result stored 8 days ago (691200 s) starts a new run.
        if (span > 60 * 60 * 24 * 7) {
          needStart = true;
        }
      }
    }

    if (!needStart || stopRequested) {
      return;
    }

    Logger.info("TelraVioBenchmark", "startBenchmarkTest");
    try {
      Intent intent = new Intent(context, BenchmarkTestService.class);
      intent.putExtra("benchmarkConfigs", new Gson().toJson(benchmarkConfig));
      // Records whether the bind went through, so that stop() unbinds only then; BIND_AUTO_CREATE
      // creates the service on demand.
      bound.set(context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE));
    } catch (Exception e) {
      Logger.error("TelraVioBenchmark", "start Service failed", e);
    }
  }

  public ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      Logger.debug("TelraVioBenchmark", "BenchmarkTestService has been connected");
      serviceMessenger = new Messenger(service);
      Message msg = Message.obtain();
      // asks the service to start the benchmark
      msg.what = 10000;
      // The service answers through replyMessenger, and ReplyHandler handles the reply.
      msg.replyTo = replyMessenger;
      try {
        serviceMessenger.send(msg);
      } catch (RemoteException e) {
        Logger.error("TelraVioBenchmark", "onServiceConnected error", e);
      }
      connected.set(true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      Logger.debug("TelraVioBenchmark", "BenchmarkTestService has been disconnected");
      serviceMessenger = null;
      connected.set(false);
    }
  };

  public class ReplyHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      // benchmark result sent back by the service
      if (msg.what == 10001) {
        Bundle bundle = msg.getData();
        Logger.debug("TelraVioBenchmark", "receive benchmark result");
        if (bundle != null) {
          // Same key that startAsync reads from preferences.
          String json = bundle.getString("benchmarkResult_2");
          if (!TextUtils.isEmpty(json)) {
            BenchmarkResult benchmarkResult = (new Gson()).fromJson(json, BenchmarkResult.class);
            saveAndReport(context, benchmarkResult);
          }
        }
        // Unbinds after any result message, even one without usable JSON, and clears
        // stopRequested.
        stop(false);
      }
    }
  }

  public void init(@NonNull Context appContext) {
    context = appContext.getApplicationContext();
    // makes sure the config singleton is created
    TelraVioConfigManager configManager = TelraVioConfigManager.InstanceHolder.INSTANCE;
    initialized.set(true);
  }

  public final SharedPreferences getPreferences(Context context) {
    // Same file name and key that startAsync reads the cached result from.
    return context.getSharedPreferences("benchmark_config", Context.MODE_MULTI_PROCESS);
  }

  public void saveAndReport(Context context, BenchmarkResult result) {
    String json = new Gson().toJson(result);
    // commit() writes synchronously, so the result is on disk before the event is built.
    getPreferences(context.getApplicationContext())
        .edit()
        .putString("benchmarkResult_2", json)
        .commit();

    TaskEvent.Builder eventBuilder = TaskEvent.builder();
    // Fields are set directly through the implementation builder; params carries the same JSON
    // that was saved.
    TaskEventImpl.Builder event = (TaskEventImpl.Builder) eventBuilder;
    event.eventType = "VP_CLIP_BENCHMARK";
    event.params = new Gson().toJson(result);
    EventHeader.Builder headerBuilder = EventHeader.builder();
    headerBuilder.setForeground(true);
    headerBuilder.setName("KSTelraVio");
    event.header = headerBuilder.build();

    TaskEvent taskEvent = eventBuilder.build();
    EventReporter.get().addTaskEvent(taskEvent);
    Logger.debug("TelraVioBenchmark", "reportBenchMark:" + new Gson().toJson(result));
  }

  public final void stop(boolean force) {
    if (!initialized.get()) {
      return;
    }
    Logger.info("TelraVioBenchmark", "stopCalled,connected:" + connected.get() + ",force:" + force);
    // true keeps later startAsync calls from binding, and false lifts that block.
    stopRequested = force;
    try {
      // getAndSet limits unbindService to one call per successful bind.
      if (bound.getAndSet(false)) {
        context.unbindService(serviceConnection);
      }
    } catch (Throwable t) {
      Logger.error("TelraVioBenchmark", "stopCalled error", t);
    }
  }
}
