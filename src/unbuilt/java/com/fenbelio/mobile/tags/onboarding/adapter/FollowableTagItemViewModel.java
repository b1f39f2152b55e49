/*
 * Builds the list item for one followable tag from a TagItem, copying its fields and precomputing
 * a localized post-count label. The item's follow status is held in a mutable TagFollowState so
 * the UI can change it while the rest of the item stays final. Two mapper classes wrap the
 * constructor so single TagItems or lists of them can be turned into view models in a stream.
 */
package com.fenbelio.mobile.tags.onboarding.adapter;

import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.model.TagFollow;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.model.TextAnnotation;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import m.c.o_2;

public class FollowableTagItemViewModel extends BaseTagOnboardingAdapterItem {

    /**
     * Taken from getName, kept apart from displayName, which comes from getDisplayName.
     */
    public final String canonicalName;

    public final String displayName;
    public final int numFollowers;
    public final int totalItemsInTag;
    public final String backgroundHash;
    public final String logoHash;
    public final String logoDestinationUrl;
    public final boolean isPromoted;
    // Essentially this is just an object responsible for tracking ToggleViaNetworkState, which is
    // backed up by a POJO (TagFollow)
    public final TagFollowState tagFollowState;

    public final String description;
    public final TextAnnotation descriptionAnnotations;
    public final String totalItemsInTagString;
    public final int accentColor;

    public FollowableTagItemViewModel(TagItem tagItem) {
        canonicalName = tagItem.getName();
        displayName = tagItem.getDisplayName();
        numFollowers = tagItem.getFollowers();
        totalItemsInTag = tagItem.getTotalItems();
        backgroundHash = tagItem.getBackgroundHash();
        isPromoted = tagItem.isPromoted();
        description = tagItem.getDescription();
        logoHash = tagItem.getLogoHash();
        logoDestinationUrl = tagItem.getLogoDestinationUrl();
        descriptionAnnotations = tagItem.getDescriptionAnnotations();
        accentColor = tagItem.getAccentColor();

        // The only mutable part of this item, since its followState field can be reassigned after
        // construction.
        tagFollowState = new TagFollowState(tagItem.getTagFollow());

        // Formats the post count with the default locale's grouping
        NumberFormat localeFormat = NumberFormat.getInstance(Locale.getDefault());
        // Resources come from the application component, so construction depends on that component
        // being set up first.
        Resources res = ImgurApplication.component().resources();
        totalItemsInTagString = res.getQuantityString(R.plurals.posts_plural, totalItemsInTag, localeFormat.format(totalItemsInTag));
    }

    @Override
    public TagOnboardingItemType getItemType() {
        return TagOnboardingItemType.TAG;
    }

    /*
    POJO for tracking follow-state of a tag from our BE and its reactive state when going through
    the follow-process.
    */
    public static class TagFollowState {
        public ToggleViaNetworkState followState;

        /**
         * A missing TagFollow is treated as not followed, so followState starts as OFF unless the
         * backend status is true.
         */
        public TagFollowState(TagFollow tagFollow) {
            if (tagFollow != null) {
                if (tagFollow.getStatus()) {
                    followState = ToggleViaNetworkState.ON;
                } else {
                    followState = ToggleViaNetworkState.OFF;
                }
            } else {
                followState = ToggleViaNetworkState.OFF;
            }
        }
    }

    /**
     * Implements call as a plain constructor call, so the mapping adds no logic beyond the view
     * model's own.
     */
    public static class MapTagItemToFollowableTagItemViewModel implements o_2<TagItem, FollowableTagItemViewModel> {
            @Override
            public FollowableTagItemViewModel call(TagItem tagItem) {
                return new FollowableTagItemViewModel(tagItem);
            }
        }

    public static class MapTagItemsToFollowableTagItemViewModels implements o_2<List<TagItem>, List<FollowableTagItemViewModel>> {

        @Override
        public List<FollowableTagItemViewModel> call(List<TagItem> tagItems) {
            final List<FollowableTagItemViewModel> viewModels = new ArrayList<>();
            for (TagItem tagItem : ListUtils.emptyIfNull(tagItems)) {
                viewModels.add(new FollowableTagItemViewModel(tagItem));
            }
            return viewModels;
        }
    }
}
