package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to an uploaded head image: the address it is served from.
 */
public class UploadImageResponse implements Serializable {

  @SerializedName("url")
  public String url;

  public String getUrl() {
    return url;
  }
}
