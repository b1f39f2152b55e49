/*
 * Runs a home-screen picture widget whose buttons send broadcasts back to this provider, each
 * action being a fixed prefix followed by the widget id, and onReceive dispatches them by prefix.
 * Each branch updates per-widget settings kept by ImgurAppWidgetConfigure and then redraws the
 * widget through RemoteViews. Navigation moves a per-widget cache index over GalleryItem entries.
 * A hit saves the item into the shared preferences file named by PICS_APPWIDGET and re-enters
 * onReceive to draw it. A miss starts WidgetDownloadGalleryListingService and shows a loading
 * layout with a cancel button. Drawing reads the current item back from those preferences, so an
 * item must be saved there before it can be drawn, and images not yet cached are queued with
 * ImageDownloaderService.
 */
package com.fenbelio.mobile.widget;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.share.ShareContentProvider;
import com.fenbelio.mobile.util.ConnectivityUtils;
import com.fenbelio.mobile.util.MimeUtils;
import com.fenbelio.mobile.util.StreamUtils;
import com.fenbelio.mobile.widget.cache.Cache;
import com.fenbelio.mobile.widget.map.WidgetUrlMapColumns;
import com.fenbelio.mobile.widget.model.GalleryItem;
import com.fenbelio.mobile.widget.notification.WidgetSaveNotificationHelper;
import com.fenbelio.mobile.widget.share.ShareProxyActivity;
import com.fenbelio.mobile.widget.theme.Theme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles every widget broadcast itself, and also acts as the superclass target for framework
 * update and delete callbacks. Widgets of the classes in SUBCLASSES share its preferences file.
 */
public class ImgurAppWidget extends AppWidgetProvider {

    private static final String TAG = ImgurAppWidget.class.getSimpleName();

    /**
     * Name of the private SharedPreferences file that holds each widget's current GalleryItem and
     * its listing page number, keyed by widget id.
     */
    private static final String PICS_APPWIDGET = "com.fenbelio.mobile.widget.ImgurAppWidget";

    /**
     * Provider classes whose widget ids isUnique scans when checking whether another widget
     * already shows a given link.
     */
    public static final Class<?>[] SUBCLASSES = new Class<?>[]{
            ImgurAppWidget2x2.class, ImgurAppWidget4x2.class, ImgurAppWidget4x4.class
    };

    /**
     * Action prefixes: every broadcast appends the widget id, so "PicsAppWidgetNext" for widget 12
     * becomes "PicsAppWidgetNext12". Because the action differs per widget and per button,
     * PendingIntents built with request code 0 stay distinct. None of these prefixes is a prefix
     * of another, so the startsWith order in onReceive cannot mis-route.
     */
    public static final String PICS_APPWIDGET_NORMAL = "PicsAppWidgetNormal";
    public static final String PICS_APPWIDGET_ACTIONS = "PicsAppWidgetActions";
    public static final String PICS_APPWIDGET_NEXT = "PicsAppWidgetNext";
    public static final String PICS_APPWIDGET_PREVIOUS = "PicsAppWidgetPrevious";
    public static final String PICS_APPWIDGET_SAVE = "PicsAppWidgetSave";
    public static final String PICS_APPWIDGET_ERROR = "PicsAppWidgetError";
    public static final String PICS_APPWIDGET_CANCEL = "PicsAppWidgetCancel";
    public static final String PICS_APPWIDGET_CROP = "PicsAppWidgetCrop";
    public static final String PICS_APPWIDGET_UNCROP = "PicsAppWidgetUncrop";
    public static final String PICS_APPWIDGET_EXPAND_ACTIONS = "PicsAppWidgetExpandActions";
    public static final String PICS_APPWIDGET_COLLAPSE_ACTIONS = "PicsAppWidgetCollapseActions";

