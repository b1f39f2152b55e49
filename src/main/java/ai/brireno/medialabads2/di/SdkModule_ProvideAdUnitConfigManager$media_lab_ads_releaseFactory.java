/*
 * Assembles an AdUnitConfigManager from SdkModule and three dependencies held as untyped
 * providers: the bid manager map, the adaptive height provider and the preloaders manager. Each
 * get() calls all three providers in that order, casts their results and hands them to the static
 * helper, which runs the module method and throws NullPointerException if it returns null. Nothing
 * is cached here, so the providers and the module decide whether the managers are shared.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.AdUnitConfigManager;
import ai.brireno.medialabads2.ana.AnaBidManagerMap;
import ai.brireno.medialabads2.banners.internal.AdViewPreloadersManager;
import ai.brireno.medialabads2.banners.internal.AdaptiveHeightProvider;

/**
 * Builds AdUnitConfigManager from the bid manager map, adaptive height provider and preloaders
 * manager; constructor and create() take them in that order, so swapping two Provider arguments compiles
 * but breaks the casts in get().
 */
public final class SdkModule_ProvideAdUnitConfigManager$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  public final Provider anaBidManagerMapProvider;

  public final Provider adaptiveHeightProviderProvider;

  public final Provider adViewPreloadersManagerProvider;

  public SdkModule_ProvideAdUnitConfigManager$media_lab_ads_releaseFactory(SdkModule module,
      Provider anaBidManagerMapProvider,
      Provider adaptiveHeightProviderProvider,
      Provider adViewPreloadersManagerProvider) {
    this.module = module;
    this.anaBidManagerMapProvider = anaBidManagerMapProvider;
    this.adaptiveHeightProviderProvider = adaptiveHeightProviderProvider;
    this.adViewPreloadersManagerProvider = adViewPreloadersManagerProvider;
  }

  @Override
  public AdUnitConfigManager get() {
    // The providers are queried left to right; if one throws, the later ones are not called and
    // the module never runs.
    return provideAdUnitConfigManager$media_lab_ads_release(module, (AnaBidManagerMap) anaBidManagerMapProvider.get(), (AdaptiveHeightProvider) adaptiveHeightProviderProvider.get(), (AdViewPreloadersManager) adViewPreloadersManagerProvider.get());
  }

  public static SdkModule_ProvideAdUnitConfigManager$media_lab_ads_releaseFactory create(
      SdkModule module, Provider anaBidManagerMapProvider,
      Provider adaptiveHeightProviderProvider,
      Provider adViewPreloadersManagerProvider) {
    return new SdkModule_ProvideAdUnitConfigManager$media_lab_ads_releaseFactory(module, anaBidManagerMapProvider, adaptiveHeightProviderProvider, adViewPreloadersManagerProvider);
  }

  /**
   * Static entry point for callers that already hold the three dependencies; it applies the same
   * null check as get().
   */
  public static AdUnitConfigManager provideAdUnitConfigManager$media_lab_ads_release(
      SdkModule module, AnaBidManagerMap anaBidManagerMap,
      AdaptiveHeightProvider adaptiveHeightProvider,
      AdViewPreloadersManager adViewPreloadersManager) {
    return Preconditions.checkNotNullFromProvides(module.provideAdUnitConfigManager$media_lab_ads_release(anaBidManagerMap, adaptiveHeightProvider, adViewPreloadersManager));
  }
}
