/*
 * Receives the result of an OkHttp request for a media file and saves a successful body to the
 * loader's cache file path. A network failure, a rejected response and an exception while writing
 * each end in a report on the main thread through the loader's listener. The listener is read only
 * when that posted runnable runs, so a null listener at that moment drops the report. The loader's
 * cached flag is set from the saved file on disk, not from the response headers.
 */
package com.calsavex.ads.tools;

import android.util.Log;

import com.calsavex.ads.Controller;
import com.calsavex.ads.exceptions.ErrorLevel;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

final public class MediaFileCallback implements Callback {
    /**
     * Shared with the caller: this callback reads its cacheFile, url and listener fields and
     * writes its cached flag.
     */
    public final FileLoader loader;

    public MediaFileCallback(FileLoader fileLoader) {
        loader = fileLoader;
    }

    @Override
    public final void onFailure(Call call, final IOException e) {
        // OkHttp runs this callback on its own dispatcher thread, so the error log and the
        // listener call are posted to the main thread, as on every other path.
        Utils.runOnMainThread(new Runnable() {
            public final void run() {
                Controller.getInstance().logError(e.getMessage(), Log.getStackTraceString(e), ErrorLevel.ErrorLevelError);
                FileLoader.OnLoadedListener listener = loader.listener;
                if (listener != null) {
                    listener.onLoadError();
                }
            }
        });
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Holds any failure from the body block so the finally can attach a close failure to it as
        // suppressed rather than replace it; together with sinkError below this is a hand-written
        // try-with-resources.
        Throwable bodyError = null;
        try {
            final ResponseBody body = response.body();

            try {
                // Only a 200 with a known, positive length is written; a 206, for example, or a
                // body whose length is unknown (contentLength returns -1, as with chunked
                // transfer) takes the error branch.
                if (response.code() == 200 && body != null && body.contentLength() > 0L) {
                    final File file = new File(loader.cacheFile);
                    // Okio.sink opens the file without appending, so an older copy at the same
                    // path is truncated and replaced.
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    Throwable sinkError = null;
                    try {
                        // writeAll drains the whole body source into the file; the sink is closed
                        // before the length check below so buffered bytes are flushed first.
                        sink.writeAll(body.source());
                    } catch (Throwable e2) {
                        sinkError = e2;
                        throw e2;
                    } finally {
                        if (sinkError != null) {
                            try {
                                sink.close();
                            } catch (Throwable closeError) {
                                sinkError.addSuppressed(closeError);
                            }
                        } else {
                            sink.close();
                        }
                    }
                    // Checked after the sink is closed, so the length counts every flushed byte;
                    // an empty saved file counts as a failure even though the response was 200.
                    loader.cached = file.exists() && file.length() > 0L;
                    if (loader.cached) {
                        Utils.runOnMainThread(() -> {
                            Log.i("DIO_SDK", "Media file loaded successfully");
                            Controller.getInstance().logMessage("Media file loaded successfully", 3, "DIO_SDK");
                            FileLoader.OnLoadedListener listener = loader.listener;
                            if (listener != null) {
                                listener.onLoaded();
                            }
                        });
                    } else {
                        Utils.runOnMainThread(() -> {
                            Log.i("DIO_SDK", "Failed to load media file URL: " + loader.url + " (file not saved)");
                            Controller.getInstance().logMessage("Failed to load media file URL: " + loader.url, 2, "DIO_SDK");
                            FileLoader.OnLoadedListener listener = loader.listener;
                            if (listener != null) {
                                listener.onLoadError();
                            }
                        });
                    }
                } else {
                    Utils.runOnMainThread(() -> {
                        FileLoader.OnLoadedListener listener = loader.listener;
                        if (listener != null) {
                            listener.onLoadError();
                        }
                    });
                    // Logged on the callback thread after the error is posted, so the listener may
                    // run before or after these lines.
                    Log.i("DIO_SDK", "Failed to load media file URL: " + loader.url);
                    Controller.getInstance().logMessage("Failed to load media file URL: " + loader.url, 3, "DIO_SDK");
                }
            } catch (Throwable error) {
                bodyError = error;
                // Rethrown so the outer handler reports it once the finally has closed the body;
                // only Exceptions reach that handler, while an Error leaves onResponse.
                throw error;
            } finally {
                if (body != null) {
                    if (bodyError != null) {
                        try {
                            body.close();
                        } catch (Throwable closeError) {
                            bodyError.addSuppressed(closeError);
                        }
                    } else {
                        body.close();
                    }
                }
            }
        } catch (final Exception e2) {
            // Any exception from reading, writing or closing ends here and is reported the same
            // way as a network failure.
            Utils.runOnMainThread(() -> {
                Controller.getInstance().logError(e2.getMessage(), Log.getStackTraceString(e2), ErrorLevel.ErrorLevelError);
                FileLoader.OnLoadedListener listener = loader.listener;
                if (listener != null) {
                    listener.onLoadError();
                }
            });
        }
    }
}
