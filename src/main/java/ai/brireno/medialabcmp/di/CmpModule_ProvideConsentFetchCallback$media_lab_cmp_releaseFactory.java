/*
 * Exposes CmpModule's consent fetch callback as a Provider of RetryCallback typed by
 * ConsentFetchResponse, failing with NullPointerException when the module returns null.
 */
package ai.brireno.medialabcmp.di;

import ai.brireno.medialabcmp.model.ConsentFetchResponse;
import ai.brireno.medialabcmp.network.RetryCallback;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmpModule_ProvideConsentFetchCallback$media_lab_cmp_releaseFactory implements Provider<RetryCallback<ConsentFetchResponse>> {
    public final CmpModule module;

    public CmpModule_ProvideConsentFetchCallback$media_lab_cmp_releaseFactory(CmpModule module) {
        this.module = module;
    }

    @Override
    public RetryCallback<ConsentFetchResponse> get() {
        // Uncached: DaggerCmpComponent calls the static method on every ConsentManager inject, so
        // each manager gets whatever the module hands back on that call, a shared or a new
        // callback as the module decides.
        return provideConsentFetchCallback$media_lab_cmp_release(module);
    }

    public static CmpModule_ProvideConsentFetchCallback$media_lab_cmp_releaseFactory create(
            CmpModule module) {
        return new CmpModule_ProvideConsentFetchCallback$media_lab_cmp_releaseFactory(module);
    }

    public static RetryCallback<ConsentFetchResponse> provideConsentFetchCallback$media_lab_cmp_release(
            CmpModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideConsentFetchCallback$media_lab_cmp_release());
    }
}
