/*
 * Supplies an AdActivityRegistry from SdkModule with no inputs, and rejects a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.AdActivityRegistry;

public final class SdkModule_ProvidesAdActivityRegistry$media_lab_ads_releaseFactory implements Provider {
  /**
   * This is the only field; no registry is stored, so whether all callers see one registry is up
   * to the module method.
   */
  public final SdkModule module;

  public SdkModule_ProvidesAdActivityRegistry$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  public static SdkModule_ProvidesAdActivityRegistry$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvidesAdActivityRegistry$media_lab_ads_releaseFactory(module);
  }

  public static AdActivityRegistry providesAdActivityRegistry$media_lab_ads_release(SdkModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providesAdActivityRegistry$media_lab_ads_release());
  }

  @Override
  public AdActivityRegistry get() {
    return providesAdActivityRegistry$media_lab_ads_release(this.module);
  }
}
