/*
 * Builds the Analytics object from SdkModule using an Android Context, SharedPreferences and a
 * BrireNoAnalytics instance, each held as an untyped provider. The get() method fetches all three
 * and passes them to the static helper, which calls the module and rejects a null result. Nothing
 * is cached in the factory, so every get() makes a new module call.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabanalytics.BrireNoAnalytics;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkModule_ProvideAnalytics$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  public final Provider contextProvider;

  /**
   * Cast to android.content.SharedPreferences in get(); whoever supplies this provider decides
   * which preferences file it refers to.
   */
  public final Provider sharedPreferencesProvider;

  public final Provider brireNoAnalyticsProvider;

  public SdkModule_ProvideAnalytics$media_lab_ads_releaseFactory(SdkModule module,
      Provider contextProvider, Provider sharedPreferencesProvider,
      Provider brireNoAnalyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.brireNoAnalyticsProvider = brireNoAnalyticsProvider;
  }

  @Override
  public Analytics get() {
    // Context, SharedPreferences and BrireNoAnalytics are fetched in that order on each call; a
    // provider returning another type fails its cast before the module runs.
    return provideAnalytics$media_lab_ads_release(module, (Context) contextProvider.get(), (SharedPreferences) sharedPreferencesProvider.get(), (BrireNoAnalytics) brireNoAnalyticsProvider.get());
  }

  public static SdkModule_ProvideAnalytics$media_lab_ads_releaseFactory create(SdkModule module,
      Provider contextProvider, Provider sharedPreferencesProvider,
      Provider brireNoAnalyticsProvider) {
    return new SdkModule_ProvideAnalytics$media_lab_ads_releaseFactory(module, contextProvider, sharedPreferencesProvider, brireNoAnalyticsProvider);
  }

  /**
   * Usable directly when the three inputs are already at hand; the arguments are not null-checked
   * here, only the returned Analytics.
   */
  public static Analytics provideAnalytics$media_lab_ads_release(SdkModule module, Context context,
      SharedPreferences sharedPreferences, BrireNoAnalytics brireNoAnalytics) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics$media_lab_ads_release(context, sharedPreferences, brireNoAnalytics));
  }
}
