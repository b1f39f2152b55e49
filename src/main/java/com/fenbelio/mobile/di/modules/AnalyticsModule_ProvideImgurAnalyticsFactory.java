/*
 * Adapts AnalyticsModule's provider method to Dagger's Factory interface. The constructor stores
 * the module and three dependency providers, and each get() call pulls current values from those
 * providers, passes them to the module method and rejects a null result.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.engine.sessionmanager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsModule_ProvideImgurAnalyticsFactory implements Factory<ImgurAnalytics> {
  private final AnalyticsModule module;

  private final Provider<ImgurApplication> imgurAppProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AnalyticsModule_ProvideImgurAnalyticsFactory(
      AnalyticsModule module, Provider<ImgurApplication> imgurAppProvider, Provider<SharedPreferences> prefsProvider, Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.imgurAppProvider = imgurAppProvider;
    this.prefsProvider = prefsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ImgurAnalytics get() {
    // The three providers are queried on every call in argument order (application, preferences,
    // session manager), and nothing is cached here, so each get() yields whatever the module
    // method builds then.
    ImgurAnalytics result =
        module.provideImgurAnalytics(imgurAppProvider.get(), prefsProvider.get(), sessionManagerProvider.get());
    // The module method is not marked nullable, so a null return is treated as a broken contract
    // and thrown rather than handed to injection sites.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static alternative to the constructor that takes the same four arguments and returns the
   * factory typed as Factory.
   */
  public static Factory<ImgurAnalytics> create(
      AnalyticsModule module, Provider<ImgurApplication> imgurAppProvider, Provider<SharedPreferences> prefsProvider, Provider<SessionManager> sessionManagerProvider) {
    return new AnalyticsModule_ProvideImgurAnalyticsFactory(module, imgurAppProvider, prefsProvider, sessionManagerProvider);
  }
}
