package com.braderia.gifshow.bean;

import app.model.VideoModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Videos grouped under one date, with date and dateKey as separate strings.
 */
public class DiaryAlbumModel implements Serializable {

  @SerializedName("date")
  public String date;

  @SerializedName("dateKey")
  public String dateKey;

  @SerializedName("residualCount")
  public int residualCount;

  @SerializedName("ugcList")
  public List<VideoModel> mAlbumModelList;
}
