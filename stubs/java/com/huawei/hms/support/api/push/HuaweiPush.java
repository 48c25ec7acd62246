// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry serves. HMS runs
// only on phones that carry the vendor's services; without them nothing connects or is delivered.
// Only the members the app uses.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public final class HuaweiPush {
  public static final Object PUSH_API = new Object();

  public static final PushApi HuaweiPushApi = new PushApi();

  public static class PushApi {
    /** No token comes without the services: the answer carries SERVICE_MISSING. */
    public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
      return new PendingResult<>(new TokenResult(new TokenResult.TokenResp(HuaweiApiAvailability.SERVICE_MISSING)));
    }
  }
}
