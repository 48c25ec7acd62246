/*
 * Chooses how reportMessage delivers a crash: a stat event, or the config callback.
 */
package app.crash2;

public enum UploaderType {
  //使用业务的上传方式
  KANAS,
  //使用外部logger回调方式
  LOGGER;

  UploaderType() {
  }
}
