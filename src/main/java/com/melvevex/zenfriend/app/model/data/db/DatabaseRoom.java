/*
 * Room database at schema version 3 whose only entity is SessionDto; exportSchema is false, so no
 * schema file is written.
 */
package com.melvevex.zenfriend.app.model.data.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.melvevex.zenfriend.app.model.data.db.dao.SessionDao;
import com.melvevex.zenfriend.app.model.pojo.session.SessionDto;

@Database(entities = {SessionDto.class}, version = 3, exportSchema = false)
public abstract class DatabaseRoom extends RoomDatabase {

    public abstract SessionDao sessionDao();
}
