package com.braderia.gifshow.bean;

import a.m.d.d0.c;

import java.util.Map;

/**
 * Untyped map from the "configs" field; callers must cast keys and values.
 */
public class ABConfig {
  @c("configs")
  public Map configs;
}
