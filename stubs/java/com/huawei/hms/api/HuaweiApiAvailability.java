// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry serves. HMS runs
// only on phones that carry the vendor's services; without them nothing connects or is delivered.
// Only the members the app uses.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
  /** The services are missing on this device (0 would mean available). */
  public static final int SERVICE_MISSING = 1;

  private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

  public static HuaweiApiAvailability getInstance() {
    return INSTANCE;
  }

  public int isHuaweiMobileServicesAvailable(Context context) {
    return SERVICE_MISSING;
  }
}
