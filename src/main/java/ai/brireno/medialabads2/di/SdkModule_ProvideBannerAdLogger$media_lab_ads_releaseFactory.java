/*
 * Builds an MLLogger by passing a GlobalEventContainer into SdkModule's banner-logger method.
 * get() first asks containerProvider for the container, then calls the static method. That method
 * calls the module and rejects a null logger with a NullPointerException.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Provider;
import dagger.internal.Preconditions;

import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.MLLogger;

public final class SdkModule_ProvideBannerAdLogger$media_lab_ads_releaseFactory implements Provider<MLLogger> {
  public final SdkModule module;

  /**
   * Queried on each get() rather than in the constructor, so building this factory does not build
   * a container.
   */
  public final Provider<GlobalEventContainer> containerProvider;

  public SdkModule_ProvideBannerAdLogger$media_lab_ads_releaseFactory(SdkModule module,
      Provider<GlobalEventContainer> containerProvider) {
    this.module = module;
    this.containerProvider = containerProvider;
  }

  @Override
  public MLLogger get() {
    return provideBannerAdLogger$media_lab_ads_release(module, containerProvider.get());
  }

  public static SdkModule_ProvideBannerAdLogger$media_lab_ads_releaseFactory create(SdkModule module,
      Provider<GlobalEventContainer> containerProvider) {
    return new SdkModule_ProvideBannerAdLogger$media_lab_ads_releaseFactory(module, containerProvider);
  }

  public static MLLogger provideBannerAdLogger$media_lab_ads_release(SdkModule instance,
      GlobalEventContainer container) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerAdLogger$media_lab_ads_release(container));
  }
}
