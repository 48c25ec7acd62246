/*
 * Gson-mapped category entry: the JSON keys categoryId, categoryName and categoryIcon fill id,
 * name and icon.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

public class Catalog {
  @SerializedName("categoryId")
  public long id;
  @SerializedName("categoryName")
  public String name;
  @SerializedName("categoryIcon")
  public String icon;
}
