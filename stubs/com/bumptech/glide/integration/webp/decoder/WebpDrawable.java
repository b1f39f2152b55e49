package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the Glide WebP integration's animated drawable (the webpdecoder library,
 * com.github.zjupure:webpdecoder, is served, but its classes load its Android-only native decoder
 * when first used, which the JVM host can't load): shows the image that the platform decoded, and
 * runs its animation when it has one.
 */
public class WebpDrawable extends Drawable implements Animatable {

    private final Drawable frames;

    public WebpDrawable(@NonNull Drawable frames) {
        this.frames = frames;
    }

    @Override
    public int getIntrinsicWidth() {
        return frames.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        frames.setBounds(bounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        frames.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        frames.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        frames.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return frames.getOpacity();
    }

    @Override
    public void start() {
        if (frames instanceof Animatable) {
            ((Animatable) frames).start();
        }
    }

    @Override
    public void stop() {
        if (frames instanceof Animatable) {
            ((Animatable) frames).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return frames instanceof Animatable && ((Animatable) frames).isRunning();
    }
}
