/*
 * Maps each overlay kind to its drawable resource id, which OverlayIconFactory reads.
 */
package com.fenbelio.mobile.view.grid.overlays;

import com.fenbelio.mobile.R;

enum OverlayTypes {
    GIF(R.drawable.ic_media_gif_w),
    AD_REDIRECT(R.drawable.ic_gallerygrid_tag_adredirect),
    IMAGE_COUNT(R.drawable.ic_media_album_w),
    VIDEO_SOUND(R.drawable.ic_media_video_w);

    int drawableId;

    OverlayTypes(int drawableId) {
        this.drawableId = drawableId;
    }
}
