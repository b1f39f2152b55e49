/*
 * Exposes an InterstitialModule's AppLovinSdk as a Factory: callers build one with create(), and
 * each get() hands the stored module to the static provide method, where
 * Preconditions.checkNotNullFromProvides rejects a null result. The module is fixed at
 * construction and reused by every later get().
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.applovin.sdk.AppLovinSdk;



public final class InterstitialModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory implements Factory {
    public final InterstitialModule interstitialModule;

    public InterstitialModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(InterstitialModule interstitialModule) {
        this.interstitialModule = interstitialModule;
    }

    @Override
    public AppLovinSdk get() {
        return provideAppLovinSdk$media_lab_ads_release(interstitialModule);
    }

    /**
     * Equivalent to the constructor; the module is not checked for null here, so a null module
     * fails only when get() calls into it.
     */
    public static InterstitialModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory create(InterstitialModule interstitialModule) {
        return new InterstitialModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(interstitialModule);
    }

    /**
     * Shared by get() and outside callers, so both pass the module's result through Preconditions.checkNotNullFromProvides.
     */
    public static AppLovinSdk provideAppLovinSdk$media_lab_ads_release(InterstitialModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppLovinSdk$media_lab_ads_release());
    }
}
