/*
 * Builds a GET request from a DataSpec's URI and byte range, adding the user agent, the cache
 * control and the stored headers, then streams the reply body, skipping ahead when a 200 reply
 * ignores the range. ExoPlayer's OkHttp source uses the DataSpec's HTTP method, body and request
 * headers; this stub ignores all three, so every request is a plain GET.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for ExoPlayer's OkHttp extension (extension-okhttp is not served by the registry):
 * an HttpDataSource.Factory whose sources read the requested byte range of a URL with the given
 * OkHttpClient, user agent and cache control. Only what the video player calls.
 */
public class OkHttpDataSourceFactory implements HttpDataSource.Factory {

    private final OkHttpClient client;
    @Nullable private final String userAgent;
    @Nullable private final TransferListener listener;
    @Nullable private final CacheControl cacheControl;
    private final Map<String, String> defaultRequestProperties = new HashMap<>();

    public OkHttpDataSourceFactory(OkHttpClient client, @Nullable String userAgent,
            @Nullable TransferListener listener, @Nullable CacheControl cacheControl) {
        this.client = client;
        this.userAgent = userAgent;
        this.listener = listener;
        this.cacheControl = cacheControl;
    }

    @Override
    public HttpDataSource createDataSource() {
        OkHttpDataSource dataSource = new OkHttpDataSource();
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> properties) {
        defaultRequestProperties.clear();
        defaultRequestProperties.putAll(properties);
        return this;
    }

    private class OkHttpDataSource extends BaseDataSource implements HttpDataSource {
        private final Map<String, String> requestProperties = new HashMap<>(defaultRequestProperties);
        @Nullable private Response response;
        @Nullable private InputStream stream;
        @Nullable private DataSpec dataSpec;
        private long bytesRemaining;

        OkHttpDataSource() {
            super(/* isNetwork= */ true);
        }

        @Override
        public long open(DataSpec dataSpec) throws HttpDataSourceException {
            this.dataSpec = dataSpec;
            transferInitializing(dataSpec);
            Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
            for (Map.Entry<String, String> property : requestProperties.entrySet()) {
                builder.header(property.getKey(), property.getValue());
            }
            if (userAgent != null) {
                builder.header("User-Agent", userAgent);
            }
            if (cacheControl != null) {
                builder.cacheControl(cacheControl);
            }
            // No "Accept-Encoding: identity" header is sent here, while ExoPlayer's OkHttp source
            // adds one unless the DataSpec allows gzip.
            if (dataSpec.position != 0 || dataSpec.length != C_LENGTH_UNSET) {
                String range = "bytes=" + dataSpec.position + "-"
                        + (dataSpec.length != C_LENGTH_UNSET ? String.valueOf(dataSpec.position + dataSpec.length - 1) : "");
                builder.header("Range", range);
            }
            try {
                response = client.newCall(builder.build()).execute();
            } catch (IOException e) {
                throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }
            int code = response.code();
            if (!response.isSuccessful()) {
                Map<String, List<String>> headers = response.headers().toMultimap();
                closeQuietly();
                // The exception here has no response message and an empty error body, where
                // ExoPlayer's source reads the body into it. A 416 reply at exactly the end of the
                // file also throws here, while ExoPlayer's source opens it as an empty read.
                throw new InvalidResponseCodeException(code, null, null, headers, dataSpec, new byte[0]);
            }
            long contentLength = response.body().contentLength();
            // A server that ignores the range answers 200 with the whole file: skip to the position.
            long skip = code == 200 ? dataSpec.position : 0;
            stream = response.body().byteStream();
            try {
                long skipped = 0;
                while (skipped < skip) {
                    long n = stream.skip(skip - skipped);
                    if (n <= 0) {
                        break;
                    }
                    skipped += n;
                }
            } catch (IOException e) {
                closeQuietly();
                throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }
            if (dataSpec.length != C_LENGTH_UNSET) {
                bytesRemaining = dataSpec.length;
            } else {
                bytesRemaining = contentLength == -1 ? C_LENGTH_UNSET : contentLength - skip;
            }
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
            if (length == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return C_RESULT_END_OF_INPUT;
            }
            int toRead = bytesRemaining == C_LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
            int read;
            try {
                read = stream.read(buffer, offset, toRead);
            } catch (IOException e) {
                throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
            }
            if (read == -1) {
                return C_RESULT_END_OF_INPUT;
            }
            if (bytesRemaining != C_LENGTH_UNSET) {
                bytesRemaining -= read;
            }
            bytesTransferred(read);
            return read;
        }

        @Nullable
        @Override
        public Uri getUri() {
            return response == null ? null : Uri.parse(response.request().url().toString());
        }

        @Override
        public void close() {
            if (response != null) {
                closeQuietly();
                transferEnded();
            }
        }

        private void closeQuietly() {
            if (response != null) {
                response.close();
            }
            response = null;
            stream = null;
        }

        @Override
        public void setRequestProperty(String name, String value) {
            requestProperties.put(name, value);
        }

        @Override
        public void clearRequestProperty(String name) {
            requestProperties.remove(name);
        }

        @Override
        public void clearAllRequestProperties() {
            requestProperties.clear();
        }

        @Override
        public int getResponseCode() {
            return response == null ? -1 : response.code();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return response == null ? Collections.emptyMap() : response.headers().toMultimap();
        }
    }

    private static final long C_LENGTH_UNSET = -1;
    private static final int C_RESULT_END_OF_INPUT = -1;
}
