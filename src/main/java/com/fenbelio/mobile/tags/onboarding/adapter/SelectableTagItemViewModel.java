/*
 * Builds one view model per tag for a tag onboarding list by copying a TagItem's fields once, at
 * construction, into final fields. A small TagSelectionState holder is the only part that can
 * change after construction, and each new instance starts it as UNSELECTED. The constructor also
 * formats the post count for the default locale and resolves a plural string through the
 * application component's resources, so that component must be ready before any instance is built.
 * The nested RxJava Func1 turns a list of tag items into view models.
 */
package com.fenbelio.mobile.tags.onboarding.adapter;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.TagFollow;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.text.models.TextAnnotation;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.BaseTagOnboardingAdapterItem;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.SelectionState;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

public class SelectableTagItemViewModel extends BaseTagOnboardingAdapterItem {
    final String canonicalName;
    final String displayName;
    final int numFollowers;
    final int totalItemsInTag;
    final String backgroundHash;
    final boolean isPromoted;
    final String description;
    final String logoHash;
    final String logoDestinationUrl;
    final TextAnnotation descriptionAnnotations;
    final int accentColor;


    /**
     * The field is final, but the holder's selectionState can still be reassigned, so selection
     * can change without rebuilding the view model.
     */
    final TagSelectionState tagSelectionState;
    final TagFollow tagFollow;

    final boolean isFollowing;
    final String totalItemsInTagString;

    public SelectableTagItemViewModel(TagItem tagItem) {
        this.canonicalName = tagItem.getName();
        this.displayName = tagItem.getDisplayName();
        this.numFollowers = tagItem.getFollowers();
        this.totalItemsInTag = tagItem.getTotalItems();
        this.isFollowing = tagItem.isFollowing();
        this.backgroundHash = tagItem.getBackgroundHash();
        this.isPromoted = tagItem.isPromoted();
        this.description = tagItem.getDescription();
        this.logoHash = tagItem.getLogoHash();
        this.logoDestinationUrl = tagItem.getLogoDestinationUrl();
        this.descriptionAnnotations = tagItem.getDescriptionAnnotations();
        this.tagFollow = tagItem.getTagFollow();
        this.accentColor = tagItem.getAccentColor();
        this.tagSelectionState = new TagSelectionState();

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        // The raw count picks the plural form, and the locale-formatted number fills the string.
        // For example, 1200 in a US locale is passed as "1,200".
        totalItemsInTagString = ImgurApplication.component().resources().getQuantityString(com.fenbelio.mobile.R.plurals.posts_plural, totalItemsInTag, numberFormat.format(totalItemsInTag));
    }

    @Override
    public TagOnboardingItemType getItemType() {
        return TagOnboardingItemType.TAG;
    }

    public static class TagSelectionState {
        public SelectionState selectionState = SelectionState.UNSELECTED;
    }

    public static class MapTagItemsToSelectableTagItemViewModels implements Func1<List<TagItem>, List<SelectableTagItemViewModel>> {
        @Override
        public List<SelectableTagItemViewModel> call(List<TagItem> tagItems) {
            List<SelectableTagItemViewModel> viewModels = new ArrayList<>();
            // Each tag item becomes one view model, in input order. The input list is passed
            // through ListUtils.emptyIfNull before the loop.
            for(TagItem tagItem : ListUtils.emptyIfNull(tagItems)) {
                viewModels.add(new SelectableTagItemViewModel(tagItem));
            }
            return viewModels;
        }
    }
}
