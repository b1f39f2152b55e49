package com.calsavex.ads.tools;

import android.net.Uri;
import android.util.Log;

import com.calsavex.ads.Controller;
import com.calsavex.ads.network.FileLoaderClientProvider;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FileLoader {

    public static final String MESSAGE_SUCCESS = "Media file loaded successfully";
    public static final String MESSAGE_FAIL = "Failed to load media file";
    public static final String ANDROID_LOCAL_RESOURCE = "android.resource://";
    /**
     * Set this before exec, because local resources are reported during exec itself; when it is
     * null, no result is reported.
     */
    public OnLoadedListener listener;

    protected static final int SUCCESS_RESPONSE_CODE = 200;

    public final String url;
    public boolean cached = false;
    public String cacheFile;
    public String cacheDir;

    public FileLoader(String url) {
        this.url = url;
        if (url.contains(ANDROID_LOCAL_RESOURCE)) return;

        this.cacheDir = Controller.getInstance().getContext().getCacheDir() + File.separator + "acme.ads-cache";

        // The timestamp plus a random UUID gives each instance its own file name, even when two
        // loaders share a url.
        String fileName = System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
        this.cacheFile = this.cacheDir + File.separator + fileName + ".cache";
    }

    public void exec() {
        if (this.url.contains(ANDROID_LOCAL_RESOURCE)) {
            this.cached = true;
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }

        final File cacheDir = new File(this.cacheDir);
        // mkdirs runs only when the folder is missing; if that also fails, onLoadError is reported
        // and no request is sent.
        final boolean isDirExist = cacheDir.exists() || cacheDir.mkdirs();

        if (!isDirExist) {
            Log.i("DIO_SDK", "Failed to load media file URL: " + url + " (cache dir create failed)");
            Controller.getInstance().logMessage("Cache dir create failed", 2, "DIO_SDK");
            if (listener != null) {
                listener.onLoadError();
            }
            return;
        }

        final okhttp3.Request request = new Request.Builder().url(this.url).build();
        final OkHttpClient httpClient = FileLoaderClientProvider.getInstance();
        final Call call = httpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new MediaFileCallback(this));
    }

    public Uri getUri() {
        Uri uri;

        if (url.contains(ANDROID_LOCAL_RESOURCE)) {
            uri = Uri.parse(url);
        } else {
            File file = new File(cacheFile);
            if (!file.canRead())
                file.setReadable(true);

            // For example, a zero-length cache file, or one not yet marked cached, still yields
            // the remote url.
            if (!cached || !file.exists() || file.length() <= 0) {
                uri = Uri.parse(url);
            } else {
                uri = Uri.parse(cacheFile);
            }
        }

        return uri;
    }

    public void setListener(OnLoadedListener listener) {
        this.listener = listener;
    }

    public abstract static class OnLoadedListener {
        public abstract void onLoaded();

        public abstract void onLoadError();
    }
}
