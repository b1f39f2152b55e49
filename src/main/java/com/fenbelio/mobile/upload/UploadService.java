/*
 * Uploads a queue of images one at a time on the IntentService worker thread, carrying the whole
 * job's state from one Intent to the next. Each Intent holds the images still to upload, the IDs
 * and deletehashes gathered so far, the total count, the album and title options, the
 * authorization value and the attempt number. onHandleIntentUpload posts the first remaining image
 * as a multipart request and parses the JSON reply. On success it appends the ID and deletehash
 * and queues an Intent for the rest, or calls onImagesUploadFinished after the last image. On
 * failure, retryOrDoNext either re-sends the same Intent after a delay or drops the image and
 * moves on. Progress events from the multipart helper come back through propertyChange and are
 * turned into notification updates, using per-image fields set before the POST.
 */
package com.fenbelio.mobile.upload;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.upload.gallery.GallerySubmitService;
import com.fenbelio.mobile.upload.notification.UploadNotificationHelper;
import com.fenbelio.mobile.util.ArrayUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Uploads images to the imgur API in the background, one image per Intent.
 */
public class UploadService extends IntentService implements PropertyChangeListener {
    private static final String TAG = UploadService.class.getSimpleName();
    static final String ACTION_UPLOAD = "com.fenbelio.mobile.ACTION_UPLOAD";
    private static final String API_URL_UPLOAD_SINGLE = "https://api.fenbelio.com/3/image";
    // max number of times we'll try to upload a single file if it messes up
    private static final int MAX_RETRIES = 5;
    /**
     * These extra keys carry the full upload state between Intents, so each Intent can be handled
     * without any memory of earlier ones.
     */
    private static final String EXTRA_REMAINING_IMAGES = "com.fenbelio.mobile.EXTRA_REMAINING_IMAGES";
    private static final String EXTRA_UPLOADED_IDS = "com.fenbelio.mobile.EXTRA_UPLOADED_IDS";
    private static final String EXTRA_DELETEHASHES = "com.fenbelio.mobile.EXTRA_DELETEHASHES";
    private static final String EXTRA_TOTAL_IMAGE_COUNT = "com.fenbelio.mobile.EXTRA_TOTAL_IMAGE_COUNT";
    private static final String EXTRA_RETRY_ATTEMPTS = "com.fenbelio.mobile.EXTRA_RETRY_ATTEMPTS";
    private static final String EXTRA_TITLE = "com.fenbelio.mobile.EXTRA_TITLE";
    private static final String EXTRA_ALBUM_ID = "com.fenbelio.mobile.EXTRA_ALBUM_ID";
    private static final String EXTRA_ALBUM_DELETEHASH = "com.fenbelio.mobile.EXTRA_ALBUM_DELETEHASH";
    private static final String EXTRA_AUTHORIZATION_VALUE = "com.fenbelio.mobile.EXTRA_AUTHORIZATION_VALUE";
    /**
     * Created in onCreate, so its Runnables run on the thread that created the service rather than
     * on the worker thread that handles Intents.
     */
    private Handler mHandler;
    private String mResponseError;
    /**
     * mResponseImageId, mResponseImageUrl and mResponseDeleteHash are filled by onResponse and
     * read right after it returns within the same attempt.
     */
    private String mResponseImageId;
    private String mResponseImageUrl;
    private String mResponseDeleteHash;
    /**
     * mTotalImageCount, mCurrentImage and mTotalBytesCurrentImage are set before each POST so that
     * propertyChange, which gets only a byte count, can build a full progress notification.
     */
    private int mTotalImageCount;
    private int mCurrentImage;
    private int mTotalBytesCurrentImage;

    public UploadService() {
        super(UploadService.class.getSimpleName());
    }

    @Override public void onCreate() {
        super.onCreate();
        mHandler = new Handler();
    }

    /**
     * Starts a job with nothing uploaded yet, total set to the array length and attempt 1. An
     * empty array gives a total of 0, which the private overload replaces with 0 again, and
     * onHandleIntentUpload then logs and returns.
     */
    public static void sendUploadIntent(String[] imageUris, String title, String albumId, String albumDeletehash, 
    		String authorizationValue) {
        sendUploadIntent(imageUris, null, null, imageUris.length, title, albumId, albumDeletehash, authorizationValue, 1);
    }

