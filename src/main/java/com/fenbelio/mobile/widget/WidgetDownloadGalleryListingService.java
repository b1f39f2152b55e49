/*
 * Fetches one page of the image gallery listing for a single home-screen widget, keeps the items
 * whose links are downloadable images, caches them to numbered files and tells the widget what to
 * show next. A caller starts it with startDownloadThreadsService, and onHandleIntent then runs on
 * the IntentService worker thread. That method builds the URL, fetches and parses the page through
 * handleDownload while pushing download progress to the widget, and writes cache slots and the new
 * cache index in saveState. handleDownloadResult then schedules the next alarm, broadcasts to the
 * widget and queues image downloads. mThingInfos and mContentLength are instance state shared by
 * these steps and reused by later intents; the item list is cleared at the start of each parse.
 */
package com.fenbelio.mobile.widget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.settings.ImgurSettings;
import com.fenbelio.mobile.util.ConnectivityUtils;
import com.fenbelio.mobile.util.ProgressInputStream;
import com.fenbelio.mobile.util.packageable.PackageOutputStream;
import com.fenbelio.mobile.widget.model.GalleryItem;
import com.fenbelio.mobile.widget.theme.Theme;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * {@link android.app.Service} meant to update the widgets with the most current data
 */
public class WidgetDownloadGalleryListingService extends IntentService {

    /**
     * Intent extra keys. startDownloadThreadsService never sets EXTRA_SORT_BY_URL, so its intents
     * fall back to the "time" sort in onHandleIntent.
     */
    public static final String EXTRA_PAGE="PAGE";
    public static final String EXTRA_FROM_PAGE="FROM_PAGE";
    public static final String EXTRA_SORT_BY_URL="SORT_BY_URL";

    private static final String TAG = WidgetDownloadGalleryListingService.class.getSimpleName();

    /**
     * Holds the byte count from the last response's Content-Length header, or -1 when the header
     * is absent; the progress listener uses it as the bar maximum and to pick indeterminate mode.
     */
    private long mContentLength=0l;

    /**
     * Filtered items from the latest parse, in listing order; saveState writes them to cache slots
     * and handleDownloadResult shows the first one.
     */
    private final ArrayList<GalleryItem> mThingInfos = new ArrayList<>();

    public WidgetDownloadGalleryListingService() {
        super(WidgetDownloadGalleryListingService.class.getSimpleName());
    }

    /**
     * This starts the service to download redditImage data for a specific widget.
     */
    public static void startDownloadThreadsService(final Context context, final int page,
                                                   final int fromPage, final int widgetId) {

        // Appending the widget id gives each widget's update intent its own action string.
        final Intent i = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE + widgetId,
                                    null, context, WidgetDownloadGalleryListingService.class);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        i.putExtra(EXTRA_PAGE, page);
        i.putExtra(EXTRA_FROM_PAGE, fromPage);

