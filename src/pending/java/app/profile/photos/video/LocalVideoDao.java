package app.profile.photos.video;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import u.a0.a.f;
import u.y.h;
import u.y.j;
import u.y.m;

public final class LocalVideoDao implements LocalVideoItem {

    public final h _db;

    public final u.y.c<LocalVideo> _insertionAdapterOfLocalVideo;

    public final u.y.b<LocalVideo> _deletionAdapterOfLocalVideo;

    public final m _preparedStmtOfDeleteByPath;

    public LocalVideoDao(final h database) {
        this._db = database;
        this._insertionAdapterOfLocalVideo = new u.y.c<LocalVideo>(database) {
            @Override
            public String c() {
                // With OR REPLACE, a row whose id already exists is replaced instead of making the
                // insert fail.
                return "INSERT OR REPLACE INTO `local_videos` (`id`,`path`,`md5`,`date`,`width`,`height`,`templateId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void a(final f statement, final LocalVideo value) {
                // Bind indexes start at 1 and follow the column order in the SQL above. Null path
                // and md5 are bound as SQL NULL.
                statement.bindLong(1, value.id);
                if (value.path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.path);
                }
                if (value.md5 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.md5);
                }
                // date is read through getDate(), while the other columns are read straight from
                // the fields.
                statement.bindLong(4, value.getDate());
                statement.bindLong(5, value.width);
                statement.bindLong(6, value.height);
                statement.bindLong(7, value.templateId);
            }
        };
        this._deletionAdapterOfLocalVideo = new u.y.b<LocalVideo>(database) {
            @Override
            public String c() {
                // Only the id is matched, so the other fields of the passed video do not affect
                // which row is deleted.
                return "DELETE FROM `local_videos` WHERE `id` = ?";
            }

            @Override
            public void a(final f statement, final LocalVideo value) {
                statement.bindLong(1, value.id);
            }
        };
        new u.y.b<LocalVideo>(database) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `local_videos` SET `id` = ?,`path` = ?,`md5` = ?,`date` = ?,`width` = ?,`height` = ?,`templateId` = ? WHERE `id` = ?";
            }

            @Override
            public void a(final f statement, final LocalVideo value) {
                statement.bindLong(1, value.id);
                if (value.path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.path);
                }
                if (value.md5 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.md5);
                }
                statement.bindLong(4, value.getDate());
                statement.bindLong(5, value.width);
                statement.bindLong(6, value.height);
                statement.bindLong(7, value.templateId);
                statement.bindLong(8, value.id);
            }
        };
        this._preparedStmtOfDeleteByPath = new m(database) {
            @Override
            public String c() {
                // Deletes every row with this path, since path is not the key. A NULL path matches
                // no row because = never matches NULL.
                return "DELETE FROM local_videos WHERE path = ?";
            }
        };
    }

    @Override
    public List<LocalVideo> getAllVideos() {
        // Newest first. Rows with equal dates come back in no set order.
        final j _statement = j.a("SELECT * FROM local_videos ORDER BY date DESC", 0);
        this._db.b();
        final Cursor _cursor = u.y.p.b.a(this._db, _statement, false, null);
        try {
            // Column indexes are resolved once before the loop rather than once per row.
            final int _cursorIndexOfId = t.a.b.b.a_2.a(_cursor, "id");
            final int _cursorIndexOfPath = t.a.b.b.a_2.a(_cursor, "path");
            final int _cursorIndexOfMd5 = t.a.b.b.a_2.a(_cursor, "md5");
            final int _cursorIndexOfDate = t.a.b.b.a_2.a(_cursor, "date");
            final int _cursorIndexOfWidth = t.a.b.b.a_2.a(_cursor, "width");
            final int _cursorIndexOfHeight = t.a.b.b.a_2.a(_cursor, "height");
            final int _cursorIndexOfTemplateId = t.a.b.b.a_2.a(_cursor, "templateId");
            // Sized to the row count, so the list does not grow while rows are added.
            final List<LocalVideo> _result = new ArrayList<LocalVideo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalVideo _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final int _tmpWidth;
                // width and height are read back as int although they were bound with bindLong.
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final long _tmpTemplateId;
                _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
                _item = new LocalVideo(_tmpId,_tmpPath,_tmpMd5,_tmpDate,_tmpWidth,_tmpHeight,_tmpTemplateId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
