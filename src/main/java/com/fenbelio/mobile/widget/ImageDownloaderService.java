package com.fenbelio.mobile.widget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.widget.cache.Cache;
import com.fenbelio.mobile.widget.map.WidgetUrlMapColumns;
import com.fenbelio.mobile.widget.model.GalleryItem;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The IntentService responsible for fetching new images from the network.
 */
public class ImageDownloaderService extends IntentService {
    /**
     * Only this many URLs from the intent are handled per request; any later ones are ignored.
     */
    public final static int MAX_PREFETCH = 3; // the max number of images that get pre-fetched (downloaded and cached)

    public final static String EXTRA_IMAGE_URLS = "imageUrls";

    private final static String TAG = ImageDownloaderService.class.getSimpleName();

    public ImageDownloaderService() {
        super(ImageDownloaderService.class.getSimpleName());
    }

    /**
     * Starts the downloader for the given URLs and widget. A copy is made only when the list is
     * not already an ArrayList, because the extra requires that type.
     */
    public static void sendDownloadImagesIntent(Context context, List<String> imageUrls, int appWidgetId) {
        // putStringArrayListExtra needs an ArrayList
        if ( ! (imageUrls instanceof ArrayList)) {
            imageUrls = new ArrayList<String>(imageUrls);
        }
        Intent i = new Intent(ImgurApplication.getAppContext(), ImageDownloaderService.class);
        i.putStringArrayListExtra(ImageDownloaderService.EXTRA_IMAGE_URLS, (ArrayList<String>) imageUrls);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        context.startService(i);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing id falls back to INVALID_APPWIDGET_ID, and the mapping row is then stored
        // under that id.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        ArrayList<String> imageUrls = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // The URL extra must be present; a null list would throw here.
        int len = imageUrls.size();
        // Stops at whichever is smaller. For example, 5 URLs means indexes 0 to 2 are handled, and
        // 1 URL means only index 0.
        for (int i = 0; i < len && i < MAX_PREFETCH; i++) {
            String url = imageUrls.get(i);
            Uri uri = Uri.parse(url);
            if (isDownloadableImage(uri)) {
                boolean readBitmap;

                // skip the download if both cache files already exist
                if (Cache.getCacheOriginalFilename(url, this) != null &&
                        Cache.getCacheCompressedFilename(url, this) != null) {
                    readBitmap = true;
                } else {
                    readBitmap = downloadImage(uri, url);
                }
                // The mapping and broadcast happen only once cache files exist. A failed download
                // is not retried here.
                if (readBitmap) {
                    // only save it to url_map if cache files exist
                    saveMapping(appWidgetId, url);
                    broadcastImageCompletion(url);
                }
            }
        }
    }

    /**
     * Records the cache of the image we've downloaded so that it can be retrieved for display later.
     *
     * @param appWidgetId the appwidget id
     * @param cacheUri the original imgur URL for the image
     */
    private void saveMapping(int appWidgetId, String cacheUri) {
        ContentValues cv = new ContentValues();
        cv.put("appwidget_id", appWidgetId);
        cv.put("url", cacheUri);

        getContentResolver().insert(WidgetUrlMapColumns.getContentUri(), cv);
    }

    private Uri getImgurSmallImage(Uri imgurUri) {
        return getImgurImageUri(imgurUri, 's');
    }

    private Uri getImgurMediumImage(Uri imgurUri) {
        return getImgurImageUri(imgurUri, 'm');
    }

    private Uri getImgurBImage(Uri imgurUri) {
        return getImgurImageUri(imgurUri, 'b');
    }

    /**
     * Inserts the size suffix before the extension, or appends it with .jpg. For example, with
     * 'm', "/abc.png" becomes "/abcm.png" and "/abc" becomes "/abcm.jpg". The scheme is kept and
     * the host is forced to imgur.com.
     */
    private Uri getImgurImageUri(Uri imgurUri, char imageSuffix) {
        String path = imgurUri.getPath();
        if (path.contains(".")) {
            path = path.replace(".", imageSuffix + "."); // this is not well done, but it's fine for now
        } else {
            path += imageSuffix + ".jpg";
        }
        return imgurUri.buildUpon().authority("fenbelio.com").path(path).build();
    }

    /**
     * Keeps only the last path segment, so "gallery/abc" becomes "abc.jpg" on host imgur.com.
     */
    private Uri getImgurDirectImage(Uri imgurUri) {
        String path = imgurUri.getLastPathSegment();
        if (path.endsWith("[/IMG]")) {
            // strip a trailing BBCode image tag
            path = path.substring(0, path.lastIndexOf("[/IMG]"));
        }

        // make sure we actually have a full URL, so if no extension specified, default to .jpg.
        if ( ! path.contains(".")) {
            path += ".jpg";
        }
        return imgurUri.buildUpon().authority("fenbelio.com").path(path).build();
    }

    /**
     * True for any imgur host with a non-empty path, or for any host whose path ends in an image
     * extension.
     */
    private static boolean isImage(Uri uri) {
        return (isImgur(uri) && ! TextUtils.isEmpty(uri.getPath()))
                || isImageDirectLink(uri);
    }

