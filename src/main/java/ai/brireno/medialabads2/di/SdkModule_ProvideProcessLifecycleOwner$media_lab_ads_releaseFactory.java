/*
 * Supplies a LifecycleOwner taken from SdkModule with no other inputs, checking that the module
 * never hands back null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import androidx.lifecycle.LifecycleOwner;

public final class SdkModule_ProvideProcessLifecycleOwner$media_lab_ads_releaseFactory implements Provider {
  /**
   * This is the only state; no returned owner is cached, so every get() calls into the module
   * again.
   */
  public final SdkModule module;

  public SdkModule_ProvideProcessLifecycleOwner$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  public static SdkModule_ProvideProcessLifecycleOwner$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideProcessLifecycleOwner$media_lab_ads_releaseFactory(module);
  }

  public static LifecycleOwner provideProcessLifecycleOwner$media_lab_ads_release(SdkModule module) {
    // When the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null to the injection site.
    return Preconditions.checkNotNullFromProvides(module.provideProcessLifecycleOwner$media_lab_ads_release());
  }

  @Override
  public LifecycleOwner get() {
    return provideProcessLifecycleOwner$media_lab_ads_release(this.module);
  }
}
