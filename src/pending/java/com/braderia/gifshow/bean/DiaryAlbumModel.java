package com.braderia.gifshow.bean;

import app.model.VideoModel;
import a.m.d.d0.c;

import java.io.Serializable;
import java.util.List;

/**
 * Videos grouped under one date, with date and dateKey as separate strings.
 */
public class DiaryAlbumModel implements Serializable {

  @c("date")
  public String date;

  @c("dateKey")
  public String dateKey;

  @c("residualCount")
  public int residualCount;

  @c("ugcList")
  public List<VideoModel> mAlbumModelList;
}
