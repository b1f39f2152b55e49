/*
 * Holds one immutable title string and reports the TITLE type, so the adapter creates a title
 * holder that spans the full grid row.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.adapter;

public class TagOnboardingTitleViewModel extends BaseTagOnboardingAdapterItem {

//------------------------------- Members -----------------------------------------------------
    public final String title;

    public TagOnboardingTitleViewModel(String title) {
        this.title = title;
    }

    @Override
    public TagOnboardingItemType getItemType() {
        return TagOnboardingItemType.TITLE;
    }
}
