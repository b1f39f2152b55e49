/*
 * Downloads one image URL in the background into the Pictures folder on external storage and
 * reports the result through DownloadCallback on the main thread. doInBackground passes the first
 * argument to ImageDownloader, which streams the HTTP body into a file named from the URL path, or
 * from the Location header when present, plus an extension taken from Content-Type. It then asks
 * MediaScanner to scan the file. Any exception gives a null file, which onPostExecute turns into
 * onFailure.
 */
package com.tappx.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class ImageDownloadTask extends AsyncTask<String, Void, Boolean> {

    private final ImageDownloader downloader;
    private final Context context;
    private final DownloadCallback callback;

    public ImageDownloadTask(final Context context,
                             final DownloadCallback callback) {
        this(context, callback, new ImageDownloader());
    }

    public ImageDownloadTask(final Context context,
                             final DownloadCallback callback,
                             final ImageDownloader downloader) {
        this.context = context;
        this.callback = callback;
        this.downloader = downloader;
    }

    /**
     * Only the first string is used; no argument or a null first one yields false without any
     * network access.
     */
    @Override
    protected Boolean doInBackground(final String... strings) {
        if (strings == null || strings.length == 0 || strings[0] == null) {
            return false;
        }
        final File picturesDir = getPicturesDir();
        final File file = ImageDownloader.download(downloader, context, strings[0], picturesDir);
        return file != null;
    }

    @Override
    protected void onPostExecute(final Boolean saved) {
        super.onPostExecute(saved);
        if (saved) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /**
     * mkdirs does nothing when the folder already exists, so repeated downloads reuse it.
     */
    private File getPicturesDir() {
        final File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        return pictures;
    }

    interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

    private static final class ImageDownloader {
        static File download(final ImageDownloader downloader, final Context context,
                             final String link, final File parentDir) {
            return downloader.fetch(context, link, parentDir);
        }

        /**
         * Connect and read timeouts are 15 seconds each. Any exception, from a malformed URI to an
         * I/O error, makes the method return null.
         */
        private File fetch(final Context context, final String link, final File parentDir) {
            File file = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                final URI uri = URI.create(link);
                final String resolvedLink = resolveUrl(link);
                final URL url = new URL(resolvedLink);
                final URLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                in = new BufferedInputStream(connection.getInputStream());
                // A Location header replaces the requested URI as the source of the file name.
                final String location = connection.getHeaderField("Location");
                final URI imageUri = TextUtils.isEmpty(location) ? uri : URI.create(location);
                final String fileName = resolveFileName(imageUri, connection.getHeaderFields());
                file = new File(parentDir, fileName);
                out = new FileOutputStream(file);

                // Copies in 16 KB chunks until read returns -1 at end of stream.
                final byte[] buffer = new byte[16384];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                new MediaScanner(context).scanFile(file, null);
            } catch (final Exception e) {
                file = null;
            } finally {
                // Both streams are closed on success and failure alike; closeQuietly ignores null
                // streams and close errors.
                closeQuietly(in);
                closeQuietly(out);
            }
            return file;
        }

        private String resolveUrl(final String link) {
            return link;
        }

        /**
         * Null path or headers give null. Otherwise only the first Content-Type value is read, and
         * the first part containing "image/" supplies the text after the slash as the extension.
         * Example: path "/img/cat" with "image/png; charset=x" gives "cat.png"; "photo.jpg" with
         * "image/jpeg" gives "photo.jpg.jpeg".
         */
        private String resolveFileName(final URI uri, final Map<String, List<String>> headers) {
            final String path = uri.getPath();
            if (path == null || headers == null) {
                return null;
            }
            final File imageFile = new File(path);
            String fileName = imageFile.getName();

            final List<String> headerContents = headers.get("Content-Type");
            if (headerContents == null || headerContents.isEmpty() || headerContents.get(0) == null) {
                return fileName;
            }

            final String[] parts = headerContents.get(0).split(";");
            for (final String part : parts) {
                if (part.contains("image/")) {
                    final String[] typeElements = part.split("/");
                    final String extension = "." + typeElements[1];
                    if (!fileName.endsWith(extension)) {
                        fileName += extension;
                    }
                    break;
                }
            }
            return fileName;
        }

        private void closeQuietly(final Closeable stream) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (final IOException ignored) {
                }
            }
        }
    }
}
