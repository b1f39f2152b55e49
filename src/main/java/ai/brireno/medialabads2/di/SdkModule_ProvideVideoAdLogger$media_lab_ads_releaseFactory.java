/*
 * Produces an MLLogger through SdkModule from a GlobalEventContainer that is fetched from the
 * stored provider on every get(), and rejects a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.MLLogger;

public final class SdkModule_ProvideVideoAdLogger$media_lab_ads_releaseFactory implements Provider {
  public final Provider globalEventContainerProvider;

  public final SdkModule module;

  public SdkModule_ProvideVideoAdLogger$media_lab_ads_releaseFactory(SdkModule module,
      Provider globalEventContainerProvider) {
    this.module = module;
    this.globalEventContainerProvider = globalEventContainerProvider;
  }

  public static SdkModule_ProvideVideoAdLogger$media_lab_ads_releaseFactory create(SdkModule module, Provider globalEventContainerProvider) {
    return new SdkModule_ProvideVideoAdLogger$media_lab_ads_releaseFactory(module, globalEventContainerProvider);
  }

  public static MLLogger provideVideoAdLogger$media_lab_ads_release(SdkModule module, GlobalEventContainer globalEventContainer) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // only ever hands back a logger.
    return Preconditions.checkNotNullFromProvides(module.provideVideoAdLogger$media_lab_ads_release(globalEventContainer));
  }

  @Override
  public MLLogger get() {
    // The factory caches neither the container nor the logger, so each call asks the provider and
    // the module again; whether loggers share one container depends on how that provider is bound.
    return provideVideoAdLogger$media_lab_ads_release(this.module, (GlobalEventContainer) this.globalEventContainerProvider.get());
  }
}
