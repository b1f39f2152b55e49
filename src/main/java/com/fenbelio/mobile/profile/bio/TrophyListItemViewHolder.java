/*
 * Holds the image, title and description views of one trophy list row, looked up once when the row
 * is first bound so that reused rows can be filled directly.
 */
package com.fenbelio.mobile.profile.bio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelio.mobile.R;

public class TrophyListItemViewHolder {
    TextView title;
    TextView description;
    ImageView image;

    TrophyListItemViewHolder(View rootView) {
        image = (ImageView) rootView.findViewById(R.id.list_image);
        title = (TextView) rootView.findViewById(R.id.title);
        description = (TextView) rootView.findViewById(R.id.description);
    }
}
