// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry serves. HMS runs
// only on phones that carry the vendor's services; without them nothing connects or is delivered.
// Only the members the app uses.
package com.huawei.hms.support.api.push;

public class TokenResult {
  private final TokenResp tokenRes;

  public TokenResult(TokenResp tokenRes) {
    this.tokenRes = tokenRes;
  }

  public TokenResp getTokenRes() {
    return tokenRes;
  }

  public static class TokenResp {
    private final int retCode;

    public TokenResp(int retCode) {
      this.retCode = retCode;
    }

    public int getRetCode() {
      return retCode;
    }
  }
}
