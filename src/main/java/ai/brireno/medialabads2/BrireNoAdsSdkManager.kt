/*
 * Holds the SDK's running state once SdkComponent has filled its lateinit fields, and runs the
 * start-up from initialize. initialize stores the listeners and sets the analytics super
 * properties. It reports success to the uid and init listeners at once, then asks the consent
 * platform for the consent state and starts the network services without waiting for the consent
 * answer. The apps-verify callbacks are set before the request is enqueued, and a good answer
 * fills the ad units that AdUnitConfigManager later builds components from. destroy clears only
 * the listeners and the success flag; the injected services stay as they are.
 */
package ai.brireno.medialabads2

import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.analytics.Events
import ai.brireno.medialabads2.banners.internal.AdViewPreloadersManager
import ai.brireno.medialabads2.data.AppsVerifyResponse
import ai.brireno.medialabads2.data.DeviceInfo
import ai.brireno.medialabads2.data.SdkPartner
import ai.brireno.medialabads2.network.AdBlockDetector
import ai.brireno.medialabads2.network.ApiManager
import ai.brireno.medialabads2.network.RetryCallback
import ai.brireno.medialabads2.network.SelmeMexIdFetcher
import ai.brireno.medialabads2.network.WebUserAgentProvider
import ai.brireno.medialabads2.safetynet.DeviceValidator
import ai.brireno.medialabads2.thirdparty.MetaInitializeHelper
import ai.brireno.medialabads2.cmp.Cmp
import ai.brireno.medialabads2.cmp.ConsentCompletionListener
import ai.brireno.medialabads2.cmp.ConsentStatus
import ai.brireno.medialabads2.cmp.ConsentStatusListener
import ai.brireno.medialabads2.cmp.RequirementSet
import ai.brireno.medialabads2.cmp.TcfData
import ai.brireno.medialabads2.data.ContentUrls
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.data.UserGender
import ai.brireno.medialabads2.di.AdActivityProvider
import ai.brireno.medialabads2.di.RootActivityProvider
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType
import ai.brireno.medialabads2.storage.PropertyRepository
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsController
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.GlobalEventContainer
import ai.brireno.medialabads2.util.SystemClockWrapper
import ai.brireno.medialabads2.util.Util
import ai.brireno.medialabanalytics.BrireNoAnalytics
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * The SDK's running state, made by BrireNoAds once a root activity exists and filled by
 * SdkComponent.inject. It holds the user's values and the init listeners and tells them how the
 * start-up ended, and runs the start-up services: the ad-block ping and the ad server's
 * apps-verify call, whose answer brings the ad units, the cookie sync, the device validation and
 * the partner SDKs' start, and the fetch of the user's SelmeMex (TTD) id.
 */
class BrireNoAdsSdkManager {
    /**
     * Every lateinit field below must be set before initialize runs, since reading one that is
     * still unset throws UninitializedPropertyAccessException.
     */
    internal lateinit var rootActivityProvider: RootActivityProvider
    internal lateinit var adActivityProvider: AdActivityProvider
    internal lateinit var brireNoAnalytics: BrireNoAnalytics
    internal lateinit var cmp: Cmp
    internal lateinit var tcfData: TcfData
    internal lateinit var user: User
    internal lateinit var util: Util
    internal lateinit var globalEventContainer: GlobalEventContainer
    internal lateinit var analytics: Analytics
    internal lateinit var sharedPreferences: SharedPreferences
    internal lateinit var propertyRepository: PropertyRepository
    internal lateinit var contentUrls: ContentUrls
    internal lateinit var remoteConfigServiceType: RemoteConfigServiceType
    internal lateinit var systemClockWrapper: SystemClockWrapper
    internal lateinit var apiManager: ApiManager
    /**
     * Its response and failure callbacks are set in runStartUpServices just before the request is
     * enqueued; the failure report also reads its isRetrying flag.
     */
    internal lateinit var appsVerifyCallback: RetryCallback<AppsVerifyResponse>
    internal lateinit var adUnitConfigManager: AdUnitConfigManager
    internal lateinit var adViewPreloadersManager: AdViewPreloadersManager
    internal lateinit var bidManagerMap: AnaBidManagerMap
    internal lateinit var deviceInfo: DeviceInfo
    internal lateinit var cookieSynchronizer: CookieSynchronizer
    internal lateinit var deviceValidator: DeviceValidator
    internal lateinit var metaInitializeHelper: MetaInitializeHelper
    internal lateinit var webUserAgentProvider: WebUserAgentProvider
    internal lateinit var adBlockDetector: AdBlockDetector
    internal lateinit var debugOptionsController: DebugOptionsController
    internal lateinit var selmeMexIdFetcher: SelmeMexIdFetcher

