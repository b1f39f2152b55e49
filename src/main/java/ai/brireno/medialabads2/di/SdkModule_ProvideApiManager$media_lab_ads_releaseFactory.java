/*
 * Supplies an ApiManager by passing a Retrofit instance from its provider to SdkModule. The get()
 * method fetches Retrofit on every call and routes through the static helper, which checks the
 * module's result for null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.network.ApiManager;

import retrofit2.Retrofit;

public final class SdkModule_ProvideApiManager$media_lab_ads_releaseFactory implements Provider {
    public final SdkModule module;

    /**
     * Untyped; its value is cast to retrofit2.Retrofit, so a provider of another type fails in
     * get() before the module is called.
     */
    public final Provider retrofitProvider;

    public SdkModule_ProvideApiManager$media_lab_ads_releaseFactory(SdkModule module,
            Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiManager get() {
        return provideApiManager$media_lab_ads_release(module, (Retrofit) retrofitProvider.get());
    }

    public static SdkModule_ProvideApiManager$media_lab_ads_releaseFactory create(SdkModule module,
            Provider retrofitProvider) {
        return new SdkModule_ProvideApiManager$media_lab_ads_releaseFactory(module, retrofitProvider);
    }

    public static ApiManager provideApiManager$media_lab_ads_release(SdkModule module,
            Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideApiManager$media_lab_ads_release(retrofit));
    }
}
