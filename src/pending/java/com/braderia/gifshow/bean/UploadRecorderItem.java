package com.braderia.gifshow.bean;

import a.m.d.d0.c;

import java.io.Serializable;

public class UploadRecorderItem implements Serializable {

  @c("text")
  public String text;

  @c("textId")
  public long textId;

  @c("fileName")
  public String fileName;

  @c("duration")
  public long duration;

  /**
   * Argument order differs from field order: textId, duration, then content stored as text, then
   * fileName.
   */
  public UploadRecorderItem(long textId, long duration, String content, String fileName) {
    this.textId = textId;
    this.duration = duration;
    this.text = content;
    this.fileName = fileName;
  }
}