    /**
     * Extra holding a string resource id for the error text; onReceive falls back to the
     * connection error when it is absent.
     */
    public static final String EXTRA_ERROR_STRING_ID = "EXTRA_ERROR_STRING_ID";
    /**
     * Boolean extra marking a navigation broadcast sent by an alarm; only those broadcasts are
     * subject to the network checks before changing the image.
     */
    public static final String EXTRA_FROM_ALARM = "EXTRA_FROM_ALARM";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Every custom branch below ignores the broadcast when this id is missing, since all
        // per-widget state is keyed by it.
        int appwidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Redraws the widget with the action overlay visible and wires every overlay button to its
        // own per-widget broadcast or activity.
        if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_ACTIONS)) {
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // Passing true makes the overlay visible. It also queues a download if the stored
                // item's image is not cached yet.
                RemoteViews views = ImgurAppWidget.createNormalRemoteViews(context, appwidgetId, true);

                //clicking the image closes the actions menu for this widget
                ImgurAppWidget.createOnClickPendingIntent(context, views, appwidgetId, ImgurAppWidget.PICS_APPWIDGET_NORMAL, R.id.background_image);

                //set clicks for the actions menu
                ImgurAppWidget.createOnClickPendingIntent(context, views, appwidgetId, ImgurAppWidget.PICS_APPWIDGET_CROP, R.id.full_screen);
                ImgurAppWidget.createOnClickPendingIntent(context, views, appwidgetId, ImgurAppWidget.PICS_APPWIDGET_UNCROP, R.id.return_from_full_screen);
                ImgurAppWidget.createOnClickPendingIntent(context, views, appwidgetId, ImgurAppWidget.PICS_APPWIDGET_SAVE, R.id.save);
                ImgurAppWidget.createOnClickPendingIntent(context, views, appwidgetId, ImgurAppWidget.PICS_APPWIDGET_EXPAND_ACTIONS, R.id.expand_actions);
                ImgurAppWidget.createOnClickPendingIntent(context, views, appwidgetId, ImgurAppWidget.PICS_APPWIDGET_COLLAPSE_ACTIONS, R.id.collapse_actions);
                ImgurAppWidget.createOnClickPendingIntent(context, views, appwidgetId, ImgurAppWidget.PICS_APPWIDGET_NEXT, R.id.next_button);

                // Settings opens the configure activity. The request code is the widget id because
                // this intent's action is the same for every widget and the extras are ignored
                // when PendingIntents are matched.
                Intent i = new Intent(context, ImgurAppWidgetConfigure.class);
                i.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, appwidgetId, i, 0);
                views.setOnClickPendingIntent(R.id.settings, pendingIntent);

                i = new Intent(context, ImgurAppWidget.class);
                // At cache index 0 there is nothing earlier, so previous sends a suffixed update
                // broadcast. The update branch at the end strips the suffix, and onUpdate then
                // reloads the listing from page 0.
                if (ImgurAppWidgetConfigure.loadCacheIndexPref(context, appwidgetId) == 0) {
                    i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE + appwidgetId);
                    i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appwidgetId});
                }
                else {
                    i.setAction(ImgurAppWidget.PICS_APPWIDGET_PREVIOUS + appwidgetId);
                }
                i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
                pendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);
                views.setOnClickPendingIntent(R.id.previous_button, pendingIntent);

                // Both intents are built from the item currently stored in preferences, so they
                // point at the picture being shown.
                views.setOnClickPendingIntent(R.id.webpage, getGalleryPagePendingIntent(context, appwidgetId));
                views.setOnClickPendingIntent(R.id.share, getSharePendingIntent(context, appwidgetId));

                appWidgetManager.updateAppWidget(appwidgetId, views);

                // Remembers that the menu is open, so navigation redraws at the end of the
                // next/previous branch keep it open.
                ImgurAppWidgetConfigure.saveActionsMenuPref(context, appwidgetId, true);
            }
        }
        else if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_CANCEL)) {
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                Intent i = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE + appwidgetId, null, context, WidgetDownloadGalleryListingService.class);
                boolean stopped = context.stopService(i);
                Log.d(TAG, "stopped=" + stopped);

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ImgurAppWidget.updateWidgetFromSharedPreferences(context, appwidgetId, appWidgetManager);
            }
        }
        else if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_CROP)) {
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                // Crop, uncrop, expand and collapse each store one flag, rewrite the action to the
                // actions prefix and call onReceive again. The same intent still carries the
                // widget id, so the overlay is rebuilt with the new setting.
                ImgurAppWidgetConfigure.saveCropPref(context, appwidgetId, true);
                intent.setAction(ImgurAppWidget.PICS_APPWIDGET_ACTIONS + appwidgetId);
                onReceive(context, intent);
            }
        }
        else if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_UNCROP)) {
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                ImgurAppWidgetConfigure.saveCropPref(context, appwidgetId, false);
                intent.setAction(ImgurAppWidget.PICS_APPWIDGET_ACTIONS + appwidgetId);
                onReceive(context, intent);
            }
        }
        else if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_EXPAND_ACTIONS)) {
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                ImgurAppWidgetConfigure.saveActionsMenuExpandedPref(context, appwidgetId, true);
                intent.setAction(ImgurAppWidget.PICS_APPWIDGET_ACTIONS + appwidgetId);
                onReceive(context, intent);
            }
        }
        else if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_COLLAPSE_ACTIONS)) {
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                ImgurAppWidgetConfigure.saveActionsMenuExpandedPref(context, appwidgetId, false);
                intent.setAction(ImgurAppWidget.PICS_APPWIDGET_ACTIONS + appwidgetId);
                onReceive(context, intent);
            }
        }
        else if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_NORMAL)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                ImgurAppWidget.updateWidgetFromSharedPreferences(context, appwidgetId, appWidgetManager);
            }
        }
        else if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_ERROR)) {
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                // Errors are reported by broadcast, so the error text is passed as a resource id
                // rather than as a string.
                int errorStringId = intent.getIntExtra(ImgurAppWidget.EXTRA_ERROR_STRING_ID, R.string.pics_appwidget_error_connection);
                ImgurAppWidget.updateWidgetError(context, appwidgetId, errorStringId, AppWidgetManager.getInstance(context));
            }
        }
        else if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_NEXT) || action.startsWith(ImgurAppWidget.PICS_APPWIDGET_PREVIOUS)) {
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

                //if from an alarm, ensure the user wants to auto change the image
                if (intent.getBooleanExtra(EXTRA_FROM_ALARM, false)) {
                    boolean wifionly = ImgurAppWidgetConfigure.loadWifiOnlyPref(context);
                    if (wifionly && !ConnectivityUtils.isWifiConnected()) {
                        Log.i(TAG, "wifi-only is true, wifi not connected: skipping download");
                        return;
                    }
                    if (!ConnectivityUtils.isAnyNetworkConnected()) {
                        Log.i(TAG, "from Alarm, no network connected: skipping auto image change");
                        return;
                    }
                }

                //if in cache, update the widget with values from the cache.  Otherwise, start downloading the listing page

                boolean isNext = action.startsWith(ImgurAppWidget.PICS_APPWIDGET_NEXT);

                // The target index is one step from the stored index, so a stored 4 gives 5 for
                // next and 3 for previous.
                int cacheIndex;
                if (isNext) {
                    cacheIndex = ImgurAppWidgetConfigure.loadCacheIndexPref(context, appwidgetId) + 1;
                }
                else {
                    cacheIndex = ImgurAppWidgetConfigure.loadCacheIndexPref(context, appwidgetId) - 1;
                }

                // A negative index, meaning previous from 0, skips the cache and restarts from the
                // first item through goToFirstItem.
                if (cacheIndex >= 0) {
                    GalleryItem galleryItem = ImgurAppWidgetConfigure.loadCache(context, appwidgetId,
                            cacheIndex);
                    // With unique picking on, items whose link another widget is already showing
                    // are skipped in the same direction. For example, going next from 4 with items
                    // 5 and 6 taken elsewhere lands on 7. Walking back past 0 restarts from the
                    // first item. A null item ends the loop and falls through to the download
                    // path.
                    boolean unique = ImgurAppWidgetConfigure.loadAutoPickUniquePref(context, appwidgetId);
                    while (galleryItem != null && unique && !isUnique(context, galleryItem.getLink(), appwidgetId)) {
                        cacheIndex += isNext ? 1 : -1;
                        if (cacheIndex < 0) {
                            goToFirstItem(context, appwidgetId);
                            return;
                        }
                        galleryItem = ImgurAppWidgetConfigure.loadCache(context, appwidgetId,
                                cacheIndex);
                    }

                    if (galleryItem != null) {
                        // The index and item are saved before the redraw because the redraw reads
                        // the item back from preferences.
                        ImgurAppWidgetConfigure.saveCacheIndexPref(context, appwidgetId, cacheIndex);
                        galleryItem.saveInSharedPreferences(context.getSharedPreferences(PICS_APPWIDGET, Context.MODE_PRIVATE), appwidgetId);
                        // Only forward moves prefetch: the current link plus at most two of
                        // nextUrls. With five next URLs, three downloads are queued. Nothing is
                        // queued when wifi-only is set and wifi is not connected.
                        if (isNext) {
                            boolean wifionly = ImgurAppWidgetConfigure.loadWifiOnlyPref(context);
                            if (!wifionly || ConnectivityUtils.isWifiConnected()) {
                                ArrayList<String> imageUrlsToDownload = new ArrayList<String>(3);

                                imageUrlsToDownload.add(galleryItem.getLink());

                                //queue up remaining images to download into cache
                                String[] nextUrls = galleryItem.getNextUrls();
                                if (nextUrls != null) {
                                    for (int i = 0; i < 2 && i < nextUrls.length; i++) {
                                        imageUrlsToDownload.add(nextUrls[i]);
                                    }
                                }

                                ImageDownloaderService.sendDownloadImagesIntent(context, imageUrlsToDownload, appwidgetId);
                            }
                        }
                        // Re-enters onReceive to draw the new item, keeping the overlay open if it
                        // was open before.
                        Intent i = new Intent(context, ImgurAppWidget.class);
                        if (ImgurAppWidgetConfigure.loadActionsMenuPref(context, appwidgetId)) {
                            i.setAction(ImgurAppWidget.PICS_APPWIDGET_ACTIONS + appwidgetId);
                        }
                        else {
                            i.setAction(ImgurAppWidget.PICS_APPWIDGET_NORMAL + appwidgetId);
                        }
                        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
                        onReceive(context, i);
                    }
                    else {
                        //cache index not in cache.  Get it and set the cancel button
                        SharedPreferences prefs = context.getSharedPreferences(PICS_APPWIDGET, Context.MODE_PRIVATE);

                        int fromPage = prefs.getInt(ImgurAppWidgetConfigure.getPrefPageKey(appwidgetId), 0);
                        int toPage = fromPage + (isNext ? 1 : -1);
                        WidgetDownloadGalleryListingService.startDownloadThreadsService(context,
                                toPage, fromPage, appwidgetId);

                        // While the listing downloads, the widget shows the loading layout. Its
                        // cancel button sends the per-widget cancel broadcast.
                        Theme widgetTheme = ImgurAppWidgetConfigure.loadThemePref(context, appwidgetId);
                        boolean frameless = ImgurAppWidgetConfigure.loadFramelessPref(context, appwidgetId);
                        RemoteViews views = ImgurAppWidget.createLoadingRemoteViews(context, widgetTheme, frameless);

                        intent = new Intent(context, ImgurAppWidget.class);
                        intent.setAction(ImgurAppWidget.PICS_APPWIDGET_CANCEL + appwidgetId);
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
                        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
                        views.setOnClickPendingIntent(R.id.cancel_button, pi);

                        AppWidgetManager aum = AppWidgetManager.getInstance(context);
                        aum.updateAppWidget(appwidgetId, views);
                    }
                }
                else { //go to first page even if not in cache
                    // Covers previous from index 0, which restarts from the first item even when
                    // it is not cached.
                    goToFirstItem(context, appwidgetId);
                }
            }
        }
        else if (action.startsWith(ImgurAppWidget.PICS_APPWIDGET_SAVE)) {
            if (appwidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                SharedPreferences prefs = context.getSharedPreferences(PICS_APPWIDGET, Context.MODE_PRIVATE);
                GalleryItem galleryItem = GalleryItem.fromSharedPreferences(prefs, appwidgetId);
                String urlString = galleryItem.getLink();

                File cacheFile = Cache.getCacheOriginalFilename(urlString, context);
                if (cacheFile == null) {
                    cacheFile = Cache.getCacheCompressedFilename(urlString, context);
                }
                if (cacheFile != null) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

                        try {
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    cacheFile.getName());
                            // The nested try/finally blocks close both streams even when the copy
                            // throws. Any exception is logged, and no success notification is
                            // shown in that case.
                            FileOutputStream out = new FileOutputStream(file);
                            try {
                                FileInputStream in = new FileInputStream(cacheFile);
                                try {
                                    StreamUtils.copy(in, out);
                                }
                                finally {
                                    in.close();
                                }
                            }
                            finally {
                                out.close();
                            }

                            //add to media gallery so it can be seen immediately from the the gallery
                            addImageGallery(context, file, MimeUtils.guessMimeType(urlString));

                            // The notification uses the item's title, or the cache file path when
                            // the title is empty.
                            WidgetSaveNotificationHelper.showSaveSuccessNotification(context, file, !TextUtils.isEmpty(galleryItem.getTitle()) ? galleryItem.getTitle() : cacheFile.getPath());
                        }
                        catch (Exception e) {
                            Log.w(TAG, "exception copying file for Save", e);
                        }
                    }
                    else {
                        Log.i(TAG, "could not save because external media not mounted. state=" + Environment.getExternalStorageState());
                        WidgetSaveNotificationHelper.showExternalStorageNotMountedNotification(context);
                    }
                }
                else {
                    Log.w(TAG, "files gone from cache; cannot save");
                }
            }
        }
        else if (action.startsWith(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            super.onReceive(context, intent); //triggers onUpdate(...)
        }
        else {
            // Delete, disable and other framework broadcasts go to the standard dispatch, which
            // calls onDeleted, onDisabled and the other callbacks.
            super.onReceive(context, intent);
        }
    }

    /**
     * Builds a plain update intent and hands it straight to the framework's onReceive instead of
     * broadcasting it. onUpdate therefore runs at once and restarts the listing from page 0 if the
     * widget is initialized.
     */
    private void goToFirstItem(Context context, int appwidgetId) {
        //wrapped back around to cache index 0.  Send through the update path
        Intent i = new Intent(context, ImgurAppWidget.class);
        i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appwidgetId});
        super.onReceive(context, i);
    }

    /**
     * Inserts a row with the file's absolute path and MIME type into the external images table, so
     * apps that read MediaStore list the saved picture without waiting for a media scan.
     */
    private void addImageGallery(Context context, File file, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Wires one view to a broadcast whose action is the prefix plus the widget id. Request code 0
     * is safe here only because that action string is unique per widget and per button.
     */
    private static void createOnClickPendingIntent(Context context, RemoteViews views, int appwidgetId, String actionPrefix, int viewId) {
        Intent i = new Intent(context, ImgurAppWidget.class);
        i.setAction(actionPrefix + appwidgetId);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        views.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * Builds a view intent for the current item's page using the "imgur" URI scheme. The path is
     * r/<name>/<id> when a comments link is stored, and gallery/<id> otherwise.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private PendingIntent getGalleryPagePendingIntent(Context context, int appwidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PICS_APPWIDGET, Context.MODE_PRIVATE);
        GalleryItem galleryItem = GalleryItem.fromSharedPreferences(prefs, appwidgetId);
        Uri uri;
        if (!TextUtils.isEmpty(galleryItem.getReddit_comments())) {
            // Takes the first "/r/<name>" segment of the comments link, so a link containing
            // "/r/pics/comments/abc" yields "pics".
            final Pattern subredditPattern = Pattern.compile("/r/([^/]+)");
            Matcher m = subredditPattern.matcher(galleryItem.getReddit_comments());
            m.find();
            String subreddit = m.group(1);
            uri = new Uri.Builder().scheme("imgur")
                    .authority("fenbelio.com")
                    .appendPath("r")
                    .appendPath(subreddit)
                    .appendPath(galleryItem.getId())
                    .build();
        }
        else {
            uri = new Uri.Builder().scheme("imgur")
                    .authority("fenbelio.com")
                    .appendPath("gallery")
                    .appendPath(galleryItem.getId())
                    .build();
        }

        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required to start an activity from a widget, and CLEAR_TASK only works
        // together with it. CLEAR_TASK is the API 11 flag behind the TargetApi annotation.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The request code separates widgets, and FLAG_UPDATE_CURRENT refreshes an existing
        // matching PendingIntent with this intent's contents.
        return PendingIntent.getActivity(context, appwidgetId, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private PendingIntent getSharePendingIntent(Context context, int appwidgetId) {
        Intent i = new Intent(context, ShareProxyActivity.class);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);

        return PendingIntent.getActivity(context, appwidgetId, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns false as soon as any other widget of the listed provider classes has the same link
     * stored in preferences. The caller's own id is excluded, and TextUtils.equals also treats two
     * null links as equal.
     */
    static boolean isUnique(Context context, String url, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PICS_APPWIDGET, Context.MODE_PRIVATE);
        for (Class<?> subclass : SUBCLASSES) {
            ComponentName componentName = new ComponentName(context.getApplicationContext(),
                    subclass);
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
            for (int id : appWidgetIds) {
                if (id != appWidgetId) {
                    GalleryItem gi = GalleryItem.fromSharedPreferences(prefs, id);
                    if (TextUtils.equals(gi.getLink(), url)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            //only refresh the listing if widget is initialized
            int appwidgetId = appWidgetIds[i];
            if (ImgurAppWidgetConfigure.isWidgetInitialized(context, appwidgetId)) {
                WidgetDownloadGalleryListingService.startDownloadThreadsService(context,
                        0, -1, appwidgetId);

                ImgurAppWidgetConfigure.saveWidgetDeletingPref(context, appwidgetId, false);
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appwidgetId = appWidgetIds[i];
            Log.d(TAG, "widget onDeleted " + appwidgetId);
            ImgurAppWidgetConfigure.saveWidgetDeletingPref(context, appwidgetId, true);
        }

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, WidgetDeleterService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 90 * 1000, pendingIntent);
    }

    /**
     * Draws the widget without the overlay for the given item. It saves that item only when
     * updatedCacheIndex is true, and it stores the actions menu as closed.
     */
    public static void updateWidget(Context context, int appWidgetId, AppWidgetManager appWidgetManager, boolean updatedCacheIndex, GalleryItem galleryItem) {
        Theme widgetTheme = ImgurAppWidgetConfigure.loadThemePref(context, appWidgetId);
        boolean crop = ImgurAppWidgetConfigure.loadCropPref(context, appWidgetId);
        boolean frameless = ImgurAppWidgetConfigure.loadFramelessPref(context, appWidgetId);
        // This builds the base views from the item stored in preferences, which may queue a
        // download for it, before the image views are set again from the galleryItem argument.
        RemoteViews views = ImgurAppWidget.createNormalRemoteViews(context, appWidgetId, false);

        //now set the image
        File cacheFile = Cache.getCacheCompressedFilename(galleryItem.getLink(), context);
        // A cached compressed image is shown through a content URI in either the crop or the fit
        // view. Without one, both image views are hidden and the spinner matching the theme is
        // shown.
        if (cacheFile != null) {
            views.setViewVisibility(R.id.indeterminate_progress_light, View.GONE);
            views.setViewVisibility(R.id.indeterminate_progress_dark, View.GONE);
            Uri pathUri = ShareContentProvider.constructUri(cacheFile.getPath());
            if (crop) {
                views.setViewVisibility(R.id.thumbnail_crop, View.VISIBLE);
                views.setViewVisibility(R.id.thumbnail_fit, View.GONE);
                views.setImageViewUri(R.id.thumbnail_crop, pathUri);
            }
            else {
                views.setViewVisibility(R.id.thumbnail_crop, View.GONE);
                views.setViewVisibility(R.id.thumbnail_fit, View.VISIBLE);
                views.setImageViewUri(R.id.thumbnail_fit, pathUri);
            }
        }
        else {
            views.setViewVisibility(R.id.thumbnail_crop, View.GONE);
            views.setViewVisibility(R.id.thumbnail_fit, View.GONE);
            if (widgetTheme.isDark()) {
                views.setViewVisibility(R.id.indeterminate_progress_dark, View.VISIBLE);
            }
            else {
                views.setViewVisibility(R.id.indeterminate_progress_light, View.VISIBLE);
            }
        }

        // Frameless hides the four padding views so the image reaches the widget edges.
        if (frameless) {
            views.setViewVisibility(R.id.thumbnail_padding_left, View.GONE);
            views.setViewVisibility(R.id.thumbnail_padding_right, View.GONE);
            views.setViewVisibility(R.id.thumbnail_padding_top, View.GONE);
            views.setViewVisibility(R.id.thumbnail_padding_bottom, View.GONE);
        }
        else {
            views.setViewVisibility(R.id.thumbnail_padding_left, View.VISIBLE);
            views.setViewVisibility(R.id.thumbnail_padding_right, View.VISIBLE);
            views.setViewVisibility(R.id.thumbnail_padding_top, View.VISIBLE);
            views.setViewVisibility(R.id.thumbnail_padding_bottom, View.VISIBLE);
        }

        // Tapping the image opens the actions overlay.
        createOnClickPendingIntent(context, views, appWidgetId, ImgurAppWidget.PICS_APPWIDGET_ACTIONS, R.id.background_image);

        // Callers that only redraw pass false, so the stored item stays as it is.
        if (updatedCacheIndex) {
            galleryItem.saveInSharedPreferences(context.getSharedPreferences(PICS_APPWIDGET, Context.MODE_PRIVATE), appWidgetId);
        }
        appWidgetManager.updateAppWidget(appWidgetId, views);

        ImgurAppWidgetConfigure.saveActionsMenuPref(context, appWidgetId, false);
    }

    /**
     * Loading layout: a transparent background when frameless, otherwise the non-clickable themed
     * background.
     */
    static RemoteViews createLoadingRemoteViews(Context context, Theme widgetTheme, boolean frameless) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pics_appwidget_loading);
        if (frameless) {
            views.setImageViewResource(R.id.background_image, android.R.color.transparent);
        }
        else {
            ImgurAppWidget.setWidgetStaticBackground(views, widgetTheme);
        }

        return views;
    }

    /**
     * Builds the main layout from the item and flags stored for this widget. With forActions it
     * also shows the overlay, coloured for the theme.
     */
    private static RemoteViews createNormalRemoteViews(Context context, int appwidgetId, boolean forActions) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pics_appwidget_normal);

        //first set cached values
        SharedPreferences prefs = context.getSharedPreferences(PICS_APPWIDGET, Context.MODE_PRIVATE);
        GalleryItem galleryItem = GalleryItem.fromSharedPreferences(prefs, appwidgetId);
        String url = galleryItem.getLink();
        String title = galleryItem.getTitle();
        Theme widgetTheme = ImgurAppWidgetConfigure.loadThemePref(context, appwidgetId);
        boolean actionsMenuExpanded = ImgurAppWidgetConfigure.loadActionsMenuExpandedPref(context, appwidgetId);
        boolean crop = ImgurAppWidgetConfigure.loadCropPref(context, appwidgetId);
        boolean frameless = ImgurAppWidgetConfigure.loadFramelessPref(context, appwidgetId);

        if (frameless) {
            views.setImageViewResource(R.id.background_image, android.R.color.transparent);
        }
        else {
            ImgurAppWidget.setWidgetClickableBackground(views, widgetTheme);
        }

        //now set the image
        File bitmapFile = Cache.getCacheCompressedFilename(url, context);
        if (bitmapFile != null) {
            views.setViewVisibility(R.id.indeterminate_progress_dark, View.GONE);
            views.setViewVisibility(R.id.indeterminate_progress_light, View.GONE);
            Uri pathUri = ShareContentProvider.constructUri(bitmapFile.getPath());
            if (crop) {
                views.setViewVisibility(R.id.thumbnail_crop, View.VISIBLE);
                views.setViewVisibility(R.id.thumbnail_fit, View.GONE);
                views.setImageViewUri(R.id.thumbnail_crop, pathUri);
            }
            else {
                views.setViewVisibility(R.id.thumbnail_crop, View.GONE);
                views.setViewVisibility(R.id.thumbnail_fit, View.VISIBLE);
                views.setImageViewUri(R.id.thumbnail_fit, pathUri);
            }
        }
        else {
            views.setViewVisibility(R.id.thumbnail_crop, View.GONE);
            views.setViewVisibility(R.id.thumbnail_fit, View.GONE);
            if (widgetTheme.isDark()) {
                views.setViewVisibility(R.id.indeterminate_progress_dark, View.VISIBLE);
            }
            else {
                views.setViewVisibility(R.id.indeterminate_progress_light, View.VISIBLE);
            }

            //not in cache.  Queue it up to be downloaded
            ImageDownloaderService.sendDownloadImagesIntent(context, Arrays.asList(url), appwidgetId);
        }

        if (frameless) {
            views.setViewVisibility(R.id.thumbnail_padding_left, View.GONE);
            views.setViewVisibility(R.id.thumbnail_padding_right, View.GONE);
            views.setViewVisibility(R.id.thumbnail_padding_top, View.GONE);
            views.setViewVisibility(R.id.thumbnail_padding_bottom, View.GONE);
        }
        else {
            views.setViewVisibility(R.id.thumbnail_padding_left, View.VISIBLE);
            views.setViewVisibility(R.id.thumbnail_padding_right, View.VISIBLE);
            views.setViewVisibility(R.id.thumbnail_padding_top, View.VISIBLE);
            views.setViewVisibility(R.id.thumbnail_padding_bottom, View.VISIBLE);
        }

        if (forActions) {
            views.setViewVisibility(R.id.basic_actions_layout, View.VISIBLE);
            views.setViewVisibility(R.id.thread_info_layout, View.VISIBLE);

            //set the title
            views.setTextViewText(R.id.title, Html.fromHtml(title));

            // Only one crop toggle is visible: full_screen while fit mode is active, and
            // return_from_full_screen while cropping.
            views.setViewVisibility(R.id.full_screen, crop ? View.GONE : View.VISIBLE);
            views.setViewVisibility(R.id.return_from_full_screen, crop ? View.VISIBLE : View.GONE);

            // The expanded flag shows the extra actions row with the collapse button, and
            // otherwise shows only the expand button.
            views.setViewVisibility(R.id.more_actions_layout, actionsMenuExpanded ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.collapse_actions, actionsMenuExpanded ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.expand_actions, actionsMenuExpanded ? View.GONE : View.VISIBLE);

            Resources res = context.getResources();
            // The dark theme uses light grey text on a 75%-black background; the light branch
            // mirrors it with dark grey on 87%-white. Icons are set only on the buttons that the
            // visibility rules above show.
            if (widgetTheme.isDark()) {
                int textColor = Color.LTGRAY;
                int bgColor = res.getColor(R.color.black_opacity_75);

                views.setInt(R.id.thread_info_layout, "setBackgroundColor", bgColor);
                views.setInt(R.id.basic_actions_layout, "setBackgroundColor", bgColor);
                views.setInt(R.id.more_actions_layout, "setBackgroundColor", bgColor);

                views.setTextColor(R.id.title, textColor);
                views.setTextColor(R.id.votes, textColor);
                views.setTextColor(R.id.submitter, textColor);
                views.setTextColor(R.id.subreddit, textColor);

                views.setImageViewResource(R.id.previous_button, R.drawable.navigation_previous_item_holo_dark);
                views.setImageViewResource(R.id.next_button, R.drawable.navigation_next_item_holo_dark);
                if (crop) {
                    views.setImageViewResource(R.id.return_from_full_screen, R.drawable.av_return_from_full_screen_holo_dark);
                }
                else {
                    views.setImageViewResource(R.id.full_screen, R.drawable.av_full_screen_holo_dark);
                }
                if (actionsMenuExpanded) {
                    views.setImageViewResource(R.id.collapse_actions, R.drawable.navigation_collapse_holo_dark);
                    views.setImageViewResource(R.id.share, R.drawable.social_share_holo_dark);
                    views.setImageViewResource(R.id.settings, R.drawable.action_settings_holo_dark);
                    views.setImageViewResource(R.id.save, R.drawable.content_save_holo_dark);
                    views.setImageViewResource(R.id.webpage, R.drawable.location_web_site_holo_dark);
                }
                else {
                    views.setImageViewResource(R.id.expand_actions, R.drawable.navigation_expand_holo_dark);
                }
            }
            else { //light
                int textColor =  Color.DKGRAY;
                int bgColor = res.getColor(R.color.white_opacity_87);

                views.setInt(R.id.thread_info_layout, "setBackgroundColor", bgColor);
                views.setInt(R.id.basic_actions_layout, "setBackgroundColor", bgColor);
                views.setInt(R.id.more_actions_layout, "setBackgroundColor", bgColor);

                views.setTextColor(R.id.title, textColor);
                views.setTextColor(R.id.votes, textColor);
                views.setTextColor(R.id.submitter, textColor);
                views.setTextColor(R.id.subreddit, textColor);

                views.setImageViewResource(R.id.previous_button, R.drawable.navigation_previous_item_holo_light);
                views.setImageViewResource(R.id.next_button, R.drawable.navigation_next_item_holo_light);
                if (crop) {
                    views.setImageViewResource(R.id.return_from_full_screen, R.drawable.av_return_from_full_screen_holo_light);
                }
                else {
                    views.setImageViewResource(R.id.full_screen, R.drawable.av_full_screen_holo_light);
                }
                if (actionsMenuExpanded) {
                    views.setImageViewResource(R.id.collapse_actions, R.drawable.navigation_collapse_holo_light);
                    views.setImageViewResource(R.id.share, R.drawable.social_share_holo_light);
                    views.setImageViewResource(R.id.settings, R.drawable.action_settings_holo_light);
                    views.setImageViewResource(R.id.save, R.drawable.content_save_holo_light);
                    views.setImageViewResource(R.id.webpage, R.drawable.location_web_site_holo_light);
                }
                else {
                    views.setImageViewResource(R.id.expand_actions, R.drawable.navigation_expand_holo_light);
                }
            }
        }
        else {
            views.setViewVisibility(R.id.basic_actions_layout, View.GONE);
            views.setViewVisibility(R.id.more_actions_layout, View.GONE);
            views.setViewVisibility(R.id.thread_info_layout, View.GONE);
        }

        return views;
    }

    /**
     * Error layout: text colour follows the theme. A light frameless widget also gets the
     * white_opacity_87 background behind the text, which is the only case that sets one.
     */
    private static RemoteViews createErrorRemoteViews(Context context, Theme widgetTheme, boolean frameless) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.pics_appwidget_error);
        if (frameless) {
            views.setImageViewResource(R.id.background_image, android.R.color.transparent);
        }
        else {
            ImgurAppWidget.setWidgetClickableBackground(views, widgetTheme);
        }

        Resources res = context.getResources();
        if (widgetTheme.isDark()) {
            views.setTextColor(R.id.error, Color.LTGRAY);
        }
        else {
            views.setTextColor(R.id.error, Color.DKGRAY);
            if (frameless) {
                views.setInt(R.id.error, "setBackgroundColor", res.getColor(R.color.white_opacity_87));
            }
        }

        return views;
    }

    /**
     * Non-clickable themed background, used by the loading layout.
     */
    private static void setWidgetStaticBackground(RemoteViews views, Theme widgetTheme) {
        if (widgetTheme.isDark()) {
            views.setImageViewResource(R.id.background_image, R.drawable.appwidget_dark_bg);
        }
        else {
            views.setImageViewResource(R.id.background_image, R.drawable.appwidget_bg);
        }
    }

    /**
     * Clickable themed background, used by the normal and error layouts, which both react to taps.
     */
    private static void setWidgetClickableBackground(RemoteViews views, Theme widgetTheme) {
        if (widgetTheme.isDark()) {
            views.setImageViewResource(R.id.background_image, R.drawable.appwidget_dark_bg_clickable);
        }
        else {
            views.setImageViewResource(R.id.background_image, R.drawable.appwidget_bg_clickable);
        }
    }

    /**
     * An empty stored title is treated as having no item to show, so the widget displays the
     * connection error instead.
     */
    public static void updateWidgetFromSharedPreferences(Context context, int appWidgetId, AppWidgetManager appWidgetManager) {
        SharedPreferences prefs = context.getSharedPreferences(PICS_APPWIDGET, Context.MODE_PRIVATE);
        GalleryItem gi = GalleryItem.fromSharedPreferences(prefs, appWidgetId);
        if (TextUtils.isEmpty(gi.getTitle())) {
            ImgurAppWidget.updateWidgetError(context, appWidgetId, R.string.pics_appwidget_error_connection, appWidgetManager);
        }
        else {
            ImgurAppWidget.updateWidget(context, appWidgetId, appWidgetManager, false, gi);
        }
    }

    /**
     * The "no supported images" error opens the configure activity when tapped. Any other error
     * sends a suffixed update broadcast, which reaches onUpdate and restarts the listing from page
     * 0.
     */
    public static void updateWidgetError(Context context, int appWidgetId, int errorStringId, AppWidgetManager appWidgetManager) {
        Theme widgetTheme = ImgurAppWidgetConfigure.loadThemePref(context, appWidgetId);
        boolean frameless = ImgurAppWidgetConfigure.loadFramelessPref(context, appWidgetId);
        RemoteViews views = ImgurAppWidget.createErrorRemoteViews(context, widgetTheme, frameless);
        views.setTextViewText(R.id.error, context.getString(errorStringId));
        if (errorStringId == R.string.pics_appwidget_error_no_supported_images) {
            Intent i = new Intent(context, ImgurAppWidgetConfigure.class);
            i.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, i, 0);
            views.setOnClickPendingIntent(R.id.background_image, pendingIntent);
        }
        else {
            Intent intent = new Intent(context, ImgurAppWidget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE + appWidgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.background_image, pendingIntent);
        }

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        ImgurAppWidgetConfigure.deleteAllCache(context);

        //remove all url mappings
        int deleted = context.getContentResolver().delete(WidgetUrlMapColumns.getContentUri(), null, null);
        Log.i(TAG, "deleted " + deleted + " mappings");
    }
}
