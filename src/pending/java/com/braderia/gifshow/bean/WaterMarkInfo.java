package com.braderia.gifshow.bean;

import a.m.d.d0.c;

import java.io.Serializable;
import java.util.List;

/**
 * Watermark with its images, overall width and height, and a list of placed components.
 */
public class WaterMarkInfo implements Serializable {

  @c("id")
  public int mId;

  @c("mainImage")
  public String mMainImage;

  @c("sampleImage")
  public String mSampleImage;

  @c("components")
  public List<ComponentsBean> mComponents;

  @c("editable")
  public boolean mEditable;

  @c("width")
  public int mWidth;

  @c("height")
  public int mHeight;

  /**
   * One placed element. Position, font size and box size are ints, while mType and mDateFormat are
   * strings.
   */
  public static class ComponentsBean implements Serializable {
    @c("type")
    public String mType;

    @c("placeholder")
    public String mPlaceholder;

    @c("dateFormat")
    public String mDateFormat;

    @c("positionX")
    public int mPositionX;

    @c("positionY")
    public int mPositionY;

    @c("fontSize")
    public int mFontSize;

    @c("width")
    public int mWidth;

    @c("height")
    public int mHeight;

  }

}
