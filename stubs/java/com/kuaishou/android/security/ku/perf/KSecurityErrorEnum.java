// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku.perf;

public class KSecurityErrorEnum {
  public static final int SUCCESS = 0;
  public static final int errorExit = -1;
  public static final int initError = 10000;
  public static final int asyncinitfailed = 10001;
  public static final int syncinitfailed = 10002;
  public static final int LOG_START = 50;
  public static final int LOG_START_INIT_ASYNC = 51;
  public static final int LOG_START_INIT_SYNC = 52;
}