    /**
     * All uploads, retries and follow-ups go through here, so every Intent the service handles
     * carries the same set of extras.
     */
    private static void sendUploadIntent(String[] remainingImageUris,
                                         String[] uploadedSoFar,
                                         String[] deletehashes,
                                         int totalImageCount,
                                         String title,
                                         String albumId,
                                         String albumDeletehash,
                                         String authorizationValue,
                                         int retryAttempts) {
        // use the application context here
        final Context appContext = ImgurApplication.getAppContext();
        Intent intent = new Intent(ACTION_UPLOAD, null, appContext, UploadService.class);
        intent.putExtra(EXTRA_REMAINING_IMAGES, remainingImageUris);
        intent.putExtra(EXTRA_UPLOADED_IDS, uploadedSoFar);
        intent.putExtra(EXTRA_DELETEHASHES, deletehashes);
        // A total below 1 falls back to the remaining count. For example, a total of 0 with 3 URIs
        // remaining is stored as 3.
        intent.putExtra(EXTRA_TOTAL_IMAGE_COUNT, totalImageCount < 1 ? remainingImageUris.length : totalImageCount);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        intent.putExtra(EXTRA_ALBUM_DELETEHASH, albumDeletehash);
        intent.putExtra(EXTRA_AUTHORIZATION_VALUE, authorizationValue);
        intent.putExtra(EXTRA_RETRY_ATTEMPTS, retryAttempts);
        // IntentService queues each started Intent and handles them one after another, so
        // consecutive images never upload at the same time.
        appContext.startService(intent);
    }

