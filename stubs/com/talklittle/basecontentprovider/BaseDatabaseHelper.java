/*
 * Stand-in (not the library's code): the base database helper of the "basecontentprovider" library,
 * which no registry here serves. Only what the app's UploadQueueProvider and TopicsProvider call: one
 * table, made from the subclass's CREATE TABLE and CREATE INDEX statements in the app's SQLite
 * database; an upgrade that the subclass does not handle drops the table and makes it again.
 */
package com.talklittle.basecontentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }

    protected abstract String getCreateTableSql();

    protected abstract String[] getCreateIndexSql();

    protected abstract String getTableName();

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateTableSql());
        for (String sql : getCreateIndexSql()) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
        onCreate(db);
    }
}
