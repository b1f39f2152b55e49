/*
 * Turns each view type back into a FeedItemType and builds see-all layouts for three of them. Post
 * and tag thumbnails are inflated as square cells and sized for the grid through
 * setGridItemLayoutParams. User rows use a line layout with no grid sizing. Any other type falls
 * back to FeedAdapter's own holders.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.feed.BaseFeedAdapter;
import com.fenbelio.mobile.feed.FeedAdapter;
import com.fenbelio.mobile.feed.PostGridItemFeedViewHolder;
import com.fenbelio.mobile.feed.TagItemFeedViewHolder;
import com.fenbelio.mobile.feed.UserItemFeedViewHolder;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;

/**
 * Adapter that provides display rules for views that are managed by
 * see all feeds.
 */
public class SeeAllFeedAdapter extends FeedAdapter {
    public SeeAllFeedAdapter(RecyclerView.LayoutManager layoutManager, @Nullable FeedAdapterListener listener) {
        super(layoutManager, listener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is taken as an ordinal of FeedItemType; a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        BaseFeedAdapter.FeedItemType feedItemType = BaseFeedAdapter.FeedItemType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // item types that use their own layouts in the see all grid
        switch (feedItemType) {
            case ITEM_POST_THUMBNAIL_AND_GRID: {
                View itemView = inflater.inflate(R.layout.item_post_feed_thumbnail_square, parent, false);
                // Sizes the cell to fit the grid columns of the layout manager this adapter was
                // built with.
                setGridItemLayoutParams(itemView, layoutManagerRef);
                return new PostGridItemFeedViewHolder(itemView, listener);
            }
            case ITEM_TAG_THUMBNAIL_AND_GRID: {
                View itemView = inflater.inflate(R.layout.item_tag_feed_thumbnail_square, parent, false);
                setGridItemLayoutParams(itemView, layoutManagerRef);
                // Unlike the other holders, tag cells also receive listenerRef as well as
                // listener.
                return new TagItemFeedViewHolder(itemView, listener, listenerRef);
            }
            case ITEM_USER_THUMBNAIL_AND_LINE: {
                View itemView = inflater.inflate(R.layout.item_user_feed_thumbnail_line, parent, false);
                // User rows skip setGridItemLayoutParams, so they keep the line layout's own size.
                return new UserItemFeedViewHolder(itemView, listener, false, false);
            }
        }

        // for everything else, let parent class handle
        return super.onCreateViewHolder(parent, viewType);
    }
}
