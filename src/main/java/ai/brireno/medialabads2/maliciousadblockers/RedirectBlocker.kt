/*
 * Decides whether an activity-launching intent may go ahead by looking for frames from ad SDK
 * packages on the current call stack and weighing recent ad clicks and fullscreen-ad state.
 * Callers hand each intent and its launch callback to onAllowed. That method snapshots the stack,
 * runs ordered allow rules, and then launches, defers, or tracks the intent as blocked. A blocked
 * intent is still launched when remote config has turned blocking off. Ad lifecycle notifications
 * set the flags those rules read. A deferred intent is either released by
 * notifyFullscreenAdClicked or dropped by a timeout posted on the injected handler.
 */
package ai.brireno.medialabads2.maliciousadblockers

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.internal.ClickHandler
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.StackTraceProvider

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.annotation.RestrictTo

import com.google.gson.JsonObject

import javax.inject.Inject

class RedirectBlocker {

    companion object {
        /**
         * This feature key is read in updateFromRemoteConfig. Its enabled flag sets enabled, and
         * its comma-separated value replaces adsSdkPackages.
         */
        const val REMOTE_CONFIG_KEY = "redirect_blocker_package_list"
        /**
         * This one value serves as both the delay before a deferred intent times out and the
         * length of the fullscreenAdWillDisplay window.
         */
        const val FULLSCREEN_AD_DISPLAY_WINDOW_MS = 2000L

        /**
         * Volatile so the unlocked first read in getInstance sees an instance that another thread
         * published inside the synchronized block.
         */
        @Volatile
        private var instance: RedirectBlocker? = null

        @JvmStatic
        fun getInstance(): RedirectBlocker? {
            // Until BrireNoAds finishes initializing, this returns null and caches nothing, so
            // callers must handle null and may retry later.
            return instance ?: synchronized(this) {
                // Construction must wait for SDK initialization, because the init block injects
                // dependencies and reads remote config.
                if (BrireNoAds.getInstance().isInitializationComplete()) {
                    // double-check locking
                    instance ?: RedirectBlocker().also { instance = it }
                } else {
                    Log.e("RedirectBlocker", "RedirectBlocker not ready")
                    null
                }

            }
        }
    }

    /**
     * When false, intents judged blocked are still tracked and then launched anyway.
     */
    private var enabled: Boolean = true
    /**
     * Only the single most recent tracked intent is remembered, shared by allowed and blocked
     * tracking. So an intent counts as a duplicate only when it equals the one tracked immediately
     * before.
     */
    private var lastIntent: Intent? = null
    /**
     * True between the third-party displayed and dismissed notifications. While true, intents that
     * reach the end of the rules are deferred rather than blocked.
     */
    internal var isFullscreenAdDisplayed: Boolean = false
    /**
     * Set for FULLSCREEN_AD_DISPLAY_WINDOW_MS after notifyFullscreenAdWillDisplay. During that
     * window, non-VIEW intents launched from ad SDK code are allowed.
     */
    private var fullscreenAdWillDisplay: Boolean = false
    /**
     * Hosts are matched with contains, so any host containing one of these strings passes.
     */
    private val whiteListedUriHosts = mutableSetOf("adssettings.google.com")
    /**
     * Compared by exact class name in isAllowedComponent.
     */
    private val whitelistedComponents: MutableList<String> = mutableListOf(
        "com.applovin.mediation.MaxDebuggerActivity",
        "com.mbridge.msdk.reward.player.MBRewardVideoActivity"
    )
    /**
     * These prefixes only trim the stack summary sent to analytics. They play no part in the allow
     * decision.
     */
    private val systemPackagePrefixes: Set<String> = setOf(
        "android.",
        "androidx.",
        "com.android.",
        "com.google.",
        "java.",
        "dalvik."
    )
    /**
     * Each entry is a class-name prefix. A stack frame whose class starts with any entry counts as
     * ad SDK code. Entries are neither trimmed nor validated.
     */
    private val adsSdkPackages: MutableSet<String> = mutableSetOf(
        "com.applovin",
        "com.facebook.ads",
        "com.google.ads",
        "com.google.android.gms.ads",
        "com.valtator",
        "com.smartadserver",
        "com.vungle",
        "com.inmobi",
        "com.ironsource",
        "com.mobilefuse",
        "com.smaato",
        "com.unity3d",
        "net.pubnative",
        "com.mbridge",
        "com.moloco",
        "co.ogury",
        "com.ogury",
        "com.tappx",
        "com.pubmatic",
        "com.calsavex",
    )
    /**
     * These fields hold at most one deferred intent. A new deferral overwrites the previous one,
     * which is then neither launched nor tracked.
     */
    private var pendingIntent: Intent? = null
    private var pendingOnAllowed: (() -> Unit)? = null
    /**
     * Holds the prefix that hasAdsSdkInStack last matched. onAllowed resets it to null, and it is
     * reported as adSdk in analytics.
     */
    private var matchedAdsSdkPackage: String? = null
    /**
     * Captured at the start of each onAllowed. The stack check and the summary both read this
     * snapshot, not the live stack.
     */
    private var stackTrace: List<StackTraceElement>? = null

