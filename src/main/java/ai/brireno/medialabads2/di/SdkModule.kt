/*
 * Binds the SDK-wide objects that SdkComponent hands out, starting from what BrireNoAds passes in:
 * the app context, the activity providers and registry, the package name, the listener and the
 * show-ads use case. Shared preferences built from that context feed analytics, the user, the
 * property repository, the debug options and the choice of API environment for Retrofit. Three
 * OkHttp clients serve the API, tracking pixels and the ad-block ping. The first two add the web
 * view's user agent, and the last two set a call timeout; @Named qualifiers tell them apart. Two
 * fields make their bindings return one object per module, several methods return a library's
 * process-wide instance, and the companion holds retry and timeout constants and the UI-test flag.
 */
package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.AdActivityRegistry
import ai.brireno.medialabads2.CookieSynchronizer
import ai.brireno.medialabads2.data.AppsVerifyResponse
import ai.brireno.medialabads2.network.AdBlockDetector
import ai.brireno.medialabads2.network.RetryCallback
import ai.brireno.medialabads2.safetynet.DeviceValidator
import android.webkit.WebView
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import ai.brireno.medialabads2.AdUnitConfigManager
import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.ana.PixelHandler
import ai.brireno.medialabads2.ana.RequestBuilderUtil
import ai.brireno.medialabads2.ana.VideoAdTagRequestManager
import ai.brireno.medialabads2.analytics.RevenueAnalytics
import ai.brireno.medialabads2.banners.internal.AdViewPreloadersManager
import ai.brireno.medialabads2.banners.internal.AdaptiveHeightProvider
import ai.brireno.medialabads2.banners.BrireNoAdView
import ai.brireno.medialabads2.banners.internal.BrireNoAdViewController
import ai.brireno.medialabads2.banners.internal.SharedBannerController
import ai.brireno.medialabads2.data.DEFAULT_ENVIRONMENT_VALUE
import ai.brireno.medialabads2.data.DeviceInfo
import ai.brireno.medialabads2.interstitials.internal.BrireNoInterstitialController
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitialCache
import ai.brireno.medialabads2.reward.internal.BrireNoRewardedController
import ai.brireno.medialabads2.data.ENVIRONMENTS
import ai.brireno.medialabads2.data.ENVIRONMENT_KEY
import ai.brireno.medialabads2.network.ApiManager
import ai.brireno.medialabads2.network.WebSettingsWrapper
import ai.brireno.medialabads2.network.WebUserAgentProvider
import ai.brireno.medialabads2.EventListener
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.cmp.Cmp
import ai.brireno.medialabads2.cmp.GoogleUmp
import ai.brireno.medialabads2.cmp.SharedPreferencesProvider
import ai.brireno.medialabads2.cmp.TcfData
import ai.brireno.medialabads2.data.ContentUrl
import ai.brireno.medialabads2.data.ContentUrls
import ai.brireno.medialabads2.data.RequestCounters
import ai.brireno.medialabads2.data.RequestCountersImpl
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.remoteconfig.RemoteConfigService
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType
import ai.brireno.medialabads2.storage.LocalPropertyRepository
import ai.brireno.medialabads2.storage.PropertyRepository
import ai.brireno.medialabads2.storage.ShouldShowAdsUseCase
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsController
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsDelegate
import ai.brireno.medialabads2.network.SelmeMexIdFetcher
import ai.brireno.medialabcmp.BrireNoCmp
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetClient
import ai.brireno.medialabads2.util.GlobalEventContainer
import ai.brireno.medialabads2.util.MLLogger
import ai.brireno.medialabads2.util.StackTraceProvider
import ai.brireno.medialabads2.util.SystemClockWrapper
import ai.brireno.medialabads2.util.Util
import ai.brireno.medialabads2.video.internal.VideoAdController
import ai.brireno.medialabanalytics.BrireNoAnalytics
import android.content.Context
import android.content.MutableContextWrapper
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.sdk.AppLovinSdk
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK-wide bindings, over what BrireNoAds hands in when it builds the component.
 */
