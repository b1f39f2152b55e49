/*
 * Creates a Retrofit instance through SdkModule from an OkHttpClient and SharedPreferences, both
 * pulled from stored providers on each get(); the static provide method is the shared path, and
 * its result is always null-checked before being returned.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import android.content.SharedPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SdkModule_ProvideRetrofit$media_lab_ads_releaseFactory implements Provider {
  public final Provider okHttpClientProvider;

  public final SdkModule module;

  public final Provider sharedPreferencesProvider;

  public SdkModule_ProvideRetrofit$media_lab_ads_releaseFactory(SdkModule module,
      Provider okHttpClientProvider, Provider sharedPreferencesProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static SdkModule_ProvideRetrofit$media_lab_ads_releaseFactory create(SdkModule module, Provider okHttpClientProvider, Provider sharedPreferencesProvider) {
    return new SdkModule_ProvideRetrofit$media_lab_ads_releaseFactory(module, okHttpClientProvider, sharedPreferencesProvider);
  }

  public static Retrofit provideRetrofit$media_lab_ads_release(SdkModule module, OkHttpClient okHttpClient, SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides turns a null Retrofit from the module into a NullPointerException,
    // so get() never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit$media_lab_ads_release(okHttpClient, sharedPreferences));
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right: the OkHttpClient is fetched first, then
    // SharedPreferences, and a fresh module call is made each time.
    return provideRetrofit$media_lab_ads_release(this.module, (OkHttpClient) this.okHttpClientProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
  }
}
