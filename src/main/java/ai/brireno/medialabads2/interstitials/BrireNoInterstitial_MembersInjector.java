/*
 * Holds one provider per dependency of BrireNoInterstitial and, when injectMembers is called on an
 * interstitial that already exists, reads a value from each provider and writes it straight into
 * the matching field. The static inject methods do the actual writes, so other code can set a
 * single field without building this injector, and injectMembers just chains them. Providers are
 * captured at construction and read afresh on every injectMembers call.
 */
package ai.brireno.medialabads2.interstitials;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.AdActivityRegistry;
import ai.brireno.medialabads2.AdUnitConfigManager;
import ai.brireno.medialabads2.ana.AnaBidManagerMap;
import ai.brireno.medialabads2.interstitials.internal.BrireNoInterstitialController;

/**
 * Sets the four injected fields of an existing BrireNoInterstitial. Nothing here constructs the
 * object, so the fields stay unset until injectMembers runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrireNoInterstitial_MembersInjector implements MembersInjector<BrireNoInterstitial> {
  // Each provider is stored unchanged from the constructor, is never replaced, and is read once
  // per injectMembers call.
  public final Provider<AdUnitConfigManager> adUnitConfigManagerProvider;

  public final Provider<BrireNoInterstitialController> controllerProvider;

  public final Provider<AdActivityRegistry> adActivityRegistryProvider;

  public final Provider<AnaBidManagerMap> bidManagerMapProvider;

  public BrireNoInterstitial_MembersInjector(
      Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
      Provider<BrireNoInterstitialController> controllerProvider,
      Provider<AdActivityRegistry> adActivityRegistryProvider,
      Provider<AnaBidManagerMap> bidManagerMapProvider) {
    this.adUnitConfigManagerProvider = adUnitConfigManagerProvider;
    this.controllerProvider = controllerProvider;
    this.adActivityRegistryProvider = adActivityRegistryProvider;
    this.bidManagerMapProvider = bidManagerMapProvider;
  }

  // Same as calling the constructor; all four parameter types differ, so a swapped argument fails
  // to compile.
  public static MembersInjector<BrireNoInterstitial> create(
      Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
      Provider<BrireNoInterstitialController> controllerProvider,
      Provider<AdActivityRegistry> adActivityRegistryProvider,
      Provider<AnaBidManagerMap> bidManagerMapProvider) {
    return new BrireNoInterstitial_MembersInjector(adUnitConfigManagerProvider, controllerProvider, adActivityRegistryProvider, bidManagerMapProvider);
  }

  @Override
  public void injectMembers(BrireNoInterstitial instance) {
    // Fields are set in this fixed order; if a provider's get throws, the fields already written
    // stay set and the rest keep their previous values.
    injectAdUnitConfigManager(instance, adUnitConfigManagerProvider.get());
    injectController(instance, controllerProvider.get());
    injectAdActivityRegistry(instance, adActivityRegistryProvider.get());
    injectBidManagerMap(instance, bidManagerMapProvider.get());
  }

  public static void injectAdUnitConfigManager(BrireNoInterstitial instance,
      AdUnitConfigManager adUnitConfigManager) {
    // Plain assignment with no null check, so a null value is stored as given and overwrites any
    // earlier value.
    instance.adUnitConfigManager = adUnitConfigManager;
  }

  public static void injectController(BrireNoInterstitial instance,
      BrireNoInterstitialController controller) {
    instance.controller = controller;
  }

  public static void injectAdActivityRegistry(BrireNoInterstitial instance,
      AdActivityRegistry adActivityRegistry) {
    instance.adActivityRegistry = adActivityRegistry;
  }

  public static void injectBidManagerMap(BrireNoInterstitial instance,
      AnaBidManagerMap bidManagerMap) {
    instance.bidManagerMap = bidManagerMap;
  }
}
