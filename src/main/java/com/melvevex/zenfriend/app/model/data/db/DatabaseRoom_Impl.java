/*
 * Concrete Room database behind DatabaseRoom: it builds the SQLite open helper that creates, opens
 * and checks the sessions table, and hands out one shared SessionDao. RoomOpenHelper drives the
 * lifecycle, calling createAllTables on a new database, validateMigration after an upgrade and
 * onOpen each time the database opens. The schema appears in three places that must stay in step
 * with SessionDto: the CREATE statement, the expected TableInfo, and the identity string given to
 * RoomOpenHelper and written into room_master_table.
 */
package com.melvevex.zenfriend.app.model.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.melvevex.zenfriend.app.model.data.db.dao.SessionDao;
import com.melvevex.zenfriend.app.model.data.db.dao.SessionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class DatabaseRoom_Impl extends DatabaseRoom {
  /**
   * volatile so the double-checked locking in sessionDao publishes a fully built DAO to other
   * threads.
   */
  private volatile SessionDao _sessionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to Delegate matches the version in the @Database annotation.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only NOT NULL column and SQLite fills it when a row is inserted with a null
        // id; the other fourteen columns are nullable TEXT or INTEGER, matching the TableInfo in
        // validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `performedAt` TEXT, `removedAt` TEXT, `duration` INTEGER, `note` TEXT, `isNotePublic` INTEGER, `isSharedTwitter` INTEGER, `isSharedFacebook` INTEGER, `likes` INTEGER, `likedByMe` INTEGER, `comments` INTEGER, `commentedByMe` INTEGER, `areCommentsEnabled` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same identity string is passed to RoomOpenHelper below, which compares it with this
        // stored row when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4de0704d368b64b425bb87bf76362be0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only sessions is dropped; room_master_table stays and is rewritten by INSERT OR REPLACE
        // in createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `sessions`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before user callbacks run, so
        // those callbacks already see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of sessions: column name, type, NOT NULL flag and primary key position (1
        // for id, 0 for the rest).
        final HashMap<String, TableInfo.Column> _columnsSessions = new HashMap<String, TableInfo.Column>(15);
        _columnsSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSessions.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsSessions.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        _columnsSessions.put("performedAt", new TableInfo.Column("performedAt", "TEXT", false, 0));
        _columnsSessions.put("removedAt", new TableInfo.Column("removedAt", "TEXT", false, 0));
        _columnsSessions.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsSessions.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsSessions.put("isNotePublic", new TableInfo.Column("isNotePublic", "INTEGER", false, 0));
        _columnsSessions.put("isSharedTwitter", new TableInfo.Column("isSharedTwitter", "INTEGER", false, 0));
        _columnsSessions.put("isSharedFacebook", new TableInfo.Column("isSharedFacebook", "INTEGER", false, 0));
        _columnsSessions.put("likes", new TableInfo.Column("likes", "INTEGER", false, 0));
        _columnsSessions.put("likedByMe", new TableInfo.Column("likedByMe", "INTEGER", false, 0));
        _columnsSessions.put("comments", new TableInfo.Column("comments", "INTEGER", false, 0));
        _columnsSessions.put("commentedByMe", new TableInfo.Column("commentedByMe", "INTEGER", false, 0));
        _columnsSessions.put("areCommentsEnabled", new TableInfo.Column("areCommentsEnabled", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessions = new TableInfo("sessions", _columnsSessions, _foreignKeysSessions, _indicesSessions);
        // TableInfo.read inspects the real table, so any column, type or nullability difference
        // left by a migration makes the two unequal.
        final TableInfo _existingSessions = TableInfo.read(_db, "sessions");
        if (! _infoSessions.equals(_existingSessions)) {
          throw new IllegalStateException("Migration didn't properly handle sessions(com.melvevex.zenfriend.app.model.pojo.session.SessionDto).\n"
                  + " Expected:\n" + _infoSessions + "\n"
                  + " Found:\n" + _existingSessions);
        }
      }
    }, "4de0704d368b64b425bb87bf76362be0");
    // The database file name comes from the configuration, and the RoomOpenHelper is the callback
    // that reacts to create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the sessions table is tracked for change notifications.
    return new InvalidationTracker(this, "sessions");
  }

  @Override
  public SessionDao sessionDao() {
    // Fast path without locking once the DAO exists; the second null check inside synchronized
    // stops two threads from each building one.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }
}
