// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public class TextObject extends BaseMediaObject {
  public String text;

  public TextObject() {
  }

  protected TextObject(Parcel in) {
    super(in);
    text = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(text);
  }

  public static final Creator<TextObject> CREATOR = new Creator<TextObject>() {
    @Override
    public TextObject createFromParcel(Parcel in) {
      return new TextObject(in);
    }

    @Override
    public TextObject[] newArray(int size) {
      return new TextObject[size];
    }
  };
}
