/*
 * Fills the consentWebViewLoader field of a ConsentActivity, either by asking a held provider or
 * by assigning a loader the caller passes in.
 */
package ai.brireno.medialabcmp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentActivity_MembersInjector implements MembersInjector<ConsentActivity> {
  public final Provider<ConsentWebViewLoader> consentWebViewLoaderProvider;

  public ConsentActivity_MembersInjector(
      Provider<ConsentWebViewLoader> consentWebViewLoaderProvider) {
    this.consentWebViewLoaderProvider = consentWebViewLoaderProvider;
  }

  public static MembersInjector<ConsentActivity> create(
      Provider<ConsentWebViewLoader> consentWebViewLoaderProvider) {
    return new ConsentActivity_MembersInjector(consentWebViewLoaderProvider);
  }

  @Override
  public void injectMembers(ConsentActivity instance) {
    // One provider get() per call; DaggerCmpComponent instead passes its cached loader to
    // injectConsentWebViewLoader, so an activity and a ConsentManager from the same component see
    // the same loader.
    injectConsentWebViewLoader(instance, consentWebViewLoaderProvider.get());
  }

  public static void injectConsentWebViewLoader(ConsentActivity instance,
      ConsentWebViewLoader consentWebViewLoader) {
    instance.consentWebViewLoader = consentWebViewLoader;
  }
}
