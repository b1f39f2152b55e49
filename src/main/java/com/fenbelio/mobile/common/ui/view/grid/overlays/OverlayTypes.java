/*
 * Maps each grid overlay kind to a drawable resource id, which OverlayIconFactory reads through
 * the package-private drawableId field.
 */
package com.fenbelio.mobile.common.ui.view.grid.overlays;

import androidx.annotation.DrawableRes;

import com.fenbelio.mobile.R;

enum OverlayTypes {
    GIF(R.drawable.ic_gif_overlay),
    AD_REDIRECT(R.drawable.ic_description_white),
    PROMOTED(R.drawable.ic_promoted_label),
    IMAGE_COUNT(R.drawable.ic_image_count),
    VIDEO_SOUND(R.drawable.ic_unmute),
    ANIMATED_AD(-1);

    @DrawableRes
    int drawableId;

    OverlayTypes(@DrawableRes int drawableId) {
        this.drawableId = drawableId;
    }
}
