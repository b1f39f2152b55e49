/*
 * Fills the eight dependency fields of a ConsentManager: context, analytics, consent storage, API
 * service, web view loader, string parser and the two retry callbacks for fetching and setting
 * consent. Each field has its own provider, held from construction, and its own static inject
 * method that assigns the field directly, so the fields must be reachable from this package.
 * injectMembers pulls one value from every provider and hands each to the matching static method,
 * while DaggerCmpComponent skips injectMembers and calls the static methods itself with values
 * from CmpModule.
 */
package ai.brireno.medialabcmp;

import ai.brireno.medialabanalytics.BrireNoAnalytics;
import ai.brireno.medialabcmp.model.ConsentFetchResponse;
import ai.brireno.medialabcmp.network.ApiService;
import ai.brireno.medialabcmp.network.RetryCallback;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentManager_MembersInjector implements MembersInjector<ConsentManager> {
  public final Provider<Context> contextProvider;

  public final Provider<BrireNoAnalytics> analyticsProvider;

  public final Provider<ConsentStorage> consentStorageProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ConsentWebViewLoader> consentWebViewLoaderProvider;

  public final Provider<ConsentStringParser> consentStringParserProvider;

  /**
   * The two callback providers differ only by type argument, ConsentFetchResponse here and Void
   * below, and Dagger tells them apart by that full generic type.
   */
  public final Provider<RetryCallback<ConsentFetchResponse>> consentFetchCallbackProvider;

  public final Provider<RetryCallback<Void>> consentSetCallbackProvider;

  /**
   * Stores the providers without calling them; nothing is fetched until injectMembers runs.
   */
  public ConsentManager_MembersInjector(Provider<Context> contextProvider,
      Provider<BrireNoAnalytics> analyticsProvider,
      Provider<ConsentStorage> consentStorageProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConsentWebViewLoader> consentWebViewLoaderProvider,
      Provider<ConsentStringParser> consentStringParserProvider,
      Provider<RetryCallback<ConsentFetchResponse>> consentFetchCallbackProvider,
      Provider<RetryCallback<Void>> consentSetCallbackProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.consentStorageProvider = consentStorageProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.consentWebViewLoaderProvider = consentWebViewLoaderProvider;
    this.consentStringParserProvider = consentStringParserProvider;
    this.consentFetchCallbackProvider = consentFetchCallbackProvider;
    this.consentSetCallbackProvider = consentSetCallbackProvider;
  }

  public static MembersInjector<ConsentManager> create(Provider<Context> contextProvider,
      Provider<BrireNoAnalytics> analyticsProvider,
      Provider<ConsentStorage> consentStorageProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConsentWebViewLoader> consentWebViewLoaderProvider,
      Provider<ConsentStringParser> consentStringParserProvider,
      Provider<RetryCallback<ConsentFetchResponse>> consentFetchCallbackProvider,
      Provider<RetryCallback<Void>> consentSetCallbackProvider) {
    return new ConsentManager_MembersInjector(contextProvider, analyticsProvider, consentStorageProvider, apiServiceProvider, consentWebViewLoaderProvider, consentStringParserProvider, consentFetchCallbackProvider, consentSetCallbackProvider);
  }

  @Override
  public void injectMembers(ConsentManager instance) {
    // Providers are asked in this fixed order, one get() each per call; if one throws, the fields
    // set before it stay assigned and the rest keep their old values, so the instance is left
    // half-filled.
    injectContext(instance, contextProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectConsentStorage(instance, consentStorageProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectConsentWebViewLoader(instance, consentWebViewLoaderProvider.get());
    injectConsentStringParser(instance, consentStringParserProvider.get());
    injectConsentFetchCallback(instance, consentFetchCallbackProvider.get());
    injectConsentSetCallback(instance, consentSetCallbackProvider.get());
  }

  /**
   * Each static setter overwrites its field with whatever value it gets, null included, with no
   * check at this level.
   */
  public static void injectContext(ConsentManager instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalytics(ConsentManager instance, BrireNoAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectConsentStorage(ConsentManager instance,
      ConsentStorage consentStorage) {
    instance.consentStorage = consentStorage;
  }

  public static void injectApiService(ConsentManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectConsentWebViewLoader(ConsentManager instance,
      ConsentWebViewLoader consentWebViewLoader) {
    instance.consentWebViewLoader = consentWebViewLoader;
  }

  public static void injectConsentStringParser(ConsentManager instance,
      ConsentStringParser consentStringParser) {
    instance.consentStringParser = consentStringParser;
  }

  public static void injectConsentFetchCallback(ConsentManager instance,
      RetryCallback<ConsentFetchResponse> consentFetchCallback) {
    // The null check for this callback sits in the CmpModule factory that DaggerCmpComponent
    // calls, not here.
    instance.consentFetchCallback = consentFetchCallback;
  }

  public static void injectConsentSetCallback(ConsentManager instance,
      RetryCallback<Void> consentSetCallback) {
    instance.consentSetCallback = consentSetCallback;
  }
}
