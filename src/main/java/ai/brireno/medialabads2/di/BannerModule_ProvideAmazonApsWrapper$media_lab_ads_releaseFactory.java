/*
 * Supplies an AmazonApsWrapper to the banner graph by asking BannerModule for one, built for an
 * AdUnit taken from unitProvider. get() resolves the AdUnit first, then passes the module and the
 * unit to the static provide method. That method delegates to the module and rejects a null
 * result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.banners.internal.AmazonApsWrapper;
import ai.brireno.medialabads2.data.AdUnit;

public final class BannerModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory implements Factory {
    public final BannerModule module;
    /**
     * Asked for an AdUnit on every get(), and nothing is cached in this class, so each call
     * reaches the module again.
     */
    public final Provider unitProvider;

    public BannerModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(BannerModule bannerModule, Provider adUnitProvider) {
        this.module = bannerModule;
        this.unitProvider = adUnitProvider;
    }

    public static BannerModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory create(BannerModule bannerModule, Provider adUnitProvider) {
        return new BannerModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(bannerModule, adUnitProvider);
    }

    public static AmazonApsWrapper provideAmazonApsWrapper$media_lab_ads_release(BannerModule bannerModule, AdUnit adUnit) {
        // A null from the module goes through Preconditions.checkNotNull here, so it is checked when
        // the wrapper is created rather than where it is used.
        return Preconditions.checkNotNull(bannerModule.provideAmazonApsWrapper$media_lab_ads_release(adUnit));
    }

    @Override
    public AmazonApsWrapper get() {
        // The raw Provider result is cast to AdUnit, so a provider yielding any other type fails
        // here with ClassCastException.
        return provideAmazonApsWrapper$media_lab_ads_release(this.module, (AdUnit) this.unitProvider.get());
    }
}
