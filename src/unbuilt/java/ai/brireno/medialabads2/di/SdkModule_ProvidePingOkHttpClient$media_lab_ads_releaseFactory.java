package ai.brireno.medialabads2.di;

import injection.InstanceProvider;
import injection.ProvisionChecks;

import okhttp3.OkHttpClient;

/**
 * Supplies the ping OkHttpClient binding. Unlike the main client factory, it takes no
 * WebUserAgentProvider.
 */
public final class SdkModule_ProvidePingOkHttpClient$media_lab_ads_releaseFactory implements InstanceProvider<OkHttpClient> {
  public final SdkModule module;

  public SdkModule_ProvidePingOkHttpClient$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Calls the module each time. Nothing is cached in this factory.
    return providePingOkHttpClient$media_lab_ads_release(module);
  }

  public static SdkModule_ProvidePingOkHttpClient$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvidePingOkHttpClient$media_lab_ads_releaseFactory(module);
  }

  public static OkHttpClient providePingOkHttpClient$media_lab_ads_release(SdkModule instance) {
    return ProvisionChecks.checkNotNull(instance.providePingOkHttpClient$media_lab_ads_release());
  }
}