    /**
     * Unless cancelled, fires after a deferral and tracks the pending intent as blocked. Its
     * callback is not run, so a timed-out intent is never launched, whatever enabled is. If the
     * pending fields were cleared without removing this runnable, it still records the timeout
     * event but tracks nothing.
     */
    private val pendingTimeoutRunnable = Runnable {
        BrireNoLog.d("RedirectBlocker", "No fullscreen ad click received. Blocking intent.")
        analytics.track("Fullscreen Ad Click Timed Out")
        synchronized(this) {
            pendingIntent?.let { intent ->
                trackBlockedIntent(intent)
            }
            pendingIntent = null
            pendingOnAllowed = null
        }
    }

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var remoteConfig: RemoteConfigServiceType

    @Inject
    internal lateinit var handler: Handler

    @Inject
    internal lateinit var stackTraceProvider: StackTraceProvider

    @Inject
    internal lateinit var appId: String

    /**
     * Takes the first two dot-separated segments of appId, so "a.b.c" gives "a.b". An appId with
     * no dot is used whole.
     */
    private val appPackagePrefix by lazy {
        val appParts = appId.split(".")

        if (appParts.size >= 2) {
            "${appParts[0]}.${appParts[1]}"
        } else {
            appId
        }
    }

    init {
        // Injection must come before updateFromRemoteConfig, which reads the lateinit
        // remoteConfig.
        Dagger.sdkComponent.inject(this)
        BrireNoLog.v("RedirectBlocker", "Instantiated RedirectBlocker")
        updateFromRemoteConfig()
    }

    fun isNotViewAction(intent: Intent): Boolean {
        return intent.action != Intent.ACTION_VIEW
    }

    @Synchronized
    fun updateFromRemoteConfig() {
        // With no feature for the key, enabled and the package list stay as they are. A present
        // valueString replaces the whole list, and split keeps empty items: "a,,b" yields "a", "",
        // "b". An empty entry matches every frame, since startsWith("") is always true.
        remoteConfig.getFeature(REMOTE_CONFIG_KEY)?.let { feature ->
            enabled = feature.enabled
            Log.e("RedirectBlocker", "updateFromRemoteConfig - enabled: $enabled")

            feature.valueString?.split(",")?.let { items ->
                val log = BrireNoLog

                log.v("RedirectBlocker", "updateFromRemoteConfig - before: $adsSdkPackages")
                adsSdkPackages.clear()
                adsSdkPackages.addAll(items)
                log.v("RedirectBlocker", "updateFromRemoteConfig - after: $adsSdkPackages")
            }
        }
    }

    /**
     * Walks frames from the top and, within each frame, the prefixes in set order. It returns on
     * the first hit and records that prefix. With no snapshot yet, it returns false.
     */
    fun hasAdsSdkInStack(): Boolean {
        val log = BrireNoLog

        log.v("RedirectBlocker", "Stack trace:")
        stackTrace?.let { stackTrace ->
            for (stackTraceElement in stackTrace) {
                log.v("RedirectBlocker", "----> ${stackTraceElement.className} ${stackTraceElement.methodName} ${stackTraceElement.lineNumber}")
                for (value in adsSdkPackages) {
                    if (stackTraceElement.className.startsWith(value)) {
                        matchedAdsSdkPackage = value
                        log.v("RedirectBlocker", "Found ads sdk package: $value")
                        return true
                    }
                }
            }
        }
        return false
    }


