/*
 * Share targets, each pairing a MIME type prefix with a page id. The prefix is set as the
 * ACTION_SEND type and checked by isImageType; the page id is sent as targetPage in the scheme
 * URI.
 */
package com.kwai.opensdk.share;

/**
 * Kwai 功能点定义
 */
public enum ShareKitFeature {

  // 图片编辑
  SINGLE_PICTURE_EDIT("image/", 2),
  // 图片发布
  SINGLE_PICTURE_PUBLISH("image/", 3),
  // 视频发布
  SINGLE_VIDEO_PUBLISH("video/", 3),
  // 视频编辑
  SINGLE_VIDEO_EDIT("video/", 2),
  // 视频裁剪
  SINGLE_VIDEO_CLIP("video/", 1),
  // 多视频剪辑
  MULTI_MEDIA_CLIP("", 1),;

  ShareKitFeature(String mediaType, int pageId) {
    this.page = pageId;
    this.mediaType = mediaType;
  }

  public int page;
  public String mediaType;

  /**
   * 获取页面
   *
   * @return page
   */
  public final int getPageId() {
    return page;
  }

  /**
   * 获取多媒体类型
   *
   * @return mediaType
   */
  public final String getMediaType() {
    return mediaType;
  }

  public final boolean isImageType() {
    // MULTI_MEDIA_CLIP's empty type counts as not an image.
    return mediaType.equals("image/");
  }
}
