/*
 * Serializable, Gson-mapped watermark description: an id, main and sample image strings, an
 * editable flag, width and height, plus a list of ComponentsBean entries. Each entry gives a type,
 * placeholder, date format, x and y position, font size, width and height.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WaterMarkInfo implements Serializable {

  @SerializedName("id")
  public int mId;

  @SerializedName("mainImage")
  public String mMainImage;

  @SerializedName("sampleImage")
  public String mSampleImage;

  @SerializedName("components")
  public List<ComponentsBean> mComponents;

  @SerializedName("editable")
  public boolean mEditable;

  @SerializedName("width")
  public int mWidth;

  @SerializedName("height")
  public int mHeight;

  /**
   * Also implements Serializable, which Java serialization of a WaterMarkInfo needs whenever its
   * component list is non-empty.
   */
  public static class ComponentsBean implements Serializable {
    @SerializedName("type")
    public String mType;

    @SerializedName("placeholder")
    public String mPlaceholder;

    @SerializedName("dateFormat")
    public String mDateFormat;

    @SerializedName("positionX")
    public int mPositionX;

    @SerializedName("positionY")
    public int mPositionY;

    @SerializedName("fontSize")
    public int mFontSize;

    @SerializedName("width")
    public int mWidth;

    @SerializedName("height")
    public int mHeight;

  }

}
