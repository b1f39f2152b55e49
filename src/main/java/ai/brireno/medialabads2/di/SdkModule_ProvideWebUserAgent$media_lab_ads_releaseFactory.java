/*
 * Builds a WebUserAgentProvider through SdkModule from a Context, a WebSettingsWrapper and an
 * Analytics, each fetched from its own stored provider on every get(). The static provide method
 * is the shared path, and it always null-checks the module's result before returning it.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.network.WebSettingsWrapper;
import ai.brireno.medialabads2.network.WebUserAgentProvider;

import android.content.Context;

public final class SdkModule_ProvideWebUserAgent$media_lab_ads_releaseFactory implements Provider {
  public final Provider analyticsProvider;

  public final Provider contextProvider;

  public final SdkModule module;

  public final Provider webSettingsWrapperProvider;

  /**
   * The parameter order is context, settings, analytics, matching the module call rather than the
   * field declaration order, so callers of the constructor or create must pass providers in that
   * order.
   */
  public SdkModule_ProvideWebUserAgent$media_lab_ads_releaseFactory(SdkModule module,
      Provider contextProvider,
      Provider webSettingsWrapperProvider,
      Provider analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.webSettingsWrapperProvider = webSettingsWrapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SdkModule_ProvideWebUserAgent$media_lab_ads_releaseFactory create(SdkModule module, Provider contextProvider, Provider webSettingsWrapperProvider, Provider analyticsProvider) {
    return new SdkModule_ProvideWebUserAgent$media_lab_ads_releaseFactory(module, contextProvider, webSettingsWrapperProvider, analyticsProvider);
  }

  public static WebUserAgentProvider provideWebUserAgent$media_lab_ads_release(SdkModule module, Context context, WebSettingsWrapper webSettingsWrapper, Analytics analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null user-agent provider is returned.
    return Preconditions.checkNotNullFromProvides(module.provideWebUserAgent$media_lab_ads_release(context, webSettingsWrapper, analytics));
  }

  @Override
  public WebUserAgentProvider get() {
    // Arguments are evaluated left to right, so the Context is fetched first, then the settings,
    // then Analytics; a binding of the wrong type fails here with a ClassCastException.
    return provideWebUserAgent$media_lab_ads_release(this.module, (Context) this.contextProvider.get(), (WebSettingsWrapper) this.webSettingsWrapperProvider.get(), (Analytics) this.analyticsProvider.get());
  }
}
