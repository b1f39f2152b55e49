/*
 * Turns one TagItem into a row for the tag onboarding list by copying its fields once, when the
 * object is built. At construction it also formats a localized, pluralized item count through the
 * application component's resources. The follow status sits in a nested holder whose value can
 * change later. getName picks the label to show, and the nested Func1 maps a whole list of tags
 * into these rows.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.adapter

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.capitalizeWords
import com.fenbelio.mobile.common.model.TagFollow
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.fenbelio.mobile.util.ToggleViaNetworkState

import java.text.NumberFormat
import java.util.Locale

/**
 * @param tagItem The core data model for this [BaseTagOnboardingAdapterItem]
 */
class FollowableTagItemViewModel(
    tagItem: TagItem,
) : BaseTagOnboardingAdapterItem() {

    val canonicalName: String = tagItem.getName()
    val displayName: String = tagItem.getDisplayName()
    val numFollowers: Int = tagItem.getFollowers()
    val totalItemsInTag: Int = tagItem.getTotalItems()
    val backgroundHash: String = tagItem.getBackgroundHash()
    val isPromoted: Boolean = tagItem.isPromoted()
    /**
     * A missing description becomes an empty string, so readers never get null.
     */
    val description: String = tagItem.getDescription() ?: ""
    val thumbnailHash: String? = tagItem.getThumbnailHash()
    val logoHash: String? = tagItem.getLogoHash()
    val logoDestinationUrl: String? = tagItem.getLogoDestinationUrl()
    val descriptionAnnotations: TextAnnotation? = tagItem.getDescriptionAnnotations()
    val accentColor: Int = tagItem.getAccentColor()

    val tagFollowState: TagFollowState = TagFollowState(tagFollow = tagItem.getTagFollow())
    val totalItemsInTagString: String

    init {
        // The plural form is chosen from the raw count, and the number is formatted with
        // default-locale grouping, so 1234 shows as "1,234" in an English locale. The application
        // component must be ready before any instance is built.
        totalItemsInTagString = ImgurApplication.component().resources().getQuantityString(
            R.plurals.items_in_tag, totalItemsInTag, NumberFormat.getInstance(Locale.getDefault()).format(totalItemsInTag)
        )
    }

    class TagFollowState(
        tagFollow: TagFollow?
    ) {

        /**
         * This is a var so the toggle can change after the network call. A null TagFollow counts
         * as not followed (OFF), and status true maps to ON.
         */
        var followState: ToggleViaNetworkState = tagFollow?.let {
            when (it.status) {
                true -> ToggleViaNetworkState.ON
                false -> ToggleViaNetworkState.OFF
            }
        } ?: ToggleViaNetworkState.OFF
    }

    override fun getItemType(): TagOnboardingItemType {
        return TagOnboardingItemType.TAG
    }

    fun getName(): String {
        // An empty display name falls back to the canonical name, so "funny_cats" becomes "funny
        // cats" before capitalizeWords runs.
        return if (displayName.isEmpty()) {
            canonicalName.replace("_", " ").capitalizeWords()
        } else {
            displayName
        }
    }

    /**
     * One view model per tag, in the list's order; a null list gives an empty one (the older
     * detail's metadata row maps its post's tags with it).
     */
    class MapTagItemsToFollowableTagItemViewModels : rx.functions.Func1<List<TagItem>?, MutableList<FollowableTagItemViewModel>> {
        override fun call(tagItems: List<TagItem>?): MutableList<FollowableTagItemViewModel> =
            tagItems.orEmpty().mapTo(ArrayList()) { FollowableTagItemViewModel(it) }
    }
}
