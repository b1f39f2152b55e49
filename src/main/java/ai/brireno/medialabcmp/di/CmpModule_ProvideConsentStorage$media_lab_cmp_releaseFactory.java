/*
 * Exposes CmpModule's ConsentStorage method as a Provider; DaggerCmpComponent wraps it in
 * DoubleCheck, so the module is asked at the first ConsentManager inject and every later manager
 * from that component shares the result.
 */
package ai.brireno.medialabcmp.di;

import ai.brireno.medialabcmp.ConsentStorage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmpModule_ProvideConsentStorage$media_lab_cmp_releaseFactory implements Provider<ConsentStorage> {
    public final CmpModule module;

    public CmpModule_ProvideConsentStorage$media_lab_cmp_releaseFactory(CmpModule module) {
        this.module = module;
    }

    @Override
    public ConsentStorage get() {
        return provideConsentStorage$media_lab_cmp_release(module);
    }

    public static CmpModule_ProvideConsentStorage$media_lab_cmp_releaseFactory create(
            CmpModule module) {
        return new CmpModule_ProvideConsentStorage$media_lab_cmp_releaseFactory(module);
    }

    public static ConsentStorage provideConsentStorage$media_lab_cmp_release(CmpModule instance) {
        // A null from the module throws NullPointerException here, before DoubleCheck can cache
        // it.
        return Preconditions.checkNotNullFromProvides(instance.provideConsentStorage$media_lab_cmp_release());
    }
}
