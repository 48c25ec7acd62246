package com.braderia.gifshow.bean;

import a.m.d.d0.c;

/**
 * One category with a numeric id, a display name and an icon string.
 */
public class Catalog {
  @c("categoryId")
  public long id;
  @c("categoryName")
  public String name;
  @c("categoryIcon")
  public String icon;
}
