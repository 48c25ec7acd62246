/*
 * Share payload that adds a free-form extra string to the base media fields. It also provides the
 * two checks shareToKwai runs before launching: that every asset path exists and that each path
 * has an image or video extension.
 */
package com.kwai.opensdk.share;

import android.content.ContentValues;
import android.text.TextUtils;

import app.text2.TextHelper;

/**
 * Kwai 分享对象
 */
public class KwaiShareMediaItem extends ShareMedia {

  /**
   * 透传给快手的额外信息
   */
  public String mExtraInfo;

  /**
   * 检测媒体文件是否都存在
   */
  public boolean isMediaFileExist() {

    // A null or empty list fails; otherwise the first path that TextHelper.fileExists rejects
    // makes the result false.
    if (mMultiMediaAssets == null || mMultiMediaAssets.size() == 0) {
      return false;
    }

    boolean isExist = true;

    if (mMultiMediaAssets != null && mMultiMediaAssets.size() > 0) {
      for (String media : mMultiMediaAssets) {
        if (!TextHelper.fileExists(media)) {
          isExist = false;
          break;
        }
      }
    }
    return isExist;
  }

  public boolean isMediaFile(boolean isImageType) {

    if (mMultiMediaAssets == null || mMultiMediaAssets.size() == 0) {
      return false;
    }

    boolean isCurrentFormat = true;

    if (mMultiMediaAssets != null && mMultiMediaAssets.size() > 0) {
      for (String media : mMultiMediaAssets) {
        // A path fails only when its name maps to neither an image nor a video MIME type. Whenever
        // the last two clauses hold, !isImageFile is true, so isImageType does not change the
        // result.
        if ((!isImageType || !ShareHelper.isImageFile(media)) && !ShareHelper.isVideoFile(media)
            && !ShareHelper.isImageFile(media)) {
          isCurrentFormat = false;
          break;
        }
      }
    }
    return isCurrentFormat;
  }

  /**
   * Returns the subclass type, so in a chain it must come before the base setters, which return
   * ShareMedia.
   */
  public KwaiShareMediaItem setExtraInfo(String extraInfo) {
    mExtraInfo = extraInfo;
    return this;
  }

  @Override
  public void update(ContentValues values) {
    super.update(values);

    // extraInfo is added after the base keys, and only when non-empty.
    if (!TextUtils.isEmpty(mExtraInfo)) {
      values.put("extraInfo", mExtraInfo);
    }
  }
}
