/*
 * Supplies a WebSettingsWrapper from SdkModule with no inputs, and checks that it is not null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.network.WebSettingsWrapper;

public final class SdkModule_ProvideWebSettings$media_lab_ads_releaseFactory implements Provider {
  /**
   * This is the only state; no wrapper is cached, so every get() calls the module.
   */
  public final SdkModule module;

  public SdkModule_ProvideWebSettings$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  public static SdkModule_ProvideWebSettings$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideWebSettings$media_lab_ads_releaseFactory(module);
  }

  public static WebSettingsWrapper provideWebSettings$media_lab_ads_release(SdkModule module) {
    // A null from the module is turned into a NullPointerException by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideWebSettings$media_lab_ads_release());
  }

  @Override
  public WebSettingsWrapper get() {
    return provideWebSettings$media_lab_ads_release(this.module);
  }
}
