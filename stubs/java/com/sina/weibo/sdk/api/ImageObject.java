// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public class ImageObject extends BaseMediaObject {
  public String imagePath;

  public ImageObject() {
  }

  protected ImageObject(Parcel in) {
    super(in);
    imagePath = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(imagePath);
  }

  public static final Creator<ImageObject> CREATOR = new Creator<ImageObject>() {
    @Override
    public ImageObject createFromParcel(Parcel in) {
      return new ImageObject(in);
    }

    @Override
    public ImageObject[] newArray(int size) {
      return new ImageObject[size];
    }
  };
}
