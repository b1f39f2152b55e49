/*
 * Fills the analytics field of a CmpJSBridge with a BrireNoAnalytics, either from a held provider
 * or from a value the caller passes in.
 */
package ai.brireno.medialabcmp;

import ai.brireno.medialabanalytics.BrireNoAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CmpJSBridge_MembersInjector implements MembersInjector<CmpJSBridge> {
  public final Provider<BrireNoAnalytics> analyticsProvider;

  public CmpJSBridge_MembersInjector(Provider<BrireNoAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CmpJSBridge> create(
      Provider<BrireNoAnalytics> analyticsProvider) {
    return new CmpJSBridge_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(CmpJSBridge instance) {
    // Asks the provider afresh on each call, so repeated injection may assign a different
    // instance; DaggerCmpComponent skips this path and calls injectAnalytics directly.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(CmpJSBridge instance, BrireNoAnalytics analytics) {
    instance.analytics = analytics;
  }
}
