/*
 * Holds one immutable subtitle string and reports the SUBTITLE type, so the adapter creates a
 * subtitle holder that spans the full row.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.adapter;

public class TagOnboardingSubtitleViewModel extends BaseTagOnboardingAdapterItem {

//------------------------------- Members -----------------------------------------------------
    public final String subtitle;

    public TagOnboardingSubtitleViewModel(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public TagOnboardingItemType getItemType() {
        return TagOnboardingItemType.SUBTITLE;
    }
}
