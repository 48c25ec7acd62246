package com.kwai.mv.profile.home.photos.video;

import app.profile.photos.video.LocalVideoDao;
import app.profile.photos.video.LocalVideoItem;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import u.y.f;
import u.y.i;

public final class LocalVideoDatabase_Impl extends LocalVideoDatabase {
  public volatile LocalVideoItem localVideoDao;

  @Override
  public u.a0.a.c a(u.y.a_2 config) {
    // Version 1. The hash inserted into room_master_table is the same string as the first hash
    // passed here. Changing the table means changing the CREATE statement, the column map in g()
    // and both hashes together.
    final i _openCallback = new i(config, new i.a_2(1) {
      @Override
      public void a(u.a0.a.b _db) {
        ((u.a0.a.g.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `local_videos` (`id` INTEGER NOT NULL, `path` TEXT NOT NULL, `md5` TEXT NOT NULL, `date` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((u.a0.a.g.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((u.a0.a.g.a_2) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c10e9a6441869315c0fd1c53ef85444f')");
      }

      @Override
      public void b(u.a0.a.b _db) {
        ((u.a0.a.g.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `local_videos`");
        // A null g skips notification. Otherwise each entry gets b() after the table is dropped.
        if (LocalVideoDatabase_Impl.this.g != null) {
          final int _size = LocalVideoDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalVideoDatabase_Impl.this.g.get(_i).b();
          }
        }
      }

      @Override
      public void c(u.a0.a.b _db) {
        if (LocalVideoDatabase_Impl.this.g != null) {
          final int _size = LocalVideoDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalVideoDatabase_Impl.this.g.get(_i).a();
          }
        }
      }

      @Override
      public void d(u.a0.a.b _db) {
        // Assigned before a(_db) and the entries of g run, so they all see this database.
        LocalVideoDatabase_Impl.this.a_5 = _db;
        LocalVideoDatabase_Impl.this.a(_db);
        if (LocalVideoDatabase_Impl.this.g != null) {
          final int _size = LocalVideoDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            LocalVideoDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(u.a0.a.b _db) {
      }

      @Override
      public void f(u.a0.a.b _db) {
        u.y.p.b.a(_db);
      }

      @Override
      public i.b g(u.a0.a.b _db) {
        // Capacity 7 matches the seven columns. Each entry repeats the type, NOT NULL flag and
        // primary-key position from the CREATE statement, with id at position 1.
        final HashMap<String, u.y.p.c.a_2> _columnsLocalVideos = new HashMap<String, u.y.p.c.a_2>(7);
        _columnsLocalVideos.put("id", new u.y.p.c.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLocalVideos.put("path", new u.y.p.c.a_2("path", "TEXT", true, 0, null, 1));
        _columnsLocalVideos.put("md5", new u.y.p.c.a_2("md5", "TEXT", true, 0, null, 1));
        _columnsLocalVideos.put("date", new u.y.p.c.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsLocalVideos.put("width", new u.y.p.c.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsLocalVideos.put("height", new u.y.p.c.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsLocalVideos.put("templateId", new u.y.p.c.a_2("templateId", "INTEGER", true, 0, null, 1));
        final HashSet<u.y.p.c.b> _foreignKeysLocalVideos = new HashSet<u.y.p.c.b>(0);
        final HashSet<u.y.p.c.d> _indicesLocalVideos = new HashSet<u.y.p.c.d>(0);
        final u.y.p.c _infoLocalVideos = new u.y.p.c("local_videos", _columnsLocalVideos, _foreignKeysLocalVideos, _indicesLocalVideos);
        final u.y.p.c _existingLocalVideos = u.y.p.c.a(_db, "local_videos");
        // Any difference from the on-disk table in columns, foreign keys or indices fails
        // validation, and both descriptions are returned.
        if (! _infoLocalVideos.equals(_existingLocalVideos)) {
          return new i.b(false, "local_videos(com.kwai.mv.profile.home.photos.video.LocalVideo).\n"
                  + " Expected:\n" + _infoLocalVideos + "\n"
                  + " Found:\n" + _existingLocalVideos);
        }
        return new i.b(true, null);
      }
    }, "c10e9a6441869315c0fd1c53ef85444f", "667d359b800ca56066dc762774a53559");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context is rejected before the helper configuration is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final u.a0.a.c.b _sqliteConfig = new u.a0.a.c.b(_context, _name, _openCallback);
    return config.a.a(_sqliteConfig);
  }

  @Override
  public f d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // local_videos is the only table listed, with no shadow tables or views.
    return new f(this, _shadowTablesMap, _viewTables, "local_videos");
  }

  @Override
  public LocalVideoItem getLocalVideoDao() {
    // Double-checked creation. The volatile field lets the unlocked read see a fully built
    // instance, and the lock keeps creation to one instance.
    if (localVideoDao != null) {
      return localVideoDao;
    } else {
      synchronized(this) {
        if(localVideoDao == null) {
          localVideoDao = new LocalVideoDao(this);
        }
        return localVideoDao;
      }
    }
  }
}
