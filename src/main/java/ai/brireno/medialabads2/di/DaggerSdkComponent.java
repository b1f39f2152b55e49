/*
 * Assembles the ad SDK's object graph with Dagger and hands finished dependencies to SDK objects.
 * Builder takes an SdkModule, and build() creates SdkComponentImpl, whose constructor runs
 * initialize and then initialize2 to create one provider per field; most are wrapped in
 * DoubleCheck, so each holds one cached instance for that component. The inject methods then set
 * the fields of SDK classes through their MembersInjector helpers, mixing those cached instances
 * with values fetched from module methods on every call. Four nested builders create banner,
 * interstitial, rewarded and video components from a module for one ad unit. Those components are
 * inner classes that read the parent's provider fields, so every ad unit built from one
 * SdkComponentImpl shares its Analytics, ApiManager, User and RequestCounters while taking ad-unit
 * values from its own module.
 */
package ai.brireno.medialabads2.di;

import ai.brireno.medialabads2.AdActivityRegistry;
import ai.brireno.medialabads2.AdUnitConfigManager;
import ai.brireno.medialabads2.CookieSynchronizer;
import ai.brireno.medialabads2.CookieSynchronizer_MembersInjector;
import ai.brireno.medialabads2.BrireNoAdsSdkManager;
import ai.brireno.medialabads2.BrireNoAdsSdkManager_MembersInjector;
import ai.brireno.medialabads2.ana.AdsVisibilityTracker;
import ai.brireno.medialabads2.ana.AdsVisibilityTracker_MembersInjector;
import ai.brireno.medialabads2.ana.AdsVisibilityTracker_TrackedView_MembersInjector;
import ai.brireno.medialabads2.ana.AnaAdController;
import ai.brireno.medialabads2.ana.AnaAdController_MembersInjector;
import ai.brireno.medialabads2.ana.AnaBidManager;
import ai.brireno.medialabads2.ana.AnaBidManagerMap;
import ai.brireno.medialabads2.ana.AnaBidManager_MembersInjector;
import ai.brireno.medialabads2.ana.PixelHandler;
import ai.brireno.medialabads2.ana.RequestBuilderUtil;
import ai.brireno.medialabads2.ana.RequestBuilderUtil_MembersInjector;
import ai.brireno.medialabads2.ana.VideoAdTagRequestManager;
import ai.brireno.medialabads2.ana.VideoAdTagRequestManager_MembersInjector;
import ai.brireno.medialabads2.ana.mraid.MraidHelper;
import ai.brireno.medialabads2.ana.mraid.MraidHelper_MembersInjector;
import ai.brireno.medialabads2.analytics.AdUnitAnalytics;
import ai.brireno.medialabads2.analytics.AdUnitAnalyticsDelegate;
import ai.brireno.medialabads2.analytics.AdUnitAnalyticsDelegate_Factory;
import ai.brireno.medialabads2.analytics.AdUnitAnalyticsDelegate_MembersInjector;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.analytics.RevenueAnalytics;
import ai.brireno.medialabads2.banners.BrireNoAdView;
import ai.brireno.medialabads2.banners.BrireNoAdView_MembersInjector;
import ai.brireno.medialabads2.banners.BrireNoSharedBanner;
import ai.brireno.medialabads2.banners.BrireNoSharedBanner_MembersInjector;
import ai.brireno.medialabads2.banners.internal.AdLoader_MembersInjector;
import ai.brireno.medialabads2.banners.internal.AdView;
import ai.brireno.medialabads2.banners.internal.AdViewController;
import ai.brireno.medialabads2.banners.internal.AdViewController_MembersInjector;
import ai.brireno.medialabads2.banners.internal.AdViewPreloader;
import ai.brireno.medialabads2.banners.internal.AdViewPreloader_MembersInjector;
import ai.brireno.medialabads2.banners.internal.AdViewPreloadersManager;
import ai.brireno.medialabads2.banners.internal.AdView_MembersInjector;
import ai.brireno.medialabads2.banners.internal.ClickHandler;
import ai.brireno.medialabads2.banners.internal.ClickHandler_MembersInjector;
import ai.brireno.medialabads2.banners.internal.BrireNoAdViewController;
import ai.brireno.medialabads2.banners.internal.BrireNoAdViewController_MembersInjector;
import ai.brireno.medialabads2.banners.internal.OmHelper;
import ai.brireno.medialabads2.banners.internal.SharedBannerController;
import ai.brireno.medialabads2.banners.internal.SharedBannerController_MembersInjector;
import ai.brireno.medialabads2.banners.internal.adserver.applovin.AdLoaderAppLovin;
import ai.brireno.medialabads2.banners.internal.adserver.applovin.AdLoaderAppLovin_MembersInjector;
import ai.brireno.medialabads2.banners.internal.adserver.dfp.AdLoaderDfp;
import ai.brireno.medialabads2.banners.internal.adserver.dfp.AnaCustomEventBannerDfp;
import ai.brireno.medialabads2.banners.internal.adserver.none.AdLoaderNoAdServer;
import ai.brireno.medialabads2.base.AdBaseController_MembersInjector;
import ai.brireno.medialabads2.base.DisplayAdController_MembersInjector;
import ai.brireno.medialabads2.base.FullScreenDisplayAdController_MembersInjector;
import ai.brireno.medialabads2.cmp.Cmp;
import ai.brireno.medialabads2.cmp.GoogleUmp;
import ai.brireno.medialabads2.cmp.GoogleUmp_MembersInjector;
import ai.brireno.medialabads2.cmp.TcfData;
import ai.brireno.medialabads2.common.loader.base.FullScreenLoader_MembersInjector;
import ai.brireno.medialabads2.data.ContentUrls;
import ai.brireno.medialabads2.data.DeviceInfo;
import ai.brireno.medialabads2.data.RequestCounters;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.interstitials.BrireNoInterstitial;
import ai.brireno.medialabads2.interstitials.BrireNoInterstitial_MembersInjector;
import ai.brireno.medialabads2.interstitials.internal.InterstitialLoader_MembersInjector;
import ai.brireno.medialabads2.interstitials.internal.BrireNoInterstitialController;
import ai.brireno.medialabads2.interstitials.internal.BrireNoInterstitialController_MembersInjector;
import ai.brireno.medialabads2.interstitials.internal.adserver.applovin.InterstitialLoaderAppLovin;
import ai.brireno.medialabads2.interstitials.internal.adserver.applovin.InterstitialLoaderAppLovin_MembersInjector;
import ai.brireno.medialabads2.interstitials.internal.adserver.none.InterstitialLoaderNoAdServer;
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitial;
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitialActivity;
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitialActivity_MembersInjector;
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitialCache;
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitial_MembersInjector;
import ai.brireno.medialabads2.maliciousadblockers.RedirectBlocker;
import ai.brireno.medialabads2.maliciousadblockers.RedirectBlocker_MembersInjector;
import ai.brireno.medialabads2.network.AdBlockDetector;
import ai.brireno.medialabads2.network.ApiManager;
import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate;
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate_Factory;
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate_MembersInjector;
import ai.brireno.medialabads2.network.SelmeMexIdFetcher;
import ai.brireno.medialabads2.network.SelmeMexIdFetcher_MembersInjector;
import ai.brireno.medialabads2.network.WebUserAgentProvider;
import ai.brireno.medialabads2.remoteconfig.RemoteConfigService;
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType;
import ai.brireno.medialabads2.remoteconfig.RemoteConfigService_MembersInjector;
import ai.brireno.medialabads2.reward.BrireNoRewardedAd;
import ai.brireno.medialabads2.reward.BrireNoRewardedAd_MembersInjector;
import ai.brireno.medialabads2.reward.internal.BrireNoRewardedController;
import ai.brireno.medialabads2.reward.internal.BrireNoRewardedController_MembersInjector;
import ai.brireno.medialabads2.reward.internal.RewardedLoader_MembersInjector;
import ai.brireno.medialabads2.reward.internal.adserver.applovin.RewardedLoaderAppLovin;
import ai.brireno.medialabads2.reward.internal.adserver.applovin.RewardedLoaderAppLovin_MembersInjector;
import ai.brireno.medialabads2.reward.internal.adserver.none.RewardedLoaderNoAdServer;
import ai.brireno.medialabads2.reward.internal.ana.AnaRewarded;
import ai.brireno.medialabads2.reward.internal.ana.AnaRewarded_MembersInjector;
import ai.brireno.medialabads2.safetynet.DeviceValidator;
import ai.brireno.medialabads2.safetynet.DeviceValidator_MembersInjector;
import ai.brireno.medialabads2.storage.PropertyRepository;
import ai.brireno.medialabads2.storage.ShouldShowAdsUseCase;
import ai.brireno.medialabads2.thirdparty.MetaInitializeHelper;
import ai.brireno.medialabads2.ui.sdk.lr.PiiDataViewModel;
import ai.brireno.medialabads2.ui.sdk.lr.PiiDataViewModel_MembersInjector;
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsController;
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsDelegate;
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsDelegate_Factory;
import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.GlobalEventContainer_Factory;
import ai.brireno.medialabads2.util.MLLogger;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;
import ai.brireno.medialabads2.video.BrireNoBaseVideoAdStream_MembersInjector;
import ai.brireno.medialabads2.video.BrireNoVideoAdInStream;
import ai.brireno.medialabads2.video.internal.VideoAdController;
import ai.brireno.medialabads2.video.internal.VideoAdController_MembersInjector;
import ai.brireno.medialabads2.video.internal.VideoAdsPlayer;
import ai.brireno.medialabads2.video.internal.VideoAdsPlayer_MembersInjector;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.applovin.sdk.AppLovinSdk;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import com.google.android.play.core.integrity.IntegrityManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds no state of its own. Callers reach the graph only by calling builder(), then
 * sdkModule(...), then build(), which returns the SdkComponentImpl typed as SdkComponent.
 */
public final class DaggerSdkComponent {
  /**
   * Each call returns a new Builder, so two callers never write into the same half-set builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One instance is made per Builder.build() call. The DoubleCheck-wrapped providers cache per
   * instance, so building twice gives two separate Analytics, ApiManager and User objects rather
   * than one shared copy. The nested component classes are inner classes that read these fields
   * directly. That is how banner, interstitial, rewarded and video ad units built from one
   * instance end up sharing the same cached objects.
   */
  public static final class SdkComponentImpl extends SdkComponent {
    /**
     * Kept after construction because many inject methods call the module's factory methods
     * directly with it, outside any cache. Those values are asked of the module again on every
     * injection, and also from the nested components, which reach this field through the enclosing
     * instance.
     */
    public final SdkModule sdkModule;

    public final SdkComponentImpl sdkComponentImpl = this;

    /**
     * Not wrapped in DoubleCheck, so each get() goes back to the module. Only factories capture
     * this field: shared preferences, TcfData, the web user agent, WebView and AppLovin. Inject
     * methods skip it and call the module's context method directly.
     */
    public Provider<Context> provideContextProvider;

    /**
     * Cached. The same SharedPreferences object reaches analytics, Retrofit, User, debug options,
     * the property repository, remote config, debugOptionsDelegate() and several ad classes, so a
     * value one of them writes is visible to the others through this one object.
     */
    public Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Raw, unscoped provider, read only by the Analytics factory. The SDK manager and
     * adBlockDetector() call the module method directly and do not go through this field.
     */
    public Provider provideBrireNoAnalyticsProvider;

    public Provider<Analytics> provideAnalyticsProvider;

    public Provider<Cmp> provideCmpProvider;

    public Provider<TcfData> provideTcfDataProvider;

    /**
     * Raw type and cached. Only the web user-agent factory receives it.
     */
    public Provider provideWebSettingsProvider;

    public Provider<WebUserAgentProvider> provideWebUserAgentProvider;

    /**
     * Unscoped. Within this component only the Retrofit factory receives it, and only the cached
     * ApiManager factory receives the Retrofit provider below.
     */
    public Provider<OkHttpClient> provideOkHttpClientProvider;

    public Provider<Retrofit> provideRetrofitProvider;

    public Provider<ApiManager> provideApiManagerProvider;

    /**
     * Cached bid-manager map. The config manager factory, the SDK manager, the banner,
     * interstitial and rewarded entry points, the banner preloader and the DFP custom event all
     * hold this one map.
     */
    public Provider<AnaBidManagerMap> provideAnaBidManagerMapProvider;

    /**
     * Raw and unscoped, read only by the config manager factory. Views, the shared-banner
     * controller and preloaders get their adaptive height provider from a direct module call, not
     * from this field.
     */
    public Provider provideAdaptiveHeightMapperProvider;

    /**
     * Cached. The config manager factory, the SDK manager and every BrireNoAdViewController
     * receive this one preloaders manager.
     */
    public Provider<AdViewPreloadersManager> provideAdViewPreloadersManagerProvider;

    /**
     * Cached config manager. The SDK manager, each entry point, the Ana ad controllers,
     * MraidHelper and the preloader read this same object.
     */
    public Provider<AdUnitConfigManager> provideAdUnitConfigManagerProvider;

    public Provider<User> provideUserProvider;

    public Provider<DeviceInfo> provideDeviceInfoProvider;

    public Provider<Util> provideUtilProvider;

    public Provider<DebugOptionsController> providesDebugOptionsControllerProvider;

    /**
     * Built from its own factory rather than the module, and cached. bannerAdLogger(),
     * videoAdLogger() and each nested component's adLogger() build their loggers around this one
     * container.
     */
    public Provider<GlobalEventContainer> globalEventContainerProvider;

    public Provider<CookieSynchronizer> provideCookieSynchronizerProvider;

    public Provider<PropertyRepository> providesPropertyRepositoryProvider;

    public Provider<DeviceValidator> provideDeviceValidatorProvider;

    public Provider<SelmeMexIdFetcher> provideSelmeMexFetcherProvider;

    public Provider<ContentUrls> provideContentUrlsProvider;

    public Provider<RemoteConfigServiceType> providesRemoteConfigServiceProvider;

    public Provider<AdActivityRegistry> providesAdActivityRegistryProvider;

    public Provider<SharedBannerController> provideSingletonBannerControllerProvider;

    /**
     * Unscoped, so each get() asks the module again. The provider itself is passed to
     * SharedBannerController rather than being resolved here.
     */
    public Provider<BrireNoAdView> provideBrireNoAdViewProvider;

    /**
     * Unscoped. It is handed as a provider to CookieSynchronizer, so no WebView exists until the
     * synchronizer calls get().
     */
    public Provider<WebView> provideWebViewProvider;

    public Provider<AnaInterstitialCache> provideInterstitialCacheProvider;