    /**
     * The retry is posted through mHandler instead of sleeping, so the worker thread is not
     * blocked during the 5000 ms wait. The Runnable then starts a fresh Intent with the new
     * attempt number.
     */
    private void sendUploadIntentDelayed(final String[] remainingImages,
                                         final String[] uploadedSoFar,
                                         final String[] deletehashes,
                                         final int totalImageCount,
                                         final String title,
                                         final String albumId,
                                         final String albumDeletehash,
                                         final String authorizationValue,
                                         final int newRetryCount) {
        // re-send the upload Intent after a delay
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendUploadIntent(remainingImages, uploadedSoFar, deletehashes, totalImageCount, title,
                        albumId, albumDeletehash, authorizationValue, newRetryCount);
            }
        }, 5000); // 5 seconds
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null Intents and other actions are only logged. Just ACTION_UPLOAD reaches the upload
        // path.
        if (intent == null) {
            Log.i(TAG, "ignoring null Intent");
        } else if (TextUtils.isEmpty(intent.getAction())) {
            Log.i(TAG, "ignoring empty Intent action");
        } else if (ACTION_UPLOAD.equals(intent.getAction())) {
            onHandleIntentUpload(intent);
        } else {
            Log.i(TAG, "unsupported Intent action: " + intent.getAction());
        }
    }

    private void onHandleIntentUpload(Intent intent) {
        // Missing count and attempt extras default to 1.
        mTotalImageCount = intent.getIntExtra(EXTRA_TOTAL_IMAGE_COUNT, 1);
        final String[] remainingImages = intent.getStringArrayExtra(EXTRA_REMAINING_IMAGES);
        final String[] uploadedSoFar = intent.getStringArrayExtra(EXTRA_UPLOADED_IDS);
        final String[] deletehashes = intent.getStringArrayExtra(EXTRA_DELETEHASHES);
        final String title = intent.getStringExtra(EXTRA_TITLE);
        final String albumId = intent.getStringExtra(EXTRA_ALBUM_ID);
        final String albumDeletehash = intent.getStringExtra(EXTRA_ALBUM_DELETEHASH);
        final String authorizationValue = intent.getStringExtra(EXTRA_AUTHORIZATION_VALUE);
        final int retryAttempts = intent.getIntExtra(EXTRA_RETRY_ATTEMPTS, 1);
        if (remainingImages == null || remainingImages.length == 0) {
            Log.i(TAG, "No remaining images to upload.");
            return;
        }

        // for a single upload, of course this will always be the 1st image
        mCurrentImage = (mTotalImageCount - remainingImages.length) + 1;
        // mCurrentImage counts from 1. With 3 images in total and 2 remaining, it is 3 - 2 + 1 =
        // 2.
        Log.i(TAG, "Uploading image " + mCurrentImage + " of " + mTotalImageCount +
                " (attempt " + retryAttempts + " of " + MAX_RETRIES + ")");

        // Clears the parsed values so that a failed attempt does not reuse the ID, deletehash or
        // error message from a previous Intent.
        clearResponseState();
        final MultipartPostHelper multipartPostHelper = new MultipartPostHelper();
        // When both are set, the album deletehash is sent as the "album" value in preference to
        // the album ID.
        if (!TextUtils.isEmpty(albumDeletehash)) {
            multipartPostHelper.addParam("album", albumDeletehash);
        } else if (!TextUtils.isEmpty(albumId)) {
            multipartPostHelper.addParam("album", albumId);
        }

        // Only the first remaining entry is examined. "content:" and "file:" are read through the
        // ContentResolver, "http:" and "https:" are sent as text, and any other string is sent
        // as-is in the "image" field, as though it were already encoded data.
        boolean uriNeedsResolving = remainingImages[0].startsWith("content:") ||
        		remainingImages[0].startsWith("file:");
        boolean isRemoteUri = remainingImages[0].startsWith("http:") ||
        		remainingImages[0].startsWith("https:");
        boolean isBase64Data = !(isRemoteUri || uriNeedsResolving);
        
        Uri imageUri = null;
        
        // imageUri stays null on this path, so onImagesUploadFinished gets no preview URI for
        // remote or encoded images.
        if (isBase64Data || isRemoteUri) {
        	imageUri = null;
        	// when we have already base64 encoded data, or a remote URL,
            // it is super simple to attach
            multipartPostHelper.addParam("image", remainingImages[0]);
        } else {
            // read the stream and calculate the length,
            // then pop it in the body
        	final ContentResolver contentResolver = getContentResolver();
            imageUri = Uri.parse(remainingImages[0]);
            try {
                InputStream inputStream = contentResolver.openInputStream(imageUri);
                int fileSize = 0;
                // The size comes from the provider's OpenableColumns.SIZE column. It stays 0 if
                // the query returns no cursor or no rows.
                Cursor cursor = contentResolver.query(imageUri, new String[]{OpenableColumns.SIZE}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        fileSize = cursor.getInt(0);
                    }
                    cursor.close();
                }
                // The stream is handed to the helper still open, to be read during post.
                multipartPostHelper.addFile(inputStream, fileSize, "image");
            } catch (FileNotFoundException e) {
                // An unreadable file takes the same retry path as a failed POST.
                Log.e(TAG, "could not open InputStream", e);
                retryOrDoNext(remainingImages, uploadedSoFar, deletehashes, mTotalImageCount, title,
                        albumId, albumDeletehash, authorizationValue, retryAttempts);
                return;
            }
        }

        // This length is the denominator for every progress update on this image.
        mTotalBytesCurrentImage = multipartPostHelper.getContentLength();

        HttpURLConnection httpURLConnection = null;
        try {
            final URL url = new URL(API_URL_UPLOAD_SINGLE);

            httpURLConnection = (HttpURLConnection) url.openConnection();
            // The caller's authorization value is sent unchanged as the Authorization header.
            httpURLConnection.setRequestProperty("Authorization", authorizationValue);

            Log.i(TAG, "Using chunked streaming mode");
            // A chunk length of 0 asks HttpURLConnection for its default chunk size, so the body
            // is streamed without knowing its total length in advance.
            httpURLConnection.setChunkedStreamingMode(0);

            // show 0% progress at first
            UploadNotificationHelper.updateUploadProgress(this, 0, mTotalBytesCurrentImage, mCurrentImage, mTotalImageCount);

            // This service is passed as the progress listener, which is how propertyChange
            // receives byte counts during the upload.
            multipartPostHelper.post(httpURLConnection, mTotalBytesCurrentImage, this);
            // Only a 200 counts as success. Any other status goes to the error-body parse and
            // retry path.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.i(TAG, "200 OK response");
                final InputStream responseInputStream = httpURLConnection.getInputStream();

                String contentLength = httpURLConnection.getHeaderField("Content-Length");
                if (contentLength != null) {
                    long responseContentLength = Long.valueOf(contentLength);
                    Log.i(TAG, "Content-Length: " + responseContentLength);
                } else {
                    Log.i(TAG, "Content-Length header not found");
                }

                // If parsing throws, control jumps to the catch block and the same image is
                // retried. In that case, no ID is recorded.
                onResponse(responseInputStream);
                // store ID no matter what
                final String[] newUploadedSoFar;
                // The IDs and deletehashes stay in matching order, one new entry per image, so
                // index i in both arrays refers to the same upload.
                if (uploadedSoFar == null) {
                    newUploadedSoFar = new String[1];
                } else {
                    newUploadedSoFar = ArrayUtils.copyOf(uploadedSoFar, uploadedSoFar.length + 1);
                }
                newUploadedSoFar[newUploadedSoFar.length -1] = mResponseImageId;

                final String[] newDeletehashes;
                if (deletehashes == null) {
                    newDeletehashes = new String[1];
                } else {
                    newDeletehashes = ArrayUtils.copyOf(deletehashes, deletehashes.length + 1);
                }
                newDeletehashes[newDeletehashes.length -1] = mResponseDeleteHash;

                if (remainingImages.length > 1) {
                    // pop the recently uploaded image off the stack and upload the next one
                    final String[] remainingImagesFromService = ArrayUtils.copyOfRange(remainingImages, 1, remainingImages.length);
                    // Retry count resets to 1 because each image gets its own MAX_RETRIES budget.
                    sendUploadIntent(remainingImagesFromService, newUploadedSoFar, newDeletehashes, mTotalImageCount, title,
                            albumId, albumDeletehash, authorizationValue, 1);
                } else {
                	// After the last image, imageUri is that image's parsed URI, or null if it was
                	// remote or encoded data.
                	onImagesUploadFinished(newUploadedSoFar, newDeletehashes, title, albumId, albumDeletehash, 
                			authorizationValue, imageUri);
                }
            } else {
                Log.i(TAG, "Non-OK response code: " + httpURLConnection.getResponseCode());
                // Parses the error body into mResponseError before the retry decision, so a final
                // failure can show the server's message.
                onErrorResponse(httpURLConnection.getErrorStream());
                retryOrDoNext(remainingImages, uploadedSoFar, deletehashes, mTotalImageCount, title,
                        albumId, albumDeletehash, authorizationValue, retryAttempts);
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error during POST", ex);
            // Any exception, including a failed JSON parse of either response, counts as one
            // failed attempt.
            retryOrDoNext(remainingImages, uploadedSoFar, deletehashes, mTotalImageCount, title,
                    albumId, albumDeletehash, authorizationValue, retryAttempts);
        } finally {
            try {
                // This runs on every path. Any exception from disconnect, including one from a
                // connection that was never opened, is swallowed.
                httpURLConnection.disconnect();
            } catch (Exception ex) {
                // don't care if an exception is raised
            }
        }
    }

    /**
     * When an image is dropped, uploadedSoFar and deletehashes are passed on unchanged, so the
     * final lists contain only the images that succeeded.
     */
    private void retryOrDoNext(final String[] remainingImages,
                               final String[] uploadedSoFar,
                               final String[] deletehashes,
                               final int totalImageCount,
                               final String title,
                               final String albumId,
                               final String albumDeletehash,
                               final String authorizationValue,
                               final int retryAttempts) {
        // Attempts 1 to 4 schedule another try. At attempt 5 this image is dropped and the later
        // images, if any, go on at once from attempt 1.
        if (retryAttempts < MAX_RETRIES) {
            sendUploadIntentDelayed(remainingImages, uploadedSoFar, deletehashes, totalImageCount, title,
                    albumId, albumDeletehash, authorizationValue, retryAttempts + 1);
        } else {
            if (uploadedSoFar == null || uploadedSoFar.length == 0) {
                // we didn't succeed at *anything*, so there's nothing to show
                UploadNotificationHelper.cancelNotifications(this);
            }
            // mResponseError holds only the message from the last attempt. It is null if that
            // attempt failed before a parsable error body was read.
            UploadNotificationHelper.showUploadErrorNotification(this, mResponseError);
            // With only one image remaining, nothing further is queued, and onImagesUploadFinished
            // is not called for this job.
            if (remainingImages.length > 1) {
                sendUploadIntent(ArrayUtils.copyOfRange(remainingImages, 1, remainingImages.length), uploadedSoFar,
                        deletehashes, totalImageCount, title, albumId, albumDeletehash, authorizationValue, 1);
            }
        }
    }

    /**
     * Decides what follows a completed job. A non-empty title leads to a gallery submission, and
     * anything else shows a success notification.
     */
    private void onImagesUploadFinished(String[] imageIds, 
    		String[] deletehashes, 
    		String title, 
    		String albumId, 
    		String albumDeletehash, 
    		String authorizationValue, 
    		Uri previewImageUri) {
    	// An empty or null title means no gallery submission.
    	boolean createGallerySubmission = !TextUtils.isEmpty(title);
    	if (createGallerySubmission) {
    		// if we're going to create a Gallery submission, 
    		// just pass on the desired info for that service
			String nonNullAlbumId = albumId;
			if (TextUtils.isEmpty(albumId)) {
				// without an album, use the first uploaded image ID
				nonNullAlbumId = imageIds[0];
			}
			// Both the original albumId (possibly empty) and the non-empty substitute are passed.
			// For example, a null albumId with IDs ["a1","b2"] gives "a1" as the substitute.
			GallerySubmitService.sendSubmitIntent(imageIds, deletehashes, title, nonNullAlbumId, albumId, 
					albumDeletehash, authorizationValue, previewImageUri);
    	} else {
    		// otherwise, show the upload success notification
    		UploadNotificationHelper.showUploadSuccessNotification(this, imageIds, deletehashes,  
					albumId, albumDeletehash, previewImageUri);
    	}
    }

    /**
     * Joins the lines of the body without separators and expects an object under "data" with "id",
     * "link" and "deletehash". If any of these is missing, a JSONException is thrown and the
     * attempt counts as failed.
     */
    private void onResponse(InputStream inputStream) throws Exception {
        // i.e. {"data":{"id":"<id>","deletehash":"<deletehash>","link":"http://i.fenbelio.com/<id>.jpg"},"success":true,"status":200}
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr;
        while ((inputStr = streamReader.readLine()) != null) {
            responseStrBuilder.append(inputStr);
        }

        JSONObject response = new JSONObject(responseStrBuilder.toString());
        JSONObject data = response.getJSONObject("data");
        mResponseImageId = data.getString("id");
        mResponseImageUrl = data.getString("link");
        mResponseDeleteHash = data.getString("deletehash");
        Log.i(TAG, "new imgur url: " + mResponseImageUrl);
    }

    /**
     * Reads the error stream as UTF-8 JSON and keeps data.error. An error body that is missing or
     * is not JSON throws, which the caller's catch turns into a retry.
     */
    private void onErrorResponse(InputStream inputStream) throws Exception {
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr;
        while ((inputStr = streamReader.readLine()) != null) {
            responseStrBuilder.append(inputStr);
        }

        String responseStr = responseStrBuilder.toString();
        Log.i(TAG, responseStr);
        JSONObject response = new JSONObject(responseStr);
        JSONObject data = response.getJSONObject("data");
        mResponseError = data.getString("error");
        Log.i(TAG, "error: " + mResponseError);
    }

    /**
     * Called at the start of each attempt so that only values from this attempt's response are
     * seen.
     */
    private void clearResponseState() {
        mResponseImageId = null;
        mResponseImageUrl = null;
        mResponseDeleteHash = null;
        mResponseError = null;
    }

    /**
     * The long byte count is cast to int to match the notification helper's parameters.
     */
    private void publishProgressToNotification(long progress) {
        UploadNotificationHelper.updateUploadProgress(this, (int) progress,
                mTotalBytesCurrentImage, mCurrentImage, mTotalImageCount);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Expects each event's new value to be a Long and forwards it as the bytes sent so far for
        // the current image.
        Long progress = (Long) evt.getNewValue();
        publishProgressToNotification(progress);
    }

}
