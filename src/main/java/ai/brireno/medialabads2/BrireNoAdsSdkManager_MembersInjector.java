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
//cut: import ai.brireno.medialabads2.network.SelmeMexIdFetcher;
import ai.brireno.medialabads2.network.RetryCallback;
import ai.brireno.medialabads2.network.WebUserAgentProvider;
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType;
import ai.brireno.medialabads2.safetynet.DeviceValidator;
import ai.brireno.medialabads2.storage.PropertyRepository;
import ai.brireno.medialabads2.thirdparty.MetaInitializeHelper;
//cut: import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsController;
import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.SystemClockWrapper;
import ai.brireno.medialabads2.util.Util;
import ai.brireno.medialabanalytics.BrireNoAnalytics;

import android.content.SharedPreferences;

/**
 * Fills the 27 injected fields of an already built BrireNoAdsSdkManager from providers. Nothing
 * here constructs the manager.
 */
//cut: public final class BrireNoAdsSdkManager_MembersInjector implements MembersInjector<BrireNoAdsSdkManager> {
public final class BrireNoAdsSdkManager_MembersInjector {
  /**
   * Fields, constructor parameters and create parameters share one order. create forwards its
   * arguments by position, so the three lists must change together.
   */
//cut:   public final Provider<RootActivityProvider> rootActivityProviderProvider;

//cut:   public final Provider<AdActivityProvider> adActivityProviderProvider;

//cut:   public final Provider<BrireNoAnalytics> brireNoAnalyticsProvider;

//cut:   public final Provider<Cmp> cmpProvider;

//cut:   public final Provider<TcfData> tcfDataProvider;

//cut:   public final Provider<ApiManager> apiManagerProvider;

//cut:   public final Provider<RetryCallback<AppsVerifyResponse>> appsVerifyCallbackProvider;

//cut:   public final Provider<AdUnitConfigManager> adUnitConfigManagerProvider;

//cut:   public final Provider<AdViewPreloadersManager> adViewPreloadersManagerProvider;

//cut:   public final Provider<AnaBidManagerMap> bidManagerMapProvider;

//cut:   public final Provider<User> userProvider;

//cut:   public final Provider<DeviceInfo> deviceInfoProvider;

//cut:   public final Provider<Util> utilProvider;

//cut:   public final Provider<DebugOptionsController> debugOptionsControllerProvider;

//cut:   public final Provider<GlobalEventContainer> globalEventContainerProvider;

//cut:   public final Provider<CookieSynchronizer> cookieSynchronizerProvider;

//cut:   public final Provider<Analytics> analyticsProvider;

//cut:   public final Provider<SharedPreferences> sharedPreferencesProvider;

//cut:   public final Provider<PropertyRepository> propertyRepositoryProvider;

//cut:   public final Provider<DeviceValidator> deviceValidatorProvider;

//cut:   public final Provider<MetaInitializeHelper> metaInitializeHelperProvider;

//cut:   public final Provider<SelmeMexIdFetcher> selmeMexIdFetcherProvider;

//cut:   public final Provider<ContentUrls> contentUrlsProvider;

//cut:   public final Provider<RemoteConfigServiceType> remoteConfigServiceTypeProvider;

//cut:   public final Provider<WebUserAgentProvider> webUserAgentProviderProvider;

//cut:   public final Provider<SystemClockWrapper> systemClockWrapperProvider;

//cut:   public final Provider<AdBlockDetector> adBlockDetectorProvider;

