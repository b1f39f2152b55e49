package ai.brireno.medialabads2.di;

import com.applovin.sdk.AppLovinSdk;

import je.b_2;

import ro.a_2;

/**
 * Nothing is cached here; each get() calls InterstitialModule again, which decides whether the SDK
 * instance is shared.
 */
public final class InterstitialModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory implements a_2 {
    public final InterstitialModule interstitialModule;

    public InterstitialModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(InterstitialModule interstitialModule) {
        this.interstitialModule = interstitialModule;
    }

    @Override
    public AppLovinSdk get() {
        return provideAppLovinSdk$media_lab_ads_release(interstitialModule);
    }

    public static InterstitialModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory create(InterstitialModule interstitialModule) {
        return new InterstitialModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(interstitialModule);
    }

    /**
     * Shared by get() and outside callers, so both pass the module's result through b_2.d.
     */
    public static AppLovinSdk provideAppLovinSdk$media_lab_ads_release(InterstitialModule instance) {
        return b_2.d(instance.provideAppLovinSdk$media_lab_ads_release());
    }
}
