/*
 * Callback for follow toggles from two places: a feed item, given with its followed state, and a
 * followed-tag list item, given with its subscribed state and adapter position.
 */
package com.fenbelio.mobile.common.ui.tags.follow;

import android.content.Context;

import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.profile.following.model.FollowedTagAdapterItem;

public interface FollowViewClickListener {
    void onFollowViewClicked(Context context, FeedItemViewModel feedItemViewModel, boolean followedStatus);
    void onFollowViewClicked(Context context, FollowedTagAdapterItem followedTagAdapterItem,
                             boolean subbedStatus, int adapterPosition);
}
