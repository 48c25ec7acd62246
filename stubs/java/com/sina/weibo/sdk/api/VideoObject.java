// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public class VideoObject extends BaseMediaObject {
  public int duration;
  public String dataUrl;
  public String dataHdUrl;

  public VideoObject() {
  }

  protected VideoObject(Parcel in) {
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

  public static final Creator<VideoObject> CREATOR = new Creator<VideoObject>() {
    @Override
    public VideoObject createFromParcel(Parcel in) {
      return new VideoObject(in);
    }

    @Override
    public VideoObject[] newArray(int size) {
      return new VideoObject[size];
    }
  };
}
