/*
 * Holds one album row read from the AlbumLoader cursor and passes it between components as a
 * Parcelable, as MediaCollection does through its loader arguments. The Parcel constructor reads
 * the fields in the order writeToParcel writes them (id, name, cover, count). Changing one order
 * without the other corrupts every album that is unparcelled.
 */
package app.mv.selector.model;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.mv.selector.loader.AlbumLoader;

/**
 * One photo album (a MediaStore bucket) as a row of the album loader gives it; the id "-1" stands
 * for all photos.
 */
public class Album implements Parcelable {
  public static final String ALL_ID = "-1";

  public final String id;
  public final String displayName;
  public final Uri coverUri;
  public final int count;

  public Album(String id, String displayName, Uri coverUri, int count) {
    this.id = id;
    this.displayName = displayName;
    this.coverUri = coverUri;
    this.count = count;
  }

  public static Album valueOf(Cursor cursor) {
    // The cover column holds a URI string or null, as in the all row of an empty library; a null
    // cover stays null instead of being parsed.
    String cover = cursor.getString(cursor.getColumnIndex(AlbumLoader.COLUMN_COVER));
    return new Album(cursor.getString(cursor.getColumnIndex(AlbumLoader.COLUMN_ID)),
        cursor.getString(cursor.getColumnIndex(AlbumLoader.COLUMN_NAME)),
        cover == null ? null : Uri.parse(cover),
        cursor.getInt(cursor.getColumnIndex(AlbumLoader.COLUMN_COUNT)));
  }

  public boolean isAll() {
    // The comparison is called on ALL_ID, so a null id yields false rather than throwing.
    return ALL_ID.equals(id);
  }

  public String getDisplayName() {
    return displayName;
  }

  protected Album(Parcel in) {
    id = in.readString();
    displayName = in.readString();
    coverUri = in.readParcelable(Uri.class.getClassLoader());
    count = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(displayName);
    dest.writeParcelable(coverUri, flags);
    dest.writeInt(count);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<Album> CREATOR = new Creator<Album>() {
    @Override
    public Album createFromParcel(Parcel in) {
      return new Album(in);
    }

    @Override
    public Album[] newArray(int size) {
      return new Album[size];
    }
  };
}
