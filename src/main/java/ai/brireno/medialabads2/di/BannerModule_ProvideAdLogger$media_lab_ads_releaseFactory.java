package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

/**
 * Dependency provider factory for the banner ad logger.
 */
public final class BannerModule_ProvideAdLogger$media_lab_ads_releaseFactory implements Provider {

  /**
   * Kept for the factory's lifetime; each get() asks this same module again, so nothing is cached
   * in this class.
   */
  public final BannerModule module;

  public final Provider containerProvider;

  public BannerModule_ProvideAdLogger$media_lab_ads_releaseFactory(BannerModule module,
      Provider containerProvider) {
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
      BannerModule module, Provider containerProvider) {
    return new BannerModule_ProvideAdLogger$media_lab_ads_releaseFactory(module, containerProvider);
  }

  /**
   * Provides the banner ad logger from the module.
   */
  public static BrireNoAdUnitLog provideAdLogger$media_lab_ads_release(BannerModule instance,
      GlobalEventContainer container) {
    // A null instance throws NullPointerException; the module's result passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdLogger$media_lab_ads_release(container));
  }
}
