/*
 * Refreshes the stored OAuth2 access token on the background worker thread of an IntentService.
 * sendRefreshThenCheckMessagesIntent starts the service with an extra asking for a message check
 * afterwards. onHandleIntent reads the refresh token from ImgurSettings and POSTs it as a form to
 * the token endpoint. On a 200 it passes the body to onResponse, which stores the new access
 * token, token type, expiry and any rotated refresh token, then saves them. Only after that parse
 * returns without throwing does it start CheckMessagesService. Other responses go to
 * onErrorResponse, which only logs, and every exception is logged and swallowed.
 */
package com.fenbelio.mobile.oauth2;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.message.CheckMessagesService;
import com.fenbelio.mobile.settings.ImgurSettings;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Calls the Imgur OAuth2 'generatetoken' endpoint to obtain an access token
 * using the current refresh token.
 *
 */
public class OAuth2TokenService extends IntentService {

    private static final String TAG = OAuth2TokenService.class.getSimpleName();

    private static final String URL_GENERATE_TOKEN = "https://api.fenbelio.com/generatetoken";

    /** Default expiration time of 50 minutes. */
    private static final long ACCESS_TOKEN_EXPIRATION_MILLIS = TimeUnit.MILLISECONDS.convert(50, TimeUnit.MINUTES);

    /**
     * Intent extra key whose int value picks what to run after a successful refresh; if the extra
     * is absent or its value is unknown, nothing runs.
     */
    private static final String EXTRA_SUCCESS_ACTION = "com.fenbelio.mobile.EXTRA_SUCCESS_ACTION";

    /** Check messages after obtaining a new access token */
    private static final int SUCCESS_ACTION_CHECK_MESSAGES = 1;

    /**
     * The simple class name is passed to IntentService, which uses it to name its worker thread.
     */
    public OAuth2TokenService() {
        super(OAuth2TokenService.class.getSimpleName());
    }

    /**
     * If there is a refresh token then call the Imgur OAuth2 'generatetoken'
     * endpoint and then send check messages asynchronously after getting the new access token
     */
    public static void sendRefreshThenCheckMessagesIntent() {
        // Uses the application context, so no Activity is needed; the intent names this service
        // explicitly, so the ACTION_VIEW action plays no part in delivering it.
        Context context = ImgurApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, null, context, OAuth2TokenService.class);
        intent.putExtra(EXTRA_SUCCESS_ACTION, SUCCESS_ACTION_CHECK_MESSAGES);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The success action is read from the intent later, so a null intent ends the work early.
        if (intent == null) {
            return;
        }

        ImgurSettings settings = ImgurSettings.getInstance();
        String oAuth2RefreshToken = settings.getOAuth2RefreshToken();
        // Without a refresh token there is nothing to exchange, so no request is sent and no
        // message check follows.
        if (TextUtils.isEmpty(oAuth2RefreshToken)) {
            Log.d(TAG, "No refresh token. Abort.");
            return;
        }

        // Form fields for the refresh-token grant; the token goes in the POST body, not the URL.
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        postParams.add(new BasicNameValuePair("refresh_token", oAuth2RefreshToken));
        postParams.add(new BasicNameValuePair("grant_type", "refresh_token"));
        postParams.add(new BasicNameValuePair("response_type", "token"));

