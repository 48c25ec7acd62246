/*
 * Base share payload holding media paths, a cover, tags and flags, with chaining setters. update
 * flattens these into ContentValues keys that ShareHelper turns into scheme URI parameters or
 * ACTION_SEND extras.
 */
package com.kwai.opensdk.share;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.List;

/**
 * Kwai ShareMedia类
 */
public abstract class ShareMedia {

  /**
   * 透传给快手的 m2u信息
   */
  public String mM2uExtraInfo;

  /**
   * 媒体文件
   */
  public List<String> mMultiMediaAssets;

  /**
   * 视频封面
   */
  public String mCover;

  /**
   * 标签
   */
  public List<String> mTags;

  /**
   * 禁用分享降级
   */
  public boolean mDisableFallback;

  public ShareMedia setDisableFallback(boolean disable) {
    mDisableFallback = disable;
    return this;
  }


  public ShareMedia setCover(String cover) {
    mCover = cover;
    return this;
  }

  public ShareMedia setTags(List<String> tags) {
    mTags = tags;
    return this;
  }

  public List<String> getMultiMediaAssets() {
    return mMultiMediaAssets;
  }

  public String getM2uExtraInfo() {
    return mM2uExtraInfo;
  }


  public ShareMedia setMultiMediaAssets(List<String> multiMediaAssets) {
    mMultiMediaAssets = multiMediaAssets;
    return this;
  }

  public void update(ContentValues object) {
    if (object == null) {
      return;
    }

    // Paths are comma-joined and the trailing comma is removed: [a.mp4, b.jpg] gives
    // "a.mp4,b.jpg".
    if (mMultiMediaAssets != null && mMultiMediaAssets.size() > 0) {
      StringBuilder multiMedia = new StringBuilder();
      for (String media : mMultiMediaAssets) {
        multiMedia.append(media).append(",");
      }
      multiMedia.deleteCharAt(multiMedia.length() - 1);
      object.put("multiMediaPaths", multiMedia.toString());
    }

    if (!TextUtils.isEmpty(mCover)) {
      object.put("coverFile", mCover);
    }

    // Each tag is followed by a space, and every tag after the first is prefixed with '#': [x, y]
    // gives "x #y ".
    if (mTags != null && mTags.size() > 0) {
      StringBuilder tag = new StringBuilder();
      for (int i = 0; i < mTags.size(); i++) {
        if (i != 0) {
          tag.append("#");
        }
        tag.append(mTags.get(i)).append(" ");
      }
      object.put("tag", tag.toString());
    }

    // forceTarget is always written, so the scheme URI always carries true or false.
    object.put("forceTarget", mDisableFallback);

    if (!TextUtils.isEmpty(mM2uExtraInfo)) {
      object.put("m2uExtraInfo", mM2uExtraInfo);
    }
  }
}