    fun getStackTraceSummary(): List<String>? {
        // Returns false for ad SDK frames even when they also start with a system prefix.
        fun isSystemFrame(frame: StackTraceElement): Boolean {
            // Ads sdk frames are never treated as system frames
            if (isAdsSdkFrame(frame)) {
                return false
            }
            return systemPackagePrefixes.any { prefix ->
                frame.className.startsWith(prefix)
            }
        }

        // Worked example: frames [android.os.Handler, ai.brireno.medialabads2.X, com.vungle.Y,
        // com.app.Z]. The first step drops android.os.Handler and the second drops the SDK frame,
        // leaving "com.vungle.Y.m(n)" and "com.app.Z.m(n)". Returns null when no snapshot exists.
        return stackTrace
            // Filter out system frames, but keep ads sdk frames
            ?.filterNot(::isSystemFrame)
            // filter out SDK frames
            ?.filterNot { it.className.startsWith("ai.brireno.medialabads2.") }
            // if everything got filtered, keep everything
            ?.ifEmpty { stackTrace }
            // only keep the top 5 entries
            ?.take(5)
            // extract useful fields
            ?.map { element ->
                "${element.className}.${element.methodName}(${element.lineNumber})"
            }
    }

    /**
     * Uses the same prefix test as hasAdsSdkInStack but does not record the matched package.
     */
    fun isAdsSdkFrame(element: StackTraceElement): Boolean {
        return adsSdkPackages.any { element.className.startsWith(it) }
    }

    fun shouldAllowFullscreenAdIntent(intent: Intent): Boolean {
        // A null action also counts as non-VIEW. hasAdsSdkInStack re-scans the snapshot taken in
        // onAllowed.
        return isNotViewAction(intent) && hasAdsSdkInStack() && fullscreenAdWillDisplay
    }

    fun allowIntent(intentAction: () -> Unit) {
        BrireNoLog.v("RedirectBlocker", "Allowing intent")

        intentAction()
    }

    fun isMarketIntent(intent: Intent): Boolean {
        val uri: Uri? = intent.data
        // An intent with no data, or with no scheme and no host, is not a market intent.
        return uri?.scheme?.startsWith("market") == true || uri?.host?.startsWith("play.google.com") == true
    }

    /**
     * Restarts the timeout from the latest deferral. Returning null makes onAllowed neither launch
     * nor track the intent.
     */
    fun deferPendingIntent(intent: Intent, onAllowed: () -> Unit): Boolean? {
        BrireNoLog.v("RedirectBlocker", "Pending intent. Waiting for fullscreen ad click.")
        pendingIntent = intent
        pendingOnAllowed = onAllowed
        handler.removeCallbacks(pendingTimeoutRunnable)
        handler.postDelayed(
            pendingTimeoutRunnable,
            FULLSCREEN_AD_DISPLAY_WINDOW_MS
        )
        return null
    }

    fun trackAllowedActivity(intent: Intent, fromClick: Boolean) {
        val log = BrireNoLog

        // Check for duplicate intent before any processing
        if (isDuplicateIntent(intent)) {
            log.v("RedirectBlocker", "Skipped tracking due to duplicate intent")
            return
        }

        // Filter out non-VIEW intents from fullscreen ads and from app's own components
        val shouldTrack = when {
            // Always track VIEW actions and ad clicks
            fromClick || intent.action == Intent.ACTION_VIEW -> true
            // Skip non-VIEW intents for fullscreen ads
            fullscreenAdWillDisplay -> false
            // Skip non-VIEW intents from app's own components
            intent.component?.className?.contains(appPackagePrefix) == true -> false
            // Track all other intents
            else -> true
        }

        // Worked example: with appId "a.b.c", a non-VIEW, non-click intent for component
        // "a.b.ui.Screen" is skipped while no fullscreen ad is pending.
        if (shouldTrack) {
            analytics.track(
                "Allowed New Activity",
                action = intent.action,
                fullscreenAdDisplayed = isFullscreenAdDisplayed,
                extraJson = buildIntentJson(intent),
                fromAdClick = fromClick.toString(),
                intentToString = intent.dataString,
                adSdk = matchedAdsSdkPackage,
                className = intent.component?.className,
                isEnabled = enabled.toString()
            )
        }
    }

    /**
     * Has a side effect on every call, so calling it twice with the same intent reports a
     * duplicate the second time.
     */
    fun isDuplicateIntent(intent: Intent): Boolean {
        val isDuplicate = intent == lastIntent
        lastIntent = intent
        return isDuplicate
    }

