package com.braderia.gifshow.bean;

import a.m.d.d0.c;

import java.util.List;

/**
 * API and upload host lists; each may hold several entries.
 */
public class Hosts {
  @c("apiDomain")
  public List<String> apiHosts;
  @c("uploadDomain")
  public List<String> uploadHosts;
}
