package com.braderia.gifshow.bean;

import app.model.MvTemplate;
import app.v1.sticker.TemplateItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Templates plus operation activity items, kept as two separate lists.
 */
public class MvTemplateOperationData {

  @SerializedName("templates")
  public List<MvTemplate> data;

  @SerializedName("opActivities")
  public List<TemplateItem> operationList;

}
