package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.ana.AnaBidManager;

/**
 * Supplies the AnaBidManager from InterstitialModule without caching. Any single-instance rule for
 * the bid manager therefore has to live in the module.
 */
public final class InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory implements c {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  @Override
  public AnaBidManager get() {
    return provideAnaBidManager$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(module);
  }

  public static AnaBidManager provideAnaBidManager$media_lab_ads_release(InterstitialModule module) {
    return (AnaBidManager) b_2.d(module.provideAnaBidManager$media_lab_ads_release());
  }
}
