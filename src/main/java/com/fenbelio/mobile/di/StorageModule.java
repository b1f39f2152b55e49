/*
 * Supplies default shared preferences, seeded with a session count of 1 when they are empty, and a
 * SqlBrite database wrapped around ActiveAndroid's SQLiteOpenHelper. The static create methods
 * hold the logic, and the provide methods delegate to them.
 */
package com.fenbelio.mobile.di;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.activeandroid.Cache;
import com.fenbelio.mobile.ImgurApplication;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rx.schedulers.Schedulers;

import timber.log.Timber;

import java.lang.reflect.Field;
import java.util.Map;

public class StorageModule {

    public SharedPreferences provideSharedPrefs(ImgurApplication app) {
        return createSharedPrefs(app);
    }

    @SuppressLint("CommitPrefEdits")
    public static SharedPreferences createSharedPrefs(ImgurApplication app) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Map map = prefs.getAll();
        // Empty preferences mean this is the first session
        if (map == null || map.size() == 0) {
            // commit writes synchronously, so the count is stored before the preferences are
            // returned; the lint suppression above covers this commit.
            prefs.edit().putInt("com.fenbelio.mobile.SESSION_COUNT", 1).commit();
        }
        return prefs;
    }

    public BriteDatabase provideBriteDatabase() {
        return createBriteDatabase();
    }

    public static BriteDatabase createBriteDatabase() {
        BriteDatabase databaseHandler = null;

        try {
            // ActiveAndroid keeps its open helper in a private static field
            Field sDatabaseHelper;
            sDatabaseHelper = Cache.class.getDeclaredField("sDatabaseHelper");
            sDatabaseHelper.setAccessible(true);
            SQLiteOpenHelper sqLiteOpenHelper =
                    (SQLiteOpenHelper) sDatabaseHelper.get(sDatabaseHelper.getType());
            if (sqLiteOpenHelper == null) throw new AssertionError("Could not access the SQLiteOpenHelper from ActiveAndroid");
            databaseHandler = SqlBrite.create().wrapDatabaseHelper(sqLiteOpenHelper, Schedulers.io());
        } catch (Exception e) {
            Timber.d(e, "Could not access the sqlite open helper");
        }

        return databaseHandler;
    }
}