    /**
     * Set true by initialize before any listener is told, and false by destroy; addSdkInitListener
     * reads it to tell a late listener at once.
     */
    internal var initSuccess = false
    /**
     * A HashSet, so a listener passed twice is held once; initialize adds to it rather than
     * replacing it, so listeners added earlier stay.
     */
    private val sdkInitListeners = HashSet<SdkInitListener>()
    private var uidListener: BrireNoUidListener? = null
    private var consentStatusListener: ConsentStatusListener? = null
    private var consentCompletionListener: ConsentCompletionListener? = null

    /**
     * Needs the root activity: both the consent update and the start-up services take it, the
     * latter through its application context.
     */
    internal fun initialize(
        autoShowPrivacyConsent: Boolean,
        cohort: String?,
        sdkInitListeners: Set<SdkInitListener>,
        uidListener: BrireNoUidListener?,
        consentStatusListener: ConsentStatusListener?,
        consentCompletionListener: ConsentCompletionListener?,
    ) {
        // Set before any listener runs, so instance already points at this manager while they are
        // being called.
        instance = this
        this.sdkInitListeners.addAll(sdkInitListeners)
        this.uidListener = uidListener
        this.consentStatusListener = consentStatusListener
        this.consentCompletionListener = consentCompletionListener
        // Events tracked from here on carry the process-wide session id; the cohort property is
        // added only when a cohort is given.
        analytics.addSuperProperty("session_id", sessionId)
        cohort?.let { analytics.addSuperProperty("cohort", it) }
        BrireNoLog.v(TAG, "initialize autoShowPrivacyConsent=$autoShowPrivacyConsent devMode=${debugOptionsController.isDevModeEnabled}")
        // Success is reported before the consent state or the ad server's answer is known;
        // onInitFailed is called nowhere in this class.
        initSuccess = true
        // The uid listener gets user.uid as it is at this moment, which may be null.
        uidListener?.onUidReceived(user.uid)
        this.sdkInitListeners.forEach { it.onInitSucceeded() }
        val activity = rootActivityProvider.getActivity()
        // The consent platform learns the device's consent state; the status is told from what
        // it stored.
        cmp.updateConsentInfo(
            activity,
            onUpdated = {
                val status = consentStatus()
                consentStatusListener?.onConsentStatusReceived(tcfData.requirementSet, status)
                if (autoShowPrivacyConsent && status == ConsentStatus.REQUIRED) {
                    // The activity is read again rather than reused, so the form goes to the root
                    // activity current when the consent answer comes.
                    showConsentFormIfRequired(rootActivityProvider.getActivity(), consentCompletionListener)
                }
            },
            onFailed = { code, message ->
                analytics.track(Events.CMP_INIT_ERROR, extra = code, error = message)
                consentStatusListener?.onConsentStatusFailed(code, message)
            }
        )
        // Started right after the consent request is made, without waiting for its answer; the
        // application context lets the services outlive the activity.
        runStartUpServices(activity.applicationContext)
    }

