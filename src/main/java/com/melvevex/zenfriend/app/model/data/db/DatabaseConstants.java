/*
 * String names for the sessions table and the Room database.
 */
package com.melvevex.zenfriend.app.model.data.db;

public class DatabaseConstants {

    public static final String TABLE_SESSIONS = "sessions";

    public static final String DB_NAME = "zenfriend-database";
}
