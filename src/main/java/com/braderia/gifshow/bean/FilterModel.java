/*
 * Gson-mapped filter descriptor whose equality and hash use only mFilterId, plus a flag held only
 * in memory and a helper that builds a directory name.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

public class FilterModel {

  /**
   * 选中了无滤镜
   */
  public static final int NONE_ID = 0;

  @SerializedName("filterId")
  public long mFilterId;

  @SerializedName("filterName")
  public String mFilterName;

  @SerializedName("filterMd5")
  public String mFilterMd5;

  @SerializedName("filterUrl")
  public String mFilterUrl;

  @SerializedName("sequence")
  public int mSequence;

  /**
   * Marked transient, so Gson neither reads nor writes it and the flag lives only in memory.
   */
  public transient boolean selected;

  @Override
  public boolean equals(Object o) {
    if (o instanceof FilterModel) {
      FilterModel filterModel = (FilterModel) o;
      return this.mFilterId == filterModel.mFilterId;
    }
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    // Returns 31 plus the Long hash of the id, consistent with equals comparing ids only; for
    // example, id 5 gives 36.
    return 31 + Long.valueOf(mFilterId).hashCode();
  }

  public String getDirName() {
    // Joins name and id with no separator: name "warm" and id 3 give "warm3", and a null name
    // yields "null3".
    return mFilterName + mFilterId;
  }

}
