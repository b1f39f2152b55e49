package ai.brireno.medialabads2.di;

import ai.brireno.medialabcmp.BrireNoCmp;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

/**
 * Provides the BrireNoCmp held by SdkModule. Every get() asks the module again, so whether
 * callers share one instance depends on the module.
 */
public final class SdkModule_ProvideBrireNoCmp$media_lab_ads_releaseFactory implements Provider<BrireNoCmp> {
    public final SdkModule module;

    public SdkModule_ProvideBrireNoCmp$media_lab_ads_releaseFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public BrireNoCmp get() {
        return provideBrireNoCmp$media_lab_ads_release(module);
    }

    public static SdkModule_ProvideBrireNoCmp$media_lab_ads_releaseFactory create(SdkModule module) {
        return new SdkModule_ProvideBrireNoCmp$media_lab_ads_releaseFactory(module);
    }

    public static BrireNoCmp provideBrireNoCmp$media_lab_ads_release(SdkModule instance) {
        // Throws NullPointerException if the module returns null, so null never reaches an
        // injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideBrireNoCmp$media_lab_ads_release());
    }
}
