/*
 * Every field but videoPath is final and set once by the single constructor; setVideoPath can
 * replace the video path afterwards, and the getters return the stored values.
 */
package com.braderia.gifshow.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What an exported video uploads with: the template, the video, its cover, the element files and
 * the edit metadata as JSON.
 */
public class ExportVideoUploadModel implements Serializable {
    private final long templateId;
    private String videoPath;
    private final String coverPath;
    /**
     * Stored and returned as the same list object, so changes the caller makes to it show through
     * the model.
     */
    private final List<String> imagePaths;
    private final String metadata;
    private final int type;
    private final String extra;

    /**
     * Being Serializable, the model serializes only if the list passed in is itself serializable.
     */
    public ExportVideoUploadModel(long templateId, String videoPath, String coverPath, List<String> imagePaths,
            String metadata, int type, String extra) {
        this.templateId = templateId;
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        this.imagePaths = imagePaths;
        this.metadata = metadata;
        this.type = type;
        this.extra = extra;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public String getMetadata() {
        return metadata;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}
