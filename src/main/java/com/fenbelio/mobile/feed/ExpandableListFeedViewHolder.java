/*
 * Shows a feed item that carries its own list: a title over a vertical RecyclerView whose
 * FeedAdapter is built once in the constructor and reused on every bind. Binding stores the item,
 * sets the title from its string, and hands the item and its items to the nested adapter, so
 * rebinding a recycled row replaces the nested list. Title taps go to clickListeners with the item
 * of the last bind.
 */
package com.fenbelio.mobile.feed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * A feed row with a title over a vertical list of the item's sub items, shown by a nested
 * FeedAdapter. Written from its caller (FeedAdapter) after RecoListFeedViewHolder, its
 * horizontal sibling.
 */
public class ExpandableListFeedViewHolder extends BaseSubListFeedViewHolder {
    private final TextView titleTextView;
    private final FeedAdapter subAdapter;
    private final FeedAdapter.ClickListeners clickListeners;
    private FeedItemViewModel feedItemViewModel;

    public ExpandableListFeedViewHolder(View itemView,
                                        WeakReference<FeedAdapterListener> listenerWeakReference,
                                        FeedAdapter.ClickListeners clickListeners) {
        super(itemView);
        this.clickListeners = clickListeners;
        titleTextView = itemView.findViewById(R.id.expandable_list_title);
        // Tapping the title opens the whole list.
        titleTextView.setOnClickListener(v -> clickListeners.onSeeAllClicked(feedItemViewModel));
        RecyclerView recyclerView = itemView.findViewById(R.id.expandable_list_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The nested adapter gets the listener only when WeakRefUtils.isWeakRefSafe accepts the
        // reference; otherwise it is built with null.
        subAdapter = new FeedAdapter(layoutManager,
                WeakRefUtils.isWeakRefSafe(listenerWeakReference) ? listenerWeakReference.get() : null);
        recyclerView.setAdapter(subAdapter);
    }

    @Override
    public void onBindSubList(FeedItemViewModel feedItemViewModel) {
        // Stored first so that a title tap after this bind reports this item; a tap before any
        // bind passes null.
        this.feedItemViewModel = feedItemViewModel;
        titleTextView.setText(feedItemViewModel.string);
        subAdapter.setParentFeedItem(feedItemViewModel);
        subAdapter.setItems(feedItemViewModel.items);
    }

    public interface ClickListener {
        void onSeeAllClicked(FeedItemViewModel parentItem);
    }
}
