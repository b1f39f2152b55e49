/*
 * Builds the main OkHttpClient by handing a WebUserAgentProvider to SdkModule's client method.
 * get() first takes the WebUserAgentProvider from its Dagger provider, then calls the static
 * method. That method calls the module and rejects a null client.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.network.WebUserAgentProvider;

import okhttp3.OkHttpClient;

public final class SdkModule_ProvideOkHttpClient$media_lab_ads_releaseFactory implements Provider<OkHttpClient> {
  public final SdkModule module;

  /**
   * A Dagger provider of WebUserAgentProvider objects, queried on each get(); the separate
   * ping-client factory takes no such input.
   */
  public final Provider<WebUserAgentProvider> webUserAgentProvider;

  public SdkModule_ProvideOkHttpClient$media_lab_ads_releaseFactory(SdkModule module,
      Provider<WebUserAgentProvider> webUserAgentProvider) {
    this.module = module;
    this.webUserAgentProvider = webUserAgentProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient$media_lab_ads_release(module, webUserAgentProvider.get());
  }

  public static SdkModule_ProvideOkHttpClient$media_lab_ads_releaseFactory create(SdkModule module,
      Provider<WebUserAgentProvider> webUserAgentProvider) {
    return new SdkModule_ProvideOkHttpClient$media_lab_ads_releaseFactory(module, webUserAgentProvider);
  }

  public static OkHttpClient provideOkHttpClient$media_lab_ads_release(SdkModule instance,
      WebUserAgentProvider webUserAgentProvider) {
    // Throws NullPointerException if the module returns null; otherwise the client is returned
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$media_lab_ads_release(webUserAgentProvider));
  }
}
