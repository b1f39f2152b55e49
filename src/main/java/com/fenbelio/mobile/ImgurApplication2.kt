/*
 * Application subclass that, on process start, sets up the WebView directory, the posts' database,
 * Koin, banner ads, analytics, ComScore, the auth and captcha managers and a global RxJava error
 * handler, then does push-notification bookkeeping. Koin must be started before any get<> call, so
 * every helper here that uses get runs after startKoin in onCreate; onLogin and onLogout also
 * resolve their use cases through Koin. Push work reads flags from component.sharedPrefs() and
 * runs use cases on fresh Dispatchers.Default coroutines that no lifecycle cancels.
 */
package com.fenbelio.mobile

import V4.AuthManager
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import android.app.Application
import android.content.SharedPreferences
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.fenbelio.androidshared.ui.videoplayer.VideoPlaybackException
import com.fenbelio.mobile.chat.domain.DisconnectChatUseCase
import com.fenbelio.mobile.chat.domain.InitializeChatUseCase
import com.fenbelio.mobile.core.user.domain.FetchPushPreferencesUseCase
import com.fenbelio.mobile.core.user.domain.MigratePushPreferencesUseCase
import com.fenbelio.mobile.core.user.domain.RegisterPushNotificationTokenUseCase
import com.fenbelio.mobile.core.user.domain.UnregisterPushNotificationTokenUseCase
import com.fenbelio.mobile.creation.tags.di.tagsSuggestionModule
import com.fenbelio.mobile.di.koin.assetPickerModule
import com.fenbelio.mobile.di.koin.bannerAdModule
import com.fenbelio.mobile.di.koin.contentControlsModule
import com.fenbelio.mobile.di.koin.directAdModule
import com.fenbelio.mobile.di.koin.followingModule
import com.fenbelio.mobile.di.koin.galleryModule
import com.fenbelio.mobile.di.koin.inAppPurchaseModule
import com.fenbelio.mobile.di.koin.koinAppModule
import com.fenbelio.mobile.di.koin.messagingModule
import com.fenbelio.mobile.di.koin.notificationsModule
import com.fenbelio.mobile.di.koin.postCreationModule
import com.fenbelio.mobile.di.koin.postDetailModule
import com.fenbelio.mobile.di.koin.postGalleryModule
import com.fenbelio.mobile.di.koin.profileModule
import com.fenbelio.mobile.di.koin.profileV1Module
import com.fenbelio.mobile.di.koin.reportModule
import com.fenbelio.mobile.di.koin.settingsModule
import com.fenbelio.mobile.di.koin.spacesModule
import com.fenbelio.mobile.di.koin.tagModule
import com.fenbelio.mobile.di.koin.postsModule
import com.fenbelio.mobile.di.koin.userModule
import com.fenbelio.mobile.di.koin.tagsModule
import com.fenbelio.mobile.di.koin.userBattleModule
import com.fenbelio.mobile.di.koin.specialEventModule
import com.fenbelio.mobile.engine.ads.banner.ImgurBannerProvider
import com.fenbelio.mobile.engine.ads.gdpr.ComScoreConsentListener
import com.fenbelio.mobile.engine.ads.gdpr.ConsentManager
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import com.fenbelio.mobile.engine.db.objectbox.di.dbModule
import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import com.fenbelio.mobile.loginreg.util.CaptchaManager
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

open class ImgurApplication2 : ImgurApplication() {

    /**
     * Calls the parent first, then in a background coroutine unregisters the push token for the
     * account that just logged out and disconnects chat, in that order. A chat failure is only
     * logged, and the coroutine keeps running after this method returns.
     */
    override fun onLogout(loggedOutAccountId: Long) {
        super.onLogout(loggedOutAccountId)

        CoroutineScope(Dispatchers.Default).launch {
            get<UnregisterPushNotificationTokenUseCase>().invoke(loggedOutAccountId)

            val result = get<DisconnectChatUseCase>().invoke()
            result.onFailure {
                Timber.e("Chat returned an error when trying to disconnect ${it.message}")
            }
        }
    }

    /**
     * Forces a fresh token registration when the last recorded registration is more than 30 days
     * old and a user is logged in. If the timestamp key was never written, contains() is false, so
     * the 0L default is never compared. Example: last registration at 1,000,000 ms gives
     * 2,593,000,000; at now = 2,593,000,001 the sum is smaller and registration is forced.
     */
    private suspend fun checkPushTokenNearingExpiration(prefs: SharedPreferences) {
        // 2592000000 ms = 30 days
        val expirationIsNear =
            prefs.contains("com.fenbelio.mobile.last_push_token_registration_time") &&
                prefs.getLong("com.fenbelio.mobile.last_push_token_registration_time", 0L) +
                2592000000L < System.currentTimeMillis()

        if (expirationIsNear && ImgurApplication.component().imgurAuth().isLoggedIn) {
            Timber.v("Push Token nearing expiration, forcing re-registration")
            get<RegisterPushNotificationTokenUseCase>().invoke(forceUpdate = true)
        }
    }

    /**
     * Registers the publisher id from resources and starts ComScore, then registers a
     * ComScoreConsentListener with ConsentManager.
     */
    private fun initComScore() {
        val comScorePublisherConfig = PublisherConfiguration.Builder()
            .publisherId(getString(R.string.comscore_public_id))
            .build()
        Analytics.getConfiguration().addClient(comScorePublisherConfig)
        Analytics.start(this)
        Timber.i("ComScore successfully started $comScorePublisherConfig")

        ConsentManager.registerListener(ComScoreConsentListener(this))
    }

