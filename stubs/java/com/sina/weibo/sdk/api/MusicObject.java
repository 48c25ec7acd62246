// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public class MusicObject extends BaseMediaObject {
  public int duration;
  public String dataUrl;
  public String dataHdUrl;

  public MusicObject() {
  }

  protected MusicObject(Parcel in) {
    super(in);
    duration = in.readInt();
    dataUrl = in.readString();
    dataHdUrl = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(duration);
    dest.writeString(dataUrl);
    dest.writeString(dataHdUrl);
  }

  public static final Creator<MusicObject> CREATOR = new Creator<MusicObject>() {
    @Override
    public MusicObject createFromParcel(Parcel in) {
      return new MusicObject(in);
    }

    @Override
    public MusicObject[] newArray(int size) {
      return new MusicObject[size];
    }
  };
}
