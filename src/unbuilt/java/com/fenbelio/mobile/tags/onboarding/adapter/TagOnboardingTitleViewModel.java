package com.fenbelio.mobile.tags.onboarding.adapter;

/**
 * Class to hold data for child view saved as title for section of TagOnboarding
 */
public class TagOnboardingTitleViewModel extends BaseTagOnboardingAdapterItem {

    public final String title;

    public TagOnboardingTitleViewModel(String title) {
        this.title = title;
    }

    @Override
    public TagOnboardingItemType getItemType() {
        // Every instance reports TITLE. The type never depends on the title text.
        return TagOnboardingItemType.TITLE;
    }
}
