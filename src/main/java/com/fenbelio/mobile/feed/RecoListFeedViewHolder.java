/*
 * Binds a feed row that is only a horizontal sub-list of feed items, with no header. onBindSubList
 * hands the model to the sub-adapter as its parent. It then replaces the whole list when the model
 * object changed, or appends the new tail when it is the same object, tracking the model in
 * feedItem. Both paths put a loading item back at the end whenever they change the list.
 */
package com.fenbelio.mobile.feed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;
import com.fenbelio.mobile.feed.util.FeedSpacingItemDecoration;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * Holds a horizontal list of feed items.
 */
public class RecoListFeedViewHolder extends BaseSubListFeedViewHolder {
    RecyclerView recyclerView;
    FeedAdapter subAdapter;
    FeedItemViewModel feedItem;

    /**
     * The adapter gets the feed listener only if the weak reference passes isWeakRefSafe,
     * otherwise null.
     */
    public RecoListFeedViewHolder(View itemView, WeakReference<FeedAdapterListener> listenerWeakReference) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.following_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        subAdapter = new FeedAdapter(layoutManager, WeakRefUtils.isWeakRefSafe(listenerWeakReference) ? listenerWeakReference.get() : null);
        recyclerView.setAdapter(subAdapter);
        recyclerView.addItemDecoration(new FeedSpacingItemDecoration(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.feed_item_spacing), 0));
    }

    /**
     * Only model items beyond the adapter's current count, its loading item not counted, are
     * appended. If the model has not grown, nothing changes, loading item included. For example,
     * 8 adapter items and 12 model items append items 8 to 11.
     */
    private void bindItem(FeedItemViewModel feedItemViewModel) {
        int adapterSubItemCount = subAdapter.getItemCountMinusLoadingItem();
        if (feedItemViewModel.items.size() <= adapterSubItemCount) {
            return;
        }
        subAdapter.removeLoadingItem();
        subAdapter.addItems(feedItemViewModel.items.subList(adapterSubItemCount, feedItemViewModel.items.size()));
        subAdapter.addLoadingItem();
    }

    /**
     * The loading item is removed before setItems and added back after, so the new list ends with
     * it.
     */
    private void bindNewItem(FeedItemViewModel feedItemViewModel) {
        subAdapter.removeLoadingItem();
        subAdapter.setItems(feedItemViewModel.items);
        subAdapter.addLoadingItem();
    }

    /**
     * The parent model is set on every bind before either path, so the adapter holds the current
     * model even when nothing is appended.
     */
    @Override
    public void onBindSubList(FeedItemViewModel feedItemViewModel) {
        subAdapter.setParentFeedItem(feedItemViewModel);
        if (feedItem == feedItemViewModel) {
            bindItem(feedItemViewModel);
        } else {
            feedItem = feedItemViewModel;
            bindNewItem(feedItemViewModel);
        }
    }
}
