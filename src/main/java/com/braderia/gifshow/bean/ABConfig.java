/*
 * Gson-mapped holder for the raw, untyped map read from the JSON "configs" key.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ABConfig {
  @SerializedName("configs")
  public Map configs;
}
