/*
 * Builds the album list for the selector. An AsyncTaskLoader scans every external image once on a
 * background thread, newest first, and groups the rows by bucket id into a MatrixCursor. bind must
 * run before the loader is created, because onCreateLoader passes the stored context. Results and
 * resets reach the Callbacks listener only while it is set. Rows carry the four COLUMN_ names that
 * Album.valueOf reads.
 */
package app.mv.selector.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import java.util.LinkedHashMap;
import java.util.Map;

import app.mv.selector.MediaType;
import app.mv.selector.model.Album;

/**
 * Loads the photo albums of the device: a first row for all photos, then one row per bucket with
 * its newest photo as cover and its photo count.
 */
public class AlbumLoader implements LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * Album.valueOf looks these columns up through these same constants, so renaming one changes
   * both the writer and the reader.
   */
  public static final String COLUMN_ID = "bucket_id";
  public static final String COLUMN_NAME = "bucket_display_name";
  public static final String COLUMN_COVER = "cover_uri";
  public static final String COLUMN_COUNT = "count";

  public interface Callbacks {
    void onAlbumLoad(Cursor data);

    void onAlbumReset();
  }

  public final MediaType mediaType;
  public Context context;
  public LoaderManager loaderManager;
  public Callbacks callbacks;
  /** The row shown when the albums arrive. */
  public int currentSelection;

  public AlbumLoader(MediaType mediaType) {
    this.mediaType = mediaType;
  }

  public void bind(FragmentActivity activity, Callbacks callbacks) {
    this.context = activity.getApplicationContext();
    this.loaderManager = LoaderManager.getInstance(activity);
    this.callbacks = callbacks;
  }

  @NonNull
  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    return new AlbumCursorLoader(context);
  }

  @Override
  public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
    if (callbacks != null) {
      callbacks.onAlbumLoad(data);
    }
  }

  @Override
  public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    if (callbacks != null) {
      callbacks.onAlbumReset();
    }
  }

  public static class AlbumCursorLoader extends AsyncTaskLoader<Cursor> {
    public AlbumCursorLoader(Context context) {
      super(context);
    }

    @Override
    protected void onStartLoading() {
      // No result is cached, so every start of the loader runs a fresh scan.
      forceLoad();
    }

    @Override
    public Cursor loadInBackground() {
      MatrixCursor albums = new MatrixCursor(new String[]{COLUMN_ID, COLUMN_NAME, COLUMN_COVER, COLUMN_COUNT});
      // The map keeps insertion order, so buckets appear in the order of their newest photo. The
      // bucket holding the newest photo of all comes right after the all row.
      Map<String, Object[]> buckets = new LinkedHashMap<>();
      String firstCover = null;
      int total = 0;
      Cursor photos = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
              MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
          null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
      if (photos != null) {
        try {
          while (photos.moveToNext()) {
            String cover = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                photos.getLong(0)).toString();
            Object[] bucket = buckets.get(photos.getString(1));
            if (bucket == null) {
              // Because rows arrive newest first, the first photo seen in a bucket becomes its
              // cover; the count starts at 0 and is raised on the next line.
              bucket = new Object[]{photos.getString(1), photos.getString(2), cover, 0};
              buckets.put(photos.getString(1), bucket);
            }
            bucket[3] = (Integer) bucket[3] + 1;
            // The newest photo overall becomes the cover of the all row.
            if (firstCover == null) {
              firstCover = cover;
            }
            total++;
          }
        } finally {
          photos.close();
        }
      }
      // The all row always comes first, with id "-1", the name "All" and the total count. Its
      // cover is null when no photo was found, and the row is added even when the query returned
      // null.
      albums.addRow(new Object[]{Album.ALL_ID, "All", firstCover, total});
      for (Object[] bucket : buckets.values()) {
        albums.addRow(bucket);
      }
      return albums;
    }
  }
}
