/*
 * Renders ProfileSubmissionItem objects as fixed-size cells for a two-column grid. The constructor
 * derives the cell size once from the display width. getView sizes only newly inflated rows, then
 * binds the title, album or animated badge and optional public/unlisted label, and hands the
 * thumbnail URL to Glide. The adapter starts on its own empty list, and callers fill it with add
 * or addAll.
 */
package com.fenbelio.mobile.profile;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.UnitUtils;

import java.util.ArrayList;

public class ProfileSubmissionsArrayAdapter extends ArrayAdapter<ProfileSubmissionItem> {

    private Activity mActivity;
    private LayoutInflater mInflater;
    private int mColumnWidth;
    private int mColumnHeight;
    private boolean mShowPublicOrUnlistedLabel;
    private int mDeviceWidth;
    private int mDeviceHeight;

    /**
     * Creates a new instance of {@code ProfileSubmissionsArrayAdapter}.
     *
     * @param activity                      The {@code Activity} that this object resides in
     * @param showPublicOrUnlistedIndicator whether each item shows its public/unlisted label
     */
    public ProfileSubmissionsArrayAdapter(final Activity activity, boolean showPublicOrUnlistedIndicator) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // default one.
        super(activity, 0, new ArrayList<ProfileSubmissionItem>());
        mActivity = activity;
        mInflater = mActivity.getLayoutInflater();
        mShowPublicOrUnlistedLabel = showPublicOrUnlistedIndicator;
        initDeviceDimensions();
    }

    /**
     * Worked example: a 1080 px display at 3x density gives 540 px minus 12 dp (36 px), so the
     * width is 504 px. The height is then (int)(504 * 1.27), which is 640 px, plus the label pad
     * when labels are shown. The compound subtraction truncates the result to int.
     */
    private void initDeviceDimensions() {
        // grab device dimensions
        mDeviceWidth = DisplayUtils.getDisplayWidth(mActivity);
        mColumnWidth = mDeviceWidth / 2;

        // some cushion for margins
        mColumnWidth -= UnitUtils.dpToPx(12);

        // column height factors in some setup and padding for the keyline and public/unlisted
        // label on the orange background
        mColumnHeight = (int) (mColumnWidth * 1.27f);

        if (mShowPublicOrUnlistedLabel) {
            mColumnHeight += mActivity.getResources().getDimensionPixelSize(R.dimen.profile_public_private_pad_height);
        }
    }

    @Override
    public View getView(final int position, final View reusedView, final ViewGroup parent) {
        View rowView = reusedView;

        // Sizing is applied only to freshly inflated rows. A recycled row already carries the same
        // sizes, since they are fixed for each adapter.
        if (rowView == null) {
            rowView = mInflater.inflate(R.layout.item_profile_submission, parent, false);
            // Inflating with a parent and attachToRoot false yields LayoutParams of the parent's
            // type, so this cast holds for a grid parent.
            AbsListView.LayoutParams layoutParams =
                    (AbsListView.LayoutParams) rowView.getLayoutParams();
            layoutParams.width = mColumnWidth;
            layoutParams.height = mColumnHeight;
            rowView.setLayoutParams(layoutParams);

            // force the imageview to square
            FrameLayout imageViewLayout = (FrameLayout) rowView.findViewById(R.id.profile_submission_imageview_layout);
            FrameLayout.LayoutParams imageViewLayoutParams =
                    (FrameLayout.LayoutParams) imageViewLayout.getLayoutParams();
            // The image container is a width-by-width square, which leaves the remaining 0.27 of
            // the width in height for the title and label.
            imageViewLayoutParams.height = mColumnWidth;
            imageViewLayoutParams.width = mColumnWidth;
            imageViewLayout.setLayoutParams(imageViewLayoutParams);
        }

        // grab the view holder.  if it's not created yet, create and set it.
        ProfileSubmissionViewHolder viewHolder = (ProfileSubmissionViewHolder) rowView.getTag(R.id.tag_holder);
        if (viewHolder == null) {
            viewHolder = new ProfileSubmissionViewHolder(rowView);
            rowView.setTag(R.id.tag_holder, viewHolder);
        }

        // populate the data
        final ProfileSubmissionItem item = getItem(position);

        // An empty or null title shows a placeholder string in mature_red. Both branches set a
        // text color, so a recycled row never keeps the other branch's color.
        if (!TextUtils.isEmpty(item.getTitle())) {
            viewHolder.title.setText(item.getTitle());
            viewHolder.title.setTextColor(Color.WHITE);
        } else {
            viewHolder.title.setText(R.string.profile_fragment_gallery_grid_item_no_title);
            viewHolder.title.setTextColor(getContext().getResources().getColor(R.color.mature_red));
        }

        // specify if we should show the album/animated indicator
        if (item.isAlbum()) {
            viewHolder.albumIndicator.setVisibility(View.VISIBLE);
            viewHolder.animatedIndicator.setVisibility(View.GONE);
        } else if (item.isAnimated()) {
            viewHolder.albumIndicator.setVisibility(View.GONE);
            viewHolder.animatedIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.albumIndicator.setVisibility(View.GONE);
            viewHolder.animatedIndicator.setVisibility(View.GONE);
        }

        // if we are supposed to, show the public/unlisted label
        if (mShowPublicOrUnlistedLabel) {
            viewHolder.publicOrUnlisted.setVisibility(View.VISIBLE);
            viewHolder.publicOrUnlisted.setText(item.isInPublicGallery() ? R.string.public_post :
                    R.string.unlisted_post);
        }

        // The thumbnail is loaded from the URI's string form. Loading into a recycled ImageView
        // replaces any Glide request still pending for that view.
        final Uri glideUri = item.getProfileSubmissionThumbnailUri();
        final String url = glideUri.toString();
        Glide.with(getContext()).load(url).into(viewHolder.thumbnail);
        return rowView;
    }

}
