/*
 * Binds profile comments into list rows. Each row's view holder is kept as a view tag so recycled
 * rows are rebound without new lookups, and each comment's thumbnail is loaded with Glide.
 */
package com.fenbelio.mobile.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.util.TimeUtils;

import java.util.ArrayList;

public class ProfileCommentsArrayAdapter extends ArrayAdapter<GalleryComment> {
    private ListView mListView;
    private LayoutInflater mInflater;

    public ProfileCommentsArrayAdapter(final Context context, final ListView listView) {
        // Resource id 0 is passed because getView inflates rows itself; the list starts empty and
        // grows through addAll.
        super(context, 0, new ArrayList<GalleryComment>());
        mListView = listView;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comment_list_item_comment, parent, false);
        }

        // The holder is stored under a keyed tag, so a recycled row skips its findViewById calls.
        ProfileCommentsViewHolder holder = (ProfileCommentsViewHolder) convertView.getTag(R.id.comments_viewholder);
        if(holder == null) {
            holder = new ProfileCommentsViewHolder(convertView);
            convertView.setTag(R.id.comments_viewholder, holder);
        }

        GalleryComment comment = getItem(position);
        holder.bodyTextView.setText(comment.getComment());
        holder.pointsTextView.setText(String.valueOf((int) comment.getPoints()));
        // Datetime is in seconds, and multiplying by 1000 gives milliseconds: 1500000000 becomes
        // 1500000000000.
        holder.ageTextView.setText(TimeUtils.getTimeAgoShortString(comment.getDatetime() * 1000L));

        // Every bind starts a load into this row's ImageView, so a recycled row shows the new
        // comment's image.
        Glide.with(parent.getContext())
            .load(comment.getThumbnailUri().toString())
            .into(holder.thumbnail);

        return convertView;
    }

    /**
     * Subclass hook; this adapter does not allow comment trees to be collapsed.
     */
    protected boolean isCollapseCommentTreeAllowed() {
        return false;
    }

    protected int getItemLayoutResId() {
        return R.layout.comment_list_item_comment;
    }
}
