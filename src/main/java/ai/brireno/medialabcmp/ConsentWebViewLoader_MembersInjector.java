/*
 * Fills the analytics field of a ConsentWebViewLoader with a BrireNoAnalytics, from either a held
 * provider or a caller-supplied value.
 */
package ai.brireno.medialabcmp;

import ai.brireno.medialabanalytics.BrireNoAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentWebViewLoader_MembersInjector implements MembersInjector<ConsentWebViewLoader> {
  public final Provider<BrireNoAnalytics> analyticsProvider;

  public ConsentWebViewLoader_MembersInjector(Provider<BrireNoAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ConsentWebViewLoader> create(
      Provider<BrireNoAnalytics> analyticsProvider) {
    return new ConsentWebViewLoader_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ConsentWebViewLoader instance) {
    // A new get() per call; DaggerCmpComponent instead passes the module's analytics straight to
    // injectAnalytics, asking the module again each time.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ConsentWebViewLoader instance, BrireNoAnalytics analytics) {
    instance.analytics = analytics;
  }
}