    /**
     * Backed by a factory and unscoped, read only by the AppLovin SDK factory. Other classes get
     * their DebugOptionsDelegate from debugOptionsDelegate(), which builds a new one directly.
     */
    public Provider<DebugOptionsDelegate> debugOptionsDelegateProvider;

    /**
     * Cached, so the SelmeMex fetcher and the banner, interstitial and rewarded AppLovin loaders
     * of this component all receive the same AppLovinSdk.
     */
    public Provider<AppLovinSdk> provideAppLovinSdkProvider;

    /**
     * Cached and given to every bid manager and ad controller in all four nested components. All
     * ad units of one component therefore use the same RequestCounters object.
     */
    public Provider<RequestCounters> providesRequestCountersProvider;

    /**
     * A second OkHttp provider, separate from the API client and also unscoped, fed the same web
     * user-agent provider. Only the pixel handler factory reads it.
     */
    public Provider<OkHttpClient> providePixelOkHttpClientProvider;

    public Provider<PixelHandler> providePixelHandlerProvider;

    public Provider<LifecycleOwner> provideProcessLifecycleOwnerProvider;

    /**
     * Stores the module, then builds providers in two passes. initialize must run before
     * initialize2 because the second pass captures fields set in the first. For example, the
     * AppLovin factory takes the context and User providers, and the pixel client takes the web
     * user-agent provider; reversing the calls would hand those factories nulls.
     */
    public SdkComponentImpl(SdkModule sdkModuleParam) {
      this.sdkModule = sdkModuleParam;
      initialize(sdkModuleParam);
      // By the time this returns, every field the nested components read is assigned. Nested
      // components can only be built afterwards, through the getters below, so they never see a
      // half-built parent.
      initialize2(sdkModuleParam);
    }

    /**
     * Order matters in this method. Each factory's create() captures the provider objects passed
     * to it when it is called, so a dependency's field must already be set. A still-null field
     * would be captured as null and fail on the first get(). For example, the analytics factory
     * needs the context, shared-preferences and BrireNo-analytics fields assigned above it, and
     * the web user-agent factory needs the analytics field. Move a line below one of its
     * dependencies and the fault only shows up at first use.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final SdkModule sdkModuleParam) {
      // Unscoped: each get() calls the module's context method.
      this.provideContextProvider = SdkModule_ProvideContext$media_lab_ads_releaseFactory.create(sdkModuleParam);
      // Wrapped in DoubleCheck, so the preferences are looked up on the first get(), and that same
      // object is returned from then on, even when get() is called from several threads.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(SdkModule_ProvideSharedPreferences$media_lab_ads_releaseFactory.create(sdkModuleParam, provideContextProvider));
      // Assigned before the Analytics line, which captures it.
      this.provideBrireNoAnalyticsProvider = SdkModule_ProvideBrireNoAnalytics$media_lab_ads_releaseFactory.create(sdkModuleParam);
      // A single Analytics instance backs the whole SDK; about every injected class below receives
      // this same object. It is built from the context, shared preferences and the
      // BrireNo-analytics provider, which must already be assigned above.
      this.provideAnalyticsProvider = DoubleCheck.provider(SdkModule_ProvideAnalytics$media_lab_ads_releaseFactory.create(sdkModuleParam, provideContextProvider, provideSharedPreferencesProvider, provideBrireNoAnalyticsProvider));
      // Cmp takes nothing from the graph; its factory needs only the module.
      this.provideCmpProvider = DoubleCheck.provider(SdkModule_ProvideCmp$media_lab_ads_releaseFactory.create(sdkModuleParam));
      this.provideTcfDataProvider = DoubleCheck.provider(SdkModule_ProvideTcfData$media_lab_ads_releaseFactory.create(sdkModuleParam, provideContextProvider));
      // These cached settings feed only the web user-agent factory on the next line.
      this.provideWebSettingsProvider = DoubleCheck.provider(SdkModule_ProvideWebSettings$media_lab_ads_releaseFactory.create(sdkModuleParam));
      this.provideWebUserAgentProvider = DoubleCheck.provider(SdkModule_ProvideWebUserAgent$media_lab_ads_releaseFactory.create(sdkModuleParam, provideContextProvider, provideWebSettingsProvider, provideAnalyticsProvider));
      // Its only reader is the Retrofit factory, whose only reader is the cached ApiManager
      // factory, so this chain is reached through ApiManager's first get().
      this.provideOkHttpClientProvider = SdkModule_ProvideOkHttpClient$media_lab_ads_releaseFactory.create(sdkModuleParam, provideWebUserAgentProvider);
      // Takes both the client provider and the cached preferences, so both must be assigned above.
      this.provideRetrofitProvider = SdkModule_ProvideRetrofit$media_lab_ads_releaseFactory.create(sdkModuleParam, provideOkHttpClientProvider, provideSharedPreferencesProvider);
      // Cached. Every bid manager, impression tracker delegate, the DeviceValidator, the SelmeMex
      // fetcher, the video tag manager and the SDK manager of this component receive this same
      // ApiManager.
      this.provideApiManagerProvider = DoubleCheck.provider(SdkModule_ProvideApiManager$media_lab_ads_releaseFactory.create(sdkModuleParam, provideRetrofitProvider));
      this.provideAnaBidManagerMapProvider = DoubleCheck.provider(SdkModule_ProvideAnaBidManagerMap$media_lab_ads_releaseFactory.create(sdkModuleParam));
      this.provideAdaptiveHeightMapperProvider = SdkModule_ProvideAdaptiveHeightMapper$media_lab_ads_releaseFactory.create(sdkModuleParam);
      this.provideAdViewPreloadersManagerProvider = DoubleCheck.provider(SdkModule_ProvideAdViewPreloadersManager$media_lab_ads_releaseFactory.create(sdkModuleParam));
      // Needs the bid-manager map, adaptive height mapper and preloaders manager providers, so
      // those three lines must stay above it.
      this.provideAdUnitConfigManagerProvider = DoubleCheck.provider(SdkModule_ProvideAdUnitConfigManager$media_lab_ads_releaseFactory.create(sdkModuleParam, provideAnaBidManagerMapProvider, provideAdaptiveHeightMapperProvider, provideAdViewPreloadersManagerProvider));
      // User is cached and built from the preferences. The SDK manager, the loaders, the request
      // builders and bid managers of every ad unit share it.
      this.provideUserProvider = DoubleCheck.provider(SdkModule_ProvideUser$media_lab_ads_releaseFactory.create(sdkModuleParam, provideSharedPreferencesProvider));
      // DeviceInfo and Util both capture the Analytics provider set above, so they share the one
      // Analytics instance.
      this.provideDeviceInfoProvider = DoubleCheck.provider(SdkModule_ProvideDeviceInfo$media_lab_ads_releaseFactory.create(sdkModuleParam, provideAnalyticsProvider));
      this.provideUtilProvider = DoubleCheck.provider(SdkModule_ProvideUtil$media_lab_ads_releaseFactory.create(sdkModuleParam, provideAnalyticsProvider));
      this.providesDebugOptionsControllerProvider = DoubleCheck.provider(SdkModule_ProvidesDebugOptionsController$media_lab_ads_releaseFactory.create(sdkModuleParam, provideSharedPreferencesProvider));
      // Uses GlobalEventContainer's own factory, with no module argument.
      this.globalEventContainerProvider = DoubleCheck.provider(GlobalEventContainer_Factory.create());
      this.provideCookieSynchronizerProvider = DoubleCheck.provider(SdkModule_ProvideCookieSynchronizer$media_lab_ads_releaseFactory.create(sdkModuleParam));
      this.providesPropertyRepositoryProvider = DoubleCheck.provider(SdkModule_ProvidesPropertyRepository$media_lab_ads_releaseFactory.create(sdkModuleParam, provideSharedPreferencesProvider));
      // The DeviceValidator, SelmeMex fetcher and ContentUrls factories take only the module. The
      // first two also have inject methods below that set their fields.
      this.provideDeviceValidatorProvider = DoubleCheck.provider(SdkModule_ProvideDeviceValidator$media_lab_ads_releaseFactory.create(sdkModuleParam));
      this.provideSelmeMexFetcherProvider = DoubleCheck.provider(SdkModule_ProvideSelmeMexFetcher$media_lab_ads_releaseFactory.create(sdkModuleParam));
      this.provideContentUrlsProvider = DoubleCheck.provider(SdkModule_ProvideContentUrls$media_lab_ads_releaseFactory.create(sdkModuleParam));
    }

    /**
     * Second pass of provider setup. It reads fields from initialize (context, preferences,
     * Analytics, User and the web user agent), so it must run after it.
     */
    @SuppressWarnings("unchecked")
    public final void initialize2(final SdkModule sdkModuleParam) {
      // Cached and built from the preferences. The SDK manager, SelmeMex fetcher, redirect blocker
      // and AppLovin banner loader all read this one instance.
      this.providesRemoteConfigServiceProvider = DoubleCheck.provider(SdkModule_ProvidesRemoteConfigService$media_lab_ads_releaseFactory.create(sdkModuleParam, provideSharedPreferencesProvider));
      // One activity registry per component, shared by the banner, shared-banner, interstitial,
      // rewarded and video entry points.
      this.providesAdActivityRegistryProvider = DoubleCheck.provider(SdkModule_ProvidesAdActivityRegistry$media_lab_ads_releaseFactory.create(sdkModuleParam));
      // The shared-banner controller is cached, so every BrireNoSharedBanner injected by this
      // component talks to one controller.
      this.provideSingletonBannerControllerProvider = DoubleCheck.provider(SdkModule_ProvideSingletonBannerController$media_lab_ads_releaseFactory.create(sdkModuleParam));
      // Not cached: each get() asks the module for a view, so SharedBannerController receives
      // whatever the module returns on each request.
      this.provideBrireNoAdViewProvider = SdkModule_ProvideBrireNoAdView$media_lab_ads_releaseFactory.create(sdkModuleParam);
      // Unscoped and built from the context provider; read only by CookieSynchronizer.
      this.provideWebViewProvider = SdkModule_ProvideWebView$media_lab_ads_releaseFactory.create(sdkModuleParam, provideContextProvider);
      // One interstitial cache per SDK component. BrireNoInterstitialController, AnaInterstitial
      // and AnaInterstitialActivity all receive this same instance, which is the only link between
      // the ad-unit graph and the activity graph shown here.
      this.provideInterstitialCacheProvider = DoubleCheck.provider(SdkModule_ProvideInterstitialCache$media_lab_ads_releaseFactory.create(sdkModuleParam, provideAnalyticsProvider));
      // Must be assigned before the AppLovin line, which captures it.
      this.debugOptionsDelegateProvider = DebugOptionsDelegate_Factory.create(provideSharedPreferencesProvider);
      // Captures context and User from the first pass and the debug delegate from the line above.
      // The AppLovinSdk is created on the first get() and reused after that.
      this.provideAppLovinSdkProvider = DoubleCheck.provider(SdkModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory.create(sdkModuleParam, provideContextProvider, provideUserProvider, debugOptionsDelegateProvider));
      this.providesRequestCountersProvider = DoubleCheck.provider(SdkModule_ProvidesRequestCounters$media_lab_ads_releaseFactory.create(sdkModuleParam));
      this.providePixelOkHttpClientProvider = SdkModule_ProvidePixelOkHttpClient$media_lab_ads_releaseFactory.create(sdkModuleParam, provideWebUserAgentProvider);
      // Cached and built from the pixel client above. The Ana ad controllers of the banner,
      // interstitial and rewarded components all receive this one handler.
      this.providePixelHandlerProvider = DoubleCheck.provider(SdkModule_ProvidePixelHandler$media_lab_ads_releaseFactory.create(sdkModuleParam, provideAnalyticsProvider, providePixelOkHttpClientProvider));
      // The process lifecycle owner is cached here and given to every BrireNoAdViewController.
      this.provideProcessLifecycleOwnerProvider = DoubleCheck.provider(SdkModule_ProvideProcessLifecycleOwner$media_lab_ads_releaseFactory.create(sdkModuleParam));
    }

    /**
     * Sets every injectable field of the SDK manager; see injectBrireNoAdsSdkManager for where
     * each value comes from.
     */
    @Override
    public void inject$media_lab_ads_release(BrireNoAdsSdkManager brireNoAdsSdkManager) {
      injectBrireNoAdsSdkManager(brireNoAdsSdkManager);
    }

    /**
     * The body is empty, so the call returns with the object exactly as it was passed.
     */
    @Override
    public void inject$media_lab_ads_release(UITestComponent prodTestComponent) {
    }

    /**
     * Each inject overload here picks its helper by the argument's static type, because Java
     * resolves overloads at compile time. Passing an object through a variable typed as one of its
     * supertypes selects that supertype's overload, if one exists.
     */
    @Override
    public void inject$media_lab_ads_release(BrireNoAdView brireNoAdView) {
      injectBrireNoAdView(brireNoAdView);
    }

    @Override
    public void inject$media_lab_ads_release(BrireNoSharedBanner brireNoSharedBanner) {
      injectBrireNoSharedBanner(brireNoSharedBanner);
    }

    @Override
    public void inject$media_lab_ads_release(SharedBannerController sharedBannerController) {
      injectSharedBannerController(sharedBannerController);
    }

    @Override
    public void inject$media_lab_ads_release(CookieSynchronizer cookieSynchronizer) {
      injectCookieSynchronizer(cookieSynchronizer);
    }

    @Override
    public void inject$media_lab_ads_release(BrireNoInterstitial brireNoInterstitial) {
      injectBrireNoInterstitial(brireNoInterstitial);
    }

    @Override
    public void inject$media_lab_ads_release(BrireNoRewardedAd brireNoRewardedAd) {
      injectBrireNoRewardedAd(brireNoRewardedAd);
    }

    @Override
    public void inject$media_lab_ads_release(DeviceValidator deviceValidator) {
      injectDeviceValidator(deviceValidator);
    }

    @Override
    public void inject$media_lab_ads_release(AnaInterstitialActivity anaInterstitialActivity) {
      injectAnaInterstitialActivity(anaInterstitialActivity);
    }

    @Override
    public void inject$media_lab_ads_release(BrireNoVideoAdInStream brireNoVideoAdInStream) {
      injectBrireNoVideoAdInStream(brireNoVideoAdInStream);
    }

    @Override
    public void inject$media_lab_ads_release(SelmeMexIdFetcher selmeMexIdFetcher) {
      injectSelmeMexIdFetcher(selmeMexIdFetcher);
    }

