/*
 * Sets the SDK manager's dependencies after the manager exists, taking each one from a Dagger
 * provider. The constructor and create only store the 27 providers, and nothing is resolved until
 * injectMembers runs. injectMembers calls get() on every provider in a fixed order and hands each
 * result to a matching public static inject method. Those static methods write one field each and
 * can also be called on their own to set a single field without building this injector. Because
 * fields are assigned directly, every target field on the manager must be visible to this package.
 */
package ai.brireno.medialabads2;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.ana.AnaBidManagerMap;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.AdViewPreloadersManager;
import ai.brireno.medialabads2.cmp.Cmp;
import ai.brireno.medialabads2.cmp.TcfData;
import ai.brireno.medialabads2.data.AppsVerifyResponse;
import ai.brireno.medialabads2.data.ContentUrls;
import ai.brireno.medialabads2.data.DeviceInfo;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.di.AdActivityProvider;
import ai.brireno.medialabads2.di.RootActivityProvider;
import ai.brireno.medialabads2.network.AdBlockDetector;
import ai.brireno.medialabads2.network.ApiManager;
import ai.brireno.medialabads2.network.SelmeMexIdFetcher;
import ai.brireno.medialabads2.network.RetryCallback;
import ai.brireno.medialabads2.network.WebUserAgentProvider;
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType;
import ai.brireno.medialabads2.safetynet.DeviceValidator;
import ai.brireno.medialabads2.storage.PropertyRepository;
import ai.brireno.medialabads2.thirdparty.MetaInitializeHelper;
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsController;
import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.SystemClockWrapper;
import ai.brireno.medialabads2.util.Util;
import ai.brireno.medialabanalytics.BrireNoAnalytics;

import android.content.SharedPreferences;

/**
 * Fills the 27 injected fields of an already built BrireNoAdsSdkManager from providers. Nothing
 * here constructs the manager.
 */
public final class BrireNoAdsSdkManager_MembersInjector implements MembersInjector<BrireNoAdsSdkManager> {
  /**
   * Each provider is asked once per injectMembers call; whether repeated calls yield the same
   * object or a fresh one is decided by the provider, not here.
   */
  public final Provider<RootActivityProvider> rootActivityProviderProvider;

  public final Provider<AdActivityProvider> adActivityProviderProvider;

  public final Provider<BrireNoAnalytics> brireNoAnalyticsProvider;

  public final Provider<Cmp> cmpProvider;

  public final Provider<TcfData> tcfDataProvider;

  public final Provider<ApiManager> apiManagerProvider;

  /**
   * Unlike most entries this supplies a callback rather than a service, and this class only passes
   * it along without ever invoking it.
   */
  public final Provider<RetryCallback<AppsVerifyResponse>> appsVerifyCallbackProvider;

  public final Provider<AdUnitConfigManager> adUnitConfigManagerProvider;

  public final Provider<AdViewPreloadersManager> adViewPreloadersManagerProvider;

  public final Provider<AnaBidManagerMap> bidManagerMapProvider;

  public final Provider<User> userProvider;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<Util> utilProvider;

  public final Provider<DebugOptionsController> debugOptionsControllerProvider;

  public final Provider<GlobalEventContainer> globalEventContainerProvider;

  public final Provider<CookieSynchronizer> cookieSynchronizerProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * Unlike the others, this supplies an Android framework object rather than a type from the
   * ai.brireno packages.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<PropertyRepository> propertyRepositoryProvider;

  public final Provider<DeviceValidator> deviceValidatorProvider;

  public final Provider<MetaInitializeHelper> metaInitializeHelperProvider;

  public final Provider<SelmeMexIdFetcher> selmeMexIdFetcherProvider;

  public final Provider<ContentUrls> contentUrlsProvider;

  public final Provider<RemoteConfigServiceType> remoteConfigServiceTypeProvider;

  public final Provider<WebUserAgentProvider> webUserAgentProviderProvider;

  public final Provider<SystemClockWrapper> systemClockWrapperProvider;

  /**
   * Last of the 27; the manager has no other state that this injector touches.
   */
  public final Provider<AdBlockDetector> adBlockDetectorProvider;

