/*
 * Supplies a second OkHttpClient from SdkModule's ping-client method, which, unlike the main
 * client factory, receives no WebUserAgentProvider or other input.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class SdkModule_ProvidePingOkHttpClient$media_lab_ads_releaseFactory implements Factory<OkHttpClient> {
  public final SdkModule module;

  public SdkModule_ProvidePingOkHttpClient$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providePingOkHttpClient$media_lab_ads_release(module);
  }

  public static SdkModule_ProvidePingOkHttpClient$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvidePingOkHttpClient$media_lab_ads_releaseFactory(module);
  }

  public static OkHttpClient providePingOkHttpClient$media_lab_ads_release(SdkModule instance) {
    // checkNotNullFromProvides turns a null client into a NullPointerException. The class keeps no
    // client, so each get() calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.providePingOkHttpClient$media_lab_ads_release());
  }
}
