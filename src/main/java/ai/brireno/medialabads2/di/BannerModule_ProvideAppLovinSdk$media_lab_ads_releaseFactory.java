/*
 * Supplies the AppLovinSdk held by a BannerModule through the Provider interface: get() forwards
 * the stored module to the static provide method, which asks the module for its SDK and passes it
 * through Preconditions.checkNotNullFromProvides, so a null from the module fails at that point
 * instead of later.
 */
package ai.brireno.medialabads2.di;

import com.applovin.sdk.AppLovinSdk;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BannerModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory implements Provider<AppLovinSdk> {
    public final BannerModule bannerModule;

    public BannerModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(BannerModule bannerModule) {
        this.bannerModule = bannerModule;
    }

    @Override
    public AppLovinSdk get() {
        // Each call asks the module again and nothing is cached here, so whether the same SDK
        // comes back is up to the module.
        return provideAppLovinSdk$media_lab_ads_release(bannerModule);
    }

    public static BannerModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory create(BannerModule bannerModule) {
        return new BannerModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(bannerModule);
    }

    /**
     * Static so code holding only the module gets the same result as get(), including the
     * Preconditions.checkNotNullFromProvides step.
     */
    public static AppLovinSdk provideAppLovinSdk$media_lab_ads_release(BannerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppLovinSdk$media_lab_ads_release());
    }
}
