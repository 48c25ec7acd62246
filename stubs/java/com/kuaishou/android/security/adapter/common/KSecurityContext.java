// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.adapter.common;

import android.content.Context;

import com.kuaishou.android.security.adapter.common.behavior.track.KSecurityTrack;
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog;

import java.util.UUID;

/**
 * The parameters of one init: the app context, its keys, the channel, the extra (the device id),
 * the features asked for, the log callback and the init mode.
 */
public class KSecurityContext {
  public enum Feature {
    ALL,
    GUARD,
    DFP
  }

  public enum Mode {
    SYNC,
    ASYNC
  }

  private final Context context;
  private final String appId;
  private final String key;
  private final String channel;
  private final String extra;
  private final Feature feature;
  private final KSecuritySdkILog logCallback;
  private final Mode mode;
  private final KSecurityTrack track;
  private String sessionId = UUID.randomUUID().toString();
  private boolean hasRetryInit;

  public KSecurityContext(Context context, String appId, String key, String channel, String extra,
                          Feature feature, KSecuritySdkILog logCallback, Mode mode, KSecurityTrack track) {
    this.context = context;
    this.appId = appId;
    this.key = key;
    this.channel = channel;
    this.extra = extra;
    this.feature = feature;
    this.logCallback = logCallback;
    this.mode = mode;
    this.track = track;
  }

  public Context getContext() {
    return context;
  }

  public KSecuritySdkILog getLogCallback() {
    return logCallback;
  }

  public Feature getWithFeature() {
    return feature;
  }

  public Mode getInitMode() {
    return mode;
  }

  public String getDid() {
    return extra;
  }

  public void updateRetrySessionId() {
    sessionId = UUID.randomUUID().toString();
  }

  public void setHasRetryInit(boolean hasRetryInit) {
    this.hasRetryInit = hasRetryInit;
  }
}
