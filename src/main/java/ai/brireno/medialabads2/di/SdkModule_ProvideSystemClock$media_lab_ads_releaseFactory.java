/*
 * Supplies a SystemClockWrapper obtained from SdkModule with no inputs, and checks that it is not
 * null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.util.SystemClockWrapper;

public final class SdkModule_ProvideSystemClock$media_lab_ads_releaseFactory implements Provider {
  /**
   * This is the only field; no wrapper is kept, so reuse across calls depends on the module
   * method.
   */
  public final SdkModule module;

  public SdkModule_ProvideSystemClock$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  public static SdkModule_ProvideSystemClock$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideSystemClock$media_lab_ads_releaseFactory(module);
  }

  public static SystemClockWrapper provideSystemClock$media_lab_ads_release(SdkModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideSystemClock$media_lab_ads_release());
  }

  @Override
  public SystemClockWrapper get() {
    return provideSystemClock$media_lab_ads_release(this.module);
  }
}
