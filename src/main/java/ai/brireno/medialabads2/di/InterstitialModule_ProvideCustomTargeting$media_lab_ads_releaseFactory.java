/*
 * Supplies the custom targeting map of string keys to string values from InterstitialModule,
 * through get() or the static method.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import java.util.Map;

public final class InterstitialModule_ProvideCustomTargeting$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideCustomTargeting$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return provideCustomTargeting$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideCustomTargeting$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideCustomTargeting$media_lab_ads_releaseFactory(module);
  }

  public static Map<String, String> provideCustomTargeting$media_lab_ads_release(
      InterstitialModule module) {
    // The result is cast to raw Map, an unchecked conversion to Map<String, String>; a null map
    // throws NullPointerException, while an empty one is returned as is.
    return (Map) Preconditions.checkNotNullFromProvides(module.provideCustomTargeting$media_lab_ads_release());
  }
}
