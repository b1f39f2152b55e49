package com.fenbelio.mobile.util.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of a one-table content provider: the subclass names the table and gives the SQL
 * that creates it and its indexes; an upgrade drops the table and creates it again.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    protected BaseDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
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
