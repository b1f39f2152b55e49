/*
 * Caches the child views of one item_profile_submission row so that ProfileSubmissionsArrayAdapter
 * can bind data without repeated lookups. The adapter stores one holder per row under the
 * tag_holder key.
 */
package com.fenbelio.mobile.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelio.mobile.R;

public class ProfileSubmissionViewHolder {

    View root;
    ImageView thumbnail;
    TextView title;
    TextView publicOrUnlisted;
    ImageView animatedIndicator;
    ImageView albumIndicator;

    /**
     * Each view is looked up once, searching below root; an id that is not found leaves its field
     * null.
     */
    ProfileSubmissionViewHolder(View root) {
        this.root = root;
        this.thumbnail = (ImageView) root.findViewById(R.id.profile_submission_imageview);
        this.title = (TextView) root.findViewById(R.id.profile_submission_title);
        this.publicOrUnlisted = (TextView) root.findViewById(R.id.profile_submission_public_or_unlisted_label);
        this.animatedIndicator = (ImageView) root.findViewById(R.id.profile_submission_animated_indicator);
        this.albumIndicator = (ImageView) root.findViewById(R.id.profile_submission_album_indicator);
    }

}
