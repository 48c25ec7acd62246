/*
 * Serializable record pairing text with a file path, with duration and textId set after
 * construction.
 */
package com.braderia.gifshow.bean;

import java.io.Serializable;

public class RecorderItem implements Serializable {

  public String mText;

  public String mFilePath;

  public long duration;

  public long textId;

  public RecorderItem(String content, String filePath) {
    this.mText = content;
    this.mFilePath = filePath;
  }
}
