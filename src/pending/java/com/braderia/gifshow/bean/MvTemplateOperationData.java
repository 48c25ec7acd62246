package com.braderia.gifshow.bean;

import app.model.MvTemplate;
import app.v1.sticker.TemplateItem;
import a.m.d.d0.c;

import java.util.List;

/**
 * Templates plus operation activity items, kept as two separate lists.
 */
public class MvTemplateOperationData {

  @c("templates")
  public List<MvTemplate> data;

  @c("opActivities")
  public List<TemplateItem> operationList;

}
