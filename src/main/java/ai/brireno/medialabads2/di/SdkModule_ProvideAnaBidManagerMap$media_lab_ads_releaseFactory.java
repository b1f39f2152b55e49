/*
 * Supplies an AnaBidManagerMap from SdkModule with no other inputs; each get() runs the module
 * method and passes the result through the Dagger null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaBidManagerMap;

public final class SdkModule_ProvideAnaBidManagerMap$media_lab_ads_releaseFactory implements
    Provider {
  /**
   * Only get() uses this field; the static helper takes its module as a parameter instead.
   */
  public final SdkModule module;

  public SdkModule_ProvideAnaBidManagerMap$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public AnaBidManagerMap get() {
    return provideAnaBidManagerMap$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideAnaBidManagerMap$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideAnaBidManagerMap$media_lab_ads_releaseFactory(module);
  }

  public static AnaBidManagerMap provideAnaBidManagerMap$media_lab_ads_release(SdkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAnaBidManagerMap$media_lab_ads_release());
  }
}
