package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.network.ApiManager;

import retrofit2.Retrofit;

public final class SdkModule_ProvideApiManager$media_lab_ads_releaseFactory implements c {
    public final SdkModule module;

    public final c retrofitProvider;

    public SdkModule_ProvideApiManager$media_lab_ads_releaseFactory(SdkModule module,
            c retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiManager get() {
        // The Retrofit provider is read on every call and passed to the module; a value that is
        // not a Retrofit fails the cast before the module runs.
        return provideApiManager$media_lab_ads_release(module, (Retrofit) retrofitProvider.get());
    }

    public static SdkModule_ProvideApiManager$media_lab_ads_releaseFactory create(SdkModule module,
            c retrofitProvider) {
        return new SdkModule_ProvideApiManager$media_lab_ads_releaseFactory(module, retrofitProvider);
    }

    public static ApiManager provideApiManager$media_lab_ads_release(SdkModule module,
            Retrofit retrofit) {
        return (ApiManager) b_2.d(module.provideApiManager$media_lab_ads_release(retrofit));
    }
}
