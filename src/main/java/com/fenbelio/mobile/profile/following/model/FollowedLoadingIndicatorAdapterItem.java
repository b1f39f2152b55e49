/*
 * A row with no data of its own, which reports ITEM_LOADING_INDICATOR so the adapter draws it as
 * the loading indicator.
 */
package com.fenbelio.mobile.profile.following.model;

import com.fenbelio.mobile.profile.following.view.ProfileTagAdapter;

public class FollowedLoadingIndicatorAdapterItem extends BaseFollowedAdapterItem
{
	@Override
	public ProfileTagAdapter.ProfileFollowedItemViewType getProfileFollowedItemType() {
		return ProfileTagAdapter.ProfileFollowedItemViewType.ITEM_LOADING_INDICATOR;
	}
}
