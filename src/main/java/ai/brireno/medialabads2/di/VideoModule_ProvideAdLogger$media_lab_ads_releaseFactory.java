/*
 * Builds the BrireNoAdUnitLog for VideoModule: get() takes a GlobalEventContainer from the held
 * provider, passes it to the module, and rejects a null logger with NullPointerException.
 * Construction only stores the module and the provider.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

public final class VideoModule_ProvideAdLogger$media_lab_ads_releaseFactory implements Factory {
  public final VideoModule module;

  /**
   * Raw Provider whose value get() casts to GlobalEventContainer, so any other type throws
   * ClassCastException.
   */
  public final Provider containerProvider;

  public VideoModule_ProvideAdLogger$media_lab_ads_releaseFactory(VideoModule module,
      Provider containerProvider) {
    this.module = module;
    this.containerProvider = containerProvider;
  }

  @Override
  public BrireNoAdUnitLog get() {
    // The container is looked up once per call, and the module is asked again each time; nothing
    // is kept here.
    return provideAdLogger$media_lab_ads_release(module, (GlobalEventContainer) containerProvider.get());
  }

  public static VideoModule_ProvideAdLogger$media_lab_ads_releaseFactory create(VideoModule module,
      Provider containerProvider) {
    return new VideoModule_ProvideAdLogger$media_lab_ads_releaseFactory(module, containerProvider);
  }

  /**
   * Static form for callers that already hold a container. The result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static BrireNoAdUnitLog provideAdLogger$media_lab_ads_release(VideoModule module,
      GlobalEventContainer container) {
    return Preconditions.checkNotNullFromProvides(module.provideAdLogger$media_lab_ads_release(container));
  }
}
