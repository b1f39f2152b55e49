/*
 * Extends the OkHttp-backed data source with a content-length lookup. fetchContentLength sends a
 * HEAD request through the same client and keeps the length it learns for later calls. It closes
 * the response body and reports the result, with -1 meaning unknown, to a listener if one was set.
 */
package com.fenbelio.mobile.http;

import android.net.Uri;

import com.google.android.a.e.o;
import com.google.android.a.f.k;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

/**
 * An {@link OkHttpDataSource} that can look up a resource's content length with a HEAD request.
 */
public class ImgurOkHttpDataSource extends OkHttpDataSource {

    /**
     * Length from the last HEAD lookup. It stays -1 until a positive length is known, so any later
     * call queries again.
     */
    private long contentLength = -1L;
    private final OkHttpClient okHttpClient;

    /**
     * Set only during a HEAD lookup so that closeConnectionQuietly can release its body, then
     * reset to null.
     */
    private Response contentLengthResponse;
    private OnContentLengthReceivedListener onContentLengthReceivedListener;

    public interface OnContentLengthReceivedListener {
        void onContentLengthReceived(int contentLength);
    }

    public ImgurOkHttpDataSource(OkHttpClient okHttpClient, String userAgent, k<String> contentTypePredicate) {
        super(okHttpClient, userAgent, contentTypePredicate);
        this.okHttpClient = okHttpClient;
    }

    public ImgurOkHttpDataSource(OkHttpClient okHttpClient, String userAgent, k<String> contentTypePredicate, o listener) {
        super(okHttpClient, userAgent, contentTypePredicate, listener);
        this.okHttpClient = okHttpClient;
    }

    public ImgurOkHttpDataSource(OkHttpClient okHttpClient, String userAgent, k<String> contentTypePredicate, o listener, CacheControl cacheControl) {
        super(okHttpClient, userAgent, contentTypePredicate, listener, cacheControl);
        this.okHttpClient = okHttpClient;
    }

    /**
     * A HEAD request is sent only when no length is stored yet, and a null URI clears the stored
     * length. The listener is notified on every call, even when the stored value is reused.
     */
    public long fetchContentLength(Uri uri) {
        if (uri == null) {
            contentLength = -1L;
        } else if (contentLength < 0) {
            try {
                Request request = new Request.Builder()
                        .url(uri.toString())
                        .head()
                        .build();
                contentLengthResponse = okHttpClient.newCall(request).execute();
                // OkHttp reports -1 here when the reply has no Content-Length header.
                contentLength = contentLengthResponse.body().contentLength();

                // A zero length is treated as unknown.
                if (contentLength == 0) {
                    // A reply declaring length 0 is stored as -1, so the next call sends another
                    // HEAD request.
                    contentLength = -1L;
                }

            } catch (IOException e) {
                e.printStackTrace();
                contentLength = -1L;
            } finally {
                // Runs after both success and failure, so the HEAD response body is released on
                // either path.
                closeConnectionQuietly();
            }
        }

        if (onContentLengthReceivedListener != null) {
            onContentLengthReceivedListener.onContentLengthReceived((int) contentLength);
        }

        return contentLength;
    }

    private void closeConnectionQuietly() {
        if (contentLengthResponse != null) {
            // Errors while closing are swallowed, so cleanup cannot replace the lookup result with
            // an exception.
            Util.closeQuietly(contentLengthResponse.body());
            contentLengthResponse = null;
        }
    }

    public void setOnContentLengthReceivedListener(OnContentLengthReceivedListener onContentLengthReceivedListener) {
        this.onContentLengthReceivedListener = onContentLengthReceivedListener;
    }
}
