package com.melvevex.zenfriend.app.model.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.melvevex.zenfriend.app.model.data.db.DatabaseConstants;
import com.melvevex.zenfriend.app.model.pojo.session.SessionDto;

import java.util.List;

/**
 * Room access to the sessions table. Rows are matched by their id on update and delete.
 */
@Dao
public interface SessionDao {

    @Insert
    void insertSession(SessionDto session);

    @Update
    void updateSession(SessionDto session);

    @Delete
    void deleteSession(SessionDto session);

    @Query("SELECT * FROM " + DatabaseConstants.TABLE_SESSIONS)
    List<SessionDto> getAll();
}
