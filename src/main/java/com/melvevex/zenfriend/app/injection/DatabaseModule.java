/*
 * Supplies the Room database and its session DAO as singletons; the DAO is taken from the single
 * database instance.
 */
package com.melvevex.zenfriend.app.injection;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.melvevex.zenfriend.app.model.data.db.DatabaseRoom;
import com.melvevex.zenfriend.app.model.data.db.dao.SessionDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public class DatabaseModule {

    @Provides @Singleton
    DatabaseRoom provideDatabaseRoom(Context context) {
        // With fallbackToDestructiveMigration, Room drops and recreates the tables when the schema
        // version changes and no migration is provided, which loses stored sessions.
        return Room.databaseBuilder(context,
                DatabaseRoom.class, "zenfriend-database")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides @Singleton
    SessionDao provideSessionDao(DatabaseRoom databaseRoom) {
        return databaseRoom.sessionDao();
    }
}
