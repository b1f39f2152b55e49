package com.fenbelio.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.fenbelio.mobile.ImgurApplication;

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
}