        context.startService(i);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        final int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                                                AppWidgetManager.INVALID_APPWIDGET_ID);

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return;
        }

        final String subreddit = ImgurAppWidgetConfigure.loadSubredditPref(this, widgetId);
        final boolean autoPickUnique = ImgurAppWidgetConfigure.loadAutoPickUniquePref(this, widgetId);
        // Defaults: page 0 and fromPage -1, so an intent without a from-page and with page 0
        // counts as paging forward (0 > -1).
        int page = intent.getIntExtra(EXTRA_PAGE, 0);
        int fromPage = intent.getIntExtra(EXTRA_FROM_PAGE, -1);
        String sortByUrl = intent.getStringExtra(EXTRA_SORT_BY_URL);
        if(TextUtils.isEmpty(sortByUrl)) {
            sortByUrl="time"; // default
        }

        String url = createUrl(subreddit, page, sortByUrl);

        // Direction comes from comparing pages: page 3 with fromPage 2 is "after", page 1 with
        // fromPage 2 is "before", and equal pages are neither, which makes saveState rebuild the
        // cache from scratch.
        boolean success = handleDownload(url, page > fromPage, page < fromPage,
                autoPickUnique, widgetId);

        // A failed non-first page is retried once from page 0, and the direction is recomputed;
        // for example, a failure on page 3 with fromPage 2 retries page 0, which is then treated
        // as "before".
        if (!success && page > 0) {
            page = 0;
            url = createUrl(subreddit, page, sortByUrl);
            success = handleDownload(url, page > fromPage, page < fromPage,
                    autoPickUnique, widgetId);
        }

        // Uses the possibly reset page, so after a fallback to page 0 the forward flag reflects
        // that page.
        handleDownloadResult(success, widgetId, page > fromPage);
    }

    private String createUrl(String subreddit, int page, String sortByUrl) {
        Uri.Builder uriBuilder;
        // The default gallery label or an empty subreddit selects the viral listing at
        // gallery/hot/viral/<page>.json, where the sort value is ignored; otherwise the path is
        // gallery/r/<trimmed subreddit>/<sort>/<page>, with appendPath encoding each segment.
        if ("the Imgur gallery".equals(subreddit)
                || TextUtils.isEmpty(subreddit)) {
            uriBuilder = EndpointConfig.getApiUri().buildUpon().appendEncodedPath("gallery/hot/viral/" + page + ".json");
        } else {
            uriBuilder = EndpointConfig.getApiUri().buildUpon().appendPath("gallery").appendPath("r")
                    .appendPath(subreddit.trim())
                    .appendPath(sortByUrl)
                    .appendPath(String.valueOf(page));
        }

        String url = uriBuilder.build().toString();

        Log.d(TAG, "url=" + url);

        return url;
    }

    /**
     * @return True if redditImage data was downloaded successfully, false otherwise
     */
    private boolean handleDownload(final String url, final boolean isAfter,
                                   final boolean isBefore,
                                   final boolean autoPickUnique, final int widgetId) {

        HttpURLConnection conn=null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Each request carries the Authorization value from the Imgur settings singleton.
            conn.setRequestProperty("Authorization",
                    ImgurSettings.getInstance().getAuthorizationValue());
            conn.connect();

            final String contentLengthValue = conn.getHeaderField("Content-Length");

            if (!TextUtils.isEmpty(contentLengthValue)) {
                // A non-numeric header makes Long.valueOf throw, which the outer catch turns into
                // a false result.
                mContentLength = Long.valueOf(contentLengthValue);

                Log.d(TAG, "Content length: " + mContentLength);
            } else {
                mContentLength = -1;
                Log.d(TAG, "Content length not available");
            }

            final int response=conn.getResponseCode();
            // Only HTTP 200 is parsed; any other code has its error body logged and yields false.
            if (response == HttpURLConnection.HTTP_OK) {

                in = conn.getInputStream();
                final ProgressInputStream pin = new ProgressInputStream(in, mContentLength);
                // Runs on each property change fired by the progress stream. It rebuilds the
                // loading views with the widget's theme and frameless setting, wires the cancel
                // button and sets the progress from the bytes read so far.
                pin.addPropertyChangeListener(new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        final Long value = (Long) evt.getNewValue();
                        final Theme widgetTheme=
                                ImgurAppWidgetConfigure.loadThemePref(
                                        WidgetDownloadGalleryListingService.this,
                                        widgetId);
                        final boolean liteVersion=
                                ImgurAppWidgetConfigure.loadFramelessPref(
                                        WidgetDownloadGalleryListingService.this,
                                        widgetId);
                        final RemoteViews views=
                            ImgurAppWidget.createLoadingRemoteViews(
                                    WidgetDownloadGalleryListingService.this,
                                    widgetTheme, liteVersion);
                        final Intent i = new Intent(WidgetDownloadGalleryListingService.this, ImgurAppWidget.class);
                        // The cancel broadcast's action carries the widget id, so the receiving
                        // widget provider can tell which widget asked to cancel.
                        i.setAction("PicsAppWidgetCancel"+widgetId);
                        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                        final PendingIntent pendingIntent=PendingIntent.getBroadcast(WidgetDownloadGalleryListingService.this, 0, i, 0);
                        views.setOnClickPendingIntent(R.id.cancel_button, pendingIntent);
                        // When the length is unknown, mContentLength is -1 and the bar is set to
                        // indeterminate, so the negative maximum does not matter.
                        views.setProgressBar(R.id.progress, (int)mContentLength, value.intValue(), mContentLength==-1);
                        AppWidgetManager.getInstance(WidgetDownloadGalleryListingService.this).updateAppWidget(widgetId, views);
                    }
                });

                try {
                    parseSubredditJSON(pin, autoPickUnique, widgetId);

                    saveState(isAfter, isBefore, widgetId);

                    // Success means at least one item survived filtering. saveState has already
                    // run at this point, so an empty result still updates the cache index, and in
                    // the "neither" case it also clears the cache.
                    return !mThingInfos.isEmpty();
                } catch (final IllegalStateException e) {
                    Log.e(TAG, "bad JSON", e);

                    return false;
                } catch (final Exception e) {
                    Log.e(TAG, "Exception", e);

                    return false;
                } finally {
                    pin.close();
                    in.close();
                }
            } else {
                Log.i(TAG, "non-OK HTTP response code: " + conn.getResponseCode());
                // Any exception while reading or parsing the error body, including a null error
                // stream, falls to the outer catch, so the result is still false.
                in=conn.getErrorStream();
                onErrorResponse(in);

                return false;
            }
        } catch (final Exception e) {
            Log.e(TAG, "DownloadThreadsTask", e);

            return false;
        } finally {
            try {
                // conn is null if opening the URL failed; the resulting exception is swallowed by
                // the empty catch.
                conn.disconnect();
            } catch (final Exception ignored) {
            }
        }
    }

    private void parseSubredditJSON(final InputStream in, final boolean autoPickUnique,
                                    final int widgetId)
            throws IOException, IllegalStateException {

        try {
            mThingInfos.clear();

            // The whole body is read into memory as UTF-8, with the line breaks that readLine
            // strips left out; JSON treats them only as whitespace between tokens.
            final BufferedReader streamReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            final StringBuilder responseStrBuilder = new StringBuilder();

            String inputStr;
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr);

            final JSONObject top = new JSONObject(responseStrBuilder.toString());

            // The response must be an object with a "data" array; anything else throws
            // JSONException, which the outer catch logs.
            final JSONArray data = top.getJSONArray("data");

            // The list was cleared before reading, so a failure leaves it empty.

            final int itemCount = data.length();

            for (int i = 0; i < itemCount; i++) {
                final JSONObject child = data.getJSONObject(i);
                final GalleryItem ti = GalleryItem.fromJSONObject(child);
                if (ImageDownloaderService.isDownloadableImage(Uri.parse(ti.getLink()))) {
                    // With auto-pick-unique on, a link is kept only if ImgurAppWidget.isUnique
                    // accepts it for this widget.
                    if (!autoPickUnique || ImgurAppWidget.isUnique(this, ti.getLink(), widgetId)) {
                        mThingInfos.add(ti);
                    }
                }
            }

            final int nextCount = mThingInfos.size();

            // Each item remembers the links of up to three following items
            for (int i = 0; i < nextCount; i++) {
                final GalleryItem thing = mThingInfos.get(i);
                final ArrayList<String> nextUrls = new ArrayList<>(3);
                // For example, with five items, item 0 gets the links of items 1, 2 and 3, item 3
                // gets only item 4's link, and item 4 gets an empty array.
                for (int j = i + 1; j < nextCount && j <= i + 3; j++) {
                    nextUrls.add(mThingInfos.get(j).getLink());
                }
                thing.setNextUrls(nextUrls.toArray(new String[0]));
            }
        } catch (Exception ex) {
            // Errors are logged and not rethrown, so the caller continues with whatever items were
            // added before the failure.
            Log.e(TAG, "parseSubredditJSON", ex);
        }
    }

    private void saveState(final boolean isAfter, final boolean isBefore, final int widgetId) {
        final File parentDir = getCacheDir();
        // A negative stored index is clamped to 0 before slot ranges are computed.
        final int cacheIndex = Math.max(
                ImgurAppWidgetConfigure.loadCacheIndexPref(this, widgetId),
                0);

        final int b, e, i;

        if (isAfter) {
            // Forward paging appends after the current slot: with cacheIndex 5 and 3 items, slots
            // 6 to 8 are written and the index becomes 6.
            b = cacheIndex + 1;
            e = cacheIndex + mThingInfos.size();
            i = b;
        } else if (isBefore) {
            // Backward paging fills the slots just below the current one: with cacheIndex 2 and 4
            // items, b is 0 and e is 1, so slots 0 and 1 receive items 2 and 3, and the index
            // becomes 1. With cacheIndex 0, no files are written and the saved index becomes -1.
            e = cacheIndex - 1;
            b = Math.max(cacheIndex - mThingInfos.size(), 0);
            i = e;
        } else {
            b = 0;
            e = mThingInfos.size() - 1;
            i = 0;
            // With no direction, the widget's old cache is deleted and items are written to slots
            // 0 to n-1, and the index is reset to 0.
            ImgurAppWidgetConfigure.deleteCache(this, widgetId);
        }

        for (int k = b; k <= e; k++) {
            // Slot files are named per widget and per slot number inside the app cache directory.
            final File cacheFile = new File(parentDir, "pics_appwidget_cache_" + widgetId + "_" + k);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(cacheFile);
                final PackageOutputStream pos = new PackageOutputStream(fos);
                // The slot is mapped back to its position in the list, measured from the
                // unclamped start when paging back.
                mThingInfos.get(isBefore ? k - (cacheIndex - mThingInfos.size()) : k - b)
                        .writeToPackage(pos);
                pos.close();
            } catch (final Exception ex) {
                Log.e(TAG, "saveState", ex);
                // A slot that failed to write is deleted so no partial file remains; the loop
                // moves on to the next slot.
                cacheFile.delete();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (final IOException ignored) {
                }
            }
        }

        // The new index is stored even if some slot writes failed.
        ImgurAppWidgetConfigure.saveCacheIndexPref(this, widgetId, i);
    }

    private void handleDownloadResult(final boolean success, final int widgetId,
                                      final boolean isAfter) {
        // Set next alarm regardless of download result
        ImgurAppWidgetConfigure.resetAlarm(
                this,
                widgetId,
                ImgurAppWidgetConfigure.loadIntervalPref(this, widgetId));

        String action;

        if (success) {
            if (!mThingInfos.isEmpty()) {
                final GalleryItem ti = mThingInfos.get(0);
                // The first item is stored in the widget's shared preferences under its id, and
                // the broadcast then asks the widget provider to draw it in normal or actions-menu
                // mode.
                ti.saveInSharedPreferences(
                        getSharedPreferences("com.fenbelio.mobile.widget.ImgurAppWidget", Context.MODE_PRIVATE), widgetId);
                if (ImgurAppWidgetConfigure.loadActionsMenuPref(this, widgetId))
                    action = "PicsAppWidgetActions";
                else
                    action = "PicsAppWidgetNormal";

                Intent i = new Intent(getApplicationContext(), ImgurAppWidget.class);
                i.setAction(action + widgetId);
                i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                sendBroadcast(i);

                // Download/DL Cache image(s)
                final ArrayList<String> imageUrls = new ArrayList<String>(3);

                final GalleryItem thing = mThingInfos.get(0);
                imageUrls.add(thing.getLink());

                // The next up-to-three links are prefetched only when paging forward and the
                // Wi-Fi-only preference allows it; with Wi-Fi-only on and no Wi-Fi, only the first
                // image is queued.
                if (isAfter) {
                    final boolean wifiOnly = ImgurAppWidgetConfigure.loadWifiOnlyPref(this);
                    if (!wifiOnly || ConnectivityUtils.isWifiConnected()) {
                        for (String url : thing.getNextUrls()) {
                            imageUrls.add(url);
                        }
                    }
                }

                ImageDownloaderService.sendDownloadImagesIntent(this, imageUrls, widgetId);

            } else {
                // Broadcasts an error action for this widget carrying the string resource for "no
                // supported images".
                final Intent i = new Intent(getApplicationContext(), ImgurAppWidget.class);
                i.setAction("PicsAppWidgetError" + widgetId);
                i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                i.putExtra("EXTRA_ERROR_STRING_ID", R.string.pics_appwidget_error_no_supported_images);
                sendBroadcast(i);
            }
        } else {
            // Error
            ImgurAppWidget.updateWidgetFromSharedPreferences(this, widgetId,
                                                       AppWidgetManager.getInstance(this));
        }
    }

    /**
     * Reads the error body, logs it, then expects a JSON object whose "data" object has an "error"
     * string; anything else throws to handleDownload's outer catch.
     */
    private void onErrorResponse(final InputStream in) throws Exception {
        final BufferedReader streamReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        final StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr;
        while ((inputStr = streamReader.readLine()) != null)
            responseStrBuilder.append(inputStr);

        final String errorResponse=responseStrBuilder.toString();

        Log.i(TAG, errorResponse);

        final JSONObject obj=new JSONObject(errorResponse);
        final JSONObject data=obj.getJSONObject("data");

        Log.i(TAG, "error: "+data.getString("error"));
    }
}
