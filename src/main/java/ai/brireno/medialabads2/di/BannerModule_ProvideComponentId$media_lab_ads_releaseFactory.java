/*
 * Exposes BannerModule's component id as a Provider<String>. get() forwards to the static helper,
 * which calls the held module and throws if the module returns null. The module is fixed at
 * construction, so every get() asks that same instance.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


public final class BannerModule_ProvideComponentId$media_lab_ads_releaseFactory implements Provider<String> {
    public final BannerModule module;

    public BannerModule_ProvideComponentId$media_lab_ads_releaseFactory(BannerModule module) {
        this.module = module;
    }

    /**
     * A static builder that does the same as the constructor; either way, the factory keeps the
     * module it is given.
     */
    public static BannerModule_ProvideComponentId$media_lab_ads_releaseFactory create(
            BannerModule module) {
        return new BannerModule_ProvideComponentId$media_lab_ads_releaseFactory(module);
    }

    @Override
    public String get() {
        return provideComponentId$media_lab_ads_release(module);
    }

    /**
     * Every get() calls the module again, with no caching, and the result always passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static String provideComponentId$media_lab_ads_release(BannerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideComponentId$media_lab_ads_release());
    }
}
