/*
 * Runs a MediaStore image query through the activity's LoaderManager and passes the resulting
 * cursor to a Callbacks listener. attach must come before load, because load uses the stored
 * loader manager and the loader uses the stored context. Each load restarts the loader with the
 * album in its arguments, so a new album replaces the previous query. detach destroys the loader
 * and drops the listener, and later results or resets are then ignored.
 */
package app.mv.selector;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.mv.selector.model.Album;

/**
 * Loads the photos of one album, newest first.
 */
public class MediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * load, detach and the LoaderManager all address the same loader by this id.
   */
  public static final int LOADER_ID = 2;

  public interface Callbacks {
    void onMediaLoad(Cursor data);

    void onMediaReset();
  }

  public Context context;
  public LoaderManager loaderManager;
  public Callbacks callbacks;

  public void attach(FragmentActivity activity, Callbacks callbacks) {
    // The application context is kept, so the loader holds no reference to the activity.
    this.context = activity.getApplicationContext();
    this.loaderManager = LoaderManager.getInstance(activity);
    this.callbacks = callbacks;
  }

  public void load(Album album) {
    Bundle args = new Bundle();
    args.putParcelable("extra_album", album);
    loaderManager.restartLoader(LOADER_ID, args, this);
  }

  public void detach() {
    if (loaderManager != null) {
      loaderManager.destroyLoader(LOADER_ID);
    }
    callbacks = null;
  }

  @NonNull
  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    Album album = args.getParcelable("extra_album");
    String selection = null;
    String[] selectionArgs = null;
    // A null album or the all-photos album (id "-1") queries every image with no bucket filter;
    // otherwise the album id is bound to the "?" of the BUCKET_ID selection.
    if (album != null && !album.isAll()) {
      selection = MediaStore.Images.Media.BUCKET_ID + "=?";
      selectionArgs = new String[]{album.id};
    }
    // The projection order matters: MediaGridFragment reads _ID at index 0, DISPLAY_NAME at 1,
    // WIDTH at 2 and HEIGHT at 3.
    return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT},
        selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
  }

  @Override
  public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
    if (callbacks != null) {
      callbacks.onMediaLoad(data);
    }
  }

  @Override
  public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    if (callbacks != null) {
      callbacks.onMediaReset();
    }
  }
}
