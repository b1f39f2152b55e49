/*
 * Supplies ABTestAnalytics by asking the module to build one from the A/B test object taken from
 * the provider.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.analytics.interana.ABTestAnalytics;

import e.a.Factory;

import g.a.Provider;

public final class AnalyticsModule_ProvideABTestAnalyticsFactory implements Factory<ABTestAnalytics> {
  private final AnalyticsModule module;

  private final Provider<ImgurABTest> abTestManagerProvider;

  public AnalyticsModule_ProvideABTestAnalyticsFactory(
      AnalyticsModule module, Provider<ImgurABTest> abTestManagerProvider) {
    this.module = module;
    this.abTestManagerProvider = abTestManagerProvider;
  }

  @Override
  public ABTestAnalytics get() {
    ABTestAnalytics analytics = module.provideABTestAnalytics(abTestManagerProvider.get());
    if (analytics == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return analytics;
  }

  public static Factory<ABTestAnalytics> create(
          AnalyticsModule module, Provider<ImgurABTest> abTestManagerProvider) {
    return new AnalyticsModule_ProvideABTestAnalyticsFactory(module, abTestManagerProvider);
  }
}
