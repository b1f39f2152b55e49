/*
 * Adapter for the horizontal snack list. Both thumbnail item types get
 * SnackThumbnailFeedViewHolder, and every other type uses FeedAdapter's holders. A loading item is
 * allowed only while no transition item is recorded.
 */
package com.fenbelio.mobile.feed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;

public class SnacksFeedAdapter extends FeedAdapter {

  /**
   * -1 means there is no transition item. The int default is 0, so until
   * setTransitionItemPosition(-1) is called the adapter treats a transition item as present and
   * addLoadingItem adds nothing.
   */
  private int transitionItemPosition;

  public SnacksFeedAdapter(RecyclerView.LayoutManager layoutManager, @Nullable FeedAdapterListener listener) {
    super(layoutManager, listener);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is read as an ordinal of FeedItemType, so it must be a valid index into values().
    FeedItemType type = FeedItemType.values()[viewType];
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (type) {
      case ITEM_POST_THUMBNAIL_AND_GRID:
      case ITEM_POST_THUMBNAIL:
        return new SnackThumbnailFeedViewHolder(inflater.inflate(R.layout.item_feed_snack_post_thumbnail, parent, false),
            listener, this);
      default:
        return super.onCreateViewHolder(parent, viewType);
    }
  }

  @Override
  public void addLoadingItem() {
    if (!items.isEmpty() && !isTransitionItemAdded()) {
      super.addLoadingItem();
    }
  }

  public void setTransitionItemPosition(int positon) {
    this.transitionItemPosition = positon;
  }

  /**
   * As long as the transition item is in our items list,
   * we should not show a loader.
   */
  private boolean isTransitionItemAdded() {
    return transitionItemPosition != -1;
  }
}
