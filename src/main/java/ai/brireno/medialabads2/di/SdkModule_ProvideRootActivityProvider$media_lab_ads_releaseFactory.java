/*
 * Produces a RootActivityProvider from SdkModule given an Analytics fetched from the stored
 * provider, with a null result rejected before it is returned.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;

public final class SdkModule_ProvideRootActivityProvider$media_lab_ads_releaseFactory implements Provider {
  public final Provider analyticsProvider;

  public final SdkModule module;

  public SdkModule_ProvideRootActivityProvider$media_lab_ads_releaseFactory(SdkModule module,
      Provider analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static SdkModule_ProvideRootActivityProvider$media_lab_ads_releaseFactory create(SdkModule module, Provider analyticsProvider) {
    return new SdkModule_ProvideRootActivityProvider$media_lab_ads_releaseFactory(module, analyticsProvider);
  }

  public static RootActivityProvider provideRootActivityProvider$media_lab_ads_release(SdkModule module, Analytics analytics) {
    // A null from the module is turned into a NullPointerException by checkNotNullFromProvides
    // rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideRootActivityProvider$media_lab_ads_release(analytics));
  }

  @Override
  public RootActivityProvider get() {
    // The factory keeps no result, so each get() fetches Analytics again and calls the module
    // again.
    return provideRootActivityProvider$media_lab_ads_release(this.module, (Analytics) this.analyticsProvider.get());
  }
}