  /**
   * Only stores the providers. No dependency is resolved until injectMembers runs.
   */
//cut:   public BrireNoAdsSdkManager_MembersInjector(
//cut:       Provider<RootActivityProvider> rootActivityProviderProvider,
//cut:       Provider<AdActivityProvider> adActivityProviderProvider,
//cut:       Provider<BrireNoAnalytics> brireNoAnalyticsProvider, Provider<Cmp> cmpProvider,
//cut:       Provider<TcfData> tcfDataProvider, Provider<ApiManager> apiManagerProvider,
//cut:       Provider<RetryCallback<AppsVerifyResponse>> appsVerifyCallbackProvider,
//cut:       Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
//cut:       Provider<AdViewPreloadersManager> adViewPreloadersManagerProvider,
//cut:       Provider<AnaBidManagerMap> bidManagerMapProvider, Provider<User> userProvider,
//cut:       Provider<DeviceInfo> deviceInfoProvider, Provider<Util> utilProvider,
//cut:       Provider<DebugOptionsController> debugOptionsControllerProvider,
//cut:       Provider<GlobalEventContainer> globalEventContainerProvider,
//cut:       Provider<CookieSynchronizer> cookieSynchronizerProvider,
//cut:       Provider<Analytics> analyticsProvider, Provider<SharedPreferences> sharedPreferencesProvider,
//cut:       Provider<PropertyRepository> propertyRepositoryProvider,
//cut:       Provider<DeviceValidator> deviceValidatorProvider,
//cut:       Provider<MetaInitializeHelper> metaInitializeHelperProvider,
//cut:       Provider<SelmeMexIdFetcher> selmeMexIdFetcherProvider,
//cut:       Provider<ContentUrls> contentUrlsProvider,
//cut:       Provider<RemoteConfigServiceType> remoteConfigServiceTypeProvider,
//cut:       Provider<WebUserAgentProvider> webUserAgentProviderProvider,
//cut:       Provider<SystemClockWrapper> systemClockWrapperProvider,
//cut:       Provider<AdBlockDetector> adBlockDetectorProvider) {
//cut:     this.rootActivityProviderProvider = rootActivityProviderProvider;
//cut:     this.adActivityProviderProvider = adActivityProviderProvider;
//cut:     this.brireNoAnalyticsProvider = brireNoAnalyticsProvider;
//cut:     this.cmpProvider = cmpProvider;
//cut:     this.tcfDataProvider = tcfDataProvider;
//cut:     this.apiManagerProvider = apiManagerProvider;
//cut:     this.appsVerifyCallbackProvider = appsVerifyCallbackProvider;
//cut:     this.adUnitConfigManagerProvider = adUnitConfigManagerProvider;
//cut:     this.adViewPreloadersManagerProvider = adViewPreloadersManagerProvider;
//cut:     this.bidManagerMapProvider = bidManagerMapProvider;
//cut:     this.userProvider = userProvider;
//cut:     this.deviceInfoProvider = deviceInfoProvider;
//cut:     this.utilProvider = utilProvider;
//cut:     this.debugOptionsControllerProvider = debugOptionsControllerProvider;
//cut:     this.globalEventContainerProvider = globalEventContainerProvider;
//cut:     this.cookieSynchronizerProvider = cookieSynchronizerProvider;
//cut:     this.analyticsProvider = analyticsProvider;
//cut:     this.sharedPreferencesProvider = sharedPreferencesProvider;
//cut:     this.propertyRepositoryProvider = propertyRepositoryProvider;
//cut:     this.deviceValidatorProvider = deviceValidatorProvider;
//cut:     this.metaInitializeHelperProvider = metaInitializeHelperProvider;
//cut:     this.selmeMexIdFetcherProvider = selmeMexIdFetcherProvider;
//cut:     this.contentUrlsProvider = contentUrlsProvider;
//cut:     this.remoteConfigServiceTypeProvider = remoteConfigServiceTypeProvider;
//cut:     this.webUserAgentProviderProvider = webUserAgentProviderProvider;
//cut:     this.systemClockWrapperProvider = systemClockWrapperProvider;
//cut:     this.adBlockDetectorProvider = adBlockDetectorProvider;
//cut:   }

