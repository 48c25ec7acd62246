/*
 * Picture material whose equality and hash depend only on pictureId.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

public class MaterialItem {

  @SerializedName("pictureId")
  public long pictureId;

  @SerializedName("url")
  public String url;

  /**
   * Has no SerializedName, so Gson maps it by its own field name if the key is present.
   */
  public long categoryId;

  @Override
  public boolean equals(Object o) {
    if (o instanceof MaterialItem) {
      MaterialItem otherItem = (MaterialItem) o;
      return this.pictureId == otherItem.pictureId;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Folds the high and low 32 bits of pictureId the way Long.hashCode does, which matches
    // equals.
    return (int) (pictureId ^ (pictureId >>> 32));
  }
}