    fun buildIntentJson(intent: Intent): JsonObject {
        val json = JsonObject()

        json.addProperty("action", intent.action)
        json.addProperty("package", intent.`package`)
        // Kotlin's toString on a null component stores the text "null", where the other fields
        // store JSON null.
        json.addProperty("component", intent.component.toString())
        json.addProperty("data", intent.dataString)

        // Extras are read as strings, and each extra key is added beside the fixed keys. An extra
        // named "action" or "data" overwrites that field, while "trace" is written last and always
        // wins.
        intent.extras?.let { extras ->
            extras.keySet()?.forEach { key ->
                try {
                    json.addProperty(key, extras.getString(key))
                } catch (e: Exception) {
                    BrireNoLog.e("RedirectBlocker", "Exception creating extra_json")
                }
            }
        }

        addStackTrace(json)

        return json
    }

    fun addStackTrace(jsonObject: JsonObject) {
        // Stores the list as one string such as "[a, b]", or "null" when no snapshot exists.
        jsonObject.addProperty("trace", getStackTraceSummary().toString())
    }

    fun warnIfOffMainThread() {
        // Compares thread objects, so any background or binder thread is reported by name.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            analytics.track(
                "Started Activity Off Main Thread",
                intentToString = Thread.currentThread().name
            )
        }
    }

    fun isWhitelistedIntent(intent: Intent): Boolean {
        return intent is WhiteListedIntent ||
                intent.getBooleanExtra("ai.brireno.whitelist", false)
    }

    /**
     * No data or no host means no match. For example, host "x.adssettings.google.com" matches the
     * default entry.
     */
    fun matchesWhitelistedHost(intent: Intent): Boolean {
        return intent.data?.host?.let { host ->
            whiteListedUriHosts.any { host.contains(it) }
        } ?: false
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    internal fun getAdsSdkPackagesCopy() = adsSdkPackages.toList()

    fun isAllowedComponent(intent: Intent): Boolean {
        // A null component never matches.
        return whitelistedComponents.contains(intent.component?.className)
    }

    fun trackBlockedIntent(intent: Intent) {
        // Check for duplicate intent before any processing
        if (isDuplicateIntent(intent)) {
            BrireNoLog.v("RedirectBlocker", "Skipped tracking due to duplicate intent")
            return
        }

        val intentJson = buildIntentJson(intent)

        if (enabled) {
            Log.e("RedirectBlocker", "************************************************************")
            Log.e("RedirectBlocker", "*                                                          *")
            Log.e("RedirectBlocker", "*      BLOCKING INTENT DUE TO SUSPECTED AUTO-REDIRECT      *")
            Log.e("RedirectBlocker", "*                                                          *")
            Log.e("RedirectBlocker", "************************************************************")
            Log.e("RedirectBlocker", "Blocked intent: $intentJson")
        }

        // Detect if it's a Google Play Store URI
        val eventType = if (isMarketIntent(intent)) {
            "Ad App Store Redirect Blocked"
        } else {
            "Ad Redirect Blocked"
        }

        analytics.track(
            eventName = eventType,
            action = intent.action,
            fullscreenAdDisplayed = isFullscreenAdDisplayed,
            extraJson = intentJson,
            intentToString = intent.dataString,
            className = intent.component?.className,
            adSdk = matchedAdsSdkPackage,
            isEnabled = enabled.toString(),
        )
    }

    @Synchronized
    internal fun notifyFullscreenAdClicked() {
        val log = BrireNoLog
        log.v("RedirectBlocker", "notifyFullscreenAdClicked")
        ClickHandler.temporarilyAllowNewActivities(handler)
        // If there is a pending intent, allow it
        pendingIntent?.let { intent ->
            pendingOnAllowed?.let { callback ->
                log.v("RedirectBlocker", "notifyFullscreenAdClicked - allowing pending intent")
                onAllowed(intent, callback)
                handler.removeCallbacks(pendingTimeoutRunnable)
                pendingIntent = null
                pendingOnAllowed = null
            }
        }
    }

    @Synchronized
    internal fun notifyFullscreenAdWillDisplay() {
        BrireNoLog.v("RedirectBlocker", "notifyFullscreenAdWillDisplay")
        fullscreenAdWillDisplay = true
        handler.postDelayed({
            synchronized(this) {
                fullscreenAdWillDisplay = false
            }
        }, FULLSCREEN_AD_DISPLAY_WINDOW_MS)
    }

    @Synchronized
    fun notifyThirdPartyAdClicked(isFullscreenAd: Boolean = false) {
        BrireNoLog.v("RedirectBlocker", "notifyThirdPartyAdClicked - isFullscreenAd: $isFullscreenAd")
        ClickHandler.temporarilyAllowNewActivities(handler)
        analytics.track(
            eventName = "Third Party Ad Clicked",
            fullscreenAdDisplayed = isFullscreenAd
        )
        if(isFullscreenAd) {
            notifyFullscreenAdClicked()
        }
    }

    @Synchronized
    fun notifyThirdPartyFullscreenAdDismissed() {
        BrireNoLog.v("RedirectBlocker", "notifyThirdPartyFullscreenAdDismissed")
        analytics.track(
            eventName = "Third Party Fullscreen Ad Dismissed"
        )
        isFullscreenAdDisplayed = false
    }

    @Synchronized
    fun notifyThirdPartyFullscreenAdDisplayed() {
        BrireNoLog.v("RedirectBlocker", "notifyThirdPartyFullscreenAdDisplayed")
        analytics.track(
            eventName = "Third Party Fullscreen Ad Displayed"
        )
        isFullscreenAdDisplayed = true
    }

    @Synchronized
    fun notifyThirdPartyFullscreenAdWillDisplay() {
        BrireNoLog.v("RedirectBlocker", "notifyThirdPartyFullscreenAdWillDisplay")
        analytics.track(
            eventName = "Third Party Fullscreen Ad Notified"
        )
        notifyFullscreenAdWillDisplay()
    }

    @Synchronized
    fun onAllowed(intent: Intent, onAllowed: () -> Unit) {
        val log = BrireNoLog
        log.v("RedirectBlocker", "onAllowed - action: ${intent.action}, data: ${intent.data}, component: ${intent.component?.packageName} - ${intent.component?.className}, extras: ${intent.extras}")

        warnIfOffMainThread()
        matchedAdsSdkPackage = null
        stackTrace = stackTraceProvider.stackTrace

        // A three-valued result: true launches the intent, false blocks it, and null means it was
        // deferred.
        val allowIntent: Boolean? = when {
            // Always allow whitelisted intents
            isWhitelistedIntent(intent) -> {
                log.v("RedirectBlocker", "Allowing whitelisted intent")
                true
            }

            matchesWhitelistedHost(intent) -> {
                log.v("RedirectBlocker", "Allowing whitelisted URI")
                true
            }

            isAllowedComponent(intent) -> {
                log.v("RedirectBlocker", "Allowing allowed component")
                true
            }

            !hasAdsSdkInStack() -> {
                log.v("RedirectBlocker", "Allowing intent from non-ads source")
                trackAllowedActivity(intent, false)
                true
            }
            // Intents without ACTION_VIEW are allowed while a fullscreen ad is about to appear
            shouldAllowFullscreenAdIntent(intent) -> {
                log.v("RedirectBlocker", "Allowing intent without ACTION_VIEW for fullscreen ad")
                true
            }

            ClickHandler.isAnyAdRecentlyClicked() -> {
                log.v("RedirectBlocker", "Allowing intent from ad click")
                trackAllowedActivity(intent, true)
                // This clears the deferral without removing the timeout runnable, which later
                // fires with nothing to track.
                pendingIntent?.let {
                    log.v("RedirectBlocker", "Allowing intent from ad click for fullscreen ad")
                    pendingIntent = null
                    pendingOnAllowed = null
                }
                true
            }

            isFullscreenAdDisplayed -> {
                deferPendingIntent(intent, onAllowed)
            }

            else -> {
                log.v("RedirectBlocker", "Blocking intent")
                false
            }
        }

        if (allowIntent == true) {
            allowIntent { onAllowed() }
        } else if (allowIntent == false) {
            trackBlockedIntent(intent)

            // The blocked event is recorded first, with isEnabled false, before the launch.
            if (!enabled) {
                // Blocking is disabled: allow the intent after tracking
                allowIntent { onAllowed() }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    internal fun resetForTests() {
        // Clears only the singleton reference. The current instance keeps its state and any
        // runnables it has posted.
        instance = null
    }

    @Synchronized
    fun addAdsSdkPackageNames(packages: List<String>) {
        // A later updateFromRemoteConfig with a value string clears the list and discards packages
        // added here.
        adsSdkPackages.addAll(packages)
    }

    @Synchronized
    fun addWhiteListedUriHosts(hosts: List<String>) {
        // Remote config never resets this host set, so added hosts persist for the instance's
        // lifetime.
        whiteListedUriHosts.addAll(hosts)
    }

    @Synchronized
    fun addWhitelistedComponentClassNames(components: List<String>) {
        // Added names are matched exactly against the intent's component class name.
        whitelistedComponents.addAll(components)
    }
}
