package com.kwai.opensdk.share;

/**
 * Result of a share to the external app: errorCode and errorMsg as the share screen or the
 * result route reports them.
 */
public interface IShareListener {
  void onError(int errorCode, String errorMsg);
}
