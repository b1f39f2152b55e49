/*
 * Builds a PixelHandler on demand by pulling an Analytics and an OkHttpClient from the two stored
 * providers, passing them to SdkModule, and rejecting a null result, with the static provide
 * method as the single path shared by get() and by callers that already hold both inputs.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.PixelHandler;
import ai.brireno.medialabads2.analytics.Analytics;

import okhttp3.OkHttpClient;

public final class SdkModule_ProvidePixelHandler$media_lab_ads_releaseFactory implements Provider {
  /**
   * Supplies the first argument to the module method and is queried again on every get(), so this
   * factory never holds on to an Analytics itself.
   */
  public final Provider analyticsProvider;

  public final SdkModule module;

  public final Provider okHttpClientProvider;

  public SdkModule_ProvidePixelHandler$media_lab_ads_releaseFactory(SdkModule module,
      Provider analyticsProvider, Provider okHttpClientProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static SdkModule_ProvidePixelHandler$media_lab_ads_releaseFactory create(SdkModule module, Provider analyticsProvider, Provider okHttpClientProvider) {
    return new SdkModule_ProvidePixelHandler$media_lab_ads_releaseFactory(module, analyticsProvider, okHttpClientProvider);
  }

  public static PixelHandler providePixelHandler$media_lab_ads_release(SdkModule module, Analytics analytics, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of get() either receive a PixelHandler or fail at this point.
    return Preconditions.checkNotNullFromProvides(module.providePixelHandler$media_lab_ads_release(analytics, okHttpClient));
  }

  @Override
  public PixelHandler get() {
    // Java evaluates arguments left to right, so Analytics is fetched before OkHttpClient; whether
    // either is a shared instance depends on its provider.
    return providePixelHandler$media_lab_ads_release(this.module, (Analytics) this.analyticsProvider.get(), (OkHttpClient) this.okHttpClientProvider.get());
  }
}
