/*
 * Supplies the app id String from SdkModule; get() calls the module each time, and the static
 * helper throws NullPointerException if the module returns null, so app ids injected through this
 * path are never null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SdkModule_ProvideAppId$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  public SdkModule_ProvideAppId$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAppId$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideAppId$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideAppId$media_lab_ads_releaseFactory(module);
  }

  public static String provideAppId$media_lab_ads_release(SdkModule module) {
    // Only null is rejected; the content of the String is passed through unchecked.
    return Preconditions.checkNotNullFromProvides(module.provideAppId$media_lab_ads_release());
  }
}