        UrlEncodedFormEntity requestEntity;
        try {
            requestEntity = new UrlEncodedFormEntity(postParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch only wraps the
            // checked exception.
            throw new RuntimeException(e);
        }

        HttpURLConnection conn = null;
        // The encoded body length is known in advance, so fixed-length streaming sends it as
        // Content-Length instead of buffering or chunking the body.
        long requestContentLength = requestEntity.getContentLength();

        try {

            URL url = new URL(URL_GENERATE_TOKEN);
            conn = (HttpURLConnection)url.openConnection();
            conn.setFixedLengthStreamingMode((int)requestContentLength);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Origin", "http://m.fenbelio.com");
            conn.connect();
            // The whole form body must be written and the stream closed before getResponseCode,
            // which waits for the server's reply.
            OutputStream os = new BufferedOutputStream(conn.getOutputStream());
            requestEntity.writeTo(os);
            os.flush();
            os.close();

            // ----------------------
            // HTTP response handling
            // ----------------------

            int responseCode = conn.getResponseCode();
            // Only an exact 200 counts as success; every other status, including other 2xx codes,
            // takes the error branch.
            if (responseCode == 200) {
                Log.i(TAG, "200 OK response");
                InputStream is = conn.getInputStream(); // throws IOException if HTTP status >= 400
                // Content-Length is only logged; onResponse reads to the end of the stream
                // whatever the header says.
                String responseContentLengthStr = conn.getHeaderField("Content-Length");
                if (responseContentLengthStr != null) {
                    long responseContentLength = Long.valueOf(responseContentLengthStr);
                    Log.i(TAG, "Content-Length: " + responseContentLength);
                } else {
                    Log.i(TAG, "Content-Length header not found");
                }
                onResponse(is);
                // Runs only if onResponse returned normally, so a JSON parse failure skips the
                // message check through the outer catch. It still runs when a 200 body held no
                // token.
                if (intent.hasExtra(EXTRA_SUCCESS_ACTION)) {
                    // The default of 0 matches no case, so it does nothing.
                    int successAction = intent.getIntExtra(EXTRA_SUCCESS_ACTION, 0);
                    switch (successAction) {
                        case SUCCESS_ACTION_CHECK_MESSAGES:
                            CheckMessagesService.sendCheckMessagesIntent();
                            break;
                        default:
                            // nothing
                            break;
                    }
                }
            } else {
                Log.i(TAG, "Non-OK response code: " + responseCode);
                InputStream errorStream = conn.getErrorStream();
                onErrorResponse(errorStream);
            }

        } catch (Exception ex) {
            // Network, HTTP and JSON failures all end here and are only logged; the caller of
            // startService gets no failure signal.
            Log.e(TAG, "Error while refreshing OAuth2 token", ex);
        } finally {
            try {
                conn.disconnect();
            } catch (Exception ex) {
                // Ignore
            }
        }
    }

    /**
     * Reads the whole body as UTF-8, joining lines without their line breaks, which JSON parsing
     * does not need, then parses it and updates ImgurSettings in memory before saving.
     */
    private void onResponse(InputStream is) throws Exception {

        BufferedReader streamReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr;
        while ((inputStr = streamReader.readLine()) != null) {
            responseStrBuilder.append(inputStr);
        }

        String body = responseStrBuilder.toString();

        // The access token may be embedded in a "data" object or be at the root
        JSONObject rootResponse = new JSONObject(body);
        JSONObject data;
        if (rootResponse.has("data")) {
            data = rootResponse.getJSONObject("data");
        } else {
            data = rootResponse;
        }
        // Both access_token and token_type are required, because getAuthorizationValue uses the
        // token type as the header's prefix.
        if (data.has("access_token") && data.has("token_type")) {
            // Starts from the current time in epoch milliseconds; epoch time is the same in every
            // zone, so the GMT calendar does not change the value.
            long expiresUtcMillis = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
            long expiresInMillis;
            if (data.has("expires_in")) {
                // expires_in is in seconds; for example, 3600 becomes 3,600,000 ms, so the token
                // is recorded as expiring one hour from now.
                expiresInMillis = data.getLong("expires_in") * 1000;
            } else {
                // Expiration not advertised, set default
                expiresInMillis = ACCESS_TOKEN_EXPIRATION_MILLIS;
            }
            expiresUtcMillis += expiresInMillis;
            ImgurSettings settings = ImgurSettings.getInstance();
            settings.setOAuth2AccessToken(data.getString("access_token"));
            settings.setOAuth2TokenType(data.getString("token_type"));
            settings.setAccessTokenExpiresUtcMillis(expiresUtcMillis);
            // When the response carries no new refresh token, the stored one is kept for the next
            // refresh.
            if (data.has("refresh_token")) {
                settings.setOAuth2RefreshToken(data.getString("refresh_token"));
            }
            // The setters above change only memory; save is what writes the values to shared
            // preferences.
            settings.save();
            Log.d(TAG, "saved new access token. expires=" + expiresUtcMillis);
        } else if (rootResponse.has("error")) {
            Log.w(TAG, "Unexpected error with 200 OK response while refreshing token: " + rootResponse.getString("error"));
        } else {
            Log.w(TAG, "Unexpected error with 200 OK response while refreshing token (no error property)");
        }
    }

    /**
     * Logs the raw error body, then expects a JSON object holding a data object with an error
     * string; any other shape throws, and onHandleIntent logs that exception.
     */
    private void onErrorResponse(InputStream is) throws Exception {

        BufferedReader streamReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr;
        while ((inputStr = streamReader.readLine()) != null) {
            responseStrBuilder.append(inputStr);
        }

        String body = responseStrBuilder.toString();
        Log.i(TAG, body);
        JSONObject rootResponse = new JSONObject(body);
        JSONObject data = rootResponse.getJSONObject("data");
        Log.i(TAG, "error: " + data.getString("error"));
    }

}
