/*
 * Static helpers that switch on the overlays of a grid tile. The icon setters load the drawable
 * held by the matching OverlayTypes constant into a ColoredShadowImageView, passing the constant's
 * name along, then make the view visible. The animated-ad helper sets the promotional string
 * resource on a text view and shows its container instead. The image-count helper shows the icon
 * and writes the count as text. None of these helpers hides a view; each only sets views visible.
 */
package com.fenbelio.mobile.common.ui.view.grid.overlays;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ColoredShadowImageView;

import java.util.Locale;

public final class OverlayIconFactory {
    public static void setAdRedirectIndicator(ColoredShadowImageView iconView) {
        iconView.setCSIVDrawable(OverlayTypes.AD_REDIRECT.drawableId, OverlayTypes.AD_REDIRECT.name());
        iconView.setVisibility(View.VISIBLE);
    }

    public static void setAnimatedAdIndicator(ViewGroup container, TextView promotedTextView) {
        promotedTextView.setText(promotedTextView.getContext().getString(R.string.ad_promotional));
        container.setVisibility(View.VISIBLE);
    }

    public static void setGifOverlay(ColoredShadowImageView iconView) {
        // The enum does not override toString, so this passes the same name that the other setters
        // pass.
        iconView.setCSIVDrawable(OverlayTypes.GIF.drawableId, OverlayTypes.GIF.toString());
        iconView.setVisibility(View.VISIBLE);
    }

    public static void setImageCountOverlay(TextView textView, ColoredShadowImageView iconView, int count) {
        iconView.setVisibility(View.VISIBLE);
        // Formats with the device's default locale, so a count of 12 is written in that locale's
        // digits.
        textView.setText(String.format(Locale.getDefault(), "%d", count));
        textView.setVisibility(View.VISIBLE);
    }

    public static void setPromotedIndicator(ColoredShadowImageView iconView) {
        iconView.setCSIVDrawable(OverlayTypes.PROMOTED.drawableId, OverlayTypes.PROMOTED.name());
        iconView.setVisibility(View.VISIBLE);
    }

    public static void setVideoWithSoundOverlay(ColoredShadowImageView iconView) {
        iconView.setCSIVDrawable(OverlayTypes.VIDEO_SOUND.drawableId, OverlayTypes.VIDEO_SOUND.name());
        iconView.setVisibility(View.VISIBLE);
    }
}
