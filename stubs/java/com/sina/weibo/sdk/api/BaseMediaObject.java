// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseMediaObject implements Parcelable {
  public String identify;
  public String title;
  public String description;
  public String actionUrl;
  public byte[] thumbData;

  public BaseMediaObject() {
  }

  protected BaseMediaObject(Parcel in) {
    identify = in.readString();
    title = in.readString();
    description = in.readString();
    actionUrl = in.readString();
    thumbData = in.createByteArray();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(identify);
    dest.writeString(title);
    dest.writeString(description);
    dest.writeString(actionUrl);
    dest.writeByteArray(thumbData);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
