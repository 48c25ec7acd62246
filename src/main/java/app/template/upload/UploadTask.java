package app.template.upload;

import app.mv.model.MvData;

/**
 * One exported video waiting for upload: the exported file it came from (sourcePath), the copies
 * that are sent (video, cover and the zip of extra pictures) and what the server is told about it.
 * videoId is set once the server has taken the video.
 */
public class UploadTask {
  public final String sourcePath;
  public final String videoPath;
  public final String coverPath;
  public final String extraPath;
  public final long templateId;
  public final MvData mvData;
  public final String metadata;
  public long videoId;

  public UploadTask(String sourcePath, String videoPath, String coverPath, String extraPath,
      long templateId, MvData mvData, String metadata) {
    this.sourcePath = sourcePath;
    this.videoPath = videoPath;
    this.coverPath = coverPath;
    this.extraPath = extraPath;
    this.templateId = templateId;
    this.mvData = mvData;
    this.metadata = metadata;
  }

  /**
   * The picture that stands for the video: its cover.
   */
  public String getPreviewPath() {
    return coverPath;
  }
}
