package com.fenbelio.mobile.feed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.common.ui.view.TouchDisablingRecyclerView;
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

        public boolean isATagType() {
            return name().contains("TAG");
        }

        public boolean isAUserType() {
            return name().contains("USER");
        }
    }

    protected final List<BaseFeedAdapterItem> items = new ArrayList<>();

    /**
     * The orientation of the list's LinearLayoutManager (HORIZONTAL 0, VERTICAL 1); 0 for other
     * layout managers.
     */
    protected int scrollDirection;

    private RecyclerView recyclerView;

    /**
     * In a grid each item takes the spans that its type asks for; rows past the items take the
     * whole width.
     */
    public BaseFeedAdapter(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final int maxSpans = ((GridLayoutManager) layoutManager).getSpanCount();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (items.size() <= position) {
                        return maxSpans;
                    }
                    return items.get(position).getFeedItemType().getSpanSize(maxSpans);
                }
            });
        }
        if (layoutManager instanceof LinearLayoutManager) {
            scrollDirection = ((LinearLayoutManager) layoutManager).getOrientation();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /** Turns touch on or off for the list showing this adapter, when that list can do so. */
    public void setTouchEnabled(boolean isTouchEnabled) {
        if (recyclerView instanceof TouchDisablingRecyclerView) {
            ((TouchDisablingRecyclerView) recyclerView).setTouchEnabled(isTouchEnabled);
        }
    }

    public List<BaseFeedAdapterItem> getItems() {
        return items;
    }

    /** Replaces the items; a null list empties the adapter. */
    public void setItems(List<? extends BaseFeedAdapterItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** Appends the items after the current ones; a null list is ignored. */
    public void addItems(List<? extends BaseFeedAdapterItem> newItems) {
        if (newItems != null) {
            int start = items.size();
            items.addAll(newItems);
            notifyItemRangeInserted(start, newItems.size());
        }
    }

    /** Puts the item at the position and rebinds it with the payload. */
    public void setItemAtPositionWithPayload(int position, BaseFeedAdapterItem item, Object payload) {
        items.set(position, item);
        notifyItemChanged(position, payload);
    }

    /** Empties the items without a change notification; the caller notifies when it needs to. */
    public void clearWithoutNotify() {
        items.clear();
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
