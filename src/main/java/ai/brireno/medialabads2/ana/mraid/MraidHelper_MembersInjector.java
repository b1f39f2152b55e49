/*
 * Static setters that fill a MraidHelper's lateinit fields, each a plain assignment with no check.
 * They do not depend on each other, so they can run in any order, and calling one again replaces
 * the earlier value; a field never set throws UninitializedPropertyAccessException when the helper
 * reads it.
 */
package ai.brireno.medialabads2.ana.mraid;

import ai.brireno.medialabads2.AdUnitConfigManager;
import ai.brireno.medialabads2.ana.AnaWebViewFactory;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.collections.ObservableWeakSet;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.di.AdActivityProvider;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

import android.view.View;

/**
 * The setters that the ad unit components call to fill a MraidHelper, one field each.
 */
public final class MraidHelper_MembersInjector {
  /**
   * Private and empty, so the class only groups static methods.
   */
  private MraidHelper_MembersInjector() {
  }

  public static void injectAdActivityProvider(MraidHelper instance, AdActivityProvider adActivityProvider) {
    instance.adActivityProvider = adActivityProvider;
  }

  public static void injectLogger(MraidHelper instance, BrireNoAdUnitLog logger) {
    instance.logger = logger;
  }

  public static void injectAdUnitConfigManager(MraidHelper instance, AdUnitConfigManager adUnitConfigManager) {
    instance.adUnitConfigManager = adUnitConfigManager;
  }

  public static void injectAnaWebViewFactory(MraidHelper instance, AnaWebViewFactory anaWebViewFactory) {
    instance.anaWebViewFactory = anaWebViewFactory;
  }

  public static void injectAnalytics(MraidHelper instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAdUnit(MraidHelper instance, AdUnit adUnit) {
    instance.adUnit = adUnit;
  }

  /**
   * Keeps the set it is given rather than a copy, so views later added to that set are seen
   * through the helper too.
   */
  public static void injectFriendlyObstructions(MraidHelper instance, ObservableWeakSet<View> friendlyObstructions) {
    instance.friendlyObstructions = friendlyObstructions;
  }
}
