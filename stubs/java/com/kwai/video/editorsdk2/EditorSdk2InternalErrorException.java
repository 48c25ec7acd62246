// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

public class EditorSdk2InternalErrorException extends Exception {
  public EditorSdk2InternalErrorException(String message) {
    super(message);
  }

  public EditorSdk2InternalErrorException(String message, Throwable cause) {
    super(message, cause);
  }
}
