/*
 * Serializable, Gson-mapped upload form of a recorded item: text, textId, fileName and duration,
 * each bound to the JSON key of the same name.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadRecorderItem implements Serializable {

  @SerializedName("text")
  public String text;

  @SerializedName("textId")
  public long textId;

  @SerializedName("fileName")
  public String fileName;

  @SerializedName("duration")
  public long duration;

  /**
   * Arguments come in the order textId, duration, content, fileName, which differs from the field
   * order; content is stored as text.
   */
  public UploadRecorderItem(long textId, long duration, String content, String fileName) {
    this.textId = textId;
    this.duration = duration;
    this.text = content;
    this.fileName = fileName;
  }
}