  /**
   * Only stores references and calls no provider. Every parameter has a distinct type, so passing
   * two of them out of order fails to compile rather than wiring the wrong field.
   */
  public BrireNoAdsSdkManager_MembersInjector(
      Provider<RootActivityProvider> rootActivityProviderProvider,
      Provider<AdActivityProvider> adActivityProviderProvider,
      Provider<BrireNoAnalytics> brireNoAnalyticsProvider, Provider<Cmp> cmpProvider,
      Provider<TcfData> tcfDataProvider, Provider<ApiManager> apiManagerProvider,
      Provider<RetryCallback<AppsVerifyResponse>> appsVerifyCallbackProvider,
      Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
      Provider<AdViewPreloadersManager> adViewPreloadersManagerProvider,
      Provider<AnaBidManagerMap> bidManagerMapProvider, Provider<User> userProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Util> utilProvider,
      Provider<DebugOptionsController> debugOptionsControllerProvider,
      Provider<GlobalEventContainer> globalEventContainerProvider,
      Provider<CookieSynchronizer> cookieSynchronizerProvider,
      Provider<Analytics> analyticsProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PropertyRepository> propertyRepositoryProvider,
      Provider<DeviceValidator> deviceValidatorProvider,
      Provider<MetaInitializeHelper> metaInitializeHelperProvider,
      Provider<SelmeMexIdFetcher> selmeMexIdFetcherProvider,
      Provider<ContentUrls> contentUrlsProvider,
      Provider<RemoteConfigServiceType> remoteConfigServiceTypeProvider,
      Provider<WebUserAgentProvider> webUserAgentProviderProvider,
      Provider<SystemClockWrapper> systemClockWrapperProvider,
      Provider<AdBlockDetector> adBlockDetectorProvider) {
    // Plain assignments with no null checks, so a null provider is accepted here and only fails
    // with NullPointerException when injectMembers calls get() on it.
    this.rootActivityProviderProvider = rootActivityProviderProvider;
    this.adActivityProviderProvider = adActivityProviderProvider;
    this.brireNoAnalyticsProvider = brireNoAnalyticsProvider;
    this.cmpProvider = cmpProvider;
    this.tcfDataProvider = tcfDataProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.appsVerifyCallbackProvider = appsVerifyCallbackProvider;
    this.adUnitConfigManagerProvider = adUnitConfigManagerProvider;
    this.adViewPreloadersManagerProvider = adViewPreloadersManagerProvider;
    this.bidManagerMapProvider = bidManagerMapProvider;
    this.userProvider = userProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.utilProvider = utilProvider;
    this.debugOptionsControllerProvider = debugOptionsControllerProvider;
    this.globalEventContainerProvider = globalEventContainerProvider;
    this.cookieSynchronizerProvider = cookieSynchronizerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.deviceValidatorProvider = deviceValidatorProvider;
    this.metaInitializeHelperProvider = metaInitializeHelperProvider;
    this.selmeMexIdFetcherProvider = selmeMexIdFetcherProvider;
    this.contentUrlsProvider = contentUrlsProvider;
    this.remoteConfigServiceTypeProvider = remoteConfigServiceTypeProvider;
    this.webUserAgentProviderProvider = webUserAgentProviderProvider;
    this.systemClockWrapperProvider = systemClockWrapperProvider;
    this.adBlockDetectorProvider = adBlockDetectorProvider;
  }

