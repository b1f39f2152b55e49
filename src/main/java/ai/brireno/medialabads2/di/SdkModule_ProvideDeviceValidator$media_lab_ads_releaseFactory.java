/*
 * Supplies the DeviceValidator from SdkModule with no dependencies. get() and the static method
 * share one path: a module call followed by a null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ai.brireno.medialabads2.safetynet.DeviceValidator;

public final class SdkModule_ProvideDeviceValidator$media_lab_ads_releaseFactory implements Factory<DeviceValidator> {
  public final SdkModule module;

  public SdkModule_ProvideDeviceValidator$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public DeviceValidator get() {
    return provideDeviceValidator$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideDeviceValidator$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideDeviceValidator$media_lab_ads_releaseFactory(module);
  }

  public static DeviceValidator provideDeviceValidator$media_lab_ads_release(SdkModule instance) {
    // Throws NullPointerException if the module returns null. The class keeps no result, so each
    // get() asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceValidator$media_lab_ads_release());
  }
}
