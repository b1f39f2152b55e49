package com.fenbelio.mobile.di.modules;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.activeandroid.Cache;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.DatabaseUtils;
import com.squareup.sqlbrite3.BriteDatabase;
import com.squareup.sqlbrite3.SqlBrite;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The app's local storage: its default shared preferences.
 */
public class StorageModule {

    public SharedPreferences provideSharedPrefs(ImgurApplication app) {
        return createSharedPrefs(app);
    }

    /**
     * A first start (no preference stored yet) counts as the first session.
     */
    @SuppressLint("CommitPrefEdits")
    public static SharedPreferences createSharedPrefs(ImgurApplication app) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Map<String, ?> map = prefs.getAll();
        if (map == null || map.size() == 0) {
            prefs.edit().putInt("com.fenbelio.mobile.SESSION_COUNT", 1).commit();
        }
        return prefs;
    }

    /**
     * The upload queue's database: ActiveAndroid's, with the tables of the app's models
     * (DatabaseUtils.setupDatabase), wrapped by sqlbrite so that queries on it are observed.
     * Queries are answered on a pool that adds a thread when all are busy: the upload tasks wait
     * for a second query inside a query's answer (CreateAlbumTapeTask), and the io scheduler can
     * hand that second query the very thread that waits for it, which then never answers.
     */
    public BriteDatabase provideBriteDatabase(ImgurApplication app) {
        DatabaseUtils.setupDatabase(app);
        // Opening it through ActiveAndroid first creates the model tables.
        Cache.openDatabase();
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(app)
                        .name(Cache.DATABASE_NAME)
                        .callback(new SupportSQLiteOpenHelper.Callback(Cache.DATABASE_VERSION) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        })
                        .build());
        return new SqlBrite.Builder().build().wrapDatabaseHelper(helper, Schedulers.from(Executors.newCachedThreadPool()));
    }
}