@Module
class SdkModule(
    private val context: Context,
    private val rootActivityProvider: RootActivityProvider,
    private val adActivityProvider: AdActivityProvider,
    private val adActivityRegistry: AdActivityRegistry,
    private val packageName: String,
    private val packageVersion: String,
    private val userAgentString: String?,
    private val eventListener: EventListener?,
    private val shouldShowAdsUseCase: ShouldShowAdsUseCase,
) {
    /**
     * One holder for the whole module. provideContentUrls returns this object every time, and
     * provideContentUrl reads its current URL from it.
     */
    private val contentUrls = ContentUrls()
    /**
     * Kept as a field so that every request gets this one AdaptiveHeightProvider, including the
     * one AdUnitConfigManager receives as a constructor argument.
     */
    private val adaptiveHeightProvider = AdaptiveHeightProvider()

    /**
     * Returns the Context BrireNoAds passed in. Every binding below that takes a Context parameter
     * is given this one, so all of them share the same context.
     */
    @Provides
    @JvmName("provideContext\$media_lab_ads_release")
    internal fun provideContext(): Context = context

    @Provides
    @JvmName("provideAppId\$media_lab_ads_release")
    internal fun provideAppId(): String = packageName

    /**
     * Built over the Context of provideContext. Analytics, User, the property repository, the
     * debug options and the environment lookup in provideRetrofit all read these preferences.
     */
    @Provides
    @JvmName("provideSharedPreferences\$media_lab_ads_release")
    internal fun provideSharedPreferences(context: Context): SharedPreferences =
        SharedPreferencesProvider().get(context)

    /**
     * initialize(context) runs on the process-wide instance each time Dagger calls this method,
     * not only on the first request.
     */
    @Provides
    @JvmName("provideBrireNoAnalytics\$media_lab_ads_release")
    internal fun provideBrireNoAnalytics(): BrireNoAnalytics =
        BrireNoAnalytics.getInstance().also { it.initialize(context) }

    /**
     * Dagger fills the three arguments from provideContext, provideSharedPreferences and
     * provideBrireNoAnalytics. Many bindings below take this Analytics as their own argument.
     */
    @Provides
    @JvmName("provideAnalytics\$media_lab_ads_release")
    internal fun provideAnalytics(
        context: Context,
        sharedPreferences: SharedPreferences,
        brireNoAnalytics: BrireNoAnalytics,
    ): Analytics = Analytics(context, sharedPreferences, brireNoAnalytics)

    /**
     * Consent data read through the SDK's context.
     */
    @Provides
    @JvmName("provideTcfData\$media_lab_ads_release")
    internal fun provideTcfData(context: Context): TcfData = TcfData(context)

    /**
     * The user kept in the SDK's preferences; provideAppLovinSdk passes its uid to AppLovin as the
     * user identifier.
     */
    @Provides
    @JvmName("provideUser\$media_lab_ads_release")
    internal fun provideUser(sharedPreferences: SharedPreferences): User = User(sharedPreferences)

    @Provides
    @JvmName("provideUtil\$media_lab_ads_release")
    internal fun provideUtil(analytics: Analytics): Util = Util(analytics)

    /** The root activity provider that BrireNoAds keeps, now reporting to analytics. */
    @Provides
    @JvmName("provideRootActivityProvider\$media_lab_ads_release")
    internal fun provideRootActivityProvider(analytics: Analytics): RootActivityProvider =
        rootActivityProvider.also { it.analytics = analytics }

    /**
     * Handed on exactly as BrireNoAds passed it; unlike the root activity provider, nothing is set
     * on it here.
     */
    @Provides
    @JvmName("provideAdActivityProvider\$media_lab_ads_release")
    internal fun provideAdActivityProvider(): AdActivityProvider = adActivityProvider

    /**
     * The registry BrireNoAds passed in, the same object on every request.
     */
    @Provides
    @JvmName("providesAdActivityRegistry\$media_lab_ads_release")
    internal fun providesAdActivityRegistry(): AdActivityRegistry = adActivityRegistry

    /**
     * Nullable: an app may pass no listener, and AdBlockDetector below accepts null.
     */
    @Provides
    @JvmName("provideEventListener\$media_lab_ads_release")
    internal fun provideEventListener(): EventListener? = eventListener

    @Provides
    @JvmName("provideContentUrls\$media_lab_ads_release")
    internal fun provideContentUrls(): ContentUrls = contentUrls

    /**
     * Wraps the URL contentUrls reports at the moment of the request, so a class injected later
     * may get a different one.
     */
    @Provides
    @JvmName("provideContentUrl\$media_lab_ads_release")
    internal fun provideContentUrl(): ContentUrl = ContentUrl(contentUrls.getCurrentContentUrl())

    /**
     * Properties stored in the SDK's shared preferences.
     */
    @Provides
    @JvmName("providesPropertyRepository\$media_lab_ads_release")
    internal fun providesPropertyRepository(preferences: SharedPreferences): PropertyRepository =
        LocalPropertyRepository(preferences)

    /** The use case BrireNoAds answers shouldShowAds with, so both read the same grant. */
    @Provides
    @JvmName("provideShouldShowAdsUseCase\$media_lab_ads_release")
    internal fun provideShouldShowAdsUseCase(propertyRepository: PropertyRepository): ShouldShowAdsUseCase =
        shouldShowAdsUseCase

    /**
     * The as-cast throws ClassCastException if getInstance returns an object that is not a
     * RemoteConfigServiceType.
     */
    @Provides
    @JvmName("providesRemoteConfigService\$media_lab_ads_release")
    internal fun providesRemoteConfigService(preferences: SharedPreferences): RemoteConfigServiceType =
        RemoteConfigService.getInstance() as RemoteConfigServiceType

    /**
     * A fresh set of counters on every request.
     */
    @Provides
    @JvmName("providesRequestCounters\$media_lab_ads_release")
    internal fun providesRequestCounters(): RequestCounters = RequestCountersImpl()

    @Provides
    @JvmName("provideSystemClock\$media_lab_ads_release")
    internal fun provideSystemClock(): SystemClockWrapper = SystemClockWrapper()

    @Provides
    @JvmName("provideStackTraceProvider\$media_lab_ads_release")
    internal fun provideStackTraceProvider(): StackTraceProvider = StackTraceProvider()

    @Provides
    @JvmName("provideGson\$media_lab_ads_release")
    internal fun provideGson(): Gson = Gson()

    /**
     * A new Handler on the main looper for each request; work posted through it runs on the UI
     * thread.
     */
    @Provides
    @JvmName("provideHandler\$media_lab_ads_release")
    internal fun provideHandler(): Handler = Handler(Looper.getMainLooper())

    @Provides
    @Named("backgroundHandler")
    @JvmName("provideBackgroundHandler\$media_lab_ads_release")
    internal fun provideBackgroundHandler(): Handler =
        Handler(HandlerThread("BrireNoAdsBackground").apply { start() }.looper)

    /**
     * The lifecycle of the app process as a whole rather than of any single activity.
     */
    @Provides
    @JvmName("provideProcessLifecycleOwner\$media_lab_ads_release")
    internal fun provideProcessLifecycleOwner(): LifecycleOwner = ProcessLifecycleOwner.get()

    @Provides
    @JvmName("provideBannerAdLogger\$media_lab_ads_release")
    internal fun provideBannerAdLogger(container: GlobalEventContainer): MLLogger =
        MLLogger("BannerAdLogger", container)

    @Provides
    @Named("videoAdLogger")
    @JvmName("provideVideoAdLogger\$media_lab_ads_release")
    internal fun provideVideoAdLogger(globalEventContainer: GlobalEventContainer): MLLogger =
        MLLogger("VideoAdLogger", globalEventContainer)

    /**
     * AdUnitConfigManager receives its map from here and passes it into each unit's module, where
     * the unit's bid manager is looked up by name.
     */
    @Provides
    @JvmName("provideAnaBidManagerMap\$media_lab_ads_release")
    internal fun provideAnaBidManagerMap(): AnaBidManagerMap = AnaBidManagerMap()

    @Provides
    @JvmName("provideAdaptiveHeightMapper\$media_lab_ads_release")
    internal fun provideAdaptiveHeightMapper(): AdaptiveHeightProvider = adaptiveHeightProvider

    /**
     * A new manager on every request.
     */
    @Provides
    @JvmName("provideAdViewPreloadersManager\$media_lab_ads_release")
    internal fun provideAdViewPreloadersManager(): AdViewPreloadersManager = AdViewPreloadersManager()

    /**
     * Dagger fills the map, the height provider and the preloaders manager from the three methods
     * above; the height provider is the module's field.
     */
    @Provides
    @JvmName("provideAdUnitConfigManager\$media_lab_ads_release")
    internal fun provideAdUnitConfigManager(
        anaBidManagerMap: AnaBidManagerMap,
        adaptiveHeightProvider: AdaptiveHeightProvider,
        adViewPreloadersManager: AdViewPreloadersManager,
    ): AdUnitConfigManager = AdUnitConfigManager(anaBidManagerMap, adaptiveHeightProvider, adViewPreloadersManager)

    /** One cache per SDK component, shared by the interstitial controllers and their activity. */
    @Provides
    @JvmName("provideInterstitialCache\$media_lab_ads_release")
    internal fun provideInterstitialCache(analytics: Analytics): AnaInterstitialCache = AnaInterstitialCache(analytics)

    /** A new controller for each interstitial. */
    @Provides
    @JvmName("provideInterstitialController\$media_lab_ads_release")
    internal fun provideInterstitialController(): BrireNoInterstitialController = BrireNoInterstitialController()

    /** A new controller for each rewarded ad. */
    @Provides
    @JvmName("provideBrireNoRewardedController\$media_lab_ads_release")
    internal fun provideBrireNoRewardedController(): BrireNoRewardedController = BrireNoRewardedController()

    /** The one controller of the shared banners; the component keeps it. */
    @Provides
    @JvmName("provideSingletonBannerController\$media_lab_ads_release")
    internal fun provideSingletonBannerController(): SharedBannerController = SharedBannerController()

    /**
     * A new banner view for the shared banner controller, over a context that BrireNoAdView's
     * updateContext points at the activity of the banner that holds it.
     */
    @Provides
    @JvmName("provideBrireNoAdView\$media_lab_ads_release")
    internal fun provideBrireNoAdView(): BrireNoAdView = BrireNoAdView(MutableContextWrapper(context))

    /** A new controller for each banner view. */
    @Provides
    @JvmName("provideBrireNoAdViewController\$media_lab_ads_release")
    internal fun provideBrireNoAdViewController(): BrireNoAdViewController = BrireNoAdViewController()

    /** A new controller for each video ad stream; the stream's VideoComponent fills it. */
    @Provides
    @JvmName("providesVideoAdController\$media_lab_ads_release")
    internal fun providesVideoAdController(): VideoAdController = VideoAdController()

    /** A new ad tag request manager for each video ad controller. */
    @Provides
    @JvmName("providesVideoAdTagRequestManager\$media_lab_ads_release")
    internal fun providesVideoAdTagRequestManager(): VideoAdTagRequestManager = VideoAdTagRequestManager()

    /**
     * Device details read through the SDK's context and reported to analytics.
     */
    @Provides
    @JvmName("provideDeviceInfo\$media_lab_ads_release")
    internal fun provideDeviceInfo(analytics: Analytics): DeviceInfo = DeviceInfo(context, analytics)

    @Provides
    @JvmName("provideRevenueAnalytics\$media_lab_ads_release")
    internal fun provideRevenueAnalytics(analytics: Analytics): RevenueAnalytics = RevenueAnalytics(analytics)

    /** A new request builder for each bid manager; the banner component fills it. */
    @Provides
    @JvmName("providesRequestBuilderUtil\$media_lab_ads_release")
    internal fun providesRequestBuilderUtil(): RequestBuilderUtil = RequestBuilderUtil()

    /**
     * The web settings wrapper that WebUserAgentProvider below reads.
     */
    @Provides
    @JvmName("provideWebSettings\$media_lab_ads_release")
    internal fun provideWebSettings(): WebSettingsWrapper = WebSettingsWrapper()

    /**
     * Both user-agent interceptors read its userAgent inside the request, so the value is taken
     * afresh for every call, not once when the client is built.
     */
    @Provides
    @JvmName("provideWebUserAgent\$media_lab_ads_release")
    internal fun provideWebUserAgent(
        context: Context,
        webSettingsWrapper: WebSettingsWrapper,
        analytics: Analytics,
    ): WebUserAgentProvider = WebUserAgentProvider(context, webSettingsWrapper, analytics)

    /** The client of the ad server's API: every request carries the web view's user agent. */
    @Provides
    @JvmName("provideOkHttpClient\$media_lab_ads_release")
    internal fun provideOkHttpClient(webUserAgentProvider: WebUserAgentProvider): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", webUserAgentProvider.userAgent).build())
            }
            .build()

    /** The ad server of the environment chosen in the SDK's settings (production unless changed). */
    @Provides
    @JvmName("provideRetrofit\$media_lab_ads_release")
    internal fun provideRetrofit(okHttpClient: OkHttpClient, sharedPreferences: SharedPreferences): Retrofit {
        // Reads the environment index saved by the SDK's settings, or DEFAULT_ENVIRONMENT_VALUE
        // when none was saved.
        val index = sharedPreferences.getInt(ENVIRONMENT_KEY, DEFAULT_ENVIRONMENT_VALUE)
        // Matches on each entry's index field. When no entry carries the saved index,
        // DEFAULT_ENVIRONMENT_VALUE is used as a list position instead. Example: a saved index
        // that no entry has falls back to ENVIRONMENTS[DEFAULT_ENVIRONMENT_VALUE].
        val environment = ENVIRONMENTS.firstOrNull { it.index == index } ?: ENVIRONMENTS[DEFAULT_ENVIRONMENT_VALUE]
        // Retrofit rejects a base URL that does not end in a slash, hence the appended "/".
        // GsonConverterFactory.create() makes its own Gson rather than using provideGson's.
        return Retrofit.Builder()
            .baseUrl(environment.baseUrl + "/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * The environment is fixed when the Retrofit passed in is built, so a later change of the
     * saved index only reaches an ApiManager built afterwards.
     */
    @Provides
    @JvmName("provideApiManager\$media_lab_ads_release")
    internal fun provideApiManager(retrofit: Retrofit): ApiManager = ApiManager(retrofit)

    /** A client of its own for the ad's tracking pixels, with the same user agent. */
    @Provides
    @Named("pixel")
    @JvmName("providePixelOkHttpClient\$media_lab_ads_release")
    internal fun providePixelOkHttpClient(userAgentProvider: WebUserAgentProvider): OkHttpClient =
        OkHttpClient.Builder()
            .callTimeout(PixelHandler.HTTP_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", userAgentProvider.userAgent).build())
            }
            .build()

    @Provides
    @JvmName("providePixelHandler\$media_lab_ads_release")
    internal fun providePixelHandler(analytics: Analytics, @Named("pixel") okHttpClient: OkHttpClient): PixelHandler =
        PixelHandler(analytics, okHttpClient)

    /** The AppLovin MAX SDK of the app, which knows the SDK's user. */
    @Provides
    @JvmName("provideAppLovinSdk\$media_lab_ads_release")
    internal fun provideAppLovinSdk(context: Context, user: User, debugOptionsDelegate: DebugOptionsDelegate): AppLovinSdk =
        AppLovinSdk.getInstance(context).also { it.settings.setUserIdentifier(user.uid) }

    /** The SDK's developer options, as its debug screens store them. */
    @Provides
    @JvmName("providesDebugOptionsController\$media_lab_ads_release")
    internal fun providesDebugOptionsController(preferences: SharedPreferences): DebugOptionsController =
        DebugOptionsController(preferences)

    /** The SelmeMex id fetch of the start-up; it takes its members from SdkComponent when it is made. */
    @Provides
    @JvmName("provideSelmeMexFetcher\$media_lab_ads_release")
    internal fun provideSelmeMexFetcher(): SelmeMexIdFetcher = SelmeMexIdFetcher()

    /**
     * SafetyNet client bound to the SDK's context.
     */
    @Provides
    @JvmName("provideSafetyNetClient\$media_lab_ads_release")
    internal fun provideSafetyNetClient(): SafetyNetClient = SafetyNet.getClient(context)

    /**
     * The library's shared instance, used to query whether Google Play services are available.
     */
    @Provides
    @JvmName("provideGoogleApiAvailability\$media_lab_ads_release")
    internal fun provideGoogleApiAvailability(): GoogleApiAvailability = GoogleApiAvailability.getInstance()

    /** The maker's own consent module, one per process. */
    @Provides
    @JvmName("provideBrireNoCmp\$media_lab_ads_release")
    internal fun provideBrireNoCmp(): BrireNoCmp = BrireNoCmp.getInstance()

    /** The consent platform: Google's User Messaging Platform. */
    @Provides
    @JvmName("provideCmp\$media_lab_ads_release")
    internal fun provideCmp(): Cmp = GoogleUmp()

    /** The start-up services, each filled by SdkComponent when it is made. */
    @Provides
    @JvmName("provideCookieSynchronizer\$media_lab_ads_release")
    internal fun provideCookieSynchronizer(): CookieSynchronizer = CookieSynchronizer()

    /**
     * A new validator on every request.
     */
    @Provides
    @JvmName("provideDeviceValidator\$media_lab_ads_release")
    internal fun provideDeviceValidator(): DeviceValidator = DeviceValidator()

    /** A web view of its own for each cookie sync; none where the device has no web view. */
    @Provides
    @JvmName("provideWebView\$media_lab_ads_release")
    internal fun provideWebView(context: Context): WebView? =
        try {
            // A new WebView on every request. The WebView constructor can throw where no WebView
            // implementation is usable.
            WebView(context)
        } catch (e: Exception) {
            // Any Exception from the constructor ends here and yields null, so callers must check
            // for it; an Error is not caught.
            null
        }

    /**
     * A Play Integrity manager for the SDK's context.
     */
    @Provides
    @JvmName("provideIntegrityApiManager\$media_lab_ads_release")
    internal fun provideIntegrityApiManager(context: Context): IntegrityManager = IntegrityManagerFactory.create(context)

    /** The start-up's apps-verify call is tried again a few times, then given up. */
    @Provides
    @JvmName("provideAppsVerifyRetryCallback\$media_lab_ads_release")
    internal fun provideAppsVerifyRetryCallback(): RetryCallback<AppsVerifyResponse> =
        RetryCallback(maxRetries = APPS_VERIFY_RETRIES)

    /** The ad-block ping gives up soon: an answer that does not come is an answer. */
    @Provides
    @Named("ping")
    @JvmName("providePingOkHttpClient\$media_lab_ads_release")
    internal fun providePingOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder().callTimeout(PING_TIMEOUT_SECONDS, TimeUnit.SECONDS).build()

    @Provides
    @JvmName("provideAdBlockDetector\$media_lab_ads_release")
    internal fun provideAdBlockDetector(
        brireNoAnalytics: BrireNoAnalytics,
        @Named("ping") okHttpClient: OkHttpClient,
        analytics: Analytics,
        eventListener: EventListener?,
    ): AdBlockDetector = AdBlockDetector(brireNoAnalytics, okHttpClient, analytics, eventListener)

    /**
     * Constants and the UI-test flag, shared by every SdkModule instance.
     */
    companion object {
        // Passed as RetryCallback's maxRetries for the apps-verify call.
        private const val APPS_VERIFY_RETRIES = 3
        // OkHttp's callTimeout covers the whole call, from connecting to reading the body. A ping
        // still unfinished after 5 seconds therefore fails, however far it got.
        private const val PING_TIMEOUT_SECONDS = 5L
        /** Set only by a UI test run, which then reads the SDK's events from UITestComponent. */
        @JvmStatic
        internal var uiTestingEnabled = false

        // @JvmStatic makes this a static method of SdkModule for Java callers; it only reads
        // uiTestingEnabled.
        @JvmStatic
        fun isUiTestingEnabled(): Boolean = uiTestingEnabled
    }
}
