/*
 * Turns a remote image into a local file in the app cache directory and hands it to a callback as
 * a tiled ImageSource. A cached non-empty file is used at once, on the calling thread. Otherwise
 * the image is downloaded with OkHttp, written to the cache file, and the callback is posted to
 * the main thread. Every file used is recorded in a set guarded by this object's lock, and cleanup
 * deletes those files on a background thread under the same lock.
 */
package com.fenbelio.mobile.gallery.inside;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.HttpClientFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Helper class for downloading tiled images.
 */
public class TiledImageFetcher {

    /**
     * Created lazily on the first recorded file and guarded by this object's monitor, which the
     * cleanup thread also takes.
     */
    private Set<File> downloadedFileSet;

    /**
     * Cache the file we downloaded. Add it to a set for cleanup later.
     */
    private synchronized void markFileDownloaded(File file) {
        if (downloadedFileSet == null) {
            downloadedFileSet = new HashSet<>(Collections.singleton(file));
        } else if (!downloadedFileSet.contains(file)) {
            downloadedFileSet.add(file);
        }
    }

    /**
     * Passes a tiled image source for the given file to the callback.
     */
    private void setTiledImage(ImageReadyCallback callback, File file) {
        callback.onImageReady(ImageSource.uri(Uri.fromFile(file)).tilingEnabled());
    }

    /**
     * Deletes the downloaded tiled image files on a background thread.
     */
    public void cleanup() {
        if (downloadedFileSet != null) {
            new Thread() {
                @Override
                public void run() {
                    // Takes the same lock as markFileDownloaded, so no file is added to the set
                    // while it is being iterated.
                    synchronized (TiledImageFetcher.this) {
                        for (File file : downloadedFileSet) {
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }.start();
        }
    }

    public void fetch(Uri url, ImageReadyCallback callback) {
        // The cache file name is only the last path segment, so two URLs ending in the same
        // segment share one file.
        String fileName = url.getLastPathSegment();

        File downloadedFile = new File(ImgurApplication.getAppContext().getCacheDir(), fileName);
        // An empty file is treated as absent and is downloaded again.
        if (downloadedFile.exists() && downloadedFile.length() > 0) {
            markFileDownloaded(downloadedFile);
            setTiledImage(callback, downloadedFile);
        } else {
            // Download the image.
            OkHttpClient client = HttpClientFactory.getOkHttpClient()
                    .newBuilder()
                    .retryOnConnectionFailure(false)
                    .build();
            // The request is tagged with the source Uri, and the client is built from the shared
            // client with connection-failure retries turned off.
            Request request = new Request.Builder()
                    .url(url.toString())
                    .tag(url)
                    .build();

            Call call = client.newCall(request);
            // Enqueued through the Firebase Performance wrapper so the call is measured. OkHttp
            // delivers the response on one of its dispatcher threads, not the main thread.
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // A non-success status closes the response and never reaches the callback.
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }
                    // Checked again because another fetch of the same URL may have written the
                    // file since the first check.
                    if (!downloadedFile.exists() || downloadedFile.length() == 0) {
                        BufferedSink sink = Okio.buffer(Okio.sink(downloadedFile));
                        try {
                            sink.writeAll(response.body().source());
                            sink.close();
                        } catch (IOException e) {
                            try {
                                sink.close();
                            } catch (IOException ignored) {
                            }
                            // The partial file is deleted so that a later fetch does not take its
                            // non-zero length as a finished download.
                            downloadedFile.delete();
                            response.close();
                            throw e;
                        }
                        markFileDownloaded(downloadedFile);
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setTiledImage(callback, downloadedFile);
                        }
                    });

                    response.close();
                }
            });
        }
    }


    public interface ImageReadyCallback {
        void onImageReady(ImageSource imageSource);
    }
}
