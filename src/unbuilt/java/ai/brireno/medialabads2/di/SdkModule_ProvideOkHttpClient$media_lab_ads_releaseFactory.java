package ai.brireno.medialabads2.di;

import injection.InstanceProvider;
import injection.ProvisionChecks;

import ai.brireno.medialabads2.network.WebUserAgentProvider;

import okhttp3.OkHttpClient;

/**
 * Builds the main OkHttpClient from SdkModule and a WebUserAgentProvider. The ping client factory
 * returns the same type, so the two bindings must stay apart.
 */
public final class SdkModule_ProvideOkHttpClient$media_lab_ads_releaseFactory implements InstanceProvider<OkHttpClient> {
  public final SdkModule module;

  public final InstanceProvider<WebUserAgentProvider> webUserAgentProvider;

  public SdkModule_ProvideOkHttpClient$media_lab_ads_releaseFactory(SdkModule module,
      InstanceProvider<WebUserAgentProvider> webUserAgentProvider) {
    this.module = module;
    this.webUserAgentProvider = webUserAgentProvider;
  }

  @Override
  public OkHttpClient get() {
    // The user agent provider is resolved on each get(), before the module builds the client.
    return provideOkHttpClient$media_lab_ads_release(module, webUserAgentProvider.get());
  }

  public static SdkModule_ProvideOkHttpClient$media_lab_ads_releaseFactory create(SdkModule module,
      InstanceProvider<WebUserAgentProvider> webUserAgentProvider) {
    return new SdkModule_ProvideOkHttpClient$media_lab_ads_releaseFactory(module, webUserAgentProvider);
  }

  /**
   * The static form is for callers that already hold the module and a WebUserAgentProvider.
   */
  public static OkHttpClient provideOkHttpClient$media_lab_ads_release(SdkModule instance,
      WebUserAgentProvider webUserAgentProvider) {
    return ProvisionChecks.checkNotNull(instance.provideOkHttpClient$media_lab_ads_release(webUserAgentProvider));
  }
}
