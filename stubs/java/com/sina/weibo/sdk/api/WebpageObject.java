// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public class WebpageObject extends BaseMediaObject {

  public WebpageObject() {
  }

  protected WebpageObject(Parcel in) {
    super(in);

  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

  }

  public static final Creator<WebpageObject> CREATOR = new Creator<WebpageObject>() {
    @Override
    public WebpageObject createFromParcel(Parcel in) {
      return new WebpageObject(in);
    }

    @Override
    public WebpageObject[] newArray(int size) {
      return new WebpageObject[size];
    }
  };
}
