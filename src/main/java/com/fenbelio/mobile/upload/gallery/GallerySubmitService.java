/*
 * Submits an already uploaded image or album to the gallery under a title, as a background
 * IntentService job, and reports the outcome with a notification. Callers use the public
 * sendSubmitIntent, which packs every argument into intent extras with a retry counter of 1.
 * onHandleIntent validates the extras, sends a form-encoded POST with the Authorization header,
 * and branches on the response code. A 200 body is parsed by onResponse; other codes go through
 * onErrorResponse, which stores the server's error text in mResponseError for the "exists" check
 * and for terminate. Other failures are retried by re-sending the intent five seconds later, up to
 * MAX_RETRIES attempts in total.
 */
package com.fenbelio.mobile.upload.gallery;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.upload.notification.UploadNotificationHelper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class GallerySubmitService extends IntentService {
	private static final String TAG = GallerySubmitService.class.getSimpleName();

	private static final int HTTP_OK = 200;
	private static final int HTTP_TOO_MANY_REQUESTS = 429;

	/**
	 * The first send carries counter 1 and retryOrTerminate re-sends only while the counter is
	 * below this, so a submit runs at most five times.
	 */
	private static final int MAX_RETRIES = 5;

	private static final String API_URL_SUBMIT_GALLERY_ALBUM = "https://api.fenbelio.com/3/gallery/album/";
	private static final String API_URL_SUBMIT_GALLERY_IMAGE = "https://api.fenbelio.com/3/gallery/image/";

	/**
	 * Every value travels in the Intent, so each retry is a new, self-contained intent that
	 * differs only in its advanced retry counter.
	 */
	private static final String EXTRA_UPLOADED_IDS = "com.fenbelio.mobile.EXTRA_UPLOADED_IDS";
	private static final String EXTRA_DELETEHASHES = "com.fenbelio.mobile.EXTRA_DELETEHASHES";
	private static final String EXTRA_TITLE = "com.fenbelio.mobile.EXTRA_TITLE";
	private static final String EXTRA_IMAGE_ID = "com.fenbelio.mobile.EXTRA_IMAGE_ID";
	private static final String EXTRA_ALBUM_ID = "com.fenbelio.mobile.EXTRA_ALBUM_ID";
	private static final String EXTRA_ALBUM_DELETEHASH = "com.fenbelio.mobile.EXTRA_ALBUM_DELETEHASH";
	private static final String EXTRA_AUTHORIZATION_VALUE = "com.fenbelio.mobile.EXTRA_AUTHORIZATION_VALUE";
	private static final String EXTRA_PREVIEW_IMAGE_URI = "com.fenbelio.mobile.EXTRA_PREVIEW_IMAGE_URI";
	private static final String EXTRA_RETRY_ATTEMPTS = "com.fenbelio.mobile.EXTRA_RETRY_ATTEMPTS";

	/**
	 * Created in onCreate and bound to that thread's looper; retryOrTerminate uses it to delay the
	 * re-send.
	 */
	private Handler mHandler;
	/**
	 * Set only by onErrorResponse and reset for each intent by clearResponseState; stays null when
	 * no error body was parsed, and that null is what reaches the error notification.
	 */
	private String mResponseError;
	/**
	 * Taken from the current intent and read by showSuccessNotification, so it always refers to
	 * the intent being handled.
	 */
	private Uri mPreviewImageUri;

	public GallerySubmitService() {
		super(GallerySubmitService.class.getSimpleName());
	}

	/**
	 * Starts the first attempt with retry counter 1; nothing is checked here, because
	 * onHandleIntent validates the extras.
	 */
	public static void sendSubmitIntent(String[] uploadedImageIds, String[] deletehashes, String title, String imageId, String albumId, String albumDeletehash, String authValue, Uri previewImageUri) {
		sendSubmitIntent(uploadedImageIds, deletehashes, title, imageId, albumId, albumDeletehash, authValue, previewImageUri, 1);
	}

	/**
	 * Uses the application context, so callers need no Context; queued intents are handled one at
	 * a time on the service's worker thread.
	 */
	private static void sendSubmitIntent(String[] uploadedImageIds, String[] deletehashes, String title, String imageId, String albumId, String albumDeletehash, String authValue, Uri previewImageUri, int retryAttempts) {
		Context context = ImgurApplication.getAppContext();
		Intent submitImage = new Intent(context, GallerySubmitService.class);
		submitImage.putExtra(EXTRA_UPLOADED_IDS, uploadedImageIds);
		submitImage.putExtra(EXTRA_DELETEHASHES, deletehashes);
		submitImage.putExtra(EXTRA_TITLE, title);
		submitImage.putExtra(EXTRA_IMAGE_ID, imageId);
		submitImage.putExtra(EXTRA_ALBUM_ID, albumId);
		submitImage.putExtra(EXTRA_ALBUM_DELETEHASH, albumDeletehash);
		submitImage.putExtra(EXTRA_AUTHORIZATION_VALUE, authValue);
		submitImage.putExtra(EXTRA_PREVIEW_IMAGE_URI, previewImageUri);
		submitImage.putExtra(EXTRA_RETRY_ATTEMPTS, retryAttempts);
		context.startService(submitImage);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler = new Handler();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Each missing required value below drops the intent with only a log entry: no
		// notification and no retry.
		if (intent == null) {
			Log.i(TAG, "null intent");
			return;
		}

		final String title = intent.getStringExtra(EXTRA_TITLE);
		if (TextUtils.isEmpty(title)) {
			Log.i(TAG, "no title specified in intent");
			return;
		}

		final String imageId = intent.getStringExtra(EXTRA_IMAGE_ID);
		final String albumId = intent.getStringExtra(EXTRA_ALBUM_ID);
		final String albumDeletehash = intent.getStringExtra(EXTRA_ALBUM_DELETEHASH);
		// Only one of the two ids is required; when both are set the album id wins at the URL
		// choice below.
		if (TextUtils.isEmpty(imageId) && TextUtils.isEmpty(albumId)) {
			Log.i(TAG, "no image or album specified in intent");
			return;
		}

		final String authValue = intent.getStringExtra(EXTRA_AUTHORIZATION_VALUE);
		if (TextUtils.isEmpty(authValue)) {
			Log.i(TAG, "no authorization token specified in intent");
			return;
		}

		// Defaults to 1 so an intent without the counter counts as a first attempt.
		final int retryAttempts = intent.getIntExtra(EXTRA_RETRY_ATTEMPTS, 1);
		final String[] uploadedImageIds = intent.getStringArrayExtra(EXTRA_UPLOADED_IDS);
		final String[] deletehashes = intent.getStringArrayExtra(EXTRA_DELETEHASHES);
		mPreviewImageUri = intent.getParcelableExtra(EXTRA_PREVIEW_IMAGE_URI);


		// The service instance can handle several intents, so an error left by an earlier one
		// would otherwise trigger the "exists" branch or appear in this intent's error
		// notification.
		clearResponseState();
		List<NameValuePair> pairs = new ArrayList<>();
		pairs.add(new BasicNameValuePair("title", title));
		UrlEncodedFormEntity entity;
		try {
			// The request body is one form field, title, URL-encoded as UTF-8.
			entity = new UrlEncodedFormEntity(pairs, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// should never happen... utf-8 is valid
			throw new RuntimeException(e);
		}

		long contentLength = entity.getContentLength();

		HttpURLConnection urlConnection = null;
		try {
			URL url;

			if (!TextUtils.isEmpty(albumId)) {
				url = new URL(API_URL_SUBMIT_GALLERY_ALBUM + albumId);
			} else {
				url = new URL(API_URL_SUBMIT_GALLERY_IMAGE + imageId);
			}
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("Authorization", authValue);

			Log.i(TAG, "fixed length streaming mode, length=" + contentLength);
			// The entity length is known before sending, and fixed-length mode must be set before
			// connect; the bytes written by writeTo have to match it exactly.
			urlConnection.setFixedLengthStreamingMode((int) contentLength);

			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setRequestMethod("POST");

			urlConnection.connect();
			OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
			entity.writeTo(out);
			out.flush();
			out.close();

			// Blocks until the server's status line arrives.
			int responseCode = urlConnection.getResponseCode();

			if (HTTP_OK == responseCode) {
				Log.i(TAG, "200 OK response");
				InputStream in = urlConnection.getInputStream();

				String contentLengthHeader = urlConnection.getHeaderField("Content-Length");
				long responseContentLength;
				if (contentLengthHeader != null) {
					responseContentLength = Long.valueOf(contentLengthHeader);
					Log.i(TAG, "Content-Length: " + responseContentLength);
				} else {
					Log.i(TAG, "Content-Length header not found");
				}

				// A non-JSON body makes onResponse throw, which the outer catch turns into a
				// retry; a JSON body without success true only logs, with no notification and no
				// retry.
				onResponse(in, imageId, albumId);
			} else {
				Log.i(TAG, "Non-OK response code: " + responseCode);
				// If the error body is not JSON or lacks data.error, this throws. Unless the
				// response is a rate limit, control then reaches the catch below and is retried,
				// with mResponseError still null.
				try {
					onErrorResponse(urlConnection.getErrorStream());
				} catch (Exception e) {
					if (responseCode != HTTP_TOO_MANY_REQUESTS) {
						throw e;
					}
					Log.w(TAG, "Could not read error body of rate limit response", e);
				}

				if (responseCode == HTTP_TOO_MANY_REQUESTS) {
					// terminate immediately since we've exceeded the api rate limit
					terminate(uploadedImageIds, deletehashes, albumId, albumDeletehash);

				} else if ("exists".equalsIgnoreCase(mResponseError)) {
					// Already been added to gallery
					Log.i(TAG, "Got error \"exists\", assume success.");
					showSuccessNotification(imageId, albumId);
				} else {
					// Got back a response, but it's not a rate limit issue.
					retryOrTerminate(uploadedImageIds, deletehashes, title, imageId, albumId, albumDeletehash, authValue, mPreviewImageUri, retryAttempts);
				}
			}
		} catch (Exception e) {
			// Also catches failures building the URL, connecting or writing the body, and
			// exceptions rethrown from the error-body handling above.
			Log.e(TAG, "Error during POST", e);
			// Unexpected error when we tried to connect or send request
			// Retry if possible
			retryOrTerminate(uploadedImageIds, deletehashes, title, imageId, albumId, albumDeletehash, authValue, mPreviewImageUri, retryAttempts);
		} finally {
			try {
				// If the URL could not be built, urlConnection is still null and the empty catch
				// swallows the exception this call throws.
				urlConnection.disconnect();
			} catch (Exception e) {
			}
		}
	}

	private void showSuccessNotification(String imageId, String albumId) {
		// Prefers the album id, matching the URL chosen for the POST; with an empty album id and
		// image id "abc" the gallery link ends in "abc".
		String postId = TextUtils.isEmpty(albumId) ? imageId : albumId;
		String url = "http://fenbelio.com/gallery/" + postId;
		Log.i(TAG, "new imgur gallery url: " + url);

		UploadNotificationHelper.showGallerySubmitSuccessNotification(GallerySubmitService.this, url, mPreviewImageUri);
	}

	/**
	 * Joins the body's lines without newlines, which leaves the JSON intact; success needs a
	 * "success" key that is true, and a missing key or false only logs.
	 */
	private void onResponse(InputStream in, String imageId, String albumId) throws Exception {
		BufferedReader streamReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		StringBuilder responseStrBuilder = new StringBuilder();

		String inputStr;
		while ((inputStr = streamReader.readLine()) != null) {
			responseStrBuilder.append(inputStr);
		}
		JSONObject root = new JSONObject(responseStrBuilder.toString());
		if (root.has("success") && root.getBoolean("success")) {
			showSuccessNotification(imageId, albumId);
		} else if (root.has("error")) {
			Log.w(TAG, "Unexpected error with 200 OK response while submitting to gallery: " + root.getString("error"));
		} else {
			Log.w(TAG, "Unexpected error with 200 OK response while submitting to gallery (no error property)");
		}
	}

	/**
	 * Reads the error body the same way; getJSONObject and getString throw when data or data.error
	 * is missing, and that exception goes back to onHandleIntent, leaving mResponseError null.
	 */
	private void onErrorResponse(InputStream in) throws Exception {
		BufferedReader streamReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		StringBuilder responseStrBuilder = new StringBuilder();

		String inputStr;
		while ((inputStr = streamReader.readLine()) != null) {
			responseStrBuilder.append(inputStr);
		}
		String errorResponse = responseStrBuilder.toString();

		Log.i(TAG, errorResponse);

		JSONObject root = new JSONObject(errorResponse);
		JSONObject data = root.getJSONObject("data");
		mResponseError = data.getString("error");
		Log.i(TAG, "error: " + mResponseError);
	}

	/**
	 * Resets only the error text; mPreviewImageUri is replaced from each intent instead.
	 */
	private void clearResponseState() {
		mResponseError = null;
	}

	/**
	 * With retryAttempts 1 the intent is re-sent as attempt 2 after 5000 ms; with retryAttempts 5
	 * the limit is reached and terminate runs at once.
	 */
	private void retryOrTerminate(final String[] uploadedImageIds, final String[] deletehashes, final String title, final String imageId, final String albumId, final String albumDeletehash, final String authValue, final Uri previewImageUri, final int retryAttempts) {
		if (retryAttempts < MAX_RETRIES) {
			final int attempts = retryAttempts + 1;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					sendSubmitIntent(uploadedImageIds, deletehashes, title, imageId, albumId, albumDeletehash, authValue, previewImageUri, attempts);
				}
			}, 5000); // 5 seconds later, retry
		} else {
			terminate(uploadedImageIds, deletehashes, albumId, albumDeletehash);
		}
	}

	/**
	 * Ends the submit for good, handing the upload ids, deletehashes, album details and the last
	 * recorded server error, which may be null, to the error notification.
	 */
	private void terminate(String[] uploadedImageIds, String[] deletehashes, String albumId, String albumDeletehash) {
		UploadNotificationHelper.showGallerySubmitErrorNotification(
				GallerySubmitService.this,
				uploadedImageIds,
				deletehashes,
				albumId,
				albumDeletehash,
				mResponseError);
	}
}
