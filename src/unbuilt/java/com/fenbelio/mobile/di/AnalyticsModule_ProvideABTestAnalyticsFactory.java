/*
 * Supplies ABTestAnalytics. Each get() asks abTestManagerProvider for the ImgurABTest and passes
 * it to AnalyticsModule.provideABTestAnalytics, which builds a new ABTestAnalytics around it, so
 * every call returns a fresh object.
 */
package com.fenbelio.mobile.di;

import b.a.a_2;

import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.analytics.ABTestAnalytics;

public final class AnalyticsModule_ProvideABTestAnalyticsFactory implements a_2<ABTestAnalytics> {
  private final AnalyticsModule module;

  private final c.a.a_2<ImgurABTest> abTestManagerProvider;

  public AnalyticsModule_ProvideABTestAnalyticsFactory(
      AnalyticsModule module, c.a.a_2<ImgurABTest> abTestManagerProvider) {
    assert module != null;
    this.module = module;
    // assert runs only when assertions are enabled, so otherwise a null provider shows up later,
    // on the first get().
    assert abTestManagerProvider != null;
    this.abTestManagerProvider = abTestManagerProvider;
  }

  @Override
  public ABTestAnalytics get() {
    ABTestAnalytics result =
        module.provideABTestAnalytics(abTestManagerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a_2<ABTestAnalytics> create(
      AnalyticsModule module, c.a.a_2<ImgurABTest> abTestManagerProvider) {
    return new AnalyticsModule_ProvideABTestAnalyticsFactory(module, abTestManagerProvider);
  }
}
