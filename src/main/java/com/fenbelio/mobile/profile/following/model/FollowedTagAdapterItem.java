/*
 * Turns one TagItem from the server into a list row of final fields. It copies the tag's name,
 * display fields, counts and colors, and creates the follow state the row's button uses. The
 * localized item-count text is built once, at construction, from the application's resources, and
 * the row always reports the ITEM_TAG view type.
 */
package com.fenbelio.mobile.profile.following.model;

import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.text.models.TextAnnotation;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.profile.following.view.ProfileTagAdapter;

import java.text.NumberFormat;
import java.util.Locale;

public class FollowedTagAdapterItem extends BaseFollowedAdapterItem
{
	public final String canonicalName;
	public final String displayName;
	public final int numFollowers;
	public final String backgroundHash;
	public final boolean isPromoted;
	public final String description;
	public final String logoHash;
	public final String logoDestinationUrl;
	public final TextAnnotation descriptionAnnotations;
	public final int accentColor;
	public final FollowViewModel followViewModel;
	public final int totalItemsInTag;
	public final String totalItemsInTagString;
	public final ProfileTagAdapter.ProfileFollowedItemViewType itemViewType;

	public FollowedTagAdapterItem(TagItem tagItem) {
		this.canonicalName = tagItem.getName();
		this.displayName = tagItem.getDisplayName();
		this.numFollowers = tagItem.getFollowers();
		this.totalItemsInTag = tagItem.getTotalItems();
		this.backgroundHash = tagItem.getBackgroundHash();
		this.isPromoted = tagItem.isPromoted();
		this.description = tagItem.getDescription();
		this.logoHash = tagItem.getLogoHash();
		this.logoDestinationUrl = tagItem.getLogoDestinationUrl();
		this.descriptionAnnotations = tagItem.getDescriptionAnnotations();
		this.accentColor = tagItem.getAccentColor();
		// The row starts as followed only when the tag carries a TagFollow whose status is true; a
		// missing TagFollow counts as not followed.
		this.followViewModel = new FollowViewModel(tagItem.getTagFollow() != null && tagItem.getTagFollow().getStatus());
		Resources resources = ImgurApplication.component().resources();
		// The raw count picks the plural form, and the inserted number is that count formatted for
		// the default locale. For 1234, the quantity 1234 selects the form and 1,234 is inserted
		// in an English locale.
		this.totalItemsInTagString = resources
				.getQuantityString(R.plurals.n_images, totalItemsInTag, NumberFormat.getInstance(Locale.getDefault()).format(totalItemsInTag));

		this.itemViewType = ProfileTagAdapter.ProfileFollowedItemViewType.ITEM_TAG;
	}

	@Override
	public ProfileTagAdapter.ProfileFollowedItemViewType getProfileFollowedItemType() {
		return itemViewType;
	}
}
