// Stand-in for the Tencent QQ open SDK (com.tencent), which no registry serves. Only the members
// the app uses.
package com.tencent.tauth;

public interface IUiListener {
  void onComplete(Object response);

  void onError(UiError error);

  void onCancel();
}
