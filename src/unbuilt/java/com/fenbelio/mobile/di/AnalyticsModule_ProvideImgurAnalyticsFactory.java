/*
 * Supplies ImgurAnalytics by getting the application, shared preferences and ABTestAnalytics from
 * three providers on every get(). It passes them to AnalyticsModule.provideImgurAnalytics, which
 * constructs a new ImgurAnalytics from them. The providers are fixed at construction and are read
 * only when get() runs.
 */
package com.fenbelio.mobile.di;

import android.content.SharedPreferences;

import b.a.a_2;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.analytics.ABTestAnalytics;
import com.fenbelio.mobile.analytics.ImgurAnalytics;

public final class AnalyticsModule_ProvideImgurAnalyticsFactory implements a_2<ImgurAnalytics> {
  private final AnalyticsModule module;

  private final c.a.a_2<ImgurApplication> imgurAppProvider;

  private final c.a.a_2<SharedPreferences> prefsProvider;

  private final c.a.a_2<ABTestAnalytics> abTestAnalyticsProvider;

  public AnalyticsModule_ProvideImgurAnalyticsFactory(
      AnalyticsModule module,
      c.a.a_2<ImgurApplication> imgurAppProvider,
      c.a.a_2<SharedPreferences> prefsProvider,
      c.a.a_2<ABTestAnalytics> abTestAnalyticsProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails with
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert imgurAppProvider != null;
    this.imgurAppProvider = imgurAppProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert abTestAnalyticsProvider != null;
    this.abTestAnalyticsProvider = abTestAnalyticsProvider;
  }

  @Override
  public ImgurAnalytics get() {
    // Java evaluates arguments left to right, so the providers are queried in the order app,
    // prefs, then ABTestAnalytics, the same order as the module's parameters.
    ImgurAnalytics result =
        module.provideImgurAnalytics(
            imgurAppProvider.get(), prefsProvider.get(), abTestAnalyticsProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a_2<ImgurAnalytics> create(
      AnalyticsModule module,
      c.a.a_2<ImgurApplication> imgurAppProvider,
      c.a.a_2<SharedPreferences> prefsProvider,
      c.a.a_2<ABTestAnalytics> abTestAnalyticsProvider) {
    return new AnalyticsModule_ProvideImgurAnalyticsFactory(
        module, imgurAppProvider, prefsProvider, abTestAnalyticsProvider);
  }
}