    private fun runStartUpServices(context: Context) {
        // The ad-block check and the id fetch start first; nothing here waits for their results.
        adBlockDetector.detect(apiManager.baseUrl)
        selmeMexIdFetcher.fetch()
        // A reply is delivered only after enqueue, so setting both callbacks before it means no
        // answer arrives without a handler.
        appsVerifyCallback.onResponseCallback = { _, response ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                onAppsVerified(context, body)
            } else {
                // Covers both a non-2xx reply and a 2xx reply with no body (Retrofit gives a null
                // body for 204), tracked with the HTTP code.
                analytics.track(Events.ANA_SESSION_INIT_FAILED, extra = response.code())
            }
        }
        // A failed transport, not an HTTP error; the event's extra is the callback's isRetrying
        // flag and its error the throwable's text.
        appsVerifyCallback.onFailureCallback = { _, t ->
            analytics.track(Events.ANA_SESSION_INIT_FAILED, extra = appsVerifyCallback.isRetrying, error = t.toString())
        }
        analytics.track(Events.ANA_SESSION_INIT_STARTED)
        // The request names the app by its package name and sends the current uid, which may be
        // null.
        apiManager.verifyApp(context.packageName, user.uid).enqueue(appsVerifyCallback)
    }

    /** The ad server's answer: its ad units are the app's, and the services it names run. */
    private fun onAppsVerified(context: Context, response: AppsVerifyResponse) {
        analytics.track(Events.ANA_SESSION_INIT_SUCCEEDED)
        // An answer without ad units leaves the map already held, so units known before keep
        // resolving.
        response.adUnits?.let { adUnitConfigManager.adUnits = it }
        // A null acceptThirdPartyCookies counts as false; a null or empty URL list makes sync
        // return without creating a web view.
        cookieSynchronizer.sync(response.cookieSyncUrls, response.acceptThirdPartyCookies == true)
        deviceValidator.validate(response.deviceValidationResponse)
        // The partner SDK starts only when the answer holds a config for that partner.
        if (response.getSdkPartnerConfigs().containsKey(SdkPartner.META)) {
            metaInitializeHelper.initialize(context)
        }
    }

    /**
     * Read from the IAB TCF values that the consent platform stores: a consent string means the
     * user has chosen; otherwise consent is needed where the GDPR applies.
     */
    private fun consentStatus(): ConsentStatus = when {
        // Order matters: a stored consent string wins over the requirement set, so a GDPR user who
        // has chosen is OBTAINED; CCPA with no string falls through to UNKNOWN.
        tcfData.consentString != null -> ConsentStatus.OBTAINED
        tcfData.requirementSet == RequirementSet.GDPR -> ConsentStatus.REQUIRED
        tcfData.requirementSet == RequirementSet.NONE -> ConsentStatus.NOT_REQUIRED
        else -> ConsentStatus.UNKNOWN
    }

    /**
     * Adding and removing listeners hold the manager's lock.
     */
    @Synchronized
    internal fun addSdkInitListener(listener: SdkInitListener) {
        // A listener already in the set is not added twice but is still told of success again when
        // the start-up has succeeded.
        sdkInitListeners.add(listener)
        // A listener that comes after the start-up learns how it ended at once.
        if (initSuccess) listener.onInitSucceeded()
    }

    @Synchronized
    internal fun removeSdkInitListener(listener: SdkInitListener) {
        sdkInitListeners.remove(listener)
    }

    /**
     * rootActivityName is used only for the log line; after this, a listener added later is not
     * told of success until initialize runs again.
     */
    internal fun destroy(rootActivityName: String) {
        BrireNoLog.v(TAG, "destroy, root activity was $rootActivityName")
        initSuccess = false
        sdkInitListeners.clear()
        uidListener = null
        consentStatusListener = null
        consentCompletionListener = null
    }

    /**
     * Both content URL setters pass their value, null included, straight to ContentUrls.
     */
    internal fun setAppContentUrls(urls: List<String>?) = contentUrls.setAppContentUrls(urls)

    internal fun setCurrentContentUrl(url: String?) = contentUrls.setCurrentContentUrl(url)

    /**
     * Each user setter writes straight into the injected User without checking the value, so, for
     * example, a negative age is stored as given.
     */
    internal fun setUserAge(age: Int) { user.age = age }

    internal fun setUserEmail(email: String?) { user.email = email }

    internal fun setUserGender(gender: UserGender) { user.gender = gender }

    internal fun setPublisherUid(id: String?) { user.publisherUid = id }

    internal fun setUserPhone(phone: String?) { user.phone = phone }

    internal fun resetCmpStatusForTests() {
        // Needs a root activity at call time, as initialize does.
        cmp.reset(rootActivityProvider.getActivity())
    }

    /** A user may revisit the choice wherever a consent regime applies. */
    internal fun shouldAllowUserInitiatedConsentUpdate(): Boolean =
        tcfData.requirementSet == RequirementSet.GDPR || tcfData.requirementSet == RequirementSet.CCPA

    /** Nothing to show when consent is not required; else the consent platform shows its form. */
    internal fun showConsentFormIfRequired(activity: Activity, listener: ConsentCompletionListener?) {
        // The status is read again from tcfData at each call, so the form is shown only when no
        // consent string is stored and the GDPR applies; every other case completes the listener
        // at once with no analytics event.
        if (consentStatus() != ConsentStatus.REQUIRED) {
            listener?.onCompleted()
        } else {
            analytics.track(Events.CMP_PROMPT_DISPLAYED)
            cmp.showConsentFormIfRequired(activity, listener)
        }
    }

    /**
     * Does not check shouldAllowUserInitiatedConsentUpdate or the consent status; the update form
     * is asked for whatever the requirement set is.
     */
    internal fun showUserInitiatedConsentUpdateForm(activity: Activity, listener: ConsentCompletionListener?) {
        analytics.track(Events.CMP_USER_SELF_PROMPT)
        cmp.showConsentUpdateForm(activity, listener)
    }

    /**
     * sessionId is made once, when the companion is first used, and stays the same across destroy
     * and initialize; reading instance before the first initialize throws.
     */
    companion object {
        private const val TAG = "BrireNoAdsSdkManager"

        /** One id per process, sent with every bid request. */
        @JvmStatic
        internal val sessionId: String = UUID.randomUUID().toString()

        /** The manager of the latest start-up. */
        @JvmStatic
        internal lateinit var instance: BrireNoAdsSdkManager
    }
}
