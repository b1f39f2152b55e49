/*
 * Caches the image view of one trophy grid cell, so recycled cells skip the findViewById lookup.
 */
package com.fenbelio.mobile.profile.bio;

import android.view.View;
import android.widget.ImageView;

import com.fenbelio.mobile.R;

public class TrophyGridItemViewHolder {
    ImageView image;

    TrophyGridItemViewHolder(View rootView) {
        image = (ImageView) rootView.findViewById(R.id.list_image);
    }
}
