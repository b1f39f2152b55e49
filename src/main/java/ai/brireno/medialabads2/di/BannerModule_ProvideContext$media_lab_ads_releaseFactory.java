/*
 * Exposes BannerModule's Context as a Provider<Context>. get() forwards to the static helper,
 * which calls the held module and throws if the module returns null. The module is fixed at
 * construction, so every get() asks that one instance for its Context.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;


public final class BannerModule_ProvideContext$media_lab_ads_releaseFactory implements Provider<Context> {
    public final BannerModule module;

    public BannerModule_ProvideContext$media_lab_ads_releaseFactory(BannerModule module) {
        this.module = module;
    }

    /**
     * A static builder that does the same as the constructor; either way, the factory keeps the
     * module it is given.
     */
    public static BannerModule_ProvideContext$media_lab_ads_releaseFactory create(
            BannerModule module) {
        return new BannerModule_ProvideContext$media_lab_ads_releaseFactory(module);
    }

    @Override
    public Context get() {
        return provideContext$media_lab_ads_release(module);
    }

    /**
     * Every get() calls the module again, with no caching, and the result always passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static Context provideContext$media_lab_ads_release(BannerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext$media_lab_ads_release());
    }
}
