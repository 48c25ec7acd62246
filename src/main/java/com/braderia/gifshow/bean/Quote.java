/*
 * Serializable quote whose id and text come from JSON while clientId, tabId and recorderItems are
 * set locally. equals compares id and text, and adds clientId when either side has a positive one.
 * validate prunes recorder items that have no usable file.
 */
package com.braderia.gifshow.bean;

import app.diary.decor.AppUtils;
import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class Quote implements Serializable {

  // online
  @SerializedName("id")
  public int mId;
  @SerializedName("text")
  public String mText;

  // local
  public long clientId;
  public long tabId;
  /**
   * Has no SerializedName, so Gson maps it by field name; validate edits this list in place.
   */
  public List<RecorderItem> recorderItems;

  @Override
  public boolean equals(Object o) {
    if (o instanceof Quote) {
      Quote otherItem = (Quote) o;
      // If either clientId is positive, the clientIds must match too: id 3 and text "hi" with
      // clientIds 5 and 0 are unequal, while two clientIds of 0 compare only id and text.
      // Non-Quote arguments go to Object.equals and compare unequal.
      if (otherItem.clientId > 0 || this.clientId > 0) {
        return otherItem.mId == this.mId && TextUtils.equals(otherItem.mText,
            this.mText) && otherItem.clientId == this.clientId;
      } else {
        return otherItem.mId == this.mId && TextUtils.equals(otherItem.mText,
            this.mText);
      }
    } else {
      return super.equals(o);
    }
  }

  @Override
  public int hashCode() {
    // Hashes id and text joined together, so 3 and "hi" hash "3hi" and a null text gives "3null";
    // leaving clientId out keeps quotes that are equal under equals on a shared hash.
    return (this.mId + this.mText).hashCode();
  }

  public void validate() {
    // Returns at once when AppUtils.isEmptyObject accepts the list.
    if (AppUtils.isEmptyObject(recorderItems)) {
      return;
    }
    Iterator<RecorderItem> iterator = recorderItems.iterator();
    while (iterator.hasNext()) {
      RecorderItem recorderItem = iterator.next();
      if (recorderItem == null || TextUtils.isEmpty(recorderItem.mFilePath)) {
        // Removes through the iterator rather than the list, so deleting during the walk does not
        // throw ConcurrentModificationException.
        iterator.remove();
      } else {
        // Each remaining path is checked on disk, and an item whose file no longer exists is
        // dropped.
        File file = new File(recorderItem.mFilePath);
        if (!file.exists()) {
          iterator.remove();
        }
      }
    }
  }
}
