package com.fenbelio.mobile.feed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares the items a feed adapter shows with the items it is given. The old list is copied, so
 * the comparison is not disturbed when the adapter changes its list while the diff runs.
 */
public class FeedAdapterDiffCalculator extends DiffUtil.Callback {

    private final List<BaseFeedAdapterItem> oldItems;
    private final List<BaseFeedAdapterItem> newItems;

    public FeedAdapterDiffCalculator(List<BaseFeedAdapterItem> oldItems, List<BaseFeedAdapterItem> newItems) {
        this.oldItems = new ArrayList<>(oldItems);
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BaseFeedAdapterItem oldItem = oldItems.get(oldItemPosition);
        BaseFeedAdapterItem newItem = newItems.get(newItemPosition);
        return oldItem.getFeedItemType() == newItem.getFeedItemType() && oldItem.equals(newItem);
    }
}
