/*
 * Feed adapter that installs its own span lookup when given a GridLayoutManager and reports posts
 * under the grid post view type. Positions past the end of the items fill the whole row, and
 * non-post items take the span their type computes from the grid's span count. The scroll
 * direction is read from the layout manager's orientation.
 */
package com.fenbelio.mobile.feed.userfeed;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.feed.BaseFeedAdapter;
import com.fenbelio.mobile.feed.FeedAdapter;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;

/* Feed adapter that shows posts as single-span grid cells. */

public class UserFeedTemporaryTestAdapter extends FeedAdapter {

    public UserFeedTemporaryTestAdapter(RecyclerView.LayoutManager layoutManager, @Nullable FeedAdapterListener listener) {
        super(layoutManager, listener);

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The span count is captured once, so changing it on the manager later is not seen by
            // the lookup.
            final int maxSpans = gridLayoutManager.getSpanCount();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A position beyond the items, such as position 10 with 10 items and 3 spans,
                    // takes all 3 spans.
                    if (items.size() <= position) {
                        return maxSpans;
                    }

                    if (items.get(position).getFeedItemType()
                            == BaseFeedAdapter.FeedItemType.ITEM_POST) {
                        return 1;
                    }

                    return items.get(position).getFeedItemType().getSpanSize(maxSpans);
                }
            });
        }

        // GridLayoutManager extends LinearLayoutManager, so a grid also takes this branch and
        // records its orientation.
        if (layoutManager instanceof LinearLayoutManager) {
            scrollDirection = ((LinearLayoutManager) layoutManager).getOrientation();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Plain posts are bound with the grid post view type, which pairs with the single span
        // given above. Every other type uses the parent's mapping.
        if (items.get(position).getFeedItemType() == BaseFeedAdapter.FeedItemType.ITEM_POST) {
            return BaseFeedAdapter.FeedItemType.ITEM_POST_GRID.ordinal();
        }
        return super.getItemViewType(position);
    }
}
