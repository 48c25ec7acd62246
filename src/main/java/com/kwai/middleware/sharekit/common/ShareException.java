/*
 * Unchecked exception for failures in this share package, kept by @Keep so its name survives
 * shrinking; toString gives a one-key JSON object holding the message instead of the usual
 * class-name text.
 */
package com.kwai.middleware.sharekit.common;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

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

  @Override
  public String toString() {
    // Gson stores a null message as JSON null, so an exception built with no message renders as
    // {"exceptionMessage":null} rather than failing.
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("exceptionMessage", getMessage());
    return jsonObject.toString();
  }
}
