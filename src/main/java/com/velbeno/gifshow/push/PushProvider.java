/*
 * Exposes the push SDK's SharedPreferences, taken from PushSettings, as a string key/value store
 * behind a content URI. Insert and update both apply every ContentValues entry in one committed
 * edit. Query reads a single key given as a query parameter and returns a one-column cursor.
 * putValue is the static helper that builds the URI from the package name and inserts one pair
 * through the ContentResolver.
 */
package com.velbeno.gifshow.push;

import app.push.sdk.PushManager;
import app.push.sdk.PushSettings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import androidx.annotation.NonNull;

public class PushProvider extends ContentProvider {

  public static Uri getContentUri(Context context) {
    return Uri.parse(String.format(Locale.US, "content://PUSH_PROVIDER.%s", context.getPackageName()));
  }

  public String getPrefValue(String name, String defaultValue) {
    return getPrefs().getString(name, defaultValue);
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    // An explicit selection takes precedence over the key query parameter. The method reports 1
    // whenever a key was given, even if nothing was stored under it.
    String key = selection == null ? uri.getQueryParameter("key") : selection;
    if (!TextUtils.isEmpty(key)) {
      removeValue(key);
    } else {
      return 0;
    }
    return 1;
  }

  @Override
  public String getType(@NonNull Uri uri) {
    return "";
  }

  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    if (values != null && values.size() > 0) {
      saveValues(values);
    }
    return uri;
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projections, String selection, String[] selectionArgs, String sortOrder) {
    // Only the key query parameter is used; the projection, selection and sort order are ignored.
    String key = uri.getQueryParameter("key");
    String value = null;
    if (!TextUtils.isEmpty(key)) {
      value = getPrefValue(key, null);
    }
    return buildCursor(key, value);
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String where, String[] selectionArgs) {
    if (values == null || values.size() <= 0) {
      return 0;
    }
    saveValues(values);
    // Returns the number of entries passed in, including any that were skipped for having an empty
    // key.
    return values.size();
  }

  public static Uri putValue(Context context, String name, String value) {
    ContentValues values = new ContentValues(1);
    values.put(name, value);
    Uri uri = null;
    try {
      uri = context.getContentResolver().insert(getContentUri(context), values);
    } catch (Exception ex) {
      PushManager.Holder.instance.pushLogger.onException(ex);
    }
    // Null when the insert threw, because the exception goes to the push logger instead of the
    // caller.
    return uri;
  }

  public Cursor buildCursor(String key, String value) {
    // The single column is named after the key. An empty or missing value gives zero rows, so
    // callers cannot tell an absent value from an empty one.
    MatrixCursor cursor = new MatrixCursor(new String[]{key}, 1);
    if (!TextUtils.isEmpty(value)) {
      cursor.addRow(new Object[]{value});
    }
    return cursor;
  }

  public SharedPreferences getPrefs() {
    return PushSettings.getInstance(getContext()).preferences;
  }

  public void saveValues(ContentValues values) {
    Set<String> keys = values.keySet();
    Iterator<String> iter = keys.iterator();
    SharedPreferences.Editor editor = getPrefs().edit();
    while (iter.hasNext()) {
      String key = iter.next();
      String name = values.getAsString(key);
      // Entries with an empty key are skipped, and a null value removes the key instead of storing
      // it.
      if (TextUtils.isEmpty(key)) {
        continue;
      } else if (name != null) {
        editor.putString(key, name);
      } else {
        editor.remove(key);
      }
    }
    // commit writes synchronously, so the change is persisted before insert or update returns.
    editor.commit();
  }

  public void removeValue(String name) {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.remove(name);
    editor.commit();
  }
}
