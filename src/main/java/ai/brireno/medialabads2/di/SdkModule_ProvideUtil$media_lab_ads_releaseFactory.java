/*
 * Supplies a Util built by SdkModule, with the static provide method as the single path shared by
 * get() and by callers that already hold an Analytics.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.util.Util;

/**
 * Util depends only on Analytics. The Analytics is fetched on each get(), and the module result
 * goes through Preconditions.checkNotNullFromProvides.
 */
public final class SdkModule_ProvideUtil$media_lab_ads_releaseFactory implements Provider {
  public final Provider analyticsProvider;

  public final SdkModule module;

  public SdkModule_ProvideUtil$media_lab_ads_releaseFactory(SdkModule module,
      Provider analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static SdkModule_ProvideUtil$media_lab_ads_releaseFactory create(SdkModule module, Provider analyticsProvider) {
    return new SdkModule_ProvideUtil$media_lab_ads_releaseFactory(module, analyticsProvider);
  }

  public static Util provideUtil$media_lab_ads_release(SdkModule module, Analytics analytics) {
    // A null result makes checkNotNullFromProvides throw a NullPointerException, so no null Util
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideUtil$media_lab_ads_release(analytics));
  }

  @Override
  public Util get() {
    // No Util is kept between calls; any sharing of one instance must come from the module or an
    // outer scope.
    return provideUtil$media_lab_ads_release(this.module, (Analytics) this.analyticsProvider.get());
  }
}
