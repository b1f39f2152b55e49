/*
 * Shows trophies in a grid whose cells cannot be selected, each cell a third of the display width
 * and holding only the trophy image, loaded with Glide. The adapter starts empty, so trophies must
 * be added through the ArrayAdapter methods before anything appears. The column width is computed
 * once in the constructor from the display size and reused for every new cell.
 */
package com.fenbelio.mobile.profile.bio;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.Trophy;

import java.util.ArrayList;

public class TrophyGridArrayAdapter extends ArrayAdapter<Trophy> {
    private LayoutInflater mInflater;
    private Activity mActivity;
    private int mDeviceWidth;
    private int mDeviceHeight;
    private int mColumnWidth;

    public TrophyGridArrayAdapter(Activity activity) {
        // Passes 0 as the resource id because getView inflates its own layout and never uses
        // ArrayAdapter's default view creation.
        super(activity, 0, new ArrayList<Trophy>());

        mActivity = activity;
        mInflater = activity.getLayoutInflater();

        initDeviceDimensions();
    }

    private void initDeviceDimensions() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();


        // Display.getSize exists only from API 13, so older devices read the width and height
        // getters instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            mDeviceWidth = size.x;
            mDeviceHeight = size.y;
        } else {
            mDeviceWidth = display.getWidth();
            mDeviceHeight = display.getHeight();
        }

        // Integer division, so a 1080-pixel-wide display gives 360-pixel columns and any remainder
        // is dropped.
        mColumnWidth = mDeviceWidth / 3;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled returning false for every position, this leaves no grid cell
        // selectable or clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_bio_trophy_item, parent, false);
            // Only freshly inflated cells get these layout params; recycled views keep the width
            // they were given when first created.
            convertView.setLayoutParams(new AbsListView.LayoutParams(mColumnWidth, AbsListView.LayoutParams.MATCH_PARENT));
        }

        // The holder lives under a dedicated tag id, and a missing holder is created even on a
        // recycled view, so the image lookup below always has a holder.
        TrophyGridItemViewHolder holder = (TrophyGridItemViewHolder) convertView.getTag(R.id.list_view_holder);
        if (holder == null) {
            holder = new TrophyGridItemViewHolder(convertView);
            convertView.setTag(R.id.list_view_holder, holder);
        }

        Trophy trophy = getItem(position);

        Glide.with(getContext())
                .load(trophy.getImage())
                .into(holder.image);

        return convertView;
    }
}
