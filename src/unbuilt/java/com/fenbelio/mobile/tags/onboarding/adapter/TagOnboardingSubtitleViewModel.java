/*
 * Header item that carries only a subtitle string and reports its type as SUBTITLE, so it spans
 * the full row.
 */
package com.fenbelio.mobile.tags.onboarding.adapter;

public class TagOnboardingSubtitleViewModel extends BaseTagOnboardingAdapterItem {

    public final String subtitle;

    public TagOnboardingSubtitleViewModel(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public TagOnboardingItemType getItemType() {
        return TagOnboardingItemType.SUBTITLE;
    }
}
