/*
 * Exposes CmpModule's ConsentWebViewLoader method as a Provider with a null check;
 * DaggerCmpComponent caches it with DoubleCheck, so one loader per component reaches both
 * ConsentManager and ConsentActivity.
 */
package ai.brireno.medialabcmp.di;

import ai.brireno.medialabcmp.ConsentWebViewLoader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmpModule_ProvideConsentWebViewLoader$media_lab_cmp_releaseFactory implements Provider<ConsentWebViewLoader> {
    public final CmpModule module;

    public CmpModule_ProvideConsentWebViewLoader$media_lab_cmp_releaseFactory(CmpModule module) {
        this.module = module;
    }

    @Override
    public ConsentWebViewLoader get() {
        // Uncached by itself; the sharing comes only from the DoubleCheck wrapper, and a direct
        // get() asks the module again.
        return provideConsentWebViewLoader$media_lab_cmp_release(module);
    }

    public static CmpModule_ProvideConsentWebViewLoader$media_lab_cmp_releaseFactory create(
            CmpModule module) {
        return new CmpModule_ProvideConsentWebViewLoader$media_lab_cmp_releaseFactory(module);
    }

    public static ConsentWebViewLoader provideConsentWebViewLoader$media_lab_cmp_release(
            CmpModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideConsentWebViewLoader$media_lab_cmp_release());
    }
}
