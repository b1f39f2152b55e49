/*
 * Obtains an AmazonApsWrapper from VideoModule for the current AdUnit. get() reads unitProvider
 * and calls the static provide method, which in turn calls the module and checks its result for
 * null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.banners.internal.AmazonApsWrapper;
import ai.brireno.medialabads2.data.AdUnit;

public final class VideoModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory implements Factory {
    public final VideoModule module;
    /**
     * Read on every get(), with no cached unit kept between calls.
     */
    public final Provider unitProvider;

    public VideoModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(VideoModule videoModule, Provider adUnitProvider) {
        this.module = videoModule;
        this.unitProvider = adUnitProvider;
    }

    public static VideoModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory create(VideoModule videoModule, Provider adUnitProvider) {
        return new VideoModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(videoModule, adUnitProvider);
    }

    public static AmazonApsWrapper provideAmazonApsWrapper$media_lab_ads_release(VideoModule videoModule, AdUnit adUnit) {
        // checkNotNull makes the module's null result throw NullPointerException here, so callers
        // receive only non-null wrappers.
        return Preconditions.checkNotNull(videoModule.provideAmazonApsWrapper$media_lab_ads_release(adUnit));
    }

    @Override
    public AmazonApsWrapper get() {
        return provideAmazonApsWrapper$media_lab_ads_release(this.module, (AdUnit) this.unitProvider.get());
    }
}
