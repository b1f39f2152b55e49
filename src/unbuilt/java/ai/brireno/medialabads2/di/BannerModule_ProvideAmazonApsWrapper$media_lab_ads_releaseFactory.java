package ai.brireno.medialabads2.di;

import inject.InstanceProvider;
import inject.NullChecks;

import ai.brireno.medialabads2.banners.internal.AmazonApsWrapper;
import ai.brireno.medialabads2.data.AdUnit;

/**
 * Supplies the banner AmazonApsWrapper from BannerModule. Nothing is cached, so each get() asks
 * unitProvider and the module again.
 */
public final class BannerModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory implements InstanceProvider {
    public final BannerModule module;
    public final InstanceProvider unitProvider;

    public BannerModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(BannerModule bannerModule, InstanceProvider adUnitProvider) {
        this.module = bannerModule;
        this.unitProvider = adUnitProvider;
    }

    public static BannerModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory create(BannerModule bannerModule, InstanceProvider adUnitProvider) {
        return new BannerModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(bannerModule, adUnitProvider);
    }

    public static AmazonApsWrapper provideAmazonApsWrapper$media_lab_ads_release(BannerModule bannerModule, AdUnit adUnit) {
        // A null from the module goes through NullChecks.checkNotNull here, so it is checked when
        // the wrapper is created rather than where it is used.
        return (AmazonApsWrapper) NullChecks.checkNotNull(bannerModule.provideAmazonApsWrapper$media_lab_ads_release(adUnit));
    }

    @Override
    public AmazonApsWrapper get() {
        return provideAmazonApsWrapper$media_lab_ads_release(this.module, (AdUnit) this.unitProvider.get());
    }
}
