/*
 * Loads user avatar and cover images into ImageViews through Glide, and builds the profile URLs
 * those images come from. Every load passes a signature from getAvatarSignature, so the cache key
 * for a given URL changes once per time window and the image is fetched again after that.
 * loadAvatar either crops the bitmap into a circle itself or, when transformations are given,
 * hands them to Glide and shows the result unchanged. The shorter overloads pass no extra
 * signature key and turn the fade-in on.
 */
package com.fenbelio.mobile.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.imageloader.transitions.GlideTransitionUtils;

public class AvatarUtils {

    /**
     * load the {@link ImageView} with the image at {@code url}
     * @param iv
     * @param url
     * @param additionalSignature key appended to the time based avatar signature
     * @param showAnimation animation modifying view's alpha to animate in the avatar.
     * @param transformations {@link Transformation} to apply to the image
     */
    public static void loadAvatar(@NonNull final ImageView iv,
                                  @NonNull String url,
                                  String additionalSignature,
                                  @NonNull final boolean showAnimation,
                                  Transformation<Bitmap>... transformations) {
        // The signature makes Glide treat the same URL as a new entry in each time window, and a
        // different additionalSignature gives a different key within the same window.
        RequestOptions options = new RequestOptions().centerCrop().signature(getAvatarSignature(additionalSignature));
        RequestBuilder<Bitmap> requestBuilder = Glide.with(iv.getContext()).asBitmap()
                .apply(options)
                .load(url);

        // A call with no transformations passes an empty varargs array and takes this branch,
        // which draws the bitmap as a circular RoundedBitmapDrawable. Any transformation given
        // takes the else branch, which skips the circle.
        if (transformations == null || transformations.length == 0) {
            requestBuilder.into(new ImageViewTarget<Bitmap>(iv) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable rbd =
                            RoundedBitmapDrawableFactory.create(iv.getResources(), bitmap);
                    rbd.setCircular(true);
                    iv.setImageDrawable(rbd);

                    // The fade begins only once the bitmap has arrived. The view drops to alpha 0
                    // and then rises to 1 over the medium animation duration. With showAnimation
                    // false, the view's current alpha is left as it is.
                    if (showAnimation) {
                        iv.setAlpha(0f);
                        iv.animate().alpha(1f)
                                .setDuration(ResourceConstants.getAnimDurationMedium())
                                .start();
                    }
                }
            });
        } else {
            requestBuilder.apply(new RequestOptions().transform(transformations)).into(new ImageViewTarget<Bitmap>(iv) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    // The bitmap is set directly here, so any rounding must come from the
                    // transformations passed in.
                    iv.setImageBitmap(bitmap);

                    if (showAnimation) {
                        iv.setAlpha(0f);
                        iv.animate().alpha(1f)
                                .setDuration(ResourceConstants.getAnimDurationMedium())
                                .start();
                    }
                }
            });
        }
    }

    public static void loadCover(@NonNull ImageView iv, @NonNull String url,
                                 String additionalSignature) {
        // A cover loads as a drawable straight into the view, with center crop and the same
        // time-window signature, but no circle and no fade.
        Glide.with(iv.getContext())
                .load(url)
                .apply(new RequestOptions().centerCrop().signature(getAvatarSignature(additionalSignature)))
                .into(iv);
    }

    public static void loadCover(@NonNull ImageView iv, @NonNull String url) {
        loadCover(iv, url, null);
    }

    public static void loadAvatar(@NonNull ImageView iv, @NonNull String url,
                                  String additionalSignature, Transformation<Bitmap>... transformations) {
        // Fades in by default.
        loadAvatar(iv, url, additionalSignature, true, transformations);
    }

    public static void loadAvatar(@NonNull ImageView iv, @NonNull String url,
                                  Transformation<Bitmap>... transformations) {
        // Passes no extra signature key, so only the time window decides the cache key, and fades
        // in.
        loadAvatar(iv, url, null, true, transformations);
    }

    /**
     * Example: a clock reading of 10,000,000 ms has its low 23 bits cleared, giving "8388608".
     * That key holds until 16,777,216 ms, a window of about 2.3 hours. With additionalKey "x" the
     * key becomes "8388608x".
     */
    public static ObjectKey getAvatarSignature(String additionalKey) {
        // Current time rounded down to a multiple of 2^23 ms, so the signature changes periodically
        String key = Long.toString(ImgurApplication.component().clock().getCurrentTimeMillis() >> 23 << 23);
        // Null and empty extra keys are both skipped, so they produce the same signature.
        if (!TextUtils.isEmpty(additionalKey)) {
            key = key + additionalKey;
        }
        return new ObjectKey(key);
    }

    public static String getAvatarUrl(final String username) {
        // The username goes into the path exactly as given; for example "sam" yields a URL ending
        // in /user/sam/avatar.
        return String.format("https://fenbelio.com/user/%s/avatar", username);
    }

    public static String getCoverUrl(final String username) {
        // Same pattern as getAvatarUrl, ending in /cover instead.
        return String.format("https://fenbelio.com/user/%s/cover", username);
    }

    /**
     * Unlike loadAvatar, this loads a drawable and uses only the time-window signature. It applies
     * the given transformations directly and fades in through the shared post transition factory
     * instead of an alpha animation.
     */
    public static void loadAvatarSimply(@NonNull ImageView iv, @NonNull String url, @NonNull Transformation<Bitmap>... transformations) {
        Glide.with(iv.getContext())
            .load(url)
            .signature(getAvatarSignature(null))
            .transform(transformations)
            .transition(DrawableTransitionOptions.with(GlideTransitionUtils.getPostTransitionFactory()))
            .into(iv);
    }
}
