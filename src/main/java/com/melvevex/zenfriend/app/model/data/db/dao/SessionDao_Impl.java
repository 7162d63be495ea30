/*
 * Maps SessionDto objects to rows of the sessions table and back through Room's support SQLite
 * API. The constructor builds three adapters on the shared RoomDatabase. Each adapter pairs a
 * fixed SQL statement with a bind callback that copies the DTO's fields into numbered
 * placeholders. insertSession, updateSession and deleteSession each run one adapter inside a
 * transaction of their own. getAll reads every row with a plain query and rebuilds one DTO per
 * row, turning stored integers back into Booleans and keeping NULL columns as null. The column
 * order in each SQL string and the placeholder indexes in each bind callback must stay in step.
 */
package com.melvevex.zenfriend.app.model.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.melvevex.zenfriend.app.model.pojo.session.SessionDto;

import java.util.ArrayList;
import java.util.List;

public class SessionDao_Impl implements SessionDao {
  /**
   * Database that every adapter is built on; the write methods open and close their transactions
   * on it, and getAll queries it directly.
   */
  private final RoomDatabase __db;

  /**
   * Writes one new row per call using the INSERT statement built in the constructor.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSessionDto;

  /**
   * Deletes by id only; no other field of the DTO is read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSessionDto;

  /**
   * Rewrites all fifteen columns of the row whose id matches the DTO's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSessionDto;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionDto = new EntityInsertionAdapter<SessionDto>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders, one per column in this order. nullif(?, 0) turns an id of 0 into
        // NULL, so a DTO whose id was never set to a non-zero value is not stored with the literal
        // key 0. OR ABORT makes a constraint failure, such as a duplicate id, stop the statement
        // with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `sessions`(`id`,`createdAt`,`updatedAt`,`performedAt`,`removedAt`,`duration`,`note`,`isNotePublic`,`isSharedTwitter`,`isSharedFacebook`,`likes`,`likedByMe`,`comments`,`commentedByMe`,`areCommentsEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionDto value) {
        // Placeholder n is the n-th column of the INSERT list, so adding or moving a column means
        // renumbering every bind below.
        stmt.bindLong(1, value.getId());
        // Each nullable String is checked and bound with bindNull, because bindString does not
        // accept null.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedAt());
        }
        if (value.getPerformedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPerformedAt());
        }
        if (value.getRemovedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemovedAt());
        }
        // The null check has to come before bindLong, because unboxing a null Long throws a
        // NullPointerException.
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDuration());
        }
        if (value.getNote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote());
        }
        // Booleans are stored as integers: TRUE binds 1, FALSE binds 0, and null binds NULL, so
        // the column keeps three states. The same pattern repeats for the five flags after this
        // one.
        final Integer _tmp;
        _tmp = value.getNotePublic() == null ? null : (value.getNotePublic() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getSharedTwitter() == null ? null : (value.getSharedTwitter() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getSharedFacebook() == null ? null : (value.getSharedFacebook() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        // likes and comments are bound as longs after the same null check.
        if (value.getLikes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLikes());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getLikedByMe() == null ? null : (value.getLikedByMe() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getComments() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getComments());
        }
        final Integer _tmp_4;
        _tmp_4 = value.getCommentedByMe() == null ? null : (value.getCommentedByMe() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.getAreCommentsEnabled() == null ? null : (value.getAreCommentsEnabled() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfSessionDto = new EntityDeletionOrUpdateAdapter<SessionDto>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row; a DTO whose id matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `sessions` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionDto value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSessionDto = new EntityDeletionOrUpdateAdapter<SessionDto>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: 1 to 15 set every column in the INSERT order, and 16 is the id in
        // the WHERE clause. OR ABORT turns a constraint failure into an exception.
        return "UPDATE OR ABORT `sessions` SET `id` = ?,`createdAt` = ?,`updatedAt` = ?,`performedAt` = ?,`removedAt` = ?,`duration` = ?,`note` = ?,`isNotePublic` = ?,`isSharedTwitter` = ?,`isSharedFacebook` = ?,`likes` = ?,`likedByMe` = ?,`comments` = ?,`commentedByMe` = ?,`areCommentsEnabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionDto value) {
        // The id is written back to itself here and bound again at placeholder 16, so this
        // statement can never move a row to a new id.
        stmt.bindLong(1, value.getId());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedAt());
        }
        if (value.getPerformedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPerformedAt());
        }
        if (value.getRemovedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemovedAt());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDuration());
        }
        if (value.getNote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote());
        }
        final Integer _tmp;
        _tmp = value.getNotePublic() == null ? null : (value.getNotePublic() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getSharedTwitter() == null ? null : (value.getSharedTwitter() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getSharedFacebook() == null ? null : (value.getSharedFacebook() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.getLikes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLikes());
        }
        final Integer _tmp_3;
        _tmp_3 = value.getLikedByMe() == null ? null : (value.getLikedByMe() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getComments() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getComments());
        }
        final Integer _tmp_4;
        _tmp_4 = value.getCommentedByMe() == null ? null : (value.getCommentedByMe() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.getAreCommentsEnabled() == null ? null : (value.getAreCommentsEnabled() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        // This binding selects the row to change; if no row has this id, the update affects
        // nothing.
        stmt.bindLong(16, value.getId());
      }
    };
  }

  @Override
  public void insertSession(SessionDto session) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionDto.insert(session);
      // Reached only if insert returned normally; when it throws, this is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, committing when the transaction was marked successful and rolling back
      // otherwise; any exception still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSession(SessionDto session) {
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE. The row count it returns is not used, so
      // deleting a missing row looks the same here as a real delete.
      __deletionAdapterOfSessionDto.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSession(SessionDto session) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertSession; an update that matches no row commits with no
      // change and no error.
      __updateAdapterOfSessionDto.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SessionDto> getAll() {
    // The table name is spelled out here, while the interface builds it from DatabaseConstants, so
    // renaming the table means changing both places.
    final String _sql = "SELECT * FROM sessions";
    // 0 because there are no arguments to bind. The statement comes from Room's shared pool and
    // must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs outside any transaction; the returned cursor is closed in the finally block, including
    // when a column lookup throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfPerformedAt = _cursor.getColumnIndexOrThrow("performedAt");
      final int _cursorIndexOfRemovedAt = _cursor.getColumnIndexOrThrow("removedAt");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfIsNotePublic = _cursor.getColumnIndexOrThrow("isNotePublic");
      final int _cursorIndexOfIsSharedTwitter = _cursor.getColumnIndexOrThrow("isSharedTwitter");
      final int _cursorIndexOfIsSharedFacebook = _cursor.getColumnIndexOrThrow("isSharedFacebook");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfLikedByMe = _cursor.getColumnIndexOrThrow("likedByMe");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
      final int _cursorIndexOfCommentedByMe = _cursor.getColumnIndexOrThrow("commentedByMe");
      final int _cursorIndexOfAreCommentsEnabled = _cursor.getColumnIndexOrThrow("areCommentsEnabled");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<SessionDto> _result = new ArrayList<SessionDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionDto _item;
        _item = new SessionDto();
        final int _tmpId;
        // id is read without an isNull check, unlike the boxed columns below.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCreatedAt;
        // getString returns null for a NULL column, so the String fields need no separate check.
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpPerformedAt;
        _tmpPerformedAt = _cursor.getString(_cursorIndexOfPerformedAt);
        _item.setPerformedAt(_tmpPerformedAt);
        final String _tmpRemovedAt;
        _tmpRemovedAt = _cursor.getString(_cursorIndexOfRemovedAt);
        _item.setRemovedAt(_tmpRemovedAt);
        final Long _tmpDuration;
        // getLong cannot return null, so NULL is detected with isNull to keep duration null
        // instead of a number.
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final Boolean _tmpIsNotePublic;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsNotePublic)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsNotePublic);
        }
        // Any non-zero integer reads as true: 1 gives true, 2 also gives true, 0 gives false, and
        // NULL stays null.
        _tmpIsNotePublic = _tmp == null ? null : _tmp != 0;
        _item.setNotePublic(_tmpIsNotePublic);
        final Boolean _tmpIsSharedTwitter;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSharedTwitter)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharedTwitter);
        }
        _tmpIsSharedTwitter = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setSharedTwitter(_tmpIsSharedTwitter);
        final Boolean _tmpIsSharedFacebook;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSharedFacebook)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSharedFacebook);
        }
        _tmpIsSharedFacebook = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setSharedFacebook(_tmpIsSharedFacebook);
        final Integer _tmpLikes;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmpLikes = null;
        } else {
          _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        }
        _item.setLikes(_tmpLikes);
        final Boolean _tmpLikedByMe;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLikedByMe)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfLikedByMe);
        }
        _tmpLikedByMe = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setLikedByMe(_tmpLikedByMe);
        final Integer _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getInt(_cursorIndexOfComments);
        }
        _item.setComments(_tmpComments);
        final Boolean _tmpCommentedByMe;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCommentedByMe)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCommentedByMe);
        }
        _tmpCommentedByMe = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setCommentedByMe(_tmpCommentedByMe);
        final Boolean _tmpAreCommentsEnabled;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAreCommentsEnabled)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfAreCommentsEnabled);
        }
        _tmpAreCommentsEnabled = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setAreCommentsEnabled(_tmpAreCommentsEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool whether the mapping finished or
      // threw; neither may be used afterward.
      _cursor.close();
      _statement.release();
    }
  }
}
