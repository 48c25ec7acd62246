// Stand-in for the Tencent QQ open SDK (com.tencent), which no registry serves. Sharing goes through
// the QQ app, which this build cannot drive: a share ends with an error that says so.
package com.tencent.tauth;

public interface IUiListener {
  void onComplete(Object response);

  void onError(UiError error);

  void onCancel();
}