  /**
   * Static factory that forwards the same 27 providers to the constructor and returns the result
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<BrireNoAdsSdkManager> create(
      Provider<RootActivityProvider> rootActivityProviderProvider,
      Provider<AdActivityProvider> adActivityProviderProvider,
      Provider<BrireNoAnalytics> brireNoAnalyticsProvider, Provider<Cmp> cmpProvider,
      Provider<TcfData> tcfDataProvider, Provider<ApiManager> apiManagerProvider,
      Provider<RetryCallback<AppsVerifyResponse>> appsVerifyCallbackProvider,
      Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
      Provider<AdViewPreloadersManager> adViewPreloadersManagerProvider,
      Provider<AnaBidManagerMap> bidManagerMapProvider, Provider<User> userProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Util> utilProvider,
      Provider<DebugOptionsController> debugOptionsControllerProvider,
      Provider<GlobalEventContainer> globalEventContainerProvider,
      Provider<CookieSynchronizer> cookieSynchronizerProvider,
      Provider<Analytics> analyticsProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PropertyRepository> propertyRepositoryProvider,
      Provider<DeviceValidator> deviceValidatorProvider,
      Provider<MetaInitializeHelper> metaInitializeHelperProvider,
      Provider<SelmeMexIdFetcher> selmeMexIdFetcherProvider,
      Provider<ContentUrls> contentUrlsProvider,
      Provider<RemoteConfigServiceType> remoteConfigServiceTypeProvider,
      Provider<WebUserAgentProvider> webUserAgentProviderProvider,
      Provider<SystemClockWrapper> systemClockWrapperProvider,
      Provider<AdBlockDetector> adBlockDetectorProvider) {
    // Nothing is cached, so each create call builds a new injector.
    return new BrireNoAdsSdkManager_MembersInjector(rootActivityProviderProvider, adActivityProviderProvider, brireNoAnalyticsProvider, cmpProvider, tcfDataProvider, apiManagerProvider, appsVerifyCallbackProvider, adUnitConfigManagerProvider, adViewPreloadersManagerProvider, bidManagerMapProvider, userProvider, deviceInfoProvider, utilProvider, debugOptionsControllerProvider, globalEventContainerProvider, cookieSynchronizerProvider, analyticsProvider, sharedPreferencesProvider, propertyRepositoryProvider, deviceValidatorProvider, metaInitializeHelperProvider, selmeMexIdFetcherProvider, contentUrlsProvider, remoteConfigServiceTypeProvider, webUserAgentProviderProvider, systemClockWrapperProvider, adBlockDetectorProvider);
  }

  /**
   * Resolution happens here, one get() per field, top to bottom. Calling this twice on one manager
   * asks every provider again and overwrites all 27 fields. If a get() throws, fields set on
   * earlier lines keep their new values and later fields are left unchanged.
   */
  @Override
  public void injectMembers(BrireNoAdsSdkManager instance) {
    // Line order decides which provider is asked first; for example, the root activity provider is
    // resolved before the API manager and the SharedPreferences handle.
    injectRootActivityProvider(instance, rootActivityProviderProvider.get());
    injectAdActivityProvider(instance, adActivityProviderProvider.get());
    // This is one of two analytics objects pulled here; the Analytics type a few lines down is a
    // separate class with its own provider.
    injectBrireNoAnalytics(instance, brireNoAnalyticsProvider.get());
    injectCmp(instance, cmpProvider.get());
    injectTcfData(instance, tcfDataProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectAppsVerifyCallback(instance, appsVerifyCallbackProvider.get());
    injectAdUnitConfigManager(instance, adUnitConfigManagerProvider.get());
    injectAdViewPreloadersManager(instance, adViewPreloadersManagerProvider.get());
    injectBidManagerMap(instance, bidManagerMapProvider.get());
    injectUser(instance, userProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectUtil(instance, utilProvider.get());
    injectDebugOptionsController(instance, debugOptionsControllerProvider.get());
    injectGlobalEventContainer(instance, globalEventContainerProvider.get());
    injectCookieSynchronizer(instance, cookieSynchronizerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPropertyRepository(instance, propertyRepositoryProvider.get());
    injectDeviceValidator(instance, deviceValidatorProvider.get());
    injectMetaInitializeHelper(instance, metaInitializeHelperProvider.get());
    injectSelmeMexIdFetcher(instance, selmeMexIdFetcherProvider.get());
    injectContentUrls(instance, contentUrlsProvider.get());
    injectRemoteConfigServiceType(instance, remoteConfigServiceTypeProvider.get());
    injectWebUserAgentProvider(instance, webUserAgentProviderProvider.get());
    injectSystemClockWrapper(instance, systemClockWrapperProvider.get());
    // Assigned last, so a failure in any earlier get() means this field is never reached in that
    // call.
    injectAdBlockDetector(instance, adBlockDetectorProvider.get());
  }

  /**
   * A bare field write with no null check: passing null clears the field, and calling it again
   * replaces the previous value.
   */
  public static void injectRootActivityProvider(BrireNoAdsSdkManager instance,
      RootActivityProvider rootActivityProvider) {
    instance.rootActivityProvider = rootActivityProvider;
  }

  public static void injectAdActivityProvider(BrireNoAdsSdkManager instance,
      AdActivityProvider adActivityProvider) {
    instance.adActivityProvider = adActivityProvider;
  }

  public static void injectBrireNoAnalytics(BrireNoAdsSdkManager instance,
      BrireNoAnalytics brireNoAnalytics) {
    instance.brireNoAnalytics = brireNoAnalytics;
  }

  public static void injectCmp(BrireNoAdsSdkManager instance, Cmp cmp) {
    instance.cmp = cmp;
  }

  /**
   * Writes tcfData independently of cmp; nothing here requires the two to be set together or in a
   * given order.
   */
  public static void injectTcfData(BrireNoAdsSdkManager instance, TcfData tcfData) {
    instance.tcfData = tcfData;
  }

  public static void injectApiManager(BrireNoAdsSdkManager instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  /**
   * The parameter's generic type must be RetryCallback of AppsVerifyResponse exactly, so a
   * callback for another response type won't compile here.
   */
  public static void injectAppsVerifyCallback(BrireNoAdsSdkManager instance,
      RetryCallback<AppsVerifyResponse> appsVerifyCallback) {
    instance.appsVerifyCallback = appsVerifyCallback;
  }

  public static void injectAdUnitConfigManager(BrireNoAdsSdkManager instance,
      AdUnitConfigManager adUnitConfigManager) {
    instance.adUnitConfigManager = adUnitConfigManager;
  }

  public static void injectAdViewPreloadersManager(BrireNoAdsSdkManager instance,
      AdViewPreloadersManager adViewPreloadersManager) {
    instance.adViewPreloadersManager = adViewPreloadersManager;
  }

  public static void injectBidManagerMap(BrireNoAdsSdkManager instance,
      AnaBidManagerMap bidManagerMap) {
    instance.bidManagerMap = bidManagerMap;
  }

  public static void injectUser(BrireNoAdsSdkManager instance, User user) {
    instance.user = user;
  }

  public static void injectDeviceInfo(BrireNoAdsSdkManager instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectUtil(BrireNoAdsSdkManager instance, Util util) {
    instance.util = util;
  }

  public static void injectDebugOptionsController(BrireNoAdsSdkManager instance,
      DebugOptionsController debugOptionsController) {
    instance.debugOptionsController = debugOptionsController;
  }

  public static void injectGlobalEventContainer(BrireNoAdsSdkManager instance,
      GlobalEventContainer globalEventContainer) {
    instance.globalEventContainer = globalEventContainer;
  }

  public static void injectCookieSynchronizer(BrireNoAdsSdkManager instance,
      CookieSynchronizer cookieSynchronizer) {
    // Passes on the CookieSynchronizer object as the provider built it; its own fields are filled
    // by a separate injector, not by this class.
    instance.cookieSynchronizer = cookieSynchronizer;
  }

  public static void injectAnalytics(BrireNoAdsSdkManager instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Only the reference is stored; nothing is read from or written to the preferences here.
   */
  public static void injectSharedPreferences(BrireNoAdsSdkManager instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPropertyRepository(BrireNoAdsSdkManager instance,
      PropertyRepository propertyRepository) {
    instance.propertyRepository = propertyRepository;
  }

  /**
   * Like every inject method, this touches no other field, so one dependency can be replaced in a
   * test without setting the rest.
   */
  public static void injectDeviceValidator(BrireNoAdsSdkManager instance,
      DeviceValidator deviceValidator) {
    instance.deviceValidator = deviceValidator;
  }

  public static void injectMetaInitializeHelper(BrireNoAdsSdkManager instance,
      MetaInitializeHelper metaInitializeHelper) {
    instance.metaInitializeHelper = metaInitializeHelper;
  }

  public static void injectSelmeMexIdFetcher(BrireNoAdsSdkManager instance,
      SelmeMexIdFetcher selmeMexIdFetcher) {
    instance.selmeMexIdFetcher = selmeMexIdFetcher;
  }

  /**
   * The reference is stored as given, not copied, so later changes to that object are visible to
   * the manager.
   */
  public static void injectContentUrls(BrireNoAdsSdkManager instance, ContentUrls contentUrls) {
    instance.contentUrls = contentUrls;
  }

  public static void injectRemoteConfigServiceType(BrireNoAdsSdkManager instance,
      RemoteConfigServiceType remoteConfigServiceType) {
    instance.remoteConfigServiceType = remoteConfigServiceType;
  }

  public static void injectWebUserAgentProvider(BrireNoAdsSdkManager instance,
      WebUserAgentProvider webUserAgentProvider) {
    instance.webUserAgentProvider = webUserAgentProvider;
  }

  /**
   * The manager's time source is whatever object the provider supplies here.
   */
  public static void injectSystemClockWrapper(BrireNoAdsSdkManager instance,
      SystemClockWrapper systemClockWrapper) {
    instance.systemClockWrapper = systemClockWrapper;
  }

  public static void injectAdBlockDetector(BrireNoAdsSdkManager instance,
      AdBlockDetector adBlockDetector) {
    instance.adBlockDetector = adBlockDetector;
  }
}
