package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

/**
 * Dependency provider factory for the banner ad logger.
 */
public final class BannerModule_ProvideAdLogger$media_lab_ads_releaseFactory implements c {

  /**
   * Kept for the factory's lifetime; each get() asks this same module again, so nothing is cached
   * in this class.
   */
  public final BannerModule module;

  public final c containerProvider;

  public BannerModule_ProvideAdLogger$media_lab_ads_releaseFactory(BannerModule module,
      c containerProvider) {
    this.module = module;
    this.containerProvider = containerProvider;
  }

  @Override
  public BrireNoAdUnitLog get() {
    // The container is fetched on every get(), before the module call; a value that is not a
    // GlobalEventContainer throws ClassCastException at this cast.
    return provideAdLogger$media_lab_ads_release(module,
        (GlobalEventContainer) containerProvider.get());
  }

  /**
   * Creates this factory for the given module and event container provider.
   */
  public static BannerModule_ProvideAdLogger$media_lab_ads_releaseFactory create(
      BannerModule module, c containerProvider) {
    return new BannerModule_ProvideAdLogger$media_lab_ads_releaseFactory(module, containerProvider);
  }

  /**
   * Provides the banner ad logger from the module.
   */
  public static BrireNoAdUnitLog provideAdLogger$media_lab_ads_release(BannerModule instance,
      GlobalEventContainer container) {
    // A null instance throws NullPointerException; the module's result passes through b_2.d before
    // the cast.
    return (BrireNoAdUnitLog) b_2.d(instance.provideAdLogger$media_lab_ads_release(container));
  }
}