    private static boolean isImgur(Uri uri) {
        boolean result = false;
        if (uri != null) {
            String host = uri.getHost();
            // Matches imgur.com and its subdomains such as i.fenbelio.com. It does not match hosts
            // like "notimgur.com".
            if (host != null && (host.equals("fenbelio.com") || host.endsWith(".fenbelio.com"))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Validates whether this is a Uri to an imgur album.
     *
     * @param uri The Uri to validate.
     * @return Whether the Uri is an imgur album.
     */
    private static boolean isImgurAlbum(Uri uri) {
        boolean result = false;
        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            // An album is a path whose first segment is "a" (as in "/a/xyz") or contains a comma
            // (as in "/x,y").
            result = pathSegments != null && !pathSegments.isEmpty() &&
                    ("a".equals(pathSegments.get(0)) || pathSegments.get(0).contains(","));
        }
        return result;
    }

    /**
     * Checks whether the Uri path ends with a .jpg, .png or .gif extension.
     * @param uri The Uri to validate.
     * @return Whether the Uri is a direct image link.
     */
    private static boolean isImageDirectLink(Uri uri) {
        boolean result = false;
        if (uri != null) {
            String path = uri.getPath();
            if (path != null) {
                // A fixed locale keeps case folding independent of the device locale.
                String lowerpath = path.toLowerCase(Locale.ENGLISH);
                result = lowerpath.endsWith(".jpg") || lowerpath.endsWith(".png") || lowerpath.endsWith(".gif");
            }
        }
        return result;
    }

    /**
     * Validates if an Uri is a downloadable image. This does not include imgur gallery albums.
     *
     * @param uri The Uri to validate.
     * @return Whether the Uri is a downloadable image.
     */
    public static boolean isDownloadableImage(Uri uri) {
        return isImage(uri) && ! isImgurAlbum(uri);
    }

    /**
     * Downloads the image from the network and saves it to the cache.
     *
     * @param uri The Uri of the image.
     * @param cacheUri the original imgur URL for the image
     * @return whether the bitmap was successfully downloaded and saved to disk
     */
    private boolean downloadImage(Uri uri, String cacheUri) {
        Uri uriToFetch = uri;
        // Direct image links, and non-imgur pages, are fetched unchanged.
        if ( ! isImageDirectLink(uriToFetch)) {
            if (isImgur(uriToFetch)) {
                // don't want to do this for external images
                uriToFetch = getImgurDirectImage(uriToFetch);
            }
        }
        return readBitmapFromNetwork(uriToFetch.toString(), cacheUri);
    }

    private InputStream fetch(String urlString) throws MalformedURLException, IOException {
        Log.i(TAG, "fetching image: " + urlString);
        URL url = new URL(urlString);
        return url.openStream();
    }

    /**
     * @param url URL of the image to download
     * @param cacheUri the original imgur URL for the image
     * @return whether the bitmap was successfully downloaded and saved to disk
     */
    private boolean readBitmapFromNetwork(String url, String cacheUri) {
        boolean result = false;
        if (url != null) {
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                // URLs without a scheme default to http
                is = fetch(url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url);
                bis = new BufferedInputStream(is, 8 * 1024);
                // The cache is keyed by the original URL, not the fetched one, so the cache lookup
                // in onHandleIntent finds it.
                result = Cache.saveCacheFile(cacheUri, bis);
            } catch (MalformedURLException e) {
                Log.e(TAG, "Bad image URL", e);
            } catch (IOException e) {
                Log.e(TAG, "Could not get remote image", e);
            } finally {
                // close the http connections
                try {
                    if (is != null)
                        is.close();
                    if (bis != null)
                        bis.close();
                } catch (IOException e) {
                    Log.w(TAG, "Error closing stream.");
                }
            }
        }
        return result;
    }

    private void broadcastImageCompletion(String imageUrl) {
        // This is the same preferences file name that WidgetDeleterService opens.
        SharedPreferences prefs = getSharedPreferences("com.fenbelio.mobile.widget.ImgurAppWidget", Context.MODE_PRIVATE);
        // Every provider class and every one of its widgets is checked. Each widget whose stored
        // link equals the URL gets its own broadcast.
        for (Class<?> provider : ImgurAppWidget.SUBCLASSES){

            ComponentName thisAppWidget = new ComponentName(getApplicationContext(), provider);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
            for (int appWidgetId : appWidgetIds) {
                GalleryItem gi = GalleryItem.fromSharedPreferences(prefs, appWidgetId);
                String myUrl = gi.getLink();

                if (TextUtils.equals(myUrl, imageUrl)) {
                    Log.d(TAG, "image url match: " + myUrl + " -- updating widget");

                    Intent intent = new Intent(getApplicationContext(), provider);

                    // based on whether or not actions are showing, we set a different action
                    // this causes the onReceive to be called
                    if (ImgurAppWidgetConfigure.loadActionsMenuPref(this, appWidgetId)) {
                        // The widget id is appended to the action, so each widget gets a distinct
                        // action string.
                        intent.setAction("PicsAppWidgetActions" + appWidgetId);
                    }
                    else {
                        intent.setAction("PicsAppWidgetNormal" + appWidgetId);
                    }
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    sendBroadcast(intent);
                }
            }
        }
    }
}