  /**
   * Every parameter has a distinct type, so a mismatch between this list and the constructor's
   * fails to compile instead of swapping providers.
   */
//cut:   public static MembersInjector<BrireNoAdsSdkManager> create(
//cut:       Provider<RootActivityProvider> rootActivityProviderProvider,
//cut:       Provider<AdActivityProvider> adActivityProviderProvider,
//cut:       Provider<BrireNoAnalytics> brireNoAnalyticsProvider, Provider<Cmp> cmpProvider,
//cut:       Provider<TcfData> tcfDataProvider, Provider<ApiManager> apiManagerProvider,
//cut:       Provider<RetryCallback<AppsVerifyResponse>> appsVerifyCallbackProvider,
//cut:       Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
//cut:       Provider<AdViewPreloadersManager> adViewPreloadersManagerProvider,
//cut:       Provider<AnaBidManagerMap> bidManagerMapProvider, Provider<User> userProvider,
//cut:       Provider<DeviceInfo> deviceInfoProvider, Provider<Util> utilProvider,
//cut:       Provider<DebugOptionsController> debugOptionsControllerProvider,
//cut:       Provider<GlobalEventContainer> globalEventContainerProvider,
//cut:       Provider<CookieSynchronizer> cookieSynchronizerProvider,
//cut:       Provider<Analytics> analyticsProvider, Provider<SharedPreferences> sharedPreferencesProvider,
//cut:       Provider<PropertyRepository> propertyRepositoryProvider,
//cut:       Provider<DeviceValidator> deviceValidatorProvider,
//cut:       Provider<MetaInitializeHelper> metaInitializeHelperProvider,
//cut:       Provider<SelmeMexIdFetcher> selmeMexIdFetcherProvider,
//cut:       Provider<ContentUrls> contentUrlsProvider,
//cut:       Provider<RemoteConfigServiceType> remoteConfigServiceTypeProvider,
//cut:       Provider<WebUserAgentProvider> webUserAgentProviderProvider,
//cut:       Provider<SystemClockWrapper> systemClockWrapperProvider,
//cut:       Provider<AdBlockDetector> adBlockDetectorProvider) {
//cut:     return new BrireNoAdsSdkManager_MembersInjector(rootActivityProviderProvider, adActivityProviderProvider, brireNoAnalyticsProvider, cmpProvider, tcfDataProvider, apiManagerProvider, appsVerifyCallbackProvider, adUnitConfigManagerProvider, adViewPreloadersManagerProvider, bidManagerMapProvider, userProvider, deviceInfoProvider, utilProvider, debugOptionsControllerProvider, globalEventContainerProvider, cookieSynchronizerProvider, analyticsProvider, sharedPreferencesProvider, propertyRepositoryProvider, deviceValidatorProvider, metaInitializeHelperProvider, selmeMexIdFetcherProvider, contentUrlsProvider, remoteConfigServiceTypeProvider, webUserAgentProviderProvider, systemClockWrapperProvider, adBlockDetectorProvider);
//cut:   }

//cut:   @Override
//cut:   public void injectMembers(BrireNoAdsSdkManager instance) {
//cut:     // Each provider's get() is called once per injection, in field order. If one throws, the
//cut:     // fields already set keep their new values and the rest keep their old ones.
//cut:     injectRootActivityProvider(instance, rootActivityProviderProvider.get());
//cut:     injectAdActivityProvider(instance, adActivityProviderProvider.get());
//cut:     injectBrireNoAnalytics(instance, brireNoAnalyticsProvider.get());
//cut:     injectCmp(instance, cmpProvider.get());
//cut:     injectTcfData(instance, tcfDataProvider.get());
//cut:     injectApiManager(instance, apiManagerProvider.get());
//cut:     injectAppsVerifyCallback(instance, appsVerifyCallbackProvider.get());
//cut:     injectAdUnitConfigManager(instance, adUnitConfigManagerProvider.get());
//cut:     injectAdViewPreloadersManager(instance, adViewPreloadersManagerProvider.get());
//cut:     injectBidManagerMap(instance, bidManagerMapProvider.get());
//cut:     injectUser(instance, userProvider.get());
//cut:     injectDeviceInfo(instance, deviceInfoProvider.get());
//cut:     injectUtil(instance, utilProvider.get());
//cut:     injectDebugOptionsController(instance, debugOptionsControllerProvider.get());
//cut:     injectGlobalEventContainer(instance, globalEventContainerProvider.get());
//cut:     injectCookieSynchronizer(instance, cookieSynchronizerProvider.get());
//cut:     injectAnalytics(instance, analyticsProvider.get());
//cut:     injectSharedPreferences(instance, sharedPreferencesProvider.get());
//cut:     injectPropertyRepository(instance, propertyRepositoryProvider.get());
//cut:     injectDeviceValidator(instance, deviceValidatorProvider.get());
//cut:     injectMetaInitializeHelper(instance, metaInitializeHelperProvider.get());
//cut:     injectSelmeMexIdFetcher(instance, selmeMexIdFetcherProvider.get());
//cut:     injectContentUrls(instance, contentUrlsProvider.get());
//cut:     injectRemoteConfigServiceType(instance, remoteConfigServiceTypeProvider.get());
//cut:     injectWebUserAgentProvider(instance, webUserAgentProviderProvider.get());
//cut:     injectSystemClockWrapper(instance, systemClockWrapperProvider.get());
//cut:     injectAdBlockDetector(instance, adBlockDetectorProvider.get());
//cut:   }

