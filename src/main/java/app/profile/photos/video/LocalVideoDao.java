/*
 * Room data-access object for the local_videos table. It holds prepared adapters for
 * insert-or-replace, delete by id and delete by path, plus a query that lists every row with the
 * newest date first. Each write runs inside its own transaction and commits only if the statement
 * finishes without throwing. None of these calls may run inside a suspending transaction.
 */
package app.profile.photos.video;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalVideoDao implements LocalVideoItem {

    public final RoomDatabase _db;

    public final EntityInsertionAdapter<LocalVideo> _insertionAdapterOfLocalVideo;

    public final EntityDeletionOrUpdateAdapter<LocalVideo> _deletionAdapterOfLocalVideo;

    public final SharedSQLiteStatement _preparedStmtOfDeleteByPath;

    public LocalVideoDao(final RoomDatabase database) {
        this._db = database;
        // OR REPLACE means that inserting a video whose id already exists overwrites that row
        // instead of failing.
        this._insertionAdapterOfLocalVideo = new EntityInsertionAdapter<LocalVideo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `local_videos` (`id`,`path`,`md5`,`date`,`width`,`height`,`templateId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalVideo value) {
                // Parameter positions follow the column list: 1 id, 2 path, 3 md5, 4 date, 5
                // width, 6 height, 7 templateId. Changing one requires changing the other.
                statement.bindLong(1, value.id);
                // Null strings go through bindNull, because bindString rejects null.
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
            }
        };
        // Deletes by primary key only; every other field of the passed object is ignored.
        this._deletionAdapterOfLocalVideo = new EntityDeletionOrUpdateAdapter<LocalVideo>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `local_videos` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalVideo value) {
                statement.bindLong(1, value.id);
            }
        };
        new EntityDeletionOrUpdateAdapter<LocalVideo>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `local_videos` SET `id` = ?,`path` = ?,`md5` = ?,`date` = ?,`width` = ?,`height` = ?,`templateId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalVideo value) {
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
        // One compiled statement is reused across calls, so every acquire must be paired with a
        // release before it can be handed out again.
        this._preparedStmtOfDeleteByPath = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM local_videos WHERE path = ?";
            }
        };
    }

    @Override
    public List<LocalVideo> getAllVideos() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM local_videos ORDER BY date DESC", 0);
        this._db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(this._db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop; a missing column throws
            // here instead of returning partial rows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            // Sized to the row count, so an empty table returns an empty list, never null.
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
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final long _tmpTemplateId;
                _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
                // Values are passed in column order: id, path, md5, date, width, height,
                // templateId.
                _item = new LocalVideo(_tmpId,_tmpPath,_tmpMd5,_tmpDate,_tmpWidth,_tmpHeight,_tmpTemplateId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final LocalVideo item) {
        // Throws if called inside a suspending transaction; the insert then runs in its own
        // transaction.
        this._db.assertNotSuspendingTransaction();
        this._db.beginTransaction();
        try {
            this._insertionAdapterOfLocalVideo.insert(item);
            // Without this call, endTransaction rolls the insert back, which is what happens when
            // insert throws.
            this._db.setTransactionSuccessful();
        } finally {
            this._db.endTransaction();
        }
    }

    @Override
    public void delete(final LocalVideo item) {
        this._db.assertNotSuspendingTransaction();
        this._db.beginTransaction();
        try {
            // A row that no longer exists is not an error; nothing is deleted.
            this._deletionAdapterOfLocalVideo.handle(item);
            this._db.setTransactionSuccessful();
        } finally {
            this._db.endTransaction();
        }
    }

    @Override
    public void deleteByPath(final String path) {
        this._db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this._preparedStmtOfDeleteByPath.acquire();
        // A null path binds NULL, and since path = NULL is never true in SQL, no rows are deleted.
        if (path == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, path);
        }
        this._db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this._db.setTransactionSuccessful();
        } finally {
            this._db.endTransaction();
            // The statement is released only after the transaction ends, whether it succeeded or
            // failed.
            this._preparedStmtOfDeleteByPath.release(_stmt);
        }
    }
}
