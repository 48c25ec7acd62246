/*
 * Serializable, Gson-mapped song record that can describe either a remote entry or a local path,
 * with mType telling which. Songs are matched by mId unless both sides carry id -1, in which case
 * mPath decides. equals and hashCode follow the same rule, and fixDuration turns the JSON duration
 * into mDurationMillis.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;

public class Music implements Serializable {

  /**
   * These are the values for mType, which starts as REMOTE.
   */
  public static final int REMOTE = 0;
  public static final int LOCAL = 1;
  @SerializedName("musicId")
  public long mId;
  @SerializedName("status")
  public int mStatus;
  @SerializedName("name")
  public String mName;
  @SerializedName("artist")
  public String mArtist;
  @SerializedName("musicUrl")
  public String mMusicUrl;
  @SerializedName("lyricUrl")
  public String mLyricUrl;
  @SerializedName("coverUrl")
  public String mCoverUrl;
  @SerializedName("score")
  public double mScore;
  @SerializedName("musicMd5")
  public String md5;
  @SerializedName("lyricMd5")
  public String mLyricMd5;
  @SerializedName("duration")
  public int mDuration;
  @SerializedName("userRelation")
  public int mRelation;
  @SerializedName("chorusBegin")
  public long mHookBeginTime;
  @SerializedName("description")
  public String mDescription;
  @SerializedName("showTag")
  public MusicBadge badge = MusicBadge.UNKNOWN;

  /**
   * Neither field has a SerializedName, and mDurationMillis stays 0 until fixDuration runs.
   */
  public String mLyricPath;
  public int mDurationMillis;

  public int mType = REMOTE;

  public String mPath;

  public boolean isDirty() {
    // Returns true when either mMusicUrl or md5 is null or empty.
    return TextUtils.isEmpty(mMusicUrl) || TextUtils.isEmpty(md5);
  }

  /**
   * When both objects' mId is -1, paths are compared instead of ids.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Music) {
      Music otherMusic = (Music) o;
      // Ids decide whenever at least one side is not -1: ids 7 and -1 are unequal, and ids 7 and 7
      // are equal whatever their paths. Only when both ids are -1 do the paths decide, compared
      // null-safely.
      if (otherMusic.mId != -1 || this.mId != -1) {
        return otherMusic.mId == this.mId;
      } else {
        return TextUtils.equals(otherMusic.mPath, this.mPath);
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Mirrors equals: an id other than -1 hashes its two 32-bit halves; otherwise the path's hash
    // is used, or 0 for null, so equal objects share a hash.
    if (mId != -1) {
      return (int) (mId ^ (mId >>> 32));
    }
    return mPath == null ? 0 : mPath.hashCode();
  }

  public void fixDuration() {
    // Multiplies by 1000, so 30 becomes 30000; the int result overflows once mDuration passes
    // about 2,147,483.
    mDurationMillis = mDuration * 1000;
  }

  public enum MusicBadge {
    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    ORIGINAL;

    MusicBadge() {
    }
  }
}
