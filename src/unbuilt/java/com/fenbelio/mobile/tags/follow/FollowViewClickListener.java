/*
 * Callback contract for follow taps: one overload for feed items carries the followed flag, the
 * other for followed-tag list rows carries a removal flag and the row position.
 */
package com.fenbelio.mobile.tags.follow;

import android.content.Context;

import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.profile.following.model.FollowedTagAdapterItem;

public interface FollowViewClickListener {
    void onFollowViewClicked(Context context, FeedItemViewModel itemViewModel, boolean isFollowed);
    void onFollowViewClicked(Context context, FollowedTagAdapterItem adapterItem, boolean hasItemBeenRemoved, int position);
}
