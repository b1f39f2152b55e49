/*
 * Holds the four child views of one comment row, found once from its root so that rebinding skips
 * findViewById.
 */
package com.fenbelio.mobile.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelio.mobile.R;

public class ProfileCommentsViewHolder {
    /**
     * Root view of the row that the other fields were found in.
     */
    View root;
    ImageView thumbnail;
    TextView bodyTextView;
    TextView pointsTextView;
    TextView ageTextView;

    ProfileCommentsViewHolder(final View root) {
        this.root = root;
        thumbnail = (ImageView) root.findViewById(R.id.post_comment_image);
        bodyTextView = (TextView) root.findViewById(R.id.comment_item_listview_body_textview);
        pointsTextView = (TextView) root.findViewById(R.id.comment_item_listview_points_textview);
        ageTextView = (TextView) root.findViewById(R.id.comment_item_listview_age_textview);
    }
}
