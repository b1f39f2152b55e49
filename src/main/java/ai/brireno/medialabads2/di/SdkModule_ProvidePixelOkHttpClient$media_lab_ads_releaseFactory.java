/*
 * Produces an OkHttpClient by passing a WebUserAgentProvider, fetched from the stored provider on
 * each call, to SdkModule, and refuses a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.network.WebUserAgentProvider;

import okhttp3.OkHttpClient;

public final class SdkModule_ProvidePixelOkHttpClient$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  public final Provider webUserAgentProvider;

  public SdkModule_ProvidePixelOkHttpClient$media_lab_ads_releaseFactory(SdkModule module,
      Provider webUserAgentProvider) {
    this.module = module;
    this.webUserAgentProvider = webUserAgentProvider;
  }

  public static SdkModule_ProvidePixelOkHttpClient$media_lab_ads_releaseFactory create(SdkModule module, Provider webUserAgentProvider) {
    return new SdkModule_ProvidePixelOkHttpClient$media_lab_ads_releaseFactory(module, webUserAgentProvider);
  }

  public static OkHttpClient providePixelOkHttpClient$media_lab_ads_release(SdkModule module, WebUserAgentProvider userAgentProvider) {
    // A null client from the module becomes a NullPointerException in checkNotNullFromProvides
    // rather than being handed on.
    return Preconditions.checkNotNullFromProvides(module.providePixelOkHttpClient$media_lab_ads_release(userAgentProvider));
  }

  @Override
  public OkHttpClient get() {
    // This factory keeps no copy of the client it returns, so each get() runs the module method
    // again with a freshly fetched user-agent provider.
    return providePixelOkHttpClient$media_lab_ads_release(this.module, (WebUserAgentProvider) this.webUserAgentProvider.get());
  }
}
