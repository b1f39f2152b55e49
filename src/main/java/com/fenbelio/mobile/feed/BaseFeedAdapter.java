package com.fenbelio.mobile.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a feed list. An item's view type is the ordinal of its {@link FeedItemType},
 * which the adapters turn back with {@code FeedItemType.values()[viewType]}.
 */
public abstract class BaseFeedAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public enum FeedItemType {
        UNKNOWN,
        HEADER,
        ITEM_POST,
        ITEM_POST_GRID,
        ITEM_POST_THUMBNAIL,
        ITEM_POST_THUMBNAIL_AND_GRID,
        ITEM_TAG_GRID,
        ITEM_TAG_GRID_PROMOTED,
        ITEM_TAG_THUMBNAIL,
        ITEM_TAG_THUMBNAIL_FEATURED,
        ITEM_TAG_THUMBNAIL_SPONSORED,
        ITEM_TAG_THUMBNAIL_AND_GRID,
        ITEM_USER_THUMBNAIL,
        ITEM_USER_THUMBNAIL_AND_LINE,
        ITEM_SNACKBAR,
        ITEM_TRANSITION,
        ITEM_AD_300_X_250,
        ITEM_AD_320_X_50,
        ITEM_LOADING_INDICATOR,
        RECOMMENDED_FOLLOWABLE_TAG,
        RECOMMENDED_FOLLOWABLE_USER,
        RECOMMENDED_LIST,
        EXPANDABLE_LIST;

        /**
         * Thumbnails take one span of a grid row; every other item takes the whole row.
         */
        public int getSpanSize(int maxSpans) {
            return name().contains("THUMBNAIL") ? 1 : maxSpans;
        }
    }

    protected final List<BaseFeedAdapterItem> items = new ArrayList<>();

    public List<BaseFeedAdapterItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getFeedItemType().ordinal();
    }
}
