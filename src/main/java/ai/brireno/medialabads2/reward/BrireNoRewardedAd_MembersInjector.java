/*
 * Fills BrireNoRewardedAd after construction. The constructor or create keeps four providers.
 * injectMembers pulls one value from each and passes it to a matching public static setter, which
 * writes the field directly.
 */
package ai.brireno.medialabads2.reward;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.AdActivityRegistry;
import ai.brireno.medialabads2.AdUnitConfigManager;
import ai.brireno.medialabads2.ana.AnaBidManagerMap;
import ai.brireno.medialabads2.reward.internal.BrireNoRewardedController;

/**
 * Sets four fields on an already constructed BrireNoRewardedAd. Every injectMembers call asks
 * each provider again, so whether instances are shared depends on the providers, not on this
 * class.
 */
public final class BrireNoRewardedAd_MembersInjector implements MembersInjector<BrireNoRewardedAd> {
  /**
   * The held providers are read only in injectMembers; constructing the injector asks none of them
   * for a value.
   */
  public final Provider<AdUnitConfigManager> adUnitConfigManagerProvider;

  public final Provider<BrireNoRewardedController> controllerProvider;

  public final Provider<AdActivityRegistry> adActivityRegistryProvider;

  public final Provider<AnaBidManagerMap> bidManagerMapProvider;

  public BrireNoRewardedAd_MembersInjector(
      Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
      Provider<BrireNoRewardedController> controllerProvider,
      Provider<AdActivityRegistry> adActivityRegistryProvider,
      Provider<AnaBidManagerMap> bidManagerMapProvider) {
    this.adUnitConfigManagerProvider = adUnitConfigManagerProvider;
    this.controllerProvider = controllerProvider;
    this.adActivityRegistryProvider = adActivityRegistryProvider;
    this.bidManagerMapProvider = bidManagerMapProvider;
  }

  public static MembersInjector<BrireNoRewardedAd> create(
      Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
      Provider<BrireNoRewardedController> controllerProvider,
      Provider<AdActivityRegistry> adActivityRegistryProvider,
      Provider<AnaBidManagerMap> bidManagerMapProvider) {
    return new BrireNoRewardedAd_MembersInjector(adUnitConfigManagerProvider, controllerProvider, adActivityRegistryProvider, bidManagerMapProvider);
  }

  @Override
  public void injectMembers(BrireNoRewardedAd instance) {
    // Fields are set one at a time in this order. If a provider's get throws, the fields set above
    // stay written and those below keep their earlier values.
    injectAdUnitConfigManager(instance, adUnitConfigManagerProvider.get());
    injectController(instance, controllerProvider.get());
    injectAdActivityRegistry(instance, adActivityRegistryProvider.get());
    injectBidManagerMap(instance, bidManagerMapProvider.get());
  }

  /**
   * The static setters write the field with no checks, so a null value is stored as is. They also
   * let a caller fill a single field without any providers.
   */
  public static void injectAdUnitConfigManager(BrireNoRewardedAd instance,
      AdUnitConfigManager adUnitConfigManager) {
    instance.adUnitConfigManager = adUnitConfigManager;
  }

  public static void injectController(BrireNoRewardedAd instance,
      BrireNoRewardedController controller) {
    // Replacing the controller here does not touch the other three fields, since each setter works
    // on one field only.
    instance.controller = controller;
  }

  public static void injectAdActivityRegistry(BrireNoRewardedAd instance,
      AdActivityRegistry adActivityRegistry) {
    instance.adActivityRegistry = adActivityRegistry;
  }

  public static void injectBidManagerMap(BrireNoRewardedAd instance,
      AnaBidManagerMap bidManagerMap) {
    instance.bidManagerMap = bidManagerMap;
  }
}