  /**
   * Each static setter writes one field directly with no null check. A null argument clears the
   * field, and a single dependency can be replaced without touching the others.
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

  public static void injectTcfData(BrireNoAdsSdkManager instance, TcfData tcfData) {
    instance.tcfData = tcfData;
  }

  public static void injectApiManager(BrireNoAdsSdkManager instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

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

//cut:   public static void injectDebugOptionsController(BrireNoAdsSdkManager instance,
//cut:       DebugOptionsController debugOptionsController) {
//cut:     instance.debugOptionsController = debugOptionsController;
//cut:   }

  public static void injectGlobalEventContainer(BrireNoAdsSdkManager instance,
      GlobalEventContainer globalEventContainer) {
    instance.globalEventContainer = globalEventContainer;
  }

  public static void injectCookieSynchronizer(BrireNoAdsSdkManager instance,
      CookieSynchronizer cookieSynchronizer) {
    instance.cookieSynchronizer = cookieSynchronizer;
  }

  public static void injectAnalytics(BrireNoAdsSdkManager instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSharedPreferences(BrireNoAdsSdkManager instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPropertyRepository(BrireNoAdsSdkManager instance,
      PropertyRepository propertyRepository) {
    instance.propertyRepository = propertyRepository;
  }

  public static void injectDeviceValidator(BrireNoAdsSdkManager instance,
      DeviceValidator deviceValidator) {
    instance.deviceValidator = deviceValidator;
  }

  public static void injectMetaInitializeHelper(BrireNoAdsSdkManager instance,
      MetaInitializeHelper metaInitializeHelper) {
    instance.metaInitializeHelper = metaInitializeHelper;
  }

//cut:   public static void injectSelmeMexIdFetcher(BrireNoAdsSdkManager instance,
//cut:       SelmeMexIdFetcher selmeMexIdFetcher) {
//cut:     instance.selmeMexIdFetcher = selmeMexIdFetcher;
//cut:   }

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

  public static void injectSystemClockWrapper(BrireNoAdsSdkManager instance,
      SystemClockWrapper systemClockWrapper) {
    instance.systemClockWrapper = systemClockWrapper;
  }

  public static void injectAdBlockDetector(BrireNoAdsSdkManager instance,
      AdBlockDetector adBlockDetector) {
    instance.adBlockDetector = adBlockDetector;
  }
}
