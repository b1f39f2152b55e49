/*
 * Produces an AmazonApsWrapper from InterstitialModule for the AdUnit supplied by unitProvider.
 * get() resolves the unit and routes it through the static provide method, which callers can also
 * use directly with their own module and unit.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.banners.internal.AmazonApsWrapper;
import ai.brireno.medialabads2.data.AdUnit;

public final class InterstitialModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory implements Factory {
    public final InterstitialModule module;
    /**
     * Queried again on each get(), so every call hands the module whatever AdUnit the provider
     * returns at that moment.
     */
    public final Provider unitProvider;

    public InterstitialModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(InterstitialModule interstitialModule, Provider adUnitProvider) {
        this.module = interstitialModule;
        this.unitProvider = adUnitProvider;
    }

    public static InterstitialModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory create(InterstitialModule interstitialModule, Provider adUnitProvider) {
        return new InterstitialModule_ProvideAmazonApsWrapper$media_lab_ads_releaseFactory(interstitialModule, adUnitProvider);
    }

    public static AmazonApsWrapper provideAmazonApsWrapper$media_lab_ads_release(InterstitialModule interstitialModule, AdUnit adUnit) {
        // Dagger's Preconditions.checkNotNull throws NullPointerException if the module returns
        // null, so a wrapper returned from here is never null.
        return Preconditions.checkNotNull(interstitialModule.provideAmazonApsWrapper$media_lab_ads_release(adUnit));
    }

    @Override
    public AmazonApsWrapper get() {
        return provideAmazonApsWrapper$media_lab_ads_release(this.module, (AdUnit) this.unitProvider.get());
    }
}
