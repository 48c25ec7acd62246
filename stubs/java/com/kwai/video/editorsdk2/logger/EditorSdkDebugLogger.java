// Stand-in for the video editor SDK's logger hook (com.kwai.video.editorsdk2.logger), which no
// registry serves. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2.logger;

public interface EditorSdkDebugLogger {
  void v(String tag, String message, Throwable throwable);

  void d(String tag, String message, Throwable throwable);

  void i(String tag, String message, Throwable throwable);

  void w(String tag, String message, Throwable throwable);

  void e(String tag, String message, Throwable throwable);
}
