// Stand-in for the Kanas analytics SDK configuration (com.kwai.kanas.interfaces.KanasConfig); see Kanas.
package com.kwai.kanas.interfaces;

import android.content.Context;

public class KanasConfig {
  private final Context context;
  private final int platform;
  private final String deviceId;
  private final boolean showPageInfoView;
  private final KanasAgent agent;
  private final boolean autoAppListStatEvent;
  private final boolean autoDeviceStatEvent;
  private final long logReportIntervalMs;

  private KanasConfig(Builder b) {
    context = b.context;
    platform = b.platform;
    deviceId = b.deviceId;
    showPageInfoView = b.showPageInfoView;
    agent = b.agent;
    autoAppListStatEvent = b.autoAppListStatEvent;
    autoDeviceStatEvent = b.autoDeviceStatEvent;
    logReportIntervalMs = b.logReportIntervalMs;
  }

  public static Builder builder(Context context) {
    return new Builder(context);
  }

  public Context context() { return context; }
  public int platform() { return platform; }
  public String deviceId() { return deviceId; }
  public boolean showPageInfoView() { return showPageInfoView; }
  public KanasAgent agent() { return agent; }
  public boolean autoAppListStatEvent() { return autoAppListStatEvent; }
  public boolean autoDeviceStatEvent() { return autoDeviceStatEvent; }
  public long logReportIntervalMs() { return logReportIntervalMs; }

  public static class Builder {
    private final Context context;
    private int platform;
    private String deviceId;
    private boolean showPageInfoView;
    private KanasAgent agent;
    private boolean autoAppListStatEvent = true;
    private boolean autoDeviceStatEvent = true;
    private long logReportIntervalMs = 10000L;

    Builder(Context context) {
      this.context = context;
    }

    public Builder platform(int platform) { this.platform = platform; return this; }
    public Builder deviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public Builder showPageInfoView(boolean show) { this.showPageInfoView = show; return this; }
    public Builder agent(KanasAgent agent) { this.agent = agent; return this; }
    public Builder autoAppListStatEvent(boolean auto) { this.autoAppListStatEvent = auto; return this; }
    public Builder autoDeviceStatEvent(boolean auto) { this.autoDeviceStatEvent = auto; return this; }
    public Builder logReportIntervalMs(long ms) { this.logReportIntervalMs = ms; return this; }

    public KanasConfig build() {
      return new KanasConfig(this);
    }
  }
}
