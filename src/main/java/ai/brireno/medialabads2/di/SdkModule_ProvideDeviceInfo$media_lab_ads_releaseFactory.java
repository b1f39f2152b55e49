/*
 * Builds DeviceInfo by feeding an Analytics instance into SdkModule's device-info method. get()
 * fetches Analytics from analyticsProvider, then hands it with the module to the static method,
 * which rejects a null DeviceInfo.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.data.DeviceInfo;

public final class SdkModule_ProvideDeviceInfo$media_lab_ads_releaseFactory implements Provider<DeviceInfo> {
  public final SdkModule module;

  /**
   * Asked for an Analytics on every get(), before the module is called; the interstitial-cache
   * factory takes a Provider of the same Analytics type.
   */
  public final Provider<Analytics> analyticsProvider;

  public SdkModule_ProvideDeviceInfo$media_lab_ads_releaseFactory(SdkModule module,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo$media_lab_ads_release(module, analyticsProvider.get());
  }

  public static SdkModule_ProvideDeviceInfo$media_lab_ads_releaseFactory create(SdkModule module,
      Provider<Analytics> analyticsProvider) {
    return new SdkModule_ProvideDeviceInfo$media_lab_ads_releaseFactory(module, analyticsProvider);
  }

  public static DeviceInfo provideDeviceInfo$media_lab_ads_release(SdkModule instance,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo$media_lab_ads_release(analytics));
  }
}
