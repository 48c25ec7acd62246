/*
 * Serializable, Gson-mapped section holding only a duration read from the "duration" key.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateSection implements Serializable {

  @SerializedName("duration")
  public long duration;
}
