package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the avatar upload: the url of the stored image.
 */
public class UploadImageResponse {
  @SerializedName("url")
  public String url;
}
