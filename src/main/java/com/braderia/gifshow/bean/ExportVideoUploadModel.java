package com.braderia.gifshow.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What an exported video uploads with: the template, the video, its cover, the element files and
 * the edit metadata as JSON.
 */
public class ExportVideoUploadModel implements Parcelable {
    private final long templateId;
    private String videoPath;
    private final String coverPath;
    private final List<String> imagePaths;
    private final String metadata;
    private final int type;
    private final String extra;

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(templateId);
        dest.writeString(videoPath);
        dest.writeString(coverPath);
        dest.writeStringList(imagePaths);
        dest.writeString(metadata);
        dest.writeInt(type);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExportVideoUploadModel> CREATOR = new Creator<ExportVideoUploadModel>() {
        @Override
        public ExportVideoUploadModel createFromParcel(Parcel in) {
            return new ExportVideoUploadModel(in.readLong(), in.readString(), in.readString(),
                    in.createStringArrayList(), in.readString(), in.readInt(), in.readString());
        }

        @Override
        public ExportVideoUploadModel[] newArray(int size) {
            return new ExportVideoUploadModel[size];
        }
    };
}
