package com.kwai.middleware.sharekit.common;

import app.json.tree.JsonTree;

import androidx.annotation.Keep;

@Keep
public class ShareException extends RuntimeException {
  public static final long serialVersionUID = -1793205752402924809L;

  public ShareException(String message) {
    super(message);
  }

  public ShareException(String message, Throwable cause) {
    super(message, cause);
  }

  public ShareException() {
    super();
  }

  /**
   * Renders as a JSON object with a single "exceptionMessage" field instead of the default class
   * name and message.
   */
  @Override
  public String toString() {
    JsonTree jsonObject = new JsonTree();
    jsonObject.add("exceptionMessage", jsonObject.toElement(getMessage()));
    return jsonObject.toString();
  }
}
