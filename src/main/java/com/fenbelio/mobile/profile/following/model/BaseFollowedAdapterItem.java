/*
 * Base type for followed-list rows; each subclass reports the adapter view type that draws it.
 */
package com.fenbelio.mobile.profile.following.model;

import com.fenbelio.mobile.profile.following.view.ProfileTagAdapter;

public abstract class BaseFollowedAdapterItem
{
	public abstract ProfileTagAdapter.ProfileFollowedItemViewType getProfileFollowedItemType();
}
