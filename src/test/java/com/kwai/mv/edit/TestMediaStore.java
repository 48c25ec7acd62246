/*
 * Stands in for the device's MediaStore in tests. install registers this provider under the
 * MediaStore authority. addPhoto writes a real PNG file and inserts its row through the content
 * resolver, which lands in insert below. Rows live in an in-memory SQLite table created in
 * onCreate, so each installed instance starts empty and install must run before addPhoto. Any
 * MediaStore image query made through the resolver is then answered from exactly the photos added.
 */
package com.kwai.mv.edit;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * The device's MediaStore for the tests: one images table behind the "media" authority, and a
 * helper that writes a photo file and adds it.
 */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static void install() {
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a solid-colour PNG into dir and adds it to the bucket as the newest photo. */
    public static Uri addPhoto(android.content.Context context, File dir, String name, int color, String bucket) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.BUCKET_ID, bucket);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        // The stored width and height match the 64 by 96 bitmap written above, so the row
        // describes the file as it really is.
        values.put(MediaStore.Images.Media.WIDTH, 64);
        values.put(MediaStore.Images.Media.HEIGHT, 96);
        // System.nanoTime only grows within one run, so a photo added later gets a larger
        // datetaken; adding red and then blue makes blue the newest.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.nanoTime());
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, and the column names match MediaStore's image
        // column constants, so selections and projections built from those constants resolve here.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, width INTEGER, height INTEGER, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // A URI ending in an id, such as one ending in media/2, replaces the caller's selection
        // with _id=2; a URI ending in any other segment queries the whole table with the given
        // selection and order.
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id=?";
            args = new String[]{uri.getLastPathSegment()};
        }
        return db.query("images", projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    /**
     * Rows are never removed or changed here; delete and update both report zero rows affected.
     */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