    @Override
    public void inject$media_lab_ads_release(PiiDataViewModel piiDataViewModel) {
      injectPiiDataViewModel(piiDataViewModel);
    }

    /**
     * Sets the two public fields directly rather than through a MembersInjector helper. Both
     * values are the cached ones, so the custom event shares Analytics and the bid-manager map
     * with the rest of the component.
     */
    @Override
    public void inject$media_lab_ads_release(AnaCustomEventBannerDfp anaCustomEventBannerDfp) {
      anaCustomEventBannerDfp.analytics = provideAnalyticsProvider.get();
      anaCustomEventBannerDfp.bidManagerMap = provideAnaBidManagerMapProvider.get();
    }

    @Override
    public void inject$media_lab_ads_release(RedirectBlocker redirectBlocker) {
      injectRedirectBlocker(redirectBlocker);
    }

    @Override
    public void inject$media_lab_ads_release(GoogleUmp googleUmp) {
      injectGoogleUmp(googleUmp);
    }

    @Override
    public void inject$media_lab_ads_release(RemoteConfigService remoteConfigService) {
      injectRemoteConfigService(remoteConfigService);
    }

    /**
     * Each call returns a new builder. The component it builds is an inner object of this one, so
     * it reads these provider fields and shares their cached instances.
     */
    @Override
    public BannerComponent.Builder getBannerComponentBuilder$media_lab_ads_release() {
      return new BannerComponentBuilder();
    }

    /**
     * Same pattern for interstitials: a new builder per call, tied to this parent.
     */
    @Override
    public InterstitialComponent.Builder getInterstitialBuilder$media_lab_ads_release() {
      return new InterstitialComponentBuilder();
    }

    /**
     * Same pattern for rewarded ads.
     */
    @Override
    public RewardedComponent.Builder getRewardedBuilder$media_lab_ads_release() {
      return new RewardedComponentBuilder();
    }

    /**
     * Same pattern for video; the resulting component keeps no providers of its own.
     */
    @Override
    public VideoComponent.Builder getVideoBuilder$media_lab_ads_release() {
      return new VideoComponentBuilder();
    }

