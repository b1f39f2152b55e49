package com.fenbelio.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.fenbelio.mobile.ImgurApplication;

import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loading of drawable resources off the main thread.
 */
public final class DrawableUtils {

    private DrawableUtils() {}

    /**
     * Decodes a bitmap drawable resource on the io scheduler. The Single fails when the resource
     * can't be decoded into a bitmap.
     */
    public static Single<Bitmap> getBitmapAsync(@DrawableRes int drawableResId) {
        return Single.fromCallable(() -> {
            Bitmap bitmap = BitmapFactory.decodeResource(ImgurApplication.getAppContext().getResources(), drawableResId);
            if (bitmap == null) {
                throw new IllegalArgumentException("Not a bitmap resource: " + drawableResId);
            }
            return bitmap;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Shows the animated vector drawable in the image view and starts it; a null drawable clears
     * the image.
     */
    public static void setAnimatedVectorDrawable(ImageView imageView, AnimatedVectorDrawableCompat drawable) {
        imageView.setImageDrawable(drawable);
        if (drawable != null) {
            drawable.start();
        }
    }

    /**
     * Shows the animated vector drawable of this resource in the image view and starts it.
     */
    public static void setAnimatedVectorDrawable(ImageView imageView, @DrawableRes int drawableRes) {
        AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(imageView.getContext(), drawableRes);
        imageView.setImageDrawable(drawable);
        if (drawable != null) {
            drawable.start();
        }
    }

    /**
     * Draws the drawable resource at width x height into a PNG file on the io scheduler and tells
     * the listener, on the main thread, the file's path or the error.
     */
    public static void renderToFile(@DrawableRes int drawableRes, int width, int height, String filepath,
                                    RenderDrawableToFileListener listener) {
        Single.fromCallable(() -> {
            Drawable drawable = ContextCompat.getDrawable(ImgurApplication.getAppContext(), drawableRes);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(filepath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return filepath;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onRenderedToFile, listener::onRenderToFileError);
    }

    public interface RenderDrawableToFileListener {
        void onRenderToFileError(Throwable error);

        void onRenderedToFile(String filepath);
    }
}
