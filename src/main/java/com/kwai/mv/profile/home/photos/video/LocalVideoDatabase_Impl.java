/*
 * Room database holding a single local_videos table. createOpenHelper wraps a delegate in
 * RoomOpenHelper and hands it to the configured open-helper factory. The delegate creates and
 * drops the table, validates the on-disk schema and forwards create, open and
 * destructive-migration events to registered callbacks. createInvalidationTracker observes only
 * local_videos. clearAllTables empties it inside a transaction, then checkpoints and vacuums.
 * localVideoDao lazily builds one DAO instance with double-checked locking.
 */
package com.kwai.mv.profile.home.photos.video;

import app.profile.photos.video.LocalVideoDao;
import app.profile.photos.video.LocalVideoItem;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LocalVideoDatabase_Impl extends LocalVideoDatabase {
  /**
   * Volatile so the unlocked first read in localVideoDao sees an instance fully published inside
   * the synchronized block.
   */
  public volatile LocalVideoItem localVideoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1. The hash inserted into room_master_table is the same string as the first hash
    // passed here. Changing the table means changing the CREATE statement, the column map in
    // onValidateSchema()
    // and both hashes together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Seven non-null columns with id as primary key. IF NOT EXISTS makes the statement
        // harmless when the table already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_videos` (`id` INTEGER NOT NULL, `path` TEXT NOT NULL, `md5` TEXT NOT NULL, `date` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c10e9a6441869315c0fd1c53ef85444f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `local_videos`");
        // Without callbacks nothing is notified. Otherwise each one gets onDestructiveMigration
        // after the table is dropped.
        if (LocalVideoDatabase_Impl.this.mCallbacks != null) {
          final int _size = LocalVideoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalVideoDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // A null callback list means no callbacks were registered, and the loop is skipped.
        if (LocalVideoDatabase_Impl.this.mCallbacks != null) {
          final int _size = LocalVideoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalVideoDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned before the invalidation tracker and the callbacks run, so they all see this
        // database.
        LocalVideoDatabase_Impl.this.mDatabase = _db;
        LocalVideoDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (LocalVideoDatabase_Impl.this.mCallbacks != null) {
          final int _size = LocalVideoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalVideoDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Runs after any migration, removing FTS sync triggers left in the database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of each column: name, SQL type, not-null flag and primary-key position,
        // which is 1 for id and 0 for the other columns, with no default value.
        final HashMap<String, TableInfo.Column> _columnsLocalVideos = new HashMap<String, TableInfo.Column>(7);
        _columnsLocalVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLocalVideos.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsLocalVideos.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, 1));
        _columnsLocalVideos.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsLocalVideos.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsLocalVideos.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsLocalVideos.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalVideos = new TableInfo("local_videos", _columnsLocalVideos, _foreignKeysLocalVideos, _indicesLocalVideos);
        // Reads the real table from the database. Any difference, such as a missing column or a
        // changed type, fails validation with a message listing both the expected and the found
        // schema.
        final TableInfo _existingLocalVideos = TableInfo.read(_db, "local_videos");
        if (! _infoLocalVideos.equals(_existingLocalVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "local_videos(com.kwai.mv.profile.home.photos.video.LocalVideo).\n"
                  + " Expected:\n" + _infoLocalVideos + "\n"
                  + " Found:\n" + _existingLocalVideos);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c10e9a6441869315c0fd1c53ef85444f", "667d359b800ca56066dc762774a53559");
    final Context _context = config.context;
    final String _name = config.name;
    // Only the context is required. A null name is passed through, which SupportSQLiteOpenHelper
    // treats as an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation backs this
    // database.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, invalidations are reported only for local_videos.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_videos");
  }

  @Override
  public void clearAllTables() {
    // Runs blocking SQL, so the base class check rejects main-thread calls unless the
    // configuration allows them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE rather than DROP keeps the table and the room_master_table row in place.
      _db.execSQL("DELETE FROM `local_videos`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally, so the transaction is closed and the checkpoint runs even if
      // the delete throws.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so VACUUM is skipped when an outer
      // transaction is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocalVideoItem localVideoDao() {
    if (localVideoDao != null) {
      return localVideoDao;
    } else {
      synchronized(this) {
        // A second null check under the lock stops two threads that both passed the first check
        // from creating two DAOs.
        if(localVideoDao == null) {
          localVideoDao = new LocalVideoDao(this);
        }
        return localVideoDao;
      }
    }
  }
}