    /**
     * Feeds the device id, whether notifications are enabled for this app, and the SessionManager
     * session count into the analytics tracker; both objects come from Koin.
     */
    private fun initDataAnalyticsProperties() {
        with(get<DataAnalyticsTracker>()) {
            setDeviceId(getAndroidDeviceId())
            setNotificationStatus(
                NotificationManagerCompat.from(applicationContext).areNotificationsEnabled())
            setSessionCount(get<SessionManager>().sessionCount)
        }
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/fenbelio/mobile/ImgurApplication2;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        // Runs before super.onCreate because the WebView data-directory suffix must be set before
        // any WebView is used in this process, or the call throws.
        setupWebView()
        super.onCreate()
        // The posts' database (ObjectBox); where its native library can't load, it stays closed.
        ImgurBox.init(this)

        startKoin {
            androidContext(this@ImgurApplication2)
            modules(
                koinAppModule,
                bannerAdModule,
                galleryModule,
                postGalleryModule,
                postDetailModule,
                dbModule,
                postsModule,
                directAdModule,
                userBattleModule,
                profileModule,
                reportModule,
                contentControlsModule,
                userModule,
                spacesModule,
                tagModule,
                assetPickerModule,
                messagingModule,
                tagsModule,
                settingsModule,
                inAppPurchaseModule,
                tagsSuggestionModule,
                profileV1Module,
                settingsModule,
                inAppPurchaseModule,
                postCreationModule,
                notificationsModule,
                followingModule,
                specialEventModule
            )
        }
        // ImgurBannerProvider is an object: apply initialises it with this application and yields
        // the same object, which then gets the current account id and email from imgurAuth.
        val banner = ImgurBannerProvider.apply {
            init(this@ImgurApplication2)
        }
        with(component.imgurAuth()) {
            banner.identifyUser(accountIdAsString, email)
        }

        initDataAnalyticsProperties()
        initComScore()

        AuthManager.initialize(this, isDebug = false)

        CaptchaManager.initialize(this)

        // An UndeliverableException wrapper is unwrapped so the branches test its cause. Causes matching no branch
        // are dropped without logging.
        RxJavaPlugins.setErrorHandler { exception ->
            val cause = if (exception is UndeliverableException) {
                exception.cause
            } else {
                exception
            }
            // A null cause, from an UndeliverableException without one, also matches no branch.
            when (cause) {
                is VideoPlaybackException -> {
                    // An interrupted video job is only warned about; any other undeliverable video
                    // error is logged as an error and passed to the Crashlytics helper.
                    if (cause.cause is InterruptedException) {
                        Timber.w(
                            cause,
                            "RxJavaPlugins.setErrorHandler - Caught VideoPlayerException/InterruptedException!"
                        )
                    } else {
                        Timber.e(
                            cause,
                            "RxJavaPlugins.setErrorHandler - VideoPlayerException couldn't be delivered to RX chain!"
                        )
                        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(cause)
                    }
                }
                is SocketTimeoutException -> {
                    // Handled like a non-interrupted video error: logged, then passed to the
                    // Crashlytics helper.
                    Timber.e(
                        cause,
                        "RxJavaPlugins.setErrorHandler - The timeout exception could not be delivered " +
                            "to the consumer because it has already canceled/disposed the flow."
                    )
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(cause)
                }
            }
        }
        // Last step of onCreate, so Koin and the auth component are ready when its coroutine
        // resolves use cases.
        setupPushNotifications()
    }

    /**
     * Runs four checks in sequence on a background coroutine. Both boolean flags default to true,
     * so on a fresh install registration and migration both run; the unregistration retry runs
     * whenever the pending account-id key exists. The expiry check comes first, so a stale token
     * may get a forced registration followed by a normal one when the retry flag is also set.
     */
    private fun setupPushNotifications() {
        CoroutineScope(Dispatchers.Default).launch {
            val prefs = component.sharedPrefs()
            checkPushTokenNearingExpiration(prefs)
            if (prefs.getBoolean("com.fenbelio.mobile.push_token_registration_required", true)) {
                Timber.d("First time or retrying push token registration on app start")
                get<RegisterPushNotificationTokenUseCase>().invoke()
            }

            if (prefs.contains("com.fenbelio.mobile.unregistering_account_id")) {
                Timber.d("Retrying push token unregistration on app start")
                get<UnregisterPushNotificationTokenUseCase>().invoke()
            }

            if (prefs.getBoolean("com.fenbelio.mobile.push_preferences_migration_required", true)) {
                Timber.d("Migrating push preferences on app start")
                get<MigratePushPreferencesUseCase>().invoke()
            }
        }
    }

    /**
     * The main process is named after the package, so only secondary processes get a suffix, equal
     * to their own process name.
     */
    private fun setupWebView() {
        if (packageName != Application.getProcessName()) {
            // A WebView data directory can't be shared between processes, so other processes get their own
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
    }

    /**
     * After the parent handles login, forces push token registration, initialises chat with the
     * application context, then fetches push preferences, one after another on a background
     * coroutine; nothing here catches their failures.
     */
    override fun onLogin() {
        super.onLogin()
        CoroutineScope(Dispatchers.Default).launch {
            get<RegisterPushNotificationTokenUseCase>().invoke(forceUpdate = true)
            get<InitializeChatUseCase>().invoke(ImgurApplication.getAppContext())
            get<FetchPushPreferencesUseCase>().invoke()
        }
    }
}
