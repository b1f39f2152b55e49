/*
 * Shares the image currently shown on a widget. The widget id comes from the launching intent, and
 * onCreate finishes at once if it is missing. Once the window gains focus, the activity reads that
 * widget's current gallery item from shared preferences and looks for its cached file, trying the
 * original first and then the compressed copy. It then starts a share chooser and finishes.
 * Sharing is skipped, with only a log entry, when neither cached file exists or external storage
 * is not mounted.
 */
package com.fenbelio.mobile.widget.share;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.share.ShareContentProvider;
import com.fenbelio.mobile.widget.cache.Cache;
import com.fenbelio.mobile.widget.model.GalleryItem;

import java.io.File;

/**
 * Proxy activity for the Share button on the widget.  Launches a chooser to allow the user
 * to pick which share target.
 */
public class ShareProxyActivity extends Activity {
    private static final String TAG = ShareProxyActivity.class.getSimpleName();

    /**
     * Set in onCreate from EXTRA_APPWIDGET_ID. It selects which widget's gallery item is read from
     * preferences.
     */
    private int mAppWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAppWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Without a widget id there is no gallery item to look up, so the activity closes.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.w(TAG, "Intent does not contain appwidget id");
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Every path through this block ends in finish(), so the share runs once, on the first
        // focus gain.
        if (hasFocus) {
            // The gallery item is read from this fixed preferences file and keyed by mAppWidgetId.
            SharedPreferences prefs = getSharedPreferences("com.fenbelio.mobile.widget.ImgurAppWidget", Context.MODE_PRIVATE);

            // launch the share chooser popup
            GalleryItem currentGalleryItem = GalleryItem.fromSharedPreferences(prefs, mAppWidgetId);
            final String currentFilename = currentGalleryItem.getLink();
            // Prefers the full-size cached original. A null result from both lookups means neither
            // copy is cached.
            File file = Cache.getCacheOriginalFilename(currentFilename, this);
            if (file == null) {
                file = Cache.getCacheCompressedFilename(currentFilename, this);
            }
            if (file != null) {
                // Sharing needs the MEDIA_MOUNTED state. Any other storage state, such as removed
                // or shared, is only logged.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    Intent shareIntent = createShareIntent(this, file);
                    Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_image));
                    // NEW_TASK starts the chooser in its own task, apart from this activity, which
                    // finishes right after.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(chooserIntent);
                } else {
                    Log.i(TAG, "could not share because external media not mounted. state=" + Environment.getExternalStorageState());
                }
            } else {
                Log.w(TAG, "files gone from cache; cannot share");
            }

            finish();  // we are done here
        }
    }

    private static Intent createShareIntent(Context context, File imageFile) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The receiving activity is cleared from the task when that task is reset, for example
        // when it is relaunched from the home screen.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.setType("image/*");
        Uri uri = ShareContentProvider.constructUri(imageFile.getPath());
        Log.i(TAG, "share uri=" + uri.toString());
        share.putExtra(Intent.EXTRA_STREAM, uri);

        return share;
    }
}
