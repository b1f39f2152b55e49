/*
 * Static helpers that switch on overlay icons for a grid item: each one gives a
 * ColoredShadowImageView the drawable id and constant name of an OverlayTypes entry, then makes
 * the view visible. The image-count helper instead shows its icon view and writes the count into a
 * TextView.
 */
package com.fenbelio.mobile.view.grid.overlays;

import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.view.ColoredShadowImageView;

import java.util.Locale;

public final class OverlayIconFactory {

    public static void setVideoWithSoundOverlay(ColoredShadowImageView coloredShadowImageView) {
        coloredShadowImageView.setCSIVDrawable(OverlayTypes.VIDEO_SOUND.drawableId,
                OverlayTypes.VIDEO_SOUND.name());
        coloredShadowImageView.setVisibility(View.VISIBLE);
    }

    public static void setGifOverlay(ColoredShadowImageView coloredShadowImageView) {
        // toString gives the same text as name() here, since OverlayTypes does not override it.
        coloredShadowImageView.setCSIVDrawable(OverlayTypes.GIF.drawableId,
                OverlayTypes.GIF.toString());
        coloredShadowImageView.setVisibility(View.VISIBLE);
    }

    public static void setAdRedirectIndicator(ColoredShadowImageView coloredShadowImageView) {
        coloredShadowImageView.setCSIVDrawable(OverlayTypes.AD_REDIRECT.drawableId,
                OverlayTypes.AD_REDIRECT.name());
        coloredShadowImageView.setVisibility(View.VISIBLE);
    }

    public static void setImageCountOverlay(TextView imageCountTextView, ColoredShadowImageView imageCountImageView, int numImages) {
        imageCountImageView.setVisibility(View.VISIBLE);
        // Formats with the default locale, so the digits follow the device's locale.
        imageCountTextView.setText(String.format(Locale.getDefault(), "%d", numImages));
        imageCountTextView.setVisibility(View.VISIBLE);
    }
}
