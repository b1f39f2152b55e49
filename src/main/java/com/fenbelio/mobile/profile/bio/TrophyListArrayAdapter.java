/*
 * Shows a fixed array of trophies as list rows with image, name and description. Rows are
 * recycled, and each row's views are cached in a holder stored under the list_view_holder tag.
 * Unlike the grid adapter, rows keep their inflated size and the default enabled state.
 */
package com.fenbelio.mobile.profile.bio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.Trophy;

public class TrophyListArrayAdapter extends ArrayAdapter<Trophy> {
    private LayoutInflater mInflater;
    private Activity mActivity;

    public TrophyListArrayAdapter(Activity activity, Trophy[] trophyList) {
        // ArrayAdapter wraps the array in a fixed-size list, so calling add or remove on this
        // adapter throws UnsupportedOperationException.
        super(activity, 0, trophyList);
        mActivity = activity;
        mInflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_bio_trophy_item, parent, false);
        }

        TrophyListItemViewHolder holder = (TrophyListItemViewHolder) convertView.getTag(R.id.list_view_holder);
        if (holder == null) {
            holder = new TrophyListItemViewHolder(convertView);
            convertView.setTag(R.id.list_view_holder, holder);
        }

        Trophy trophy = getItem(position);

        // Glide loads the image asynchronously, and starting a new load into a recycled row's view
        // replaces that view's earlier request.
        Glide.with(getContext())
                .load(trophy.getImage())
                .into(holder.image);

        holder.title.setText(trophy.getName());
        holder.description.setText(trophy.getDescription());

        return convertView;
    }
}
