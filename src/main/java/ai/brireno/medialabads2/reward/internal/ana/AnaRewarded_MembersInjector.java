/*
 * Fills seven dependency fields on an AnaRewarded object that already exists, taking each value
 * from its own Dagger Provider. The constructor or create stores the seven providers.
 * injectMembers then calls get() once on each provider and hands the result to a static inject
 * method that assigns exactly one field. Callers can also use those static methods on their own to
 * set a single field without a provider. The target fields are assigned directly from this
 * package, so they cannot be private.
 */
package ai.brireno.medialabads2.reward.internal.ana;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.ana.AnaAdControllerFactory;
import ai.brireno.medialabads2.ana.AnaBidManager;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.di.RootActivityProvider;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

public final class AnaRewarded_MembersInjector implements MembersInjector<AnaRewarded> {
  /**
   * This provider's name ends in FactoryProvider, but it feeds the plain rootActivityProvider
   * field through injectRootActivityProvider.
   */
  public final Provider<RootActivityProvider> rootActivityProviderFactoryProvider;

  public final Provider<AdUnit> adUnitProvider;

  public final Provider<BrireNoAdUnitLog> loggerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<AnaBidManager> anaBidManagerProvider;

  public final Provider<AnaAdControllerFactory> anaAdControllerFactoryProvider;

  public final Provider<Util> utilProvider;

  public AnaRewarded_MembersInjector(
      Provider<RootActivityProvider> rootActivityProviderFactoryProvider,
      Provider<AdUnit> adUnitProvider, Provider<BrireNoAdUnitLog> loggerProvider,
      Provider<Analytics> analyticsProvider, Provider<AnaBidManager> anaBidManagerProvider,
      Provider<AnaAdControllerFactory> anaAdControllerFactoryProvider,
      Provider<Util> utilProvider) {
    this.rootActivityProviderFactoryProvider = rootActivityProviderFactoryProvider;
    this.adUnitProvider = adUnitProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.anaBidManagerProvider = anaBidManagerProvider;
    this.anaAdControllerFactoryProvider = anaAdControllerFactoryProvider;
    this.utilProvider = utilProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type. Callers
   * depend only on that interface, so the concrete class stays replaceable.
   */
  public static MembersInjector<AnaRewarded> create(
      Provider<RootActivityProvider> rootActivityProviderFactoryProvider,
      Provider<AdUnit> adUnitProvider, Provider<BrireNoAdUnitLog> loggerProvider,
      Provider<Analytics> analyticsProvider, Provider<AnaBidManager> anaBidManagerProvider,
      Provider<AnaAdControllerFactory> anaAdControllerFactoryProvider,
      Provider<Util> utilProvider) {
    return new AnaRewarded_MembersInjector(rootActivityProviderFactoryProvider, adUnitProvider, loggerProvider, analyticsProvider, anaBidManagerProvider, anaAdControllerFactoryProvider, utilProvider);
  }

  /**
   * Each provider is asked for its value only during this call, not when the injector is built.
   * Whether a value is new or shared is decided by the provider's own binding. If one get()
   * throws, the fields assigned before it stay set and the fields after it keep their old values.
   */
  @Override
  public void injectMembers(AnaRewarded instance) {
    injectRootActivityProvider(instance, rootActivityProviderFactoryProvider.get());
    injectAdUnit(instance, adUnitProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAnaBidManager(instance, anaBidManagerProvider.get());
    injectAnaAdControllerFactory(instance, anaAdControllerFactoryProvider.get());
    injectUtil(instance, utilProvider.get());
  }

  /**
   * None of the static setters check for null, so a null argument is stored as null.
   */
  public static void injectRootActivityProvider(AnaRewarded instance,
      RootActivityProvider rootActivityProvider) {
    instance.rootActivityProvider = rootActivityProvider;
  }

  public static void injectAdUnit(AnaRewarded instance, AdUnit adUnit) {
    instance.adUnit = adUnit;
  }

  public static void injectLogger(AnaRewarded instance, BrireNoAdUnitLog logger) {
    instance.logger = logger;
  }

  public static void injectAnalytics(AnaRewarded instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAnaBidManager(AnaRewarded instance, AnaBidManager anaBidManager) {
    instance.anaBidManager = anaBidManager;
  }

  public static void injectAnaAdControllerFactory(AnaRewarded instance,
      AnaAdControllerFactory anaAdControllerFactory) {
    instance.anaAdControllerFactory = anaAdControllerFactory;
  }

  public static void injectUtil(AnaRewarded instance, Util util) {
    instance.util = util;
  }
}
