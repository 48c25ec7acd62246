package com.braderia.gifshow.bean;

import a.m.d.d0.c;

import java.io.Serializable;

/**
 * A single long duration per template section, with no unit set here.
 */
public class TemplateSection implements Serializable {

  @c("duration")
  public long duration;
}
