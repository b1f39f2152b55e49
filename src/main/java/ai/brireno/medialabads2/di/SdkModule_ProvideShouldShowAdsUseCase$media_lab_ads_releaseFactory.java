/*
 * Builds a ShouldShowAdsUseCase through SdkModule from a PropertyRepository that is fetched from
 * the stored provider each time get() runs.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.storage.PropertyRepository;
import ai.brireno.medialabads2.storage.ShouldShowAdsUseCase;

public final class SdkModule_ProvideShouldShowAdsUseCase$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  public final Provider propertyRepositoryProvider;

  public SdkModule_ProvideShouldShowAdsUseCase$media_lab_ads_releaseFactory(SdkModule module,
      Provider propertyRepositoryProvider) {
    this.module = module;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
  }

  /**
   * Only forwards to the constructor, so a factory from create and one built directly behave the
   * same, bound to the same module and provider.
   */
  public static SdkModule_ProvideShouldShowAdsUseCase$media_lab_ads_releaseFactory create(SdkModule module, Provider propertyRepositoryProvider) {
    return new SdkModule_ProvideShouldShowAdsUseCase$media_lab_ads_releaseFactory(module, propertyRepositoryProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ShouldShowAdsUseCase provideShouldShowAdsUseCase$media_lab_ads_release(SdkModule module, PropertyRepository propertyRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideShouldShowAdsUseCase$media_lab_ads_release(propertyRepository));
  }

  @Override
  public ShouldShowAdsUseCase get() {
    // The repository is fetched again on every call and the factory keeps no result, so if the use
    // case is meant to be reused, that reuse has to come from the provider or the module.
    return provideShouldShowAdsUseCase$media_lab_ads_release(this.module, (PropertyRepository) this.propertyRepositoryProvider.get());
  }
}
