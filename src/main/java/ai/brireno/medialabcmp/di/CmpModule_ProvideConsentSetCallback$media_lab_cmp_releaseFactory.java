/*
 * Exposes CmpModule's consent set callback as a Provider of RetryCallback typed by Void, the
 * counterpart of the fetch callback factory.
 */
package ai.brireno.medialabcmp.di;

import ai.brireno.medialabcmp.network.RetryCallback;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmpModule_ProvideConsentSetCallback$media_lab_cmp_releaseFactory implements Provider<RetryCallback<Void>> {
    public final CmpModule module;

    public CmpModule_ProvideConsentSetCallback$media_lab_cmp_releaseFactory(CmpModule module) {
        this.module = module;
    }

    @Override
    public RetryCallback<Void> get() {
        // Forwards to the module on every call; nothing is kept between calls.
        return provideConsentSetCallback$media_lab_cmp_release(module);
    }

    public static CmpModule_ProvideConsentSetCallback$media_lab_cmp_releaseFactory create(
            CmpModule module) {
        return new CmpModule_ProvideConsentSetCallback$media_lab_cmp_releaseFactory(module);
    }

    public static RetryCallback<Void> provideConsentSetCallback$media_lab_cmp_release(
            CmpModule instance) {
        // Rejects a null callback with NullPointerException; DaggerCmpComponent calls this afresh
        // for each ConsentManager it injects, with no caching in between.
        return Preconditions.checkNotNullFromProvides(instance.provideConsentSetCallback$media_lab_cmp_release());
    }
}
