package com.braderia.gifshow.bean;

import a.m.d.d0.c;

public class MaterialItem {

  @c("pictureId")
  public long pictureId;

  @c("url")
  public String url;

  public long categoryId;

  /**
   * Equality uses pictureId only; url and categoryId are ignored.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof MaterialItem) {
      MaterialItem otherItem = (MaterialItem) o;
      return this.pictureId == otherItem.pictureId;
    } else {
      return false;
    }
  }
}
