/*
 * Hands out an AmazonApsWrapper for rewarded ads by delegating to RewardedModule with an AdUnit
 * from unitProvider. The instance form reads the unit on each get(), and the static form takes
 * both inputs explicitly.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.banners.internal.AmazonApsWrapper;
import ai.brireno.medialabads2.data.AdUnit;

public final class RewardedModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory implements Factory {
    public final RewardedModule module;
    public final Provider unitProvider;

    public RewardedModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(RewardedModule rewardedModule, Provider adUnitProvider) {
        this.module = rewardedModule;
        this.unitProvider = adUnitProvider;
    }

    public static RewardedModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory create(RewardedModule rewardedModule, Provider adUnitProvider) {
        return new RewardedModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(rewardedModule, adUnitProvider);
    }

    public static AmazonApsWrapper provideAmazonApsWrapper$media_lab_ads_release(RewardedModule rewardedModule, AdUnit adUnit) {
        // A null from RewardedModule ends in NullPointerException at this point instead of
        // reaching the wrapper's users.
        return Preconditions.checkNotNull(rewardedModule.provideAmazonApsWrapper$media_lab_ads_release(adUnit));
    }

    @Override
    public AmazonApsWrapper get() {
        // Casting the raw provider value to AdUnit means a mismatched binding throws
        // ClassCastException before the module is called.
        return provideAmazonApsWrapper$media_lab_ads_release(this.module, (AdUnit) this.unitProvider.get());
    }
}
