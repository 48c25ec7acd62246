package app.zao.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.v1.sticker.TemplateCategory;

/**
 * One photo slot of a template: what the slot asks for (scene, detection flag, size) and what was
 * picked for it (uri, where it came from). A slot counts as filled when uri is set. Travels
 * between the launcher, the selector and the editor as "key_select_items".
 */
public class MvMediaInfo implements Parcelable {
    public Uri uri;
    /** "album", "camera" or "library". */
    public String source;
    public int width;
    public int height;
    public String name;
    public TemplateCategory scene = TemplateCategory.DEFAULT;
    public int detectionFlag;
    /** Library category and photo id, set only for photos picked from the library. */
    public long categoryId;
    public String photoId;

    public MvMediaInfo() {
    }

    public MvMediaInfo(TemplateCategory scene) {
        this.scene = scene;
    }

    public MvMediaInfo(TemplateCategory scene, int detectionFlag) {
        this.scene = scene;
        this.detectionFlag = detectionFlag;
    }

    public MvMediaInfo(Uri uri, int width, int height, String name, TemplateCategory scene) {
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.name = name;
        this.scene = scene;
    }

    protected MvMediaInfo(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        source = in.readString();
        width = in.readInt();
        height = in.readInt();
        name = in.readString();
        scene = TemplateCategory.values()[in.readInt()];
        detectionFlag = in.readInt();
        categoryId = in.readLong();
        photoId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(source);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(name);
        dest.writeInt(scene.ordinal());
        dest.writeInt(detectionFlag);
        dest.writeLong(categoryId);
        dest.writeString(photoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MvMediaInfo> CREATOR = new Creator<MvMediaInfo>() {
        @Override
        public MvMediaInfo createFromParcel(Parcel in) {
            return new MvMediaInfo(in);
        }

        @Override
        public MvMediaInfo[] newArray(int size) {
            return new MvMediaInfo[size];
        }
    };
}
