/*
 * Exposes CmpModule's API service method as a Provider, failing with NullPointerException on a
 * null result; DaggerCmpComponent wraps it in DoubleCheck, so the module is asked once per
 * component.
 */
package ai.brireno.medialabcmp.di;

import ai.brireno.medialabcmp.network.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmpModule_ProvideApiService$media_lab_cmp_releaseFactory implements Provider<ApiService> {
    public final CmpModule module;

    public CmpModule_ProvideApiService$media_lab_cmp_releaseFactory(CmpModule module) {
        this.module = module;
    }

    @Override
    public ApiService get() {
        // No caching here: each direct get() calls the module again.
        return provideApiService$media_lab_cmp_release(module);
    }

    public static CmpModule_ProvideApiService$media_lab_cmp_releaseFactory create(CmpModule module) {
        return new CmpModule_ProvideApiService$media_lab_cmp_releaseFactory(module);
    }

    public static ApiService provideApiService$media_lab_cmp_release(CmpModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideApiService$media_lab_cmp_release());
    }
}
