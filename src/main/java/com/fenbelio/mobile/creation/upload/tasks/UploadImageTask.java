/*
 * Uploads one image of a locally queued album as a multipart POST, retrying up to five times,
 * while reporting progress to the upload notification and reacting to shared preference flags.
 * createParts assembles the form and, through getImageFileUri, copies content-provider images into
 * a temporary private file. doInBackground then registers this task as a preference listener,
 * posts the body, and removes the listener and temporary file in a finally block. The request body
 * calls back into transferred as bytes go out, which throttles notification updates until the
 * album's job is committed. A preference change can commit the job or cancel the task
 * mid-transfer.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.upload.UploadService;
import com.fenbelio.mobile.creation.upload.notification.UploadNotificationHelper;
import com.fenbelio.mobile.creation.upload.queue.CancelUploadException;
import com.fenbelio.mobile.creation.upload.queue.UploadQueueColumns;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.common.model.ApiV3Error;
import com.fenbelio.mobile.common.model.ApiV3ErrorResponse;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.ImageItemResponse;
import com.fenbelio.mobile.util.JsonParser;
import com.fenbelio.mobile.util.StreamUtils;
import com.fenbelio.mobile.common.web.EndpointConfig;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public class UploadImageTask extends AsyncTask<Void, Float, ImageItem>
        implements SharedPreferences.OnSharedPreferenceChangeListener, CountingFileRequestBody.ProgressListener {

    private static final String SCHEME_CONTENT = "content";
    private static final String IMAGE_MIME_TYPE = "image/jpeg";
    private static final String[] PROJECTION_TOTAL_IMAGE_COUNT = new String[] { "_id" };
    /**
     * Counts total tries, not retries: attempts 1 through 5.
     */
    private static final int NUM_ATTEMPTS = 5;

    private static final String PARAM_ALBUM = "album";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_DESCRIPTION = "description";
    private static final String PARAM_IMAGE = "image";

    private String mImageUriString;
    private String mTitle;
    private String mDescription;
    /**
     * One-based position of this image within its album, shown in the progress notification.
     */
    private int mImageIndexFromOne;
    private String mLocalAlbumId;
    /**
     * Per-album preference keys, built from the local album id, that onSharedPreferenceChanged
     * compares against each changed key.
     */
    private String mJobCommittedSharedPreferenceKey;
    private String mAlbumCancelledSharedPreferenceKey;

    /**
     * Last byte count reported by the request body, reused when the job is committed between
     * progress callbacks.
     */
    private long mBytesSent;
    /**
     * Size of the whole multipart request, or -1 when it cannot be computed.
     */
    private long mRequestContentLength;
    private long mLastProgressUpdateMillis;
    private boolean mJobCommitted;
    /**
     * Name of the private copy made for content URIs; set only in getImageFileUri and deleted once
     * the upload loop ends.
     */
    private String temporaryFileName;

    public UploadImageTask(String image, String title, String description,
            int imageIndexFromOne, String localAlbumId) {
        mImageUriString = image;
        mTitle = title;
        mDescription = description;
        mImageIndexFromOne = imageIndexFromOne;
        mLocalAlbumId = localAlbumId;
        mJobCommittedSharedPreferenceKey = "com.fenbelio.mobile.PREF_UPLOAD_COMMITTED." + mLocalAlbumId;
        mAlbumCancelledSharedPreferenceKey = "com.fenbelio.mobile.PREF_ALBUM_CANCELLED."
                + mLocalAlbumId;
        temporaryFileName = null;
    }

    @Override
    public ImageItem doInBackground(Void... params) {
        ImageItem imageItem = null;

        Context context = ImgurApplication.getAppContext();
        MultipartBody.Builder builder = createParts();
        // A null builder means the image could not be read, so nothing is sent and the listener is
        // never registered.
        if (builder == null) {
            return null;
        }
        RequestBody requestBody = builder.build();

        try {
            mRequestContentLength = requestBody.contentLength();
        } catch (IOException e) {
            Timber.w(e, "Could not calculate content length");
            mRequestContentLength = -1;
        }

        // Registered before the first attempt so commit and cancel flags raised during the upload
        // are seen; the finally block below unregisters it.
        UploadService.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        try {
            for (int attempts = 1; attempts <= NUM_ATTEMPTS; ++attempts) {
                if (isCancelled()) {
                    break;
                }

                // Resets progress to zero before each attempt, and throws at once if the task was
                // cancelled meanwhile.
                transferred(mRequestContentLength, 0);

                try {
                    String url = EndpointConfig.getApiUri().buildUpon().appendPath("image").build().toString();
                    // The same request body is posted on every attempt.
                    Request request = new Request.Builder().url(new URL(url)).post(requestBody).build();
                    OkHttpClient client = HttpClientFactory.getOkHttpClient();

                    Response response = client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        String errorBody = response.body().string();
                        Timber.e("Error uploading image: %s", errorBody);
                        onError(errorBody);
                        // An error response is logged and reported to analytics, then the next
                        // attempt starts; after the fifth, imageItem is still null.
                        continue;
                    }

                    // A successful body is parsed into ImageItemResponse and its data becomes the
                    // result, ending the loop.
                    imageItem = new JsonParser()
                            .<ImageItemResponse>fromJson(response.body().string(), ImageItemResponse.class)
                            .getData();

                    break;
                } catch (IOException e) {
                    // Network failures are logged and retried; the cancellation RuntimeException
                    // from transferred is not an IOException, so it escapes the loop after the
                    // finally block has run.
                    Timber.w(e, "Error uploading image");
                }
            }
        } finally {
            UploadService.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            if (!TextUtils.isEmpty(temporaryFileName)) {
                context.deleteFile(temporaryFileName);
            }
        }

        return imageItem;
    }

    private MultipartBody.Builder createParts() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // check if we have a local, cached deletehash or an imgur api hash for the album parameter
        String albumDeletehash = UploadService.getAlbumDeletehash(mLocalAlbumId);
        String albumHash = UploadService.getAlbumHash(mLocalAlbumId);
        // A cached album deletehash is preferred over the album hash; with neither, the image is
        // uploaded without an album.
        if (!TextUtils.isEmpty(albumDeletehash)) {
            builder.addFormDataPart(PARAM_ALBUM, albumDeletehash);
        } else if (!TextUtils.isEmpty(albumHash)) {
            builder.addFormDataPart(PARAM_ALBUM, albumHash);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            builder.addFormDataPart(PARAM_TITLE, mTitle);
        }

        if (!TextUtils.isEmpty(mDescription)) {
            builder.addFormDataPart(PARAM_DESCRIPTION, mDescription);
        }

        Uri imageFileUri = getImageFileUri();
        if (imageFileUri == null) {
            return null;
        }
        // For a copied content image this is the temporary private file; for other URIs the path
        // is used directly as a file path.
        File imageFile = new File(imageFileUri.getPath());
        // The image part's file name is the URI's last path segment, and its body reports progress
        // to this task.
        builder.addFormDataPart(PARAM_IMAGE, imageFileUri.getLastPathSegment(),
                new CountingFileRequestBody(imageFile, IMAGE_MIME_TYPE, this));

        return builder;
    }

    /**
     * Attempt to read an image from a content provider. If this succeeds, the image is
     * copied to the application's internal storage and a Uri pointing to the new file is
     * returned; if reading fails, null is returned. Otherwise, if the image is not located
     * in a content provider, this just returns the Uri that was passed in.
     */
    private Uri getImageFileUri() {
        Context context = ImgurApplication.getAppContext();
        Uri imageUri = Uri.parse(mImageUriString);

        if (SCHEME_CONTENT.equals(imageUri.getScheme())) {
            // The copy is named from the current time in milliseconds plus .jpg.
            temporaryFileName = System.currentTimeMillis() + ".jpg";

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(imageUri);
                outputStream = context.openFileOutput(temporaryFileName, Context.MODE_PRIVATE);
                StreamUtils.copy(inputStream, outputStream);
                outputStream.flush();
            } catch (IOException e) {
                Timber.w(e, "Could not read image from " + imageUri);
                safelyClose(outputStream);
                // Cleared so the finally block does not close the stream a second time.
                outputStream = null;
                // The partial copy is removed before returning null; the finally block still
                // closes the input stream.
                context.deleteFile(temporaryFileName);
                return null;
            } finally {
                safelyClose(outputStream);
                safelyClose(inputStream);
            }

            return Uri.fromFile(context.getFileStreamPath(temporaryFileName));
        }

        return imageUri;
    }

    /**
     * Close failures are only logged, so an IOException on close does not reach the caller.
     */
    private void safelyClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Timber.w(e, "Error closing closeable");
            }
        }
    }

    @Override
    public void transferred(long total, long len) {
        // A cancelled task throws here, from whichever call reported progress, as an unchecked
        // exception wrapping CancelUploadException.
        if (isCancelled()) {
            throw new RuntimeException(new CancelUploadException());
        }

        mBytesSent = len;

        // Progress is shown only once the album's job is committed; the flag caches a true answer
        // so UploadService is not asked again.
        if (mJobCommitted || UploadService.isJobCommitted(mLocalAlbumId)) {
            mJobCommitted = true;

            // Throttles to one update per 200 ms of uptime: after an update at 1000, a callback at
            // 1150 is skipped and one at 1200 updates.
            if (SystemClock.uptimeMillis() - mLastProgressUpdateMillis >= 200) {
                mLastProgressUpdateMillis = SystemClock.uptimeMillis();
                updateUploadProgress(len);
            }
        }
    }

    /**
     * Each update queries the queue for the album's image count, so the notification can show,
     * say, image 2 of 5 with bytes against mRequestContentLength.
     */
    private void updateUploadProgress(long bytesTransferred) {
        UploadNotificationHelper.updateUploadProgress(ImgurApplication.getAppContext(), mLocalAlbumId,
                bytesTransferred, mRequestContentLength, mImageIndexFromOne, getTotalImageCount());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Commit and cancel flags are checked independently, and only a true value acts; false
        // values are ignored.
        if (TextUtils.equals(mJobCommittedSharedPreferenceKey, key)) {
            // Show the notification immediately with the last known progress amount.
            if (sharedPreferences.getBoolean(key, false)) {
                // Setting the field means later callbacks in transferred skip the UploadService
                // check.
                mJobCommitted = true;
                updateUploadProgress(mBytesSent);
            }
        }

        if (TextUtils.equals(mAlbumCancelledSharedPreferenceKey, key)) {
            if (sharedPreferences.getBoolean(key, false)) {
                // Cancelling makes the next transferred callback throw and the next loop check
                // stop retrying.
                cancel(true);
            }
        }
    }

    private void onError(String errorBody) {
        // Any parse problem, including a missing data object, is logged and swallowed so a bad
        // error body does not stop the retry loop.
        try {
            ApiV3ErrorResponse errorResponse = new JsonParser().fromJson(errorBody,
                    ApiV3ErrorResponse.class);
            ApiV3Error error = errorResponse.getData();
            generateAnalyticsEventUploadImgError(error.getError());
        } catch (Exception e) {
            Timber.w(e, "Could not get error response body");
        }
    }

    private void generateAnalyticsEventUploadImgError(String error) {
        Map<String, Object> data = new HashMap<>();
        data.put("error", error);
        // The error message goes out under the event name uploadImgError with a single error key.
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadImgError", data);
    }

    /**
     * Get the total number of images in the queue for this album, so we can show the number
     * of images in the album that we're uploading.
     */
    private int getTotalImageCount() {
        ContentResolver resolver = ImgurApplication.getAppContext().getContentResolver();
        Uri contentUri = UploadQueueColumns.getContentUri();

        // Counts rows of this local album whose deleted column is not 1.
        String selection = "localalbumid=? AND deleted<>?";
        String[] selectionArgs = new String[] { mLocalAlbumId, "1"};

        Cursor cursor = resolver.query(contentUri, PROJECTION_TOTAL_IMAGE_COUNT, selection, selectionArgs, null);

        // Falls back to 1 when the query returns no cursor, so the notification still has a total.
        int totalImageCount = 1;
        if (cursor != null) {
            try {
                totalImageCount = cursor.getCount();
            } finally {
                cursor.close();
            }
        }

        return totalImageCount;
    }
}
