package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.ana.PixelHandler;
import ai.brireno.medialabads2.analytics.Analytics;

import okhttp3.OkHttpClient;

/**
 * Builds a PixelHandler from the module on every get(). Both dependencies are fetched again on
 * each call, and this factory holds no instance.
 */
public final class SdkModule_ProvidePixelHandler$media_lab_ads_releaseFactory implements c {
  public final c analyticsProvider;

  public final SdkModule module;

  public final c okHttpClientProvider;

  /**
   * Both providers have type c, so swapping the analytics and OkHttp arguments still compiles. The
   * mistake only shows as a ClassCastException in get().
   */
  public SdkModule_ProvidePixelHandler$media_lab_ads_releaseFactory(SdkModule module,
      c analyticsProvider, c okHttpClientProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static SdkModule_ProvidePixelHandler$media_lab_ads_releaseFactory create(SdkModule module, c analyticsProvider, c okHttpClientProvider) {
    return new SdkModule_ProvidePixelHandler$media_lab_ads_releaseFactory(module, analyticsProvider, okHttpClientProvider);
  }

  public static PixelHandler providePixelHandler$media_lab_ads_release(SdkModule module, Analytics analytics, OkHttpClient okHttpClient) {
    return (PixelHandler) b_2.d(module.providePixelHandler$media_lab_ads_release(analytics, okHttpClient));
  }

  @Override
  public PixelHandler get() {
    return providePixelHandler$media_lab_ads_release(this.module, (Analytics) this.analyticsProvider.get(), (OkHttpClient) this.okHttpClientProvider.get());
  }
}
