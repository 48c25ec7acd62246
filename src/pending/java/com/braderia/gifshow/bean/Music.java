package com.braderia.gifshow.bean;

import a.m.d.d0.c;

import android.text.TextUtils;

import java.io.Serializable;

public class Music implements Serializable {

  /**
   * Values for mType; a new object starts as REMOTE.
   */
  public static final int REMOTE = 0;
  public static final int LOCAL = 1;
  @c("musicId")
  public long mId;
  @c("status")
  public int mStatus;
  @c("name")
  public String mName;
  @c("artist")
  public String mArtist;
  @c("musicUrl")
  public String mMusicUrl;
  @c("lyricUrl")
  public String mLyricUrl;
  @c("coverUrl")
  public String mCoverUrl;
  @c("score")
  public double mScore;
  @c("musicMd5")
  public String md5;
  @c("lyricMd5")
  public String mLyricMd5;
  @c("duration")
  public int mDuration;
  @c("userRelation")
  public int mRelation;
  @c("chorusBegin")
  public long mHookBeginTime;
  @c("description")
  public String mDescription;
  @c("showTag")
  public MusicBadge badge = MusicBadge.UNKNOWN;

  public String mLyricPath;
  public int mDurationMillis;

  public int mType = REMOTE;

  public String mPath;

  /**
   * True when either the music url or its md5 is null or empty.
   */
  public boolean isDirty() {
    return TextUtils.isEmpty(mMusicUrl) || TextUtils.isEmpty(md5);
  }

  /**
   * When the other object's mId is -1, paths are compared instead of ids.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Music) {
      Music otherMusic = (Music) o;
      if (otherMusic.mId != -1) {
        return otherMusic.mId == this.mId;
      } else {
        return TextUtils.equals(otherMusic.mPath, this.mPath);
      }
    } else {
      return false;
    }
  }

  /**
   * Treats mDuration as seconds, e.g. 45 becomes 45000. Call this before reading mDurationMillis.
   */
  public void fixDuration() {
    mDurationMillis = mDuration * 1000;
  }

  /**
   * UNKNOWN is labelled "0" and ORIGINAL "1"; badge starts as UNKNOWN.
   */
  public enum MusicBadge {
    @c("0")
    UNKNOWN,
    @c("1")
    ORIGINAL;

    MusicBadge() {
    }
  }
}