    /**
     * Each line sets one field through the manager's MembersInjector helper. Values come in three
     * kinds: cached objects from get(); direct module calls (the root and ad activity providers,
     * BrireNo analytics, the apps-verify callback and the system clock); and objects built here
     * (MetaInitializeHelper and AdBlockDetector). If nothing asked for them earlier, this
     * injection is where Cmp, TcfData, ApiManager, User and the other cached objects are first
     * built.
     */
    public final BrireNoAdsSdkManager injectBrireNoAdsSdkManager(BrireNoAdsSdkManager instance) {
      // rootActivityProvider() calls the module again with the cached Analytics; no field caches
      // the result.
      BrireNoAdsSdkManager_MembersInjector.injectRootActivityProvider(instance, rootActivityProvider());
      BrireNoAdsSdkManager_MembersInjector.injectAdActivityProvider(instance, SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory.provideAdActivityProvider$media_lab_ads_release(sdkModule));
      // A direct module call rather than provideBrireNoAnalyticsProvider, so whether this is the
      // object Analytics was built with depends on the module.
      BrireNoAdsSdkManager_MembersInjector.injectBrireNoAnalytics(instance, SdkModule_ProvideBrireNoAnalytics$media_lab_ads_releaseFactory.provideBrireNoAnalytics$media_lab_ads_release(sdkModule));
      BrireNoAdsSdkManager_MembersInjector.injectCmp(instance, provideCmpProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectTcfData(instance, provideTcfDataProvider.get());
      // On the first get(), DoubleCheck runs the ApiManager factory, which asks the unscoped
      // Retrofit provider. That provider asks OkHttp, which asks the cached web user agent. On its
      // own first get(), the user agent asks for context, web settings and Analytics, and
      // Analytics in turn asks for context, preferences and BrireNo analytics.
      BrireNoAdsSdkManager_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectAppsVerifyCallback(instance, SdkModule_ProvideAppsVerifyRetryCallback$media_lab_ads_releaseFactory.provideAppsVerifyRetryCallback$media_lab_ads_release(sdkModule));
      BrireNoAdsSdkManager_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectAdViewPreloadersManager(instance, provideAdViewPreloadersManagerProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectBidManagerMap(instance, provideAnaBidManagerMapProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectUser(instance, provideUserProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectDeviceInfo(instance, provideDeviceInfoProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectUtil(instance, provideUtilProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectDebugOptionsController(instance, providesDebugOptionsControllerProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectGlobalEventContainer(instance, globalEventContainerProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectCookieSynchronizer(instance, provideCookieSynchronizerProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectPropertyRepository(instance, providesPropertyRepositoryProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectDeviceValidator(instance, provideDeviceValidatorProvider.get());
      // Constructed with new at each injection; no provider holds it.
      BrireNoAdsSdkManager_MembersInjector.injectMetaInitializeHelper(instance, new MetaInitializeHelper());
      BrireNoAdsSdkManager_MembersInjector.injectSelmeMexIdFetcher(instance, provideSelmeMexFetcherProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectContentUrls(instance, provideContentUrlsProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectRemoteConfigServiceType(instance, providesRemoteConfigServiceProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectWebUserAgentProvider(instance, provideWebUserAgentProvider.get());
      BrireNoAdsSdkManager_MembersInjector.injectSystemClockWrapper(instance, SdkModule_ProvideSystemClock$media_lab_ads_releaseFactory.provideSystemClock$media_lab_ads_release(sdkModule));
      // adBlockDetector() builds a detector on each call, and only this field holds it.
      BrireNoAdsSdkManager_MembersInjector.injectAdBlockDetector(instance, adBlockDetector());
      return instance;
    }

    /**
     * A view's controller and debug delegate are produced per injection: the controller from a
     * direct module call and the delegate from debugOptionsDelegate(). Neither is cached by this
     * component. The registry, config manager, bid map, User, Analytics, Util and preferences are
     * the shared cached ones.
     */
    public final BrireNoAdView injectBrireNoAdView(BrireNoAdView instance) {
      BrireNoAdView_MembersInjector.injectAdActivityRegistry(instance, providesAdActivityRegistryProvider.get());
      BrireNoAdView_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
      BrireNoAdView_MembersInjector.injectController(instance, SdkModule_ProvideBrireNoAdViewController$media_lab_ads_releaseFactory.provideBrireNoAdViewController$media_lab_ads_release(sdkModule));
      BrireNoAdView_MembersInjector.injectBidManagerMap(instance, provideAnaBidManagerMapProvider.get());
      BrireNoAdView_MembersInjector.injectUser(instance, provideUserProvider.get());
      BrireNoAdView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      BrireNoAdView_MembersInjector.injectUtil(instance, provideUtilProvider.get());
      BrireNoAdView_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      BrireNoAdView_MembersInjector.injectDebugOptionsDelegate(instance, debugOptionsDelegate());
      // Adaptive height comes from a direct module call, not from the
      // provideAdaptiveHeightMapperProvider field that the config manager uses.
      BrireNoAdView_MembersInjector.injectAdaptiveHeightProvider(instance, SdkModule_ProvideAdaptiveHeightMapper$media_lab_ads_releaseFactory.provideAdaptiveHeightMapper$media_lab_ads_release(sdkModule));
      return instance;
    }

    /**
     * The shared banner gets the single cached SharedBannerController. Every BrireNoSharedBanner
     * injected by this component therefore points at the same controller.
     */
    public final BrireNoSharedBanner injectBrireNoSharedBanner(BrireNoSharedBanner instance) {
      BrireNoSharedBanner_MembersInjector.injectAdActivityRegistry(instance, providesAdActivityRegistryProvider.get());
      BrireNoSharedBanner_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      BrireNoSharedBanner_MembersInjector.injectAdaptiveHeightProvider(instance, SdkModule_ProvideAdaptiveHeightMapper$media_lab_ads_releaseFactory.provideAdaptiveHeightMapper$media_lab_ads_release(sdkModule));
      // bannerAdLogger() runs the module method each time, around the one cached
      // GlobalEventContainer.
      BrireNoSharedBanner_MembersInjector.injectLogger(instance, bannerAdLogger());
      BrireNoSharedBanner_MembersInjector.injectSetSharedBannerController$media_lab_ads_release(instance, provideSingletonBannerControllerProvider.get());
      return instance;
    }

    /**
     * The controller receives the view provider rather than a view, so it decides when, and how
     * often, to ask the module for a BrireNoAdView.
     */
    public final SharedBannerController injectSharedBannerController(SharedBannerController instance) {
      SharedBannerController_MembersInjector.injectUtil(instance, provideUtilProvider.get());
      SharedBannerController_MembersInjector.injectBrireNoAdViewProvider(instance, provideBrireNoAdViewProvider);
      SharedBannerController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      // A second bannerAdLogger() call, so this logger is a separate module result from the one
      // given to any BrireNoSharedBanner, built on the same event container.
      SharedBannerController_MembersInjector.injectLogger(instance, bannerAdLogger());
      SharedBannerController_MembersInjector.injectAdaptiveHeightProvider(instance, SdkModule_ProvideAdaptiveHeightMapper$media_lab_ads_releaseFactory.provideAdaptiveHeightMapper$media_lab_ads_release(sdkModule));
      return instance;
    }

    public final CookieSynchronizer injectCookieSynchronizer(CookieSynchronizer instance) {
      // The WebView provider itself is stored, so no WebView is created during injection. Each
      // later get() by the synchronizer runs the module's WebView method again.
      CookieSynchronizer_MembersInjector.injectWebViewProvider(instance, provideWebViewProvider);
      CookieSynchronizer_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Interstitial and rewarded entry points take the same four kinds of value: the shared config
     * manager, activity registry and bid-manager map, plus a controller obtained by calling the
     * module at each injection.
     */
    public final BrireNoInterstitial injectBrireNoInterstitial(BrireNoInterstitial instance) {
      BrireNoInterstitial_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
      BrireNoInterstitial_MembersInjector.injectController(instance, SdkModule_ProvideInterstitialController$media_lab_ads_releaseFactory.provideInterstitialController$media_lab_ads_release(sdkModule));
      BrireNoInterstitial_MembersInjector.injectAdActivityRegistry(instance, providesAdActivityRegistryProvider.get());
      BrireNoInterstitial_MembersInjector.injectBidManagerMap(instance, provideAnaBidManagerMapProvider.get());
      return instance;
    }

    /**
     * Mirrors injectBrireNoInterstitial, with the rewarded controller from its own module method.
     */
    public final BrireNoRewardedAd injectBrireNoRewardedAd(BrireNoRewardedAd instance) {
      BrireNoRewardedAd_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
      BrireNoRewardedAd_MembersInjector.injectController(instance, SdkModule_ProvideBrireNoRewardedController$media_lab_ads_releaseFactory.provideBrireNoRewardedController$media_lab_ads_release(sdkModule));
      BrireNoRewardedAd_MembersInjector.injectAdActivityRegistry(instance, providesAdActivityRegistryProvider.get());
      BrireNoRewardedAd_MembersInjector.injectBidManagerMap(instance, provideAnaBidManagerMapProvider.get());
      return instance;
    }

    /**
     * Uses the background handler, not the ProvideHandler handler used by ad controllers. The
     * context and IntegrityManager come from fresh module calls; integrityApiManager() passes
     * that context in.
     */
    public final DeviceValidator injectDeviceValidator(DeviceValidator instance) {
      DeviceValidator_MembersInjector.injectContext(instance, SdkModule_ProvideContext$media_lab_ads_releaseFactory.provideContext$media_lab_ads_release(sdkModule));
      DeviceValidator_MembersInjector.injectIntegrityManager(instance, integrityApiManager());
      // The shared User and ApiManager are the same ones the SDK manager holds, so whatever the
      // validator writes to User is seen there.
      DeviceValidator_MembersInjector.injectUser(instance, provideUserProvider.get());
      DeviceValidator_MembersInjector.injectHandler(instance, SdkModule_ProvideBackgroundHandler$media_lab_ads_releaseFactory.provideBackgroundHandler$media_lab_ads_release(sdkModule));
      DeviceValidator_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      DeviceValidator_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * The activity receives only cached objects apart from the handler, so any number of activity
     * instances reuse the same cache, Util and Analytics.
     */
    public final AnaInterstitialActivity injectAnaInterstitialActivity(
        AnaInterstitialActivity instance) {
      AnaInterstitialActivity_MembersInjector.injectInterstitialCache(instance, provideInterstitialCacheProvider.get());
      AnaInterstitialActivity_MembersInjector.injectUtil(instance, provideUtilProvider.get());
      AnaInterstitialActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      // Uses the module's ProvideHandler method, the same one the ad controllers use, not the
      // background handler given to DeviceValidator and the SelmeMex fetcher.
      AnaInterstitialActivity_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
      return instance;
    }

    /**
     * The fields belong to the base video stream type, so they are set through
     * BrireNoBaseVideoAdStream's helper. The controller comes from a module call at each
     * injection, and the logger from videoAdLogger().
     */
    public final BrireNoVideoAdInStream injectBrireNoVideoAdInStream(BrireNoVideoAdInStream instance) {
      BrireNoBaseVideoAdStream_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
      BrireNoBaseVideoAdStream_MembersInjector.injectController(instance, SdkModule_ProvidesVideoAdController$media_lab_ads_releaseFactory.providesVideoAdController$media_lab_ads_release(sdkModule));
      BrireNoBaseVideoAdStream_MembersInjector.injectAdActivityRegistry(instance, providesAdActivityRegistryProvider.get());
      BrireNoBaseVideoAdStream_MembersInjector.injectLogger(instance, videoAdLogger());
      return instance;
    }

    /**
     * Mixes the background handler with several cached objects. The AppLovinSdk get() here builds
     * the SDK if no AppLovin loader has asked for it yet, using the context, User and debug
     * delegate captured in initialize2.
     */
    public final SelmeMexIdFetcher injectSelmeMexIdFetcher(SelmeMexIdFetcher instance) {
      SelmeMexIdFetcher_MembersInjector.injectUser(instance, provideUserProvider.get());
      SelmeMexIdFetcher_MembersInjector.injectHandler(instance, SdkModule_ProvideBackgroundHandler$media_lab_ads_releaseFactory.provideBackgroundHandler$media_lab_ads_release(sdkModule));
      SelmeMexIdFetcher_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
      SelmeMexIdFetcher_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      SelmeMexIdFetcher_MembersInjector.injectPropertyRepository(instance, providesPropertyRepositoryProvider.get());
      // The app id comes straight from the module at every injection; RedirectBlocker and
      // RequestBuilderUtil read it the same way.
      SelmeMexIdFetcher_MembersInjector.injectAppId(instance, SdkModule_ProvideAppId$media_lab_ads_releaseFactory.provideAppId$media_lab_ads_release(sdkModule));
      SelmeMexIdFetcher_MembersInjector.injectAppLovinSdk(instance, provideAppLovinSdkProvider.get());
      SelmeMexIdFetcher_MembersInjector.injectTcfData(instance, provideTcfDataProvider.get());
      SelmeMexIdFetcher_MembersInjector.injectRemoteConfig(instance, providesRemoteConfigServiceProvider.get());
      return instance;
    }

    /**
     * Receives only the cached User, the same object every ad unit's request builder and bid
     * manager read.
     */
    public final PiiDataViewModel injectPiiDataViewModel(PiiDataViewModel instance) {
      PiiDataViewModel_MembersInjector.injectUser(instance, provideUserProvider.get());
      return instance;
    }

    /**
     * Remote config is the shared cached instance. The app id, handler and stack-trace provider
     * come from module calls made at each injection.
     */
    public final RedirectBlocker injectRedirectBlocker(RedirectBlocker instance) {
      RedirectBlocker_MembersInjector.injectAppId(instance, SdkModule_ProvideAppId$media_lab_ads_releaseFactory.provideAppId$media_lab_ads_release(sdkModule));
      RedirectBlocker_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      RedirectBlocker_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
      RedirectBlocker_MembersInjector.injectRemoteConfig(instance, providesRemoteConfigServiceProvider.get());
      RedirectBlocker_MembersInjector.injectStackTraceProvider(instance, SdkModule_ProvideStackTraceProvider$media_lab_ads_releaseFactory.provideStackTraceProvider$media_lab_ads_release(sdkModule));
      return instance;
    }

    /**
     * Gets the cached TcfData and User, the same objects the request builders and the SDK manager
     * read.
     */
    public final GoogleUmp injectGoogleUmp(GoogleUmp instance) {
      GoogleUmp_MembersInjector.injectTcfData(instance, provideTcfDataProvider.get());
      GoogleUmp_MembersInjector.injectUser(instance, provideUserProvider.get());
      return instance;
    }

    public final RemoteConfigService injectRemoteConfigService(RemoteConfigService instance) {
      RemoteConfigService_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Builds a new delegate with its constructor on every call, outside the factory and any cache.
     * Callers get separate objects that read the same SharedPreferences.
     */
    public DebugOptionsDelegate debugOptionsDelegate() {
      return new DebugOptionsDelegate(provideSharedPreferencesProvider.get());
    }

    /**
     * Every call re-runs the module method, along with the BrireNo-analytics and ping-client
     * module methods it needs. Only the Analytics argument is a shared instance.
     */
    public AdBlockDetector adBlockDetector() {
      return SdkModule_ProvideAdBlockDetector$media_lab_ads_releaseFactory.provideAdBlockDetector$media_lab_ads_release(sdkModule, SdkModule_ProvideBrireNoAnalytics$media_lab_ads_releaseFactory.provideBrireNoAnalytics$media_lab_ads_release(sdkModule), SdkModule_ProvidePingOkHttpClient$media_lab_ads_releaseFactory.providePingOkHttpClient$media_lab_ads_release(sdkModule), provideAnalyticsProvider.get(), sdkModule.provideEventListener$media_lab_ads_release());
    }

    /**
     * Per call, the module wraps the shared Analytics, so each ad controller gets its own
     * RevenueAnalytics.
     */
    public RevenueAnalytics revenueAnalytics() {
      return SdkModule_ProvideRevenueAnalytics$media_lab_ads_releaseFactory.provideRevenueAnalytics$media_lab_ads_release(sdkModule, provideAnalyticsProvider.get());
    }

    /**
     * Not cached. The SDK manager, banner controllers and loaders, AnaInterstitial and AnaRewarded
     * each trigger a separate module call.
     */
    public RootActivityProvider rootActivityProvider() {
      return SdkModule_ProvideRootActivityProvider$media_lab_ads_releaseFactory.provideRootActivityProvider$media_lab_ads_release(sdkModule, provideAnalyticsProvider.get());
    }

    /**
     * Banner and video loggers differ only in the module method; both are built around the cached
     * GlobalEventContainer.
     */
    public MLLogger bannerAdLogger() {
      return SdkModule_ProvideBannerAdLogger$media_lab_ads_releaseFactory.provideBannerAdLogger$media_lab_ads_release(sdkModule, globalEventContainerProvider.get());
    }

    public MLLogger videoAdLogger() {
      return SdkModule_ProvideVideoAdLogger$media_lab_ads_releaseFactory.provideVideoAdLogger$media_lab_ads_release(sdkModule, globalEventContainerProvider.get());
    }

    /**
     * Read only by the rewarded controller; built from the cached property repository on each
     * call.
     */
    public ShouldShowAdsUseCase shouldShowAdsUseCase() {
      return SdkModule_ProvideShouldShowAdsUseCase$media_lab_ads_releaseFactory.provideShouldShowAdsUseCase$media_lab_ads_release(sdkModule, providesPropertyRepositoryProvider.get());
    }

    public IntegrityManager integrityApiManager() {
      return SdkModule_ProvideIntegrityApiManager$media_lab_ads_releaseFactory.provideIntegrityApiManager$media_lab_ads_release(sdkModule, SdkModule_ProvideContext$media_lab_ads_releaseFactory.provideContext$media_lab_ads_release(sdkModule));
    }

    /**
     * An inner class, so the components it builds can read the enclosing component's providers.
     * The builder can be reused: each build() makes a separate BannerComponentImpl from the module
     * most recently set.
     */
    public final class BannerComponentBuilder implements BannerComponent.Builder {
      public BannerModule bannerModule;

      @Override
      public BannerComponentBuilder bannerModule(BannerModule module) {
        // A null module throws NullPointerException here rather than at build().
        this.bannerModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public BannerComponent build() {
        // Throws IllegalStateException if bannerModule(...) was never called.
        Preconditions.checkBuilderRequirement(bannerModule, BannerModule.class);
        return new BannerComponentImpl(bannerModule);
      }
    }

    /**
     * Same contract as the banner builder, for an InterstitialModule: null is rejected on set, and
     * a missing module is rejected on build().
     */
    public final class InterstitialComponentBuilder implements InterstitialComponent.Builder {
      public InterstitialModule interstitialModule;

      @Override
      public InterstitialComponentBuilder interstitialModule(InterstitialModule module) {
        this.interstitialModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public InterstitialComponent build() {
        Preconditions.checkBuilderRequirement(interstitialModule, InterstitialModule.class);
        return new InterstitialComponentImpl(interstitialModule);
      }
    }

    /**
     * Same contract, for a RewardedModule.
     */
    public final class RewardedComponentBuilder implements RewardedComponent.Builder {
      public RewardedModule rewardedModule;

      @Override
      public RewardedComponentBuilder rewardedModule(RewardedModule module) {
        this.rewardedModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public RewardedComponent build() {
        Preconditions.checkBuilderRequirement(rewardedModule, RewardedModule.class);
        return new RewardedComponentImpl(rewardedModule);
      }
    }

    /**
     * Same contract, for a VideoModule.
     */
    public final class VideoComponentBuilder implements VideoComponent.Builder {
      public VideoModule videoModule;

      @Override
      public VideoComponentBuilder videoModule(VideoModule module) {
        this.videoModule = Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public VideoComponent build() {
        Preconditions.checkBuilderRequirement(videoModule, VideoModule.class);
        return new VideoComponentImpl(videoModule);
      }
    }

    /**
     * A per-banner graph that combines the parent's cached objects with values from one
     * BannerModule. Only the AdView, Gson, AppLovin view and Ad Manager view providers live here;
     * everything else is read from SdkComponentImpl fields or fetched from a module at each
     * injection.
     */
    public final class BannerComponentImpl implements BannerComponent {
      public final BannerModule bannerModule;

      public final BannerComponentImpl bannerComponentImpl = this;

      /**
       * Unscoped and passed as a provider to AdViewPreloader, so the preloader can ask for more
       * than one AdView.
       */
      public Provider<AdView> provideAdViewProvider;

      /**
       * Cached for this banner component by SingleCheck, which memoizes without locking, so racing
       * first calls may run the module more than once. Each banner, interstitial and rewarded
       * component makes its own.
       */
      public Provider<Gson> provideGsonProvider;

      /**
       * Raw and unscoped; given as a provider to the AppLovin banner loader.
       */
      public Provider provideAppLovinAdViewProvider;

      public Provider provideAdManagerAdViewProvider;

      public BannerComponentImpl(BannerModule bannerModuleParam) {
        this.bannerModule = bannerModuleParam;
        initialize(bannerModuleParam);

      }

      /**
       * Sets the four banner-level providers. The Gson factory takes the parent's sdkModule, not
       * bannerModuleParam.
       */
      @SuppressWarnings("unchecked")
      public final void initialize(final BannerModule bannerModuleParam) {
        this.provideAdViewProvider = BannerModule_ProvideAdView$media_lab_ads_releaseFactory.create(bannerModuleParam);
        this.provideGsonProvider = SingleCheck.provider(SdkModule_ProvideGson$media_lab_ads_releaseFactory.create(sdkModule));
        this.provideAppLovinAdViewProvider = BannerModule_ProvideAppLovinAdView$media_lab_ads_releaseFactory.create(bannerModuleParam);
        this.provideAdManagerAdViewProvider = BannerModule_ProvideAdManagerAdView$media_lab_ads_releaseFactory.create(bannerModuleParam);
      }

      /**
       * The ad unit and the two delegates come from the banner module on every injection.
       * ApiManager, User, Analytics and RequestCounters are the parent's cached objects, and
       * RequestBuilderUtil comes from an SdkModule call.
       */
      public final AnaBidManager injectAnaBidManager(AnaBidManager instance) {
        AnaBidManager_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
        AnaBidManager_MembersInjector.injectUser(instance, provideUserProvider.get());
        AnaBidManager_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        AnaBidManager_MembersInjector.injectLogger(instance, adLogger());
        AnaBidManager_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AnaBidManager_MembersInjector.injectRefreshRateDelegate(instance, BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory.providesRefreshRateDelegate$media_lab_ads_release(bannerModule));
        AnaBidManager_MembersInjector.injectTargetingDelegate(instance, BannerModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(bannerModule));
        AnaBidManager_MembersInjector.injectRequestBuilderUtil(instance, SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory.providesRequestBuilderUtil$media_lab_ads_release(sdkModule));
        AnaBidManager_MembersInjector.injectRequestCounters(instance, providesRequestCountersProvider.get());
        return instance;
      }

      /**
       * Context and app id come from direct module calls. Device info, TcfData and content URLs
       * are the cached shared ones, and the ad unit comes from this banner's module.
       */
      public final RequestBuilderUtil injectRequestBuilderUtil(RequestBuilderUtil instance) {
        RequestBuilderUtil_MembersInjector.injectContext(instance, SdkModule_ProvideContext$media_lab_ads_releaseFactory.provideContext$media_lab_ads_release(sdkModule));
        RequestBuilderUtil_MembersInjector.injectAppId(instance, SdkModule_ProvideAppId$media_lab_ads_releaseFactory.provideAppId$media_lab_ads_release(sdkModule));
        RequestBuilderUtil_MembersInjector.injectUser(instance, provideUserProvider.get());
        RequestBuilderUtil_MembersInjector.injectDeviceInfo(instance, provideDeviceInfoProvider.get());
        RequestBuilderUtil_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        RequestBuilderUtil_MembersInjector.injectTcfData(instance, provideTcfDataProvider.get());
        RequestBuilderUtil_MembersInjector.injectContentUrls(instance, provideContentUrlsProvider.get());
        return instance;
      }

      /**
       * Called by impressionTrackerDelegate() on a new instance. The delegate gets the shared
       * ApiManager and User together with this banner's ad unit and logger.
       */
      public final ImpressionTrackerDelegate injectImpressionTrackerDelegate(
          ImpressionTrackerDelegate instance) {
        ImpressionTrackerDelegate_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectUser(instance, provideUserProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        ImpressionTrackerDelegate_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectLogger(instance, adLogger());
        return instance;
      }

      /**
       * adLogger() runs twice here, once for injectLogging and once for injectLogger, so the two
       * fields get separate module results built on the same event container. The config manager,
       * pixel handler, Analytics and preferences are cached; the OM helper and the remaining
       * values come from new calls.
       */
      public final AnaAdController injectAnaAdController(AnaAdController instance) {
        AnaAdController_MembersInjector.injectAdActivityProvider(instance, SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory.provideAdActivityProvider$media_lab_ads_release(sdkModule));
        AnaAdController_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        AnaAdController_MembersInjector.injectAdUnitName(instance, BannerModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(bannerModule));
        AnaAdController_MembersInjector.injectOmHelper(instance, omHelper());
        AnaAdController_MembersInjector.injectFriendlyObstructions(instance, BannerModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(bannerModule));
        AnaAdController_MembersInjector.injectLogging(instance, adLogger());
        AnaAdController_MembersInjector.injectAdsVisibilityTracker(instance, BannerModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory.provideAdVisibilityTracker$media_lab_ads_release(bannerModule));
        AnaAdController_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
        AnaAdController_MembersInjector.injectLogger(instance, adLogger());
        AnaAdController_MembersInjector.injectPixelHandler(instance, providePixelHandlerProvider.get());
        AnaAdController_MembersInjector.injectAnaWebViewFactory(instance, BannerModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory.provideAnaWebViewFactory$media_lab_ads_release(bannerModule));
        AnaAdController_MembersInjector.injectAdViewContainer(instance, BannerModule_ProvideAnaAdView$media_lab_ads_releaseFactory.provideAnaAdView$media_lab_ads_release(bannerModule));
        AnaAdController_MembersInjector.injectMraidHelper(instance, BannerModule_ProvideMraidHelper$media_lab_ads_releaseFactory.provideMraidHelper$media_lab_ads_release(bannerModule));
        AnaAdController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AnaAdController_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AnaAdController_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        AnaAdController_MembersInjector.injectAdaptiveConfig(instance, BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory.providesAdaptiveConfiguration$media_lab_ads_release(bannerModule));
        return instance;
      }

      /**
       * Uses the same module methods for the web-view factory, friendly obstructions and ad unit
       * as AnaAdController, but each is a separate call.
       */
      public final MraidHelper injectMraidHelper(MraidHelper instance) {
        MraidHelper_MembersInjector.injectAdActivityProvider(instance, SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory.provideAdActivityProvider$media_lab_ads_release(sdkModule));
        MraidHelper_MembersInjector.injectLogger(instance, adLogger());
        MraidHelper_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
        MraidHelper_MembersInjector.injectAnaWebViewFactory(instance, BannerModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory.provideAnaWebViewFactory$media_lab_ads_release(bannerModule));
        MraidHelper_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        MraidHelper_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        MraidHelper_MembersInjector.injectFriendlyObstructions(instance, BannerModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(bannerModule));
        return instance;
      }

      /**
       * Sets only the logger and the module's handler; tracked views get their friendly
       * obstructions from injectTrackedView.
       */
      public final AdsVisibilityTracker injectAdsVisibilityTracker(AdsVisibilityTracker instance) {
        AdsVisibilityTracker_MembersInjector.injectLogger(instance, adLogger());
        AdsVisibilityTracker_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        return instance;
      }

      public final AdsVisibilityTracker.TrackedView injectTrackedView(
          AdsVisibilityTracker.TrackedView instance) {
        AdsVisibilityTracker_TrackedView_MembersInjector.injectFriendlyObstructions(instance, BannerModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(bannerModule));
        return instance;
      }

      /**
       * Fields sit at three class levels, each set by its own helper: AdBaseController, then
       * DisplayAdController, then AdViewController. adUnitAnalytics(), impressionTracker() and
       * revenueAnalytics() build new objects for this controller, while Util and RequestCounters
       * are the parent's cached instances.
       */
      public final AdViewController injectAdViewController(AdViewController instance) {
        AdBaseController_MembersInjector.injectAdUnitAnalytics(instance, adUnitAnalytics());
        AdBaseController_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        AdBaseController_MembersInjector.injectLogger(instance, adLogger());
        AdBaseController_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        AdBaseController_MembersInjector.injectRevenueAnalytics(instance, revenueAnalytics());
        AdBaseController_MembersInjector.injectCustomTargeting(instance, BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(bannerModule));
        AdBaseController_MembersInjector.injectImpressionTracker(instance, impressionTracker());
        AdBaseController_MembersInjector.injectRequestCounters(instance, providesRequestCountersProvider.get());
        DisplayAdController_MembersInjector.injectAdUnitName(instance, BannerModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(bannerModule));
        // The bid manager comes from the banner module, so whether the controller and the loaders
        // share one depends on that module.
        DisplayAdController_MembersInjector.injectAnaBidManager(instance, BannerModule_ProvideAnaBidManager$media_lab_ads_releaseFactory.provideAnaBidManager$media_lab_ads_release(bannerModule));
        DisplayAdController_MembersInjector.injectGson(instance, provideGsonProvider.get());
        AdViewController_MembersInjector.injectRootActivityProvider(instance, rootActivityProvider());
        AdViewController_MembersInjector.injectUser(instance, provideUserProvider.get());
        AdViewController_MembersInjector.injectAdSize(instance, BannerModule_ProvideAdSize$media_lab_ads_releaseFactory.provideAdSize$media_lab_ads_release(bannerModule));
        // The banner module returns the ad loader; nothing here chooses among the AppLovin, DFP
        // and no-ad-server loaders.
        AdViewController_MembersInjector.injectAdLoader(instance, BannerModule_ProvideBannerAdServer$media_lab_ads_releaseFactory.provideBannerAdServer$media_lab_ads_release(bannerModule));
        AdViewController_MembersInjector.injectDeveloperData(instance, BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory.provideDeveloperData$media_lab_ads_release(bannerModule));
        return instance;
      }

      /**
       * adLogger() is called twice, for the logger and the ad unit log, and each call gives a
       * separate module result.
       */
      public final AdViewPreloader injectAdViewPreloader(AdViewPreloader instance) {
        AdViewPreloader_MembersInjector.injectAdUnitName(instance, BannerModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(bannerModule));
        AdViewPreloader_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        AdViewPreloader_MembersInjector.injectAdSize(instance, BannerModule_ProvideAdSize$media_lab_ads_releaseFactory.provideAdSize$media_lab_ads_release(bannerModule));
        AdViewPreloader_MembersInjector.injectLogger(instance, adLogger());
        AdViewPreloader_MembersInjector.injectFriendlyObstructions(instance, BannerModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(bannerModule));
        AdViewPreloader_MembersInjector.injectCustomTargeting(instance, BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(bannerModule));
        // Passes the provider, not an AdView, so the preloader decides how many views to request.
        AdViewPreloader_MembersInjector.injectAdViewProvider(instance, provideAdViewProvider);
        AdViewPreloader_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AdViewPreloader_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
        AdViewPreloader_MembersInjector.injectBidManagerMap(instance, provideAnaBidManagerMapProvider.get());
        AdViewPreloader_MembersInjector.injectAdaptiveHeightProvider(instance, SdkModule_ProvideAdaptiveHeightMapper$media_lab_ads_releaseFactory.provideAdaptiveHeightMapper$media_lab_ads_release(sdkModule));
        AdViewPreloader_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AdViewPreloader_MembersInjector.injectAdUnitLog(instance, adLogger());
        return instance;
      }

      /**
       * The process lifecycle owner, preloaders manager, Analytics and Util are cached parent
       * objects. The root activity provider and the remaining values come from module calls made
       * at each injection.
       */
      public final BrireNoAdViewController injectBrireNoAdViewController(
          BrireNoAdViewController instance) {
        BrireNoAdViewController_MembersInjector.injectRootActivityProvider(instance, rootActivityProvider());
        BrireNoAdViewController_MembersInjector.injectBannerActivityProvider(instance, SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory.provideAdActivityProvider$media_lab_ads_release(sdkModule));
        BrireNoAdViewController_MembersInjector.injectAdUnitName(instance, BannerModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(bannerModule));
        BrireNoAdViewController_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        BrireNoAdViewController_MembersInjector.injectAdSize(instance, BannerModule_ProvideAdSize$media_lab_ads_releaseFactory.provideAdSize$media_lab_ads_release(bannerModule));
        BrireNoAdViewController_MembersInjector.injectAdViewPreloadersManager(instance, provideAdViewPreloadersManagerProvider.get());
        BrireNoAdViewController_MembersInjector.injectLogger(instance, adLogger());
        BrireNoAdViewController_MembersInjector.injectFriendlyObstructions(instance, BannerModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(bannerModule));
        BrireNoAdViewController_MembersInjector.injectCustomTargeting(instance, BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(bannerModule));
        BrireNoAdViewController_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        BrireNoAdViewController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        BrireNoAdViewController_MembersInjector.injectProcessLifecycleOwner(instance, provideProcessLifecycleOwnerProvider.get());
        BrireNoAdViewController_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        BrireNoAdViewController_MembersInjector.injectDeveloperData(instance, BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory.provideDeveloperData$media_lab_ads_release(bannerModule));
        BrireNoAdViewController_MembersInjector.injectAdaptiveConfig(instance, BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory.providesAdaptiveConfiguration$media_lab_ads_release(bannerModule));
        BrireNoAdViewController_MembersInjector.injectRefreshRateDelegate(instance, BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory.providesRefreshRateDelegate$media_lab_ads_release(bannerModule));
        return instance;
      }

      /**
       * The view's controller comes from a banner module call, along with developer data; the
       * logger is a new adLogger() result.
       */
      public final AdView injectAdView(AdView instance) {
        AdView_MembersInjector.injectAdViewController(instance, BannerModule_ProvideAdViewController$media_lab_ads_releaseFactory.provideAdViewController$media_lab_ads_release(bannerModule));
        AdView_MembersInjector.injectDeveloperData(instance, BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory.provideDeveloperData$media_lab_ads_release(bannerModule));
        AdView_MembersInjector.injectLogger(instance, adLogger());
        return instance;
      }

      /**
       * The first seventeen lines fill the AdLoader base fields, the same block the no-ad-server
       * and DFP loaders use. The last five add the AppLovin parts: the cached SDK, a view
       * provider, content URLs, remote config and the debug options controller.
       */
      public final AdLoaderAppLovin injectAdLoaderAppLovin(AdLoaderAppLovin instance) {
        AdLoader_MembersInjector.injectUser(instance, provideUserProvider.get());
        AdLoader_MembersInjector.injectRootActivityProvider(instance, rootActivityProvider());
        AdLoader_MembersInjector.injectAdUnitName(instance, BannerModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectBidManager(instance, BannerModule_ProvideAnaBidManager$media_lab_ads_releaseFactory.provideAnaBidManager$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAdSize(instance, BannerModule_ProvideAdSize$media_lab_ads_releaseFactory.provideAdSize$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectCustomTargeting(instance, BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAnaAdControllerFactory(instance, BannerModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory.provideAnaAdControllerFactory$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        AdLoader_MembersInjector.injectLogger(instance, adLogger());
        AdLoader_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        AdLoader_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AdLoader_MembersInjector.injectGson(instance, provideGsonProvider.get());
        AdLoader_MembersInjector.injectDeveloperData(instance, BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory.provideDeveloperData$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAdaptiveConfig(instance, BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory.providesAdaptiveConfiguration$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectRefreshRateDelegate(instance, BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory.providesRefreshRateDelegate$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectTargetingDelegate(instance, BannerModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(bannerModule));
        AdLoaderAppLovin_MembersInjector.injectAppLovinSdk(instance, provideAppLovinSdkProvider.get());
        // Passes the provider itself, so the loader can ask for a new AppLovin view whenever it
        // needs one.
        AdLoaderAppLovin_MembersInjector.injectAppLovinAdViewProvider(instance, provideAppLovinAdViewProvider);
        AdLoaderAppLovin_MembersInjector.injectContentUrls(instance, provideContentUrlsProvider.get());
        AdLoaderAppLovin_MembersInjector.injectRemoteConfig(instance, providesRemoteConfigServiceProvider.get());
        AdLoaderAppLovin_MembersInjector.injectDebugOptionsController(instance, providesDebugOptionsControllerProvider.get());
        return instance;
      }

      /**
       * Receives only the shared AdLoader base block; nothing beyond it is set for this loader.
       */
      public final AdLoaderNoAdServer injectAdLoaderNoAdServer(AdLoaderNoAdServer instance) {
        AdLoader_MembersInjector.injectUser(instance, provideUserProvider.get());
        AdLoader_MembersInjector.injectRootActivityProvider(instance, rootActivityProvider());
        AdLoader_MembersInjector.injectAdUnitName(instance, BannerModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectBidManager(instance, BannerModule_ProvideAnaBidManager$media_lab_ads_releaseFactory.provideAnaBidManager$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAdSize(instance, BannerModule_ProvideAdSize$media_lab_ads_releaseFactory.provideAdSize$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectCustomTargeting(instance, BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAnaAdControllerFactory(instance, BannerModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory.provideAnaAdControllerFactory$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        AdLoader_MembersInjector.injectLogger(instance, adLogger());
        AdLoader_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        AdLoader_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AdLoader_MembersInjector.injectGson(instance, provideGsonProvider.get());
        AdLoader_MembersInjector.injectDeveloperData(instance, BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory.provideDeveloperData$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAdaptiveConfig(instance, BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory.providesAdaptiveConfiguration$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectRefreshRateDelegate(instance, BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory.providesRefreshRateDelegate$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectTargetingDelegate(instance, BannerModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(bannerModule));
        return instance;
      }

      /**
       * The same base wiring, with the Ad Manager view provider of the DFP loader.
       */
      public final AdLoaderDfp injectAdLoaderDfp(AdLoaderDfp instance) {
        AdLoader_MembersInjector.injectUser(instance, provideUserProvider.get());
        AdLoader_MembersInjector.injectRootActivityProvider(instance, rootActivityProvider());
        AdLoader_MembersInjector.injectAdUnitName(instance, BannerModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectBidManager(instance, BannerModule_ProvideAnaBidManager$media_lab_ads_releaseFactory.provideAnaBidManager$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAdSize(instance, BannerModule_ProvideAdSize$media_lab_ads_releaseFactory.provideAdSize$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectCustomTargeting(instance, BannerModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAnaAdControllerFactory(instance, BannerModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory.provideAnaAdControllerFactory$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        AdLoader_MembersInjector.injectLogger(instance, adLogger());
        AdLoader_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        AdLoader_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AdLoader_MembersInjector.injectGson(instance, provideGsonProvider.get());
        AdLoader_MembersInjector.injectDeveloperData(instance, BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory.provideDeveloperData$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectAdaptiveConfig(instance, BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory.providesAdaptiveConfiguration$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectRefreshRateDelegate(instance, BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory.providesRefreshRateDelegate$media_lab_ads_release(bannerModule));
        AdLoader_MembersInjector.injectTargetingDelegate(instance, BannerModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(bannerModule));
        // Passed as a provider; the loader makes a new Ad Manager view for each request.
        instance.adManagerAdViewProvider = provideAdManagerAdViewProvider;
        return instance;
      }

      /**
       * Clock, context and handler come from direct module calls; size and adaptive config come
       * from the banner module.
       */
      public final ClickHandler injectClickHandler(ClickHandler instance) {
        ClickHandler_MembersInjector.injectContext(instance, SdkModule_ProvideContext$media_lab_ads_releaseFactory.provideContext$media_lab_ads_release(sdkModule));
        ClickHandler_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        ClickHandler_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ClickHandler_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        ClickHandler_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        ClickHandler_MembersInjector.injectSystemClock(instance, SdkModule_ProvideSystemClock$media_lab_ads_releaseFactory.provideSystemClock$media_lab_ads_release(sdkModule));
        ClickHandler_MembersInjector.injectAdaptiveConfig(instance, BannerModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory.providesAdaptiveConfiguration$media_lab_ads_release(bannerModule));
        ClickHandler_MembersInjector.injectAdSize(instance, BannerModule_ProvideAdSize$media_lab_ads_releaseFactory.provideAdSize$media_lab_ads_release(bannerModule));
        ClickHandler_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        return instance;
      }

      /**
       * These overrides route each type to its inject method. The banner component has one per
       * class it serves, so adding a class means adding both an override and a matching inject
       * method.
       */
      @Override
      public void inject(AnaBidManager anaBidManager) {
        injectAnaBidManager(anaBidManager);
      }

      @Override
      public void inject(RequestBuilderUtil requestBuilderUtil) {
        injectRequestBuilderUtil(requestBuilderUtil);
      }

      @Override
      public void inject(AnaAdController anaAdController) {
        injectAnaAdController(anaAdController);
      }

      @Override
      public void inject(MraidHelper mraidHelper) {
        injectMraidHelper(mraidHelper);
      }

      @Override
      public void inject(AdsVisibilityTracker adsVisibilityTracker) {
        injectAdsVisibilityTracker(adsVisibilityTracker);
      }

      @Override
      public void inject(AdsVisibilityTracker.TrackedView trackedView) {
        injectTrackedView(trackedView);
      }

      @Override
      public void inject(AdViewController adViewController) {
        injectAdViewController(adViewController);
      }

      @Override
      public void inject(AdViewPreloader adViewPreloader) {
        injectAdViewPreloader(adViewPreloader);
      }

      @Override
      public void inject(BrireNoAdViewController brireNoAdViewController) {
        injectBrireNoAdViewController(brireNoAdViewController);
      }

      @Override
      public void inject(AdView adView) {
        injectAdView(adView);
      }

      @Override
      public void inject(AdLoaderAppLovin adLoaderAppLovin) {
        injectAdLoaderAppLovin(adLoaderAppLovin);
      }

      @Override
      public void inject(AdLoaderNoAdServer adLoaderNoAdServer) {
        injectAdLoaderNoAdServer(adLoaderNoAdServer);
      }

      /**
       * Chooses the DFP wiring, which differs from the others only in the Ad Manager view
       * provider.
       */
      @Override
      public void inject(AdLoaderDfp adLoaderDfp) {
        injectAdLoaderDfp(adLoaderDfp);
      }

      @Override
      public void inject(ClickHandler clickHandler) {
        injectClickHandler(clickHandler);
      }

      /**
       * Creates a new delegate through its factory and fills it on each call; nothing caches it.
       */
      public AdUnitAnalyticsDelegate adUnitAnalyticsDelegate() {
        return injectAdUnitAnalyticsDelegate(AdUnitAnalyticsDelegate_Factory.newInstance());
      }

      public final AdUnitAnalyticsDelegate injectAdUnitAnalyticsDelegate(
          AdUnitAnalyticsDelegate instance) {
        AdUnitAnalyticsDelegate_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AdUnitAnalyticsDelegate_MembersInjector.injectAdUnit(instance, BannerModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(bannerModule));
        return instance;
      }

      /**
       * Wraps a new delegate, so every controller that calls this gets its own AdUnitAnalytics
       * carrying this banner's ad unit.
       */
      public AdUnitAnalytics adUnitAnalytics() {
        return BannerModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory.provideAdUnitAnalytics$media_lab_ads_release(bannerModule, adUnitAnalyticsDelegate());
      }

      /**
       * Same shape as adUnitAnalytics(): a new delegate wrapped by the banner module on each call.
       */
      public ImpressionTracker impressionTracker() {
        return BannerModule_ProvideImpressionTracker$media_lab_ads_releaseFactory.provideImpressionTracker$media_lab_ads_release(bannerModule, impressionTrackerDelegate());
      }

      public ImpressionTrackerDelegate impressionTrackerDelegate() {
        return injectImpressionTrackerDelegate(ImpressionTrackerDelegate_Factory.newInstance());
      }

      /**
       * Builds a logger per call from the banner module and the shared event container, which is
       * why each field set by adLogger() above triggers a separate call.
       */
      public BrireNoAdUnitLog adLogger() {
        return BannerModule_ProvideAdLogger$media_lab_ads_releaseFactory.provideAdLogger$media_lab_ads_release(bannerModule, globalEventContainerProvider.get());
      }

      public OmHelper omHelper() {
        return BannerModule_ProvideOmHelper$media_lab_ads_releaseFactory.provideOmHelper$media_lab_ads_release(bannerModule, provideAnalyticsProvider.get());
      }
    }

    /**
     * An interstitial graph that uses the same wiring pattern as banners, keyed by an
     * InterstitialModule. Its only provider is Gson. The inject methods for the shared types are
     * private here, while those for the controller, AnaInterstitial and the loaders are public.
     */
    public final class InterstitialComponentImpl implements InterstitialComponent {
      public final InterstitialModule interstitialModule;

      public final InterstitialComponentImpl interstitialComponentImpl = this;

      public Provider<Gson> provideGsonProvider;

      public InterstitialComponentImpl(InterstitialModule interstitialModuleParam) {
        this.interstitialModule = interstitialModuleParam;
        initialize(interstitialModuleParam);

      }

      @SuppressWarnings("unchecked")
      public final void initialize(final InterstitialModule interstitialModuleParam) {
        // Each interstitial component gets its own SingleCheck Gson, built from the parent's
        // sdkModule.
        this.provideGsonProvider = SingleCheck.provider(SdkModule_ProvideGson$media_lab_ads_releaseFactory.create(sdkModule));
      }

      /**
       * Matches the banner version, except that the ad unit and the refresh rate and targeting
       * delegates come from the interstitial module.
       */
      private AnaBidManager injectAnaBidManager(AnaBidManager instance) {
        AnaBidManager_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
        AnaBidManager_MembersInjector.injectUser(instance, provideUserProvider.get());
        AnaBidManager_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        AnaBidManager_MembersInjector.injectLogger(instance, adLogger());
        AnaBidManager_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AnaBidManager_MembersInjector.injectRefreshRateDelegate(instance, InterstitialModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory.providesRefreshRateDelegate$media_lab_ads_release(interstitialModule));
        AnaBidManager_MembersInjector.injectTargetingDelegate(instance, InterstitialModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(interstitialModule));
        AnaBidManager_MembersInjector.injectRequestBuilderUtil(instance, SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory.providesRequestBuilderUtil$media_lab_ads_release(sdkModule));
        AnaBidManager_MembersInjector.injectRequestCounters(instance, providesRequestCountersProvider.get());
        return instance;
      }

      private RequestBuilderUtil injectRequestBuilderUtil(RequestBuilderUtil instance) {
        RequestBuilderUtil_MembersInjector.injectContext(instance, SdkModule_ProvideContext$media_lab_ads_releaseFactory.provideContext$media_lab_ads_release(sdkModule));
        RequestBuilderUtil_MembersInjector.injectAppId(instance, SdkModule_ProvideAppId$media_lab_ads_releaseFactory.provideAppId$media_lab_ads_release(sdkModule));
        RequestBuilderUtil_MembersInjector.injectUser(instance, provideUserProvider.get());
        RequestBuilderUtil_MembersInjector.injectDeviceInfo(instance, provideDeviceInfoProvider.get());
        RequestBuilderUtil_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        RequestBuilderUtil_MembersInjector.injectTcfData(instance, provideTcfDataProvider.get());
        RequestBuilderUtil_MembersInjector.injectContentUrls(instance, provideContentUrlsProvider.get());
        return instance;
      }

      private ImpressionTrackerDelegate injectImpressionTrackerDelegate(
          ImpressionTrackerDelegate instance) {
        ImpressionTrackerDelegate_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectUser(instance, provideUserProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        ImpressionTrackerDelegate_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectLogger(instance, adLogger());
        return instance;
      }

      /**
       * adLogger() is again called once for each of the two logging fields.
       */
      private AnaAdController injectAnaAdController(AnaAdController instance) {
        AnaAdController_MembersInjector.injectAdActivityProvider(instance, SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory.provideAdActivityProvider$media_lab_ads_release(sdkModule));
        AnaAdController_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        AnaAdController_MembersInjector.injectAdUnitName(instance, InterstitialModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(interstitialModule));
        AnaAdController_MembersInjector.injectOmHelper(instance, omHelper());
        AnaAdController_MembersInjector.injectFriendlyObstructions(instance, InterstitialModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(interstitialModule));
        AnaAdController_MembersInjector.injectLogging(instance, adLogger());
        AnaAdController_MembersInjector.injectAdsVisibilityTracker(instance, InterstitialModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory.provideAdVisibilityTracker$media_lab_ads_release(interstitialModule));
        AnaAdController_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
        AnaAdController_MembersInjector.injectLogger(instance, adLogger());
        AnaAdController_MembersInjector.injectPixelHandler(instance, providePixelHandlerProvider.get());
        AnaAdController_MembersInjector.injectAnaWebViewFactory(instance, InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory.provideAnaWebViewFactory$media_lab_ads_release(interstitialModule));
        AnaAdController_MembersInjector.injectAdViewContainer(instance, InterstitialModule_ProvideAnaAdView$media_lab_ads_releaseFactory.provideAnaAdView$media_lab_ads_release(interstitialModule));
        AnaAdController_MembersInjector.injectMraidHelper(instance, InterstitialModule_ProvideMraidHelper$media_lab_ads_releaseFactory.provideMraidHelper$media_lab_ads_release(interstitialModule));
        AnaAdController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AnaAdController_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AnaAdController_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        AnaAdController_MembersInjector.injectAdaptiveConfig(instance, InterstitialModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory.providesAdaptiveConfiguration$media_lab_ads_release(interstitialModule));
        return instance;
      }

      private MraidHelper injectMraidHelper(MraidHelper instance) {
        MraidHelper_MembersInjector.injectAdActivityProvider(instance, SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory.provideAdActivityProvider$media_lab_ads_release(sdkModule));
        MraidHelper_MembersInjector.injectLogger(instance, adLogger());
        MraidHelper_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
        MraidHelper_MembersInjector.injectAnaWebViewFactory(instance, InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory.provideAnaWebViewFactory$media_lab_ads_release(interstitialModule));
        MraidHelper_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        MraidHelper_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        MraidHelper_MembersInjector.injectFriendlyObstructions(instance, InterstitialModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(interstitialModule));
        return instance;
      }

      private AdsVisibilityTracker injectAdsVisibilityTracker(AdsVisibilityTracker instance) {
        AdsVisibilityTracker_MembersInjector.injectLogger(instance, adLogger());
        AdsVisibilityTracker_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        return instance;
      }

      private AdsVisibilityTracker.TrackedView injectTrackedView(
          AdsVisibilityTracker.TrackedView instance) {
        AdsVisibilityTracker_TrackedView_MembersInjector.injectFriendlyObstructions(instance, InterstitialModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(interstitialModule));
        return instance;
      }

      /**
       * Adds a fourth level over the banner controller's three. FullScreenDisplayAdController gets
       * a Random and the module's handler, then the interstitial helper sets the loader from the
       * module and the cache.
       */
      public final BrireNoInterstitialController injectBrireNoInterstitialController(
          BrireNoInterstitialController instance) {
        AdBaseController_MembersInjector.injectAdUnitAnalytics(instance, adUnitAnalytics());
        AdBaseController_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        AdBaseController_MembersInjector.injectLogger(instance, adLogger());
        AdBaseController_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        AdBaseController_MembersInjector.injectRevenueAnalytics(instance, revenueAnalytics());
        AdBaseController_MembersInjector.injectCustomTargeting(instance, InterstitialModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(interstitialModule));
        AdBaseController_MembersInjector.injectImpressionTracker(instance, impressionTracker());
        AdBaseController_MembersInjector.injectRequestCounters(instance, providesRequestCountersProvider.get());
        DisplayAdController_MembersInjector.injectAdUnitName(instance, InterstitialModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(interstitialModule));
        DisplayAdController_MembersInjector.injectAnaBidManager(instance, InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory.provideAnaBidManager$media_lab_ads_release(interstitialModule));
        DisplayAdController_MembersInjector.injectGson(instance, provideGsonProvider.get());
        // Comes from the interstitial module, one call per controller.
        FullScreenDisplayAdController_MembersInjector.injectRandom(instance, InterstitialModule_ProvideRandom$media_lab_ads_releaseFactory.provideRandom$media_lab_ads_release(interstitialModule));
        FullScreenDisplayAdController_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        BrireNoInterstitialController_MembersInjector.injectInterstitialLoader(instance, InterstitialModule_ProvideInterstitialLoader$media_lab_ads_releaseFactory.provideInterstitialLoader$media_lab_ads_release(interstitialModule));
        BrireNoInterstitialController_MembersInjector.injectAnaInterstitialCache(instance, provideInterstitialCacheProvider.get());
        return instance;
      }

      /**
       * The bid manager and the Ana controller factory come from interstitial module calls, and
       * the root activity provider from a new SdkModule call.
       */
      public final AnaInterstitial injectAnaInterstitial(AnaInterstitial instance) {
        AnaInterstitial_MembersInjector.injectRootActivityProvider(instance, rootActivityProvider());
        AnaInterstitial_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        AnaInterstitial_MembersInjector.injectLogger(instance, adLogger());
        AnaInterstitial_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AnaInterstitial_MembersInjector.injectAnaBidManager(instance, InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory.provideAnaBidManager$media_lab_ads_release(interstitialModule));
        AnaInterstitial_MembersInjector.injectAnaAdControllerFactory(instance, InterstitialModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory.provideAnaAdControllerFactory$media_lab_ads_release(interstitialModule));
        AnaInterstitial_MembersInjector.injectAnaInterstitialCache(instance, provideInterstitialCacheProvider.get());
        AnaInterstitial_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        return instance;
      }

      /**
       * Ten FullScreenLoader base fields, then the InterstitialLoader's AnaInterstitial from the
       * module.
       */
      public final InterstitialLoaderNoAdServer injectInterstitialLoaderNoAdServer(
          InterstitialLoaderNoAdServer instance) {
        FullScreenLoader_MembersInjector.injectAdUnitName(instance, InterstitialModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(interstitialModule));
        FullScreenLoader_MembersInjector.injectUser(instance, provideUserProvider.get());
        FullScreenLoader_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        FullScreenLoader_MembersInjector.injectCustomTargeting(instance, InterstitialModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(interstitialModule));
        FullScreenLoader_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        FullScreenLoader_MembersInjector.injectLogger(instance, adLogger());
        FullScreenLoader_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        FullScreenLoader_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        FullScreenLoader_MembersInjector.injectGson(instance, provideGsonProvider.get());
        FullScreenLoader_MembersInjector.injectTargetingDelegate(instance, InterstitialModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(interstitialModule));
        InterstitialLoader_MembersInjector.injectAnaInterstitial(instance, InterstitialModule_ProvideAnaInterstitial$media_lab_ads_releaseFactory.provideAnaInterstitial$media_lab_ads_release(interstitialModule));
        return instance;
      }

      /**
       * The same base and InterstitialLoader blocks as the no-ad-server loader, followed by the
       * cached AppLovinSdk and an interstitial ad provider from the module.
       */
      public final InterstitialLoaderAppLovin injectInterstitialLoaderAppLovin(
          InterstitialLoaderAppLovin instance) {
        FullScreenLoader_MembersInjector.injectAdUnitName(instance, InterstitialModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(interstitialModule));
        FullScreenLoader_MembersInjector.injectUser(instance, provideUserProvider.get());
        FullScreenLoader_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        FullScreenLoader_MembersInjector.injectCustomTargeting(instance, InterstitialModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(interstitialModule));
        FullScreenLoader_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        FullScreenLoader_MembersInjector.injectLogger(instance, adLogger());
        FullScreenLoader_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        FullScreenLoader_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        FullScreenLoader_MembersInjector.injectGson(instance, provideGsonProvider.get());
        FullScreenLoader_MembersInjector.injectTargetingDelegate(instance, InterstitialModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(interstitialModule));
        InterstitialLoader_MembersInjector.injectAnaInterstitial(instance, InterstitialModule_ProvideAnaInterstitial$media_lab_ads_releaseFactory.provideAnaInterstitial$media_lab_ads_release(interstitialModule));
        InterstitialLoaderAppLovin_MembersInjector.injectAppLovinSdk(instance, provideAppLovinSdkProvider.get());
        InterstitialLoaderAppLovin_MembersInjector.injectInterstitialAdProvider(instance, InterstitialModule_ProvideInterstitialAdProvider$media_lab_ads_releaseFactory.provideInterstitialAdProvider$media_lab_ads_release(interstitialModule));
        return instance;
      }

      @Override
      public void inject(AnaBidManager anaBidManager) {
        injectAnaBidManager(anaBidManager);
      }

      @Override
      public void inject(RequestBuilderUtil requestBuilderUtil) {
        injectRequestBuilderUtil(requestBuilderUtil);
      }

      @Override
      public void inject(AnaAdController anaAdController) {
        injectAnaAdController(anaAdController);
      }

      @Override
      public void inject(MraidHelper mraidHelper) {
        injectMraidHelper(mraidHelper);
      }

      @Override
      public void inject(AdsVisibilityTracker adsVisibilityTracker) {
        injectAdsVisibilityTracker(adsVisibilityTracker);
      }

      @Override
      public void inject(AdsVisibilityTracker.TrackedView trackedView) {
        injectTrackedView(trackedView);
      }

      /**
       * Type-specific entry for the controller; the shared-type overloads above route to private
       * inject methods.
       */
      @Override
      public void inject(BrireNoInterstitialController brireNoInterstitialController) {
        injectBrireNoInterstitialController(brireNoInterstitialController);
      }

      @Override
      public void inject(AnaInterstitial anaInterstitial) {
        injectAnaInterstitial(anaInterstitial);
      }

      @Override
      public void inject(InterstitialLoaderNoAdServer interstitialLoaderNoAdServer) {
        injectInterstitialLoaderNoAdServer(interstitialLoaderNoAdServer);
      }

      @Override
      public void inject(InterstitialLoaderAppLovin interstitialLoaderAppLovin) {
        injectInterstitialLoaderAppLovin(interstitialLoaderAppLovin);
      }

      /**
       * Builds a new delegate per call, with the interstitial ad unit.
       */
      public AdUnitAnalyticsDelegate adUnitAnalyticsDelegate() {
        return injectAdUnitAnalyticsDelegate(AdUnitAnalyticsDelegate_Factory.newInstance());
      }

      private AdUnitAnalyticsDelegate injectAdUnitAnalyticsDelegate(
          AdUnitAnalyticsDelegate instance) {
        AdUnitAnalyticsDelegate_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AdUnitAnalyticsDelegate_MembersInjector.injectAdUnit(instance, InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(interstitialModule));
        return instance;
      }

      public AdUnitAnalytics adUnitAnalytics() {
        return InterstitialModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory.provideAdUnitAnalytics$media_lab_ads_release(interstitialModule, adUnitAnalyticsDelegate());
      }

      public ImpressionTracker impressionTracker() {
        return InterstitialModule_ProvideImpressionTracker$media_lab_ads_releaseFactory.provideImpressionTracker$media_lab_ads_release(interstitialModule, impressionTrackerDelegate());
      }

      public ImpressionTrackerDelegate impressionTrackerDelegate() {
        return injectImpressionTrackerDelegate(ImpressionTrackerDelegate_Factory.newInstance());
      }

      /**
       * Interstitial logger, built per call around the shared event container.
       */
      public BrireNoAdUnitLog adLogger() {
        return InterstitialModule_ProvideAdLogger$media_lab_ads_releaseFactory.provideAdLogger$media_lab_ads_release(interstitialModule, globalEventContainerProvider.get());
      }

      public OmHelper omHelper() {
        return InterstitialModule_ProvideOmHelper$media_lab_ads_releaseFactory.provideOmHelper$media_lab_ads_release(interstitialModule, provideAnalyticsProvider.get());
      }
    }

    /**
     * A rewarded graph, parallel to the interstitial one but keyed by a RewardedModule. It has no
     * cache: nothing here receives provideInterstitialCacheProvider.
     */
    public final class RewardedComponentImpl implements RewardedComponent {
      public final RewardedModule rewardedModule;

      public final RewardedComponentImpl rewardedComponentImpl = this;

      public Provider<Gson> provideGsonProvider;

      public RewardedComponentImpl(RewardedModule rewardedModuleParam) {
        this.rewardedModule = rewardedModuleParam;
        initialize(rewardedModuleParam);

      }

      @SuppressWarnings("unchecked")
      public final void initialize(final RewardedModule rewardedModuleParam) {
        this.provideGsonProvider = SingleCheck.provider(SdkModule_ProvideGson$media_lab_ads_releaseFactory.create(sdkModule));
      }

      /**
       * Same as the interstitial bid manager, with rewarded module values.
       */
      private AnaBidManager injectAnaBidManager(AnaBidManager instance) {
        AnaBidManager_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
        AnaBidManager_MembersInjector.injectUser(instance, provideUserProvider.get());
        AnaBidManager_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        AnaBidManager_MembersInjector.injectLogger(instance, adLogger());
        AnaBidManager_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AnaBidManager_MembersInjector.injectRefreshRateDelegate(instance, RewardedModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory.providesRefreshRateDelegate$media_lab_ads_release(rewardedModule));
        AnaBidManager_MembersInjector.injectTargetingDelegate(instance, RewardedModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(rewardedModule));
        AnaBidManager_MembersInjector.injectRequestBuilderUtil(instance, SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory.providesRequestBuilderUtil$media_lab_ads_release(sdkModule));
        AnaBidManager_MembersInjector.injectRequestCounters(instance, providesRequestCountersProvider.get());
        return instance;
      }

      private RequestBuilderUtil injectRequestBuilderUtil(RequestBuilderUtil instance) {
        RequestBuilderUtil_MembersInjector.injectContext(instance, SdkModule_ProvideContext$media_lab_ads_releaseFactory.provideContext$media_lab_ads_release(sdkModule));
        RequestBuilderUtil_MembersInjector.injectAppId(instance, SdkModule_ProvideAppId$media_lab_ads_releaseFactory.provideAppId$media_lab_ads_release(sdkModule));
        RequestBuilderUtil_MembersInjector.injectUser(instance, provideUserProvider.get());
        RequestBuilderUtil_MembersInjector.injectDeviceInfo(instance, provideDeviceInfoProvider.get());
        RequestBuilderUtil_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        RequestBuilderUtil_MembersInjector.injectTcfData(instance, provideTcfDataProvider.get());
        RequestBuilderUtil_MembersInjector.injectContentUrls(instance, provideContentUrlsProvider.get());
        return instance;
      }

      private ImpressionTrackerDelegate injectImpressionTrackerDelegate(
          ImpressionTrackerDelegate instance) {
        ImpressionTrackerDelegate_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectUser(instance, provideUserProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        ImpressionTrackerDelegate_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectLogger(instance, adLogger());
        return instance;
      }

      private AnaAdController injectAnaAdController(AnaAdController instance) {
        AnaAdController_MembersInjector.injectAdActivityProvider(instance, SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory.provideAdActivityProvider$media_lab_ads_release(sdkModule));
        AnaAdController_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        AnaAdController_MembersInjector.injectAdUnitName(instance, RewardedModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(rewardedModule));
        AnaAdController_MembersInjector.injectOmHelper(instance, omHelper());
        AnaAdController_MembersInjector.injectFriendlyObstructions(instance, RewardedModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(rewardedModule));
        AnaAdController_MembersInjector.injectLogging(instance, adLogger());
        AnaAdController_MembersInjector.injectAdsVisibilityTracker(instance, RewardedModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory.provideAdVisibilityTracker$media_lab_ads_release(rewardedModule));
        AnaAdController_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
        AnaAdController_MembersInjector.injectLogger(instance, adLogger());
        AnaAdController_MembersInjector.injectPixelHandler(instance, providePixelHandlerProvider.get());
        AnaAdController_MembersInjector.injectAnaWebViewFactory(instance, RewardedModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory.provideAnaWebViewFactory$media_lab_ads_release(rewardedModule));
        AnaAdController_MembersInjector.injectAdViewContainer(instance, RewardedModule_ProvideAnaAdView$media_lab_ads_releaseFactory.provideAnaAdView$media_lab_ads_release(rewardedModule));
        AnaAdController_MembersInjector.injectMraidHelper(instance, RewardedModule_ProvideMraidHelper$media_lab_ads_releaseFactory.provideMraidHelper$media_lab_ads_release(rewardedModule));
        AnaAdController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AnaAdController_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AnaAdController_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        AnaAdController_MembersInjector.injectAdaptiveConfig(instance, RewardedModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory.providesAdaptiveConfiguration$media_lab_ads_release(rewardedModule));
        return instance;
      }

      private MraidHelper injectMraidHelper(MraidHelper instance) {
        MraidHelper_MembersInjector.injectAdActivityProvider(instance, SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory.provideAdActivityProvider$media_lab_ads_release(sdkModule));
        MraidHelper_MembersInjector.injectLogger(instance, adLogger());
        MraidHelper_MembersInjector.injectAdUnitConfigManager(instance, provideAdUnitConfigManagerProvider.get());
        MraidHelper_MembersInjector.injectAnaWebViewFactory(instance, RewardedModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory.provideAnaWebViewFactory$media_lab_ads_release(rewardedModule));
        MraidHelper_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        MraidHelper_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        MraidHelper_MembersInjector.injectFriendlyObstructions(instance, RewardedModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(rewardedModule));
        return instance;
      }

      private AdsVisibilityTracker injectAdsVisibilityTracker(AdsVisibilityTracker instance) {
        AdsVisibilityTracker_MembersInjector.injectLogger(instance, adLogger());
        AdsVisibilityTracker_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        return instance;
      }

      private AdsVisibilityTracker.TrackedView injectTrackedView(
          AdsVisibilityTracker.TrackedView instance) {
        AdsVisibilityTracker_TrackedView_MembersInjector.injectFriendlyObstructions(instance, RewardedModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory.provideFriendlyObstructions$media_lab_ads_release(rewardedModule));
        return instance;
      }

      /**
       * Same four helper levels as the interstitial controller. The rewarded level adds the loader
       * and a ShouldShowAdsUseCase, which no other class in this component receives.
       */
      public final BrireNoRewardedController injectBrireNoRewardedController(
          BrireNoRewardedController instance) {
        AdBaseController_MembersInjector.injectAdUnitAnalytics(instance, adUnitAnalytics());
        AdBaseController_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        AdBaseController_MembersInjector.injectLogger(instance, adLogger());
        AdBaseController_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        AdBaseController_MembersInjector.injectRevenueAnalytics(instance, revenueAnalytics());
        AdBaseController_MembersInjector.injectCustomTargeting(instance, RewardedModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(rewardedModule));
        AdBaseController_MembersInjector.injectImpressionTracker(instance, impressionTracker());
        AdBaseController_MembersInjector.injectRequestCounters(instance, providesRequestCountersProvider.get());
        DisplayAdController_MembersInjector.injectAdUnitName(instance, RewardedModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(rewardedModule));
        DisplayAdController_MembersInjector.injectAnaBidManager(instance, RewardedModule_ProvideAnaBidManager$media_lab_ads_releaseFactory.provideAnaBidManager$media_lab_ads_release(rewardedModule));
        DisplayAdController_MembersInjector.injectGson(instance, provideGsonProvider.get());
        FullScreenDisplayAdController_MembersInjector.injectRandom(instance, RewardedModule_ProvideRandom$media_lab_ads_releaseFactory.provideRandom$media_lab_ads_release(rewardedModule));
        FullScreenDisplayAdController_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        BrireNoRewardedController_MembersInjector.injectRewardedLoader(instance, RewardedModule_ProvideRewardedLoader$media_lab_ads_releaseFactory.provideRewardedLoader$media_lab_ads_release(rewardedModule));
        // shouldShowAdsUseCase() builds a new use case for this controller from the cached
        // property repository.
        BrireNoRewardedController_MembersInjector.injectShouldShowAdsUseCase(instance, shouldShowAdsUseCase());
        return instance;
      }

      /**
       * Unlike AnaInterstitial, it receives no cache; the rest matches, with rewarded module
       * values.
       */
      public final AnaRewarded injectAnaRewarded(AnaRewarded instance) {
        AnaRewarded_MembersInjector.injectRootActivityProvider(instance, rootActivityProvider());
        AnaRewarded_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        AnaRewarded_MembersInjector.injectLogger(instance, adLogger());
        AnaRewarded_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AnaRewarded_MembersInjector.injectAnaBidManager(instance, RewardedModule_ProvideAnaBidManager$media_lab_ads_releaseFactory.provideAnaBidManager$media_lab_ads_release(rewardedModule));
        AnaRewarded_MembersInjector.injectAnaAdControllerFactory(instance, RewardedModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory.provideAnaAdControllerFactory$media_lab_ads_release(rewardedModule));
        AnaRewarded_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        return instance;
      }

      /**
       * Ten base lines, then the AnaRewarded from the rewarded module.
       */
      public final RewardedLoaderNoAdServer injectRewardedLoaderNoAdServer(
          RewardedLoaderNoAdServer instance) {
        FullScreenLoader_MembersInjector.injectAdUnitName(instance, RewardedModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(rewardedModule));
        FullScreenLoader_MembersInjector.injectUser(instance, provideUserProvider.get());
        FullScreenLoader_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        FullScreenLoader_MembersInjector.injectCustomTargeting(instance, RewardedModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(rewardedModule));
        FullScreenLoader_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        FullScreenLoader_MembersInjector.injectLogger(instance, adLogger());
        FullScreenLoader_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        FullScreenLoader_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        FullScreenLoader_MembersInjector.injectGson(instance, provideGsonProvider.get());
        FullScreenLoader_MembersInjector.injectTargetingDelegate(instance, RewardedModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(rewardedModule));
        RewardedLoader_MembersInjector.injectAnaRewarded(instance, RewardedModule_ProvideAnaRewarded$media_lab_ads_releaseFactory.provideAnaRewarded$media_lab_ads_release(rewardedModule));
        return instance;
      }

      /**
       * Beyond the fields the interstitial AppLovin loader gets, this one also receives the ad
       * activity provider and a new debug options delegate at each injection.
       */
      public final RewardedLoaderAppLovin injectRewardedLoaderAppLovin(RewardedLoaderAppLovin instance) {
        FullScreenLoader_MembersInjector.injectAdUnitName(instance, RewardedModule_ProvideAdName$media_lab_ads_releaseFactory.provideAdName$media_lab_ads_release(rewardedModule));
        FullScreenLoader_MembersInjector.injectUser(instance, provideUserProvider.get());
        FullScreenLoader_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        FullScreenLoader_MembersInjector.injectCustomTargeting(instance, RewardedModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(rewardedModule));
        FullScreenLoader_MembersInjector.injectHandler(instance, SdkModule_ProvideHandler$media_lab_ads_releaseFactory.provideHandler$media_lab_ads_release(sdkModule));
        FullScreenLoader_MembersInjector.injectLogger(instance, adLogger());
        FullScreenLoader_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        FullScreenLoader_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        FullScreenLoader_MembersInjector.injectGson(instance, provideGsonProvider.get());
        FullScreenLoader_MembersInjector.injectTargetingDelegate(instance, RewardedModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(rewardedModule));
        RewardedLoader_MembersInjector.injectAnaRewarded(instance, RewardedModule_ProvideAnaRewarded$media_lab_ads_releaseFactory.provideAnaRewarded$media_lab_ads_release(rewardedModule));
        RewardedLoaderAppLovin_MembersInjector.injectAppLovinSdk(instance, provideAppLovinSdkProvider.get());
        RewardedLoaderAppLovin_MembersInjector.injectRewardedAdProvider(instance, RewardedModule_ProvideRewardedAdProvider$media_lab_ads_releaseFactory.provideRewardedAdProvider$media_lab_ads_release(rewardedModule));
        RewardedLoaderAppLovin_MembersInjector.injectAdActivityProvider(instance, SdkModule_ProvideAdActivityProvider$media_lab_ads_releaseFactory.provideAdActivityProvider$media_lab_ads_release(sdkModule));
        // debugOptionsDelegate() builds a separate delegate for each loader.
        RewardedLoaderAppLovin_MembersInjector.injectDebugOptionsDelegate(instance, debugOptionsDelegate());
        return instance;
      }

      @Override
      public void inject(AnaBidManager anaBidManager) {
        injectAnaBidManager(anaBidManager);
      }

      @Override
      public void inject(RequestBuilderUtil requestBuilderUtil) {
        injectRequestBuilderUtil(requestBuilderUtil);
      }

      @Override
      public void inject(AnaAdController anaAdController) {
        injectAnaAdController(anaAdController);
      }

      @Override
      public void inject(MraidHelper mraidHelper) {
        injectMraidHelper(mraidHelper);
      }

      @Override
      public void inject(AdsVisibilityTracker adsVisibilityTracker) {
        injectAdsVisibilityTracker(adsVisibilityTracker);
      }

      @Override
      public void inject(AdsVisibilityTracker.TrackedView trackedView) {
        injectTrackedView(trackedView);
      }

      /**
       * Type-specific entry for the rewarded controller.
       */
      @Override
      public void inject(BrireNoRewardedController brireNoRewardedController) {
        injectBrireNoRewardedController(brireNoRewardedController);
      }

      @Override
      public void inject(AnaRewarded anaRewarded) {
        injectAnaRewarded(anaRewarded);
      }

      @Override
      public void inject(RewardedLoaderNoAdServer rewardedLoaderNoAdServer) {
        injectRewardedLoaderNoAdServer(rewardedLoaderNoAdServer);
      }

      @Override
      public void inject(RewardedLoaderAppLovin rewardedLoaderAppLovin) {
        injectRewardedLoaderAppLovin(rewardedLoaderAppLovin);
      }

      /**
       * Builds a new delegate per call, with the rewarded ad unit.
       */
      public AdUnitAnalyticsDelegate adUnitAnalyticsDelegate() {
        return injectAdUnitAnalyticsDelegate(AdUnitAnalyticsDelegate_Factory.newInstance());
      }

      private AdUnitAnalyticsDelegate injectAdUnitAnalyticsDelegate(
          AdUnitAnalyticsDelegate instance) {
        AdUnitAnalyticsDelegate_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AdUnitAnalyticsDelegate_MembersInjector.injectAdUnit(instance, RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(rewardedModule));
        return instance;
      }

      public AdUnitAnalytics adUnitAnalytics() {
        return RewardedModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory.provideAdUnitAnalytics$media_lab_ads_release(rewardedModule, adUnitAnalyticsDelegate());
      }

      public ImpressionTracker impressionTracker() {
        return RewardedModule_ProvideImpressionTracker$media_lab_ads_releaseFactory.provideImpressionTracker$media_lab_ads_release(rewardedModule, impressionTrackerDelegate());
      }

      public ImpressionTrackerDelegate impressionTrackerDelegate() {
        return injectImpressionTrackerDelegate(ImpressionTrackerDelegate_Factory.newInstance());
      }

      public BrireNoAdUnitLog adLogger() {
        return RewardedModule_ProvideAdLogger$media_lab_ads_releaseFactory.provideAdLogger$media_lab_ads_release(rewardedModule, globalEventContainerProvider.get());
      }

      public OmHelper omHelper() {
        return RewardedModule_ProvideOmHelper$media_lab_ads_releaseFactory.provideOmHelper$media_lab_ads_release(rewardedModule, provideAnalyticsProvider.get());
      }
    }

    /**
     * A video graph that holds only the VideoModule. It has no providers of its own and no
     * initialize step, so every value is either a parent field or a module call made at injection
     * time.
     */
    public final class VideoComponentImpl implements VideoComponent {
      public final VideoModule videoModule;

      public final VideoComponentImpl videoComponentImpl = this;

      public VideoComponentImpl(VideoModule videoModuleParam) {
        this.videoModule = videoModuleParam;
      }

      /**
       * The same bid manager wiring as the other components, with video module values.
       */
      private AnaBidManager injectAnaBidManager(AnaBidManager instance) {
        AnaBidManager_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
        AnaBidManager_MembersInjector.injectUser(instance, provideUserProvider.get());
        AnaBidManager_MembersInjector.injectAdUnit(instance, VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(videoModule));
        AnaBidManager_MembersInjector.injectLogger(instance, adLogger());
        AnaBidManager_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AnaBidManager_MembersInjector.injectRefreshRateDelegate(instance, VideoModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory.providesRefreshRateDelegate$media_lab_ads_release(videoModule));
        AnaBidManager_MembersInjector.injectTargetingDelegate(instance, VideoModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory.providesTargetingDelegate$media_lab_ads_release(videoModule));
        AnaBidManager_MembersInjector.injectRequestBuilderUtil(instance, SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory.providesRequestBuilderUtil$media_lab_ads_release(sdkModule));
        AnaBidManager_MembersInjector.injectRequestCounters(instance, providesRequestCountersProvider.get());
        return instance;
      }

      private RequestBuilderUtil injectRequestBuilderUtil(RequestBuilderUtil instance) {
        RequestBuilderUtil_MembersInjector.injectContext(instance, SdkModule_ProvideContext$media_lab_ads_releaseFactory.provideContext$media_lab_ads_release(sdkModule));
        RequestBuilderUtil_MembersInjector.injectAppId(instance, SdkModule_ProvideAppId$media_lab_ads_releaseFactory.provideAppId$media_lab_ads_release(sdkModule));
        RequestBuilderUtil_MembersInjector.injectUser(instance, provideUserProvider.get());
        RequestBuilderUtil_MembersInjector.injectDeviceInfo(instance, provideDeviceInfoProvider.get());
        RequestBuilderUtil_MembersInjector.injectAdUnit(instance, VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(videoModule));
        RequestBuilderUtil_MembersInjector.injectTcfData(instance, provideTcfDataProvider.get());
        RequestBuilderUtil_MembersInjector.injectContentUrls(instance, provideContentUrlsProvider.get());
        return instance;
      }

      private ImpressionTrackerDelegate injectImpressionTrackerDelegate(
          ImpressionTrackerDelegate instance) {
        ImpressionTrackerDelegate_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectUser(instance, provideUserProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectAdUnit(instance, VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(videoModule));
        ImpressionTrackerDelegate_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectLogger(instance, adLogger());
        return instance;
      }

      /**
       * Only the AdBaseController level applies here. The video level adds a context from the
       * video module rather than SdkModule, and a tag request manager from an SdkModule call.
       */
      public final VideoAdController injectVideoAdController(VideoAdController instance) {
        AdBaseController_MembersInjector.injectAdUnitAnalytics(instance, adUnitAnalytics());
        AdBaseController_MembersInjector.injectUtil(instance, provideUtilProvider.get());
        AdBaseController_MembersInjector.injectLogger(instance, adLogger());
        AdBaseController_MembersInjector.injectAdUnit(instance, VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(videoModule));
        AdBaseController_MembersInjector.injectRevenueAnalytics(instance, revenueAnalytics());
        AdBaseController_MembersInjector.injectCustomTargeting(instance, VideoModule_ProvideCustomTargeting$media_lab_ads_releaseFactory.provideCustomTargeting$media_lab_ads_release(videoModule));
        AdBaseController_MembersInjector.injectImpressionTracker(instance, impressionTracker());
        AdBaseController_MembersInjector.injectRequestCounters(instance, providesRequestCountersProvider.get());
        VideoAdController_MembersInjector.injectContext(instance, VideoModule_ProvideContext$media_lab_ads_releaseFactory.provideContext$media_lab_ads_release(videoModule));
        VideoAdController_MembersInjector.injectVideoAdTagRequestManager(instance, SdkModule_ProvidesVideoAdTagRequestManager$media_lab_ads_releaseFactory.providesVideoAdTagRequestManager$media_lab_ads_release(sdkModule));
        return instance;
      }

      /**
       * The player gets the per-ad-unit wrapper from adUnitAnalytics() in a field named analytics,
       * not the shared Analytics object.
       */
      public final VideoAdsPlayer injectVideoAdsPlayer(VideoAdsPlayer instance) {
        VideoAdsPlayer_MembersInjector.injectAnalytics(instance, adUnitAnalytics());
        return instance;
      }

      /**
       * The tag manager uses the shared ApiManager and User with the video ad unit; its request
       * builder comes from an SdkModule call.
       */
      public final VideoAdTagRequestManager injectVideoAdTagRequestManager(
          VideoAdTagRequestManager instance) {
        VideoAdTagRequestManager_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
        VideoAdTagRequestManager_MembersInjector.injectUser(instance, provideUserProvider.get());
        VideoAdTagRequestManager_MembersInjector.injectAdUnit(instance, VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(videoModule));
        VideoAdTagRequestManager_MembersInjector.injectLogger(instance, adLogger());
        VideoAdTagRequestManager_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        VideoAdTagRequestManager_MembersInjector.injectRequestBuilder(instance, SdkModule_ProvidesRequestBuilderUtil$media_lab_ads_releaseFactory.providesRequestBuilderUtil$media_lab_ads_release(sdkModule));
        return instance;
      }

      @Override
      public void inject(AnaBidManager anaBidManager) {
        injectAnaBidManager(anaBidManager);
      }

      @Override
      public void inject(RequestBuilderUtil requestBuilderUtil) {
        injectRequestBuilderUtil(requestBuilderUtil);
      }

      /**
       * Entry for the player; it sets only its analytics field.
       */
      @Override
      public void inject(VideoAdsPlayer videoAdsPlayer) {
        injectVideoAdsPlayer(videoAdsPlayer);
      }

      @Override
      public void inject(VideoAdController videoAdController) {
        injectVideoAdController(videoAdController);
      }

      @Override
      public void inject(VideoAdTagRequestManager videoAdTagRequestManager) {
        injectVideoAdTagRequestManager(videoAdTagRequestManager);
      }

      public AdUnitAnalyticsDelegate adUnitAnalyticsDelegate() {
        return injectAdUnitAnalyticsDelegate(AdUnitAnalyticsDelegate_Factory.newInstance());
      }

      private AdUnitAnalyticsDelegate injectAdUnitAnalyticsDelegate(
          AdUnitAnalyticsDelegate instance) {
        AdUnitAnalyticsDelegate_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        AdUnitAnalyticsDelegate_MembersInjector.injectAdUnit(instance, VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory.provideAdUnit$media_lab_ads_release(videoModule));
        return instance;
      }

      public AdUnitAnalytics adUnitAnalytics() {
        return VideoModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory.provideAdUnitAnalytics$media_lab_ads_release(videoModule, adUnitAnalyticsDelegate());
      }

      public ImpressionTracker impressionTracker() {
        return VideoModule_ProvideImpressionTracker$media_lab_ads_releaseFactory.provideImpressionTracker$media_lab_ads_release(videoModule, impressionTrackerDelegate());
      }

      public ImpressionTrackerDelegate impressionTrackerDelegate() {
        return injectImpressionTrackerDelegate(ImpressionTrackerDelegate_Factory.newInstance());
      }

      /**
       * Video ad-unit logger, built per call.
       */
      public BrireNoAdUnitLog adLogger() {
        return VideoModule_ProvideAdLogger$media_lab_ads_releaseFactory.provideAdLogger$media_lab_ads_release(videoModule, globalEventContainerProvider.get());
      }
    }
  }

  /**
   * Root builder: sdkModule(...) must be called before build().
   */
  public static final class Builder {
    /**
     * Null until sdkModule(...) is called.
     */
    public SdkModule sdkModule;

    public Builder sdkModule(SdkModule sdkModule) {
      // Null throws NullPointerException at once.
      this.sdkModule = Preconditions.checkNotNull(sdkModule);
      return this;
    }

    public SdkComponent build() {
      // Throws IllegalStateException when no module was set.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      // Each build() makes a new component with its own caches, even when given the same module
      // twice.
      return new SdkComponentImpl(sdkModule);
    }
  }
}
