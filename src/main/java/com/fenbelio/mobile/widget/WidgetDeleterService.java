/*
 * Cleans up after widgets that were removed, working on the IntentService worker thread. It reads
 * the widget ids from the intent and checks each one's deleting flag through
 * ImgurAppWidgetConfigure. For each flagged widget it removes that widget's prefs and cache and
 * resets its alarm; any other id is only logged and skipped.
 */
package com.fenbelio.mobile.widget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The service responsible for clearing up resources belonging to a deleted widget. This runs the
 * {@link ImgurAppWidgetConfigure#deletePrefs(android.content.Context, int)} and
 * {@link ImgurAppWidgetConfigure#resetAlarm(android.content.Context, int, long)} methods in the background.
 */
public class WidgetDeleterService extends IntentService {
    private final static String TAG = WidgetDeleterService.class.getSimpleName();

    public WidgetDeleterService() {
        super(WidgetDeleterService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or missing ids end handling with nothing cleaned.
        if (intent == null)
            return;

        int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        if (appWidgetIds == null)
            return;

        SharedPreferences.Editor edit = getSharedPreferences("com.fenbelio.mobile.widget.ImgurAppWidget", Context.MODE_PRIVATE).edit();

        for (int appWidgetId : appWidgetIds) {
            // The flag is checked per id, so one intent can clean some widgets and skip others.
            boolean deleteWidget = ImgurAppWidgetConfigure.loadWidgetDeletingPref(this, appWidgetId);
            if (deleteWidget) {
                Log.i(TAG, "deleting widget with id " + appWidgetId);
                ImgurAppWidgetConfigure.deletePrefs(this, appWidgetId);
                ImgurAppWidgetConfigure.deleteCache(this, appWidgetId);
                ImgurAppWidgetConfigure.resetAlarm(this, appWidgetId, 0);
            } else {
                Log.i(TAG, "skipping delete widget id " + appWidgetId);
            }
        }

        edit.apply();
    }
}
