/*
 * Reads and writes files in the app cache directory, and looks up images in the app's Glide memory
 * and disk caches by their URL. The memory cache is checked first: a live cached bitmap is used
 * directly, and otherwise the disk cache file is used if there is one.
 * getImageSourceFromCachedImage returns the result as an ImageSource for a subsampling image view.
 * setImageFromCacheIfAvailable fills a plain ImageView and reports whether anything was found.
 */
package com.fenbelio.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.fenbelio.mobile.common.ui.imageloader.GlideImageLoader;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.bumptech.glide.signature.ObjectKey;

public class CacheUtils {
    private CacheUtils() {
        //non instantiable
    }

    /** Writes the stream to the app's cache file of that name, replacing it. */
    public static void writeCacheFile(Context context, String name, InputStream source) throws IOException {
        // Copies in 8 KB chunks until read returns -1. The try block closes the output file, but
        // the source stream stays open for the caller to close.
        try (OutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            byte[] buffer = new byte[8192];
            for (int read; (read = source.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Opens the app's cache file of that name. */
    public static InputStream openCacheFileInputStream(Context context, String name) throws IOException {
        // The caller owns the returned stream and must close it. A missing file makes the
        // FileInputStream constructor throw FileNotFoundException.
        return new FileInputStream(new File(context.getCacheDir(), name));
    }

    public static ImageSource getImageSourceFromCachedImage(String url) {
        ImageSource image = null;

        // The memory cache is read by removing the entry and putting it straight back, so a lookup
        // leaves the cache holding what it held before. Keys are ObjectKey(url), so only entries
        // stored under the same URL string match.
        final Resource<?> engineResource = GlideImageLoader.getMemoryCache().remove(new ObjectKey(url));
        if (engineResource != null) {
            GlideImageLoader.getMemoryCache().put(new ObjectKey(url), engineResource);
        }

        // A recycled bitmap and a non-bitmap resource both count as a memory miss. Only the
        // non-bitmap case goes on to the disk cache, so a recycled bitmap returns null even if a
        // disk file exists.
        if (engineResource instanceof BitmapResource) {
            Bitmap cached = ((BitmapResource) engineResource).get();
            if (!cached.isRecycled()) {
                image = ImageSource.cachedBitmap(cached);
            }
        } else {
            File finishedFile = GlideImageLoader.getDiskCache().get(new ObjectKey(url));
            // A disk entry counts only if its file still exists. With no usable entry in either
            // cache, the method returns null.
            if (finishedFile != null && finishedFile.exists()) {
                image = ImageSource.uri(Uri.fromFile(finishedFile));
            }
        }

        return image;
    }

    /**
     * A quick check to see if an uri has a cache hit in glide
     * @param item uri to look for in the disk cache
     * @return true if the uri has data in the disk cache and false otherwise
     */
    public static boolean isDiskCacheHit(Uri item) {
        // Looks only at the disk cache, keyed on the Uri's string form, the same key shape the
        // memory lookups use.
        String uri = item != null ? item.toString() : null;
        return GlideImageLoader.getDiskCache().get(new ObjectKey(uri)) != null;
    }

    /**
     * The drawable is cleared first, so a miss returns false with the view left empty rather than
     * still showing an earlier image.
     */
    public static boolean setImageFromCacheIfAvailable(ImageView imageView, Uri item) {
        // Reset ImageDrawable
        imageView.setImageDrawable(null);

        boolean hit = false;
        String uri = item != null ? item.toString() : null;

        final Resource<?> engineResource = GlideImageLoader.getMemoryCache().remove(new ObjectKey(uri));
        if (engineResource != null) {
            GlideImageLoader.getMemoryCache().put(new ObjectKey(uri), engineResource);
        }

        if (engineResource instanceof BitmapResource) {
            Bitmap cached = ((BitmapResource) engineResource).get();
            if (!cached.isRecycled()) {
                imageView.setImageBitmap(cached);
                hit = true;
            }
        } else if (isDiskCacheHit(item)) {
            // On a disk hit Glide loads asynchronously, so true is returned before the image
            // appears in the view.
            Glide.with(imageView.getContext()).load(item).into(imageView);
            hit = true;
        }

        return hit;
    }
}
