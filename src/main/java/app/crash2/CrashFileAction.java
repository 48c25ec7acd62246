/*
 * Names the stages of a crash log directory; CrashCore uses DUMP and UPLOAD.
 */
package app.crash2;

public enum CrashFileAction {
  DUMP("dump"),UPLOAD("upload"),CUSTOM("custom");

  public final String value;

  CrashFileAction(String value) {
    this.value = value;
  }
}
