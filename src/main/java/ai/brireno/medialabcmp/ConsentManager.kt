/*
 * Fetches the user's consent status from the API, stores the requirement set and consent strings
 * in ConsentStorage, and tells registered listeners the outcome. init must run first: the query
 * and display methods throw until a fetch response has been stored. Display is a two-step flow:
 * the web view loader is loaded with the CCUI URL, then ConsentActivity is launched once the
 * loader reports it is ready. Consent returned by the web view is parsed, stored locally and
 * posted back to the API under the stored cmpId. The lateinit collaborators must be assigned
 * before init.
 */
package ai.brireno.medialabcmp

import ai.brireno.medialabanalytics.BrireNoAnalytics
import ai.brireno.medialabcmp.di.Dagger
import ai.brireno.medialabcmp.model.ConsentFetchResponse
import ai.brireno.medialabcmp.model.ConsentSetData
import ai.brireno.medialabcmp.model.RequirementSet
import ai.brireno.medialabcmp.network.ApiService
import ai.brireno.medialabcmp.network.RetryCallback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Pair

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting

import com.google.gson.Gson
import com.safedk.android.utils.Logger

import java.util.HashSet

/**
 * Manager class responsible for receiving and storing user consent information via the
 * CMP web consent dialogue.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ConsentManager internal constructor() {
    internal lateinit var consentWebViewLoader: ConsentWebViewLoader

    /**
     * Listeners waiting for the first fetch outcome. Each is notified once, and dispatch empties
     * the set, so later registrations are answered straight away by addConsentStatusListener.
     */
    private val statusListeners: HashSet<ConsentStatusListener> = HashSet()

    /**
     * @suppress
     */
    internal lateinit var analytics: BrireNoAnalytics

    internal lateinit var apiService: ApiService
    /**
     * These callback objects are shared and get new lambdas on every init or new-consent event.
     * Their isRetrying flag holds back the final failure dispatch while a retry is pending.
     */
    internal lateinit var consentFetchCallback: RetryCallback<ConsentFetchResponse>
    internal lateinit var consentSetCallback: RetryCallback<Void?>
    private var cmpId: String? = null
    internal var consentFetchResponse: ConsentFetchResponse? = null
    internal lateinit var consentStringParser: ConsentStringParser
    /**
     * null means no outcome yet, true means a successful fetch, and false means a final failure.
     * errorCode holds the code sent with that outcome: 0 on success, -1 for a transport failure,
     * otherwise the HTTP code.
     */
    private var consentStatus: Boolean? = null
    private var errorCode: Int = 0

    /**
     * @suppress
     */
    internal lateinit var consentStorage: ConsentStorage

    internal lateinit var context: Context

    /**
     * Initializes the Consent Manager to fetch the latest consent status.
     */
    internal fun init(cmpId: String, listener: ConsentStatusListener) {
        // The loader's dependencies are injected here, before any display path can use it.
        Dagger.cmpComponent.inject(consentWebViewLoader)

        consentStorage.setCmpPresent(true)

        // UNKNOWN is written only when nothing is stored, so a value from an earlier run stays
        // until a response replaces it.
        if (consentStorage.getSubjectToGdpr()
                .isEmpty()
        ) {
            consentStorage.setSubjectToGdpr(RequirementSet.UNKNOWN.value.toString())
        }

        this.cmpId = cmpId
        // The listener is registered before the call is enqueued, so it is already in the set when
        // dispatch runs. If a status is already known, it is answered at once.
        addConsentStatusListener(listener)

        val fetchCall = apiService.fetchConsentStatus(cmpId)

        // Transport failures dispatch only after retrying stops, using code -1.
        consentFetchCallback.onFailureCallback = { _, throwable ->
                BrireNoLog.e("CmpConsentManager", "onFailure - ${throwable.localizedMessage}")
                if (!consentFetchCallback.isRetrying) {
                    analytics.trackEvent("CMP Fetch Failed", Pair("extra", -1))
                    dispatchConsentStatus(false, -1)
                }
            }

        // The body is assigned before the success check, so consentFetchResponse always mirrors
        // the latest response, even when that is null.
        consentFetchCallback.onResponseCallback = { _, response ->
                consentFetchResponse = response.body()
                if (response.isSuccessful) {
                    response.body()?.also { body ->
                        if (body.requirementSet == RequirementSet.GDPR.value) {
                            consentStorage.setSubjectToGdpr("1")
                        } else {
                            consentStorage.setSubjectToGdpr(RequirementSet.NONE.value.toString())
                        }

                        if (body.shouldPrompt) {
                            analytics.trackEvent("CMP Consent Required", Pair("extra", body.requirementSet))
                            if (body.ccuiUrl.isNullOrEmpty()) {
                                analytics.trackEvent("CMP CCUI URL Not Found")
                            }
                        }

                        val consent = body.consent
                        // A missing consent string clears all three stored values, so old consent
                        // does not linger. Under GDPR, isVendorAllowed then returns false for
                        // every vendor, because the index check fails on an empty string.
                        if (consent == null || consent.tcfV1.isNullOrEmpty()) {
                            consentStorage.setConsentString("")
                            consentStorage.setPurposeConsents("")
                            consentStorage.setVendorConsents("")
                        } else {
                            consentStorage.setConsentString(consent.tcfV1)
                            // The parser returns purposes first and vendors second, and both are
                            // stored next to the raw string.
                            val (purposes, vendors) =
                                consentStringParser.processConsentString(consent.tcfV1)
                            consentStorage.setPurposeConsents(purposes)
                            consentStorage.setVendorConsents(vendors)
                        }

                        BrireNoLog.v("CmpConsentManager", "onResponse - $body")
                        // Listeners are called only after storage is written, so they read the new
                        // values.
                        dispatchConsentStatus(true, 0)
                    } ?: run {
                        BrireNoLog.e("CmpConsentManager", "onResponse - ${response.code()} - empty body")
                        if (!consentFetchCallback.isRetrying) {
                            analytics.trackEvent("CMP Fetch Failed", Pair("extra", response.code()))
                            dispatchConsentStatus(false, response.code())
                        }
                    }
                } else {
                    BrireNoLog.e("CmpConsentManager", "onResponse - ${response.code()}")
                    // The analytics event fires on every attempt, including retried ones, but the
                    // dispatch waits until retries end.
                    analytics.trackEvent("CMP Fetch Failed", Pair("extra", response.code()))
                    if (!consentFetchCallback.isRetrying) {
                        dispatchConsentStatus(false, response.code())
                    }
                }
            }

        fetchCall.enqueue(consentFetchCallback)
    }

    @Synchronized
    internal fun isInitialized(): Boolean {
        // Returns false both before any result and after a failure.
        return consentStatus == true
    }

    @Synchronized
    private fun dispatchConsentStatus(success: Boolean, code: Int) {
        errorCode = code
        consentStatus = success

        // The listeners are copied and the set is cleared before notification, so each listener
        // fires once. The lock is reentrant and consentStatus is already set, so a listener that
        // re-registers during its callback is answered immediately.
        val listeners = statusListeners.toList()
        statusListeners.clear()
        if (success) {
            listeners.forEach {
                it.onStatusReceived(consentFetchResponse?.shouldPrompt ?: false)
            }
        } else {
            listeners.forEach {
                it.onError(code)
            }
        }
    }

    /**
     * Checks for consent request requirement.
     *
     * @return `true` if the CMP dialogue should be displayed for the user
     */
    internal fun shouldRequestConsent(): Boolean {
        // Throws IllegalStateException until a fetch response exists.
        ensureInitialized()
        return consentFetchResponse?.shouldPrompt ?: false
    }

    /**
     * Checks if a vendor is currently allowed to use data under the current
     * consent configuration.
     *
     * @param vendorId the ID of the vendor to check
     * @return `true` if consent for the vendor is allowed
     */
    internal fun isVendorAllowed(vendorId: Int): Boolean {
        ensureInitialized()
        // A missing response becomes -1 before the lookup. UNKNOWN and NONE allow every vendor,
        // and any other set reads the stored vendor string.
        return when (RequirementSet.fromInt(consentFetchResponse?.requirementSet ?: -1)) {
            RequirementSet.UNKNOWN -> true
            RequirementSet.NONE -> true
            else -> {
                val vendorConsentString = consentStorage.getVendorConsents()
                // Vendor ids start at 1, so vendorId 3 reads index 2. With the vendor string
                // "1101", index 2 is '0', so the result is false. A vendorId of 0, or one past the
                // string's length, also gives false.
                vendorId - 1 in 0 until vendorConsentString.length
                        && vendorConsentString.toCharArray()[vendorId - 1] == '1'
            }
        }
    }

    private fun ensureInitialized() {
        // This checks for a stored response, not for consentStatus.
        if (consentFetchResponse == null) {
            analytics.trackEvent("CMP Not Initialized")
            throw IllegalStateException("CMP SDK is not initialized")
        }
    }

    @VisibleForTesting
    internal fun resetForTests() {
        // Returns the in-memory state to what it was before init. Stored values and callbacks are
        // left as they are.
        consentFetchResponse = null
        cmpId = null
        statusListeners.clear()
        consentStatus = null
        errorCode = 0
    }

    /**
     * Launches the consent dialogue.
     */
    private fun showConsentActivity(context: Context, cmpListener: CmpListener) {
        // The loader's listener is replaced on each display, so only the most recent cmpListener
        // receives consent changes.
        consentWebViewLoader.setConsentStatusListener(object :
            ConsentWebViewLoader.ConsentStatusListener {
            override fun onConsentStatusChanged(newConsentData: String) {
                // If cmpId is null, because init has not run or a reset cleared it, the new
                // consent is neither stored nor sent, but cmpListener is still notified.
                cmpId?.also { id ->
                    analytics.trackEvent("CMP New Consent Received")
                    // The web view's JSON is parsed as ConsentSetData, and its tcfV1 string is
                    // stored before the upload, so local state changes even if the upload fails.
                    val consentSetResponse = Gson().fromJson(newConsentData, ConsentSetData::class.java)
                    val (purposes, vendors) = consentStringParser.processConsentString(consentSetResponse.consent.tcfV1)
                    consentStorage.setConsentString(consentSetResponse.consent.tcfV1)
                    consentStorage.setPurposeConsents(purposes)
                    consentStorage.setVendorConsents(vendors)

                    // The same parsed object is serialised again to form the request body.
                    val body =
                        Gson().toJsonTree(consentSetResponse).asJsonObject
                    val setCall = apiService.setConsentStatus(id, body)

                    // The result of the upload is only logged and changes no state.
                    consentSetCallback.onResponseCallback = { _, response ->
                        if (response.isSuccessful) {
                            BrireNoLog.d("CmpConsentManager", "consent set success - ${response.code()}")
                        } else {
                            BrireNoLog.e("CmpConsentManager", "consent set failed - ${response.code()}")
                        }
                    }

                    consentSetCallback.onFailureCallback = { _, throwable ->
                        BrireNoLog.e(
                            "CmpConsentManager",
                            "consent set failed - ${throwable.localizedMessage}"
                        )
                    }

                    setCall.enqueue(consentSetCallback)
                }

                cmpListener.onConsentStatusChanged(newConsentData)
            }
        })
        val intent = Intent(context, ConsentActivity::class.java)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivitySafely(intent)
        // This fires right after the start request, not when the activity becomes visible.
        cmpListener.onConsentActivityDisplayed()
        analytics.trackEvent("CMP CCUI Displayed")
    }

    // Logs the call through SafeDK before starting the activity
    private fun Context.startActivitySafely(intent: Intent?) {
        // The log call runs before the null check, so a null intent is logged and then ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        startActivity(intent)
    }

    internal fun consentUrlAvailable(): Boolean {
        // A null response gives a null URL, so the result is false.
        return !consentFetchResponse?.ccuiUrl.isNullOrEmpty()
    }

    internal fun showConsentActivityIfReady(context: Context, cmpListener: CmpListener): Boolean {
        // Returns false without launching if the loader has not finished loading.
        if (consentWebViewLoader.isReady()) {
            showConsentActivity(context, cmpListener)
            return true
        }
        return false
    }

    internal fun showConsentActivityAsync(
        context: Context,
        listener: CmpListener
    ): Boolean {
        // Returns prepareConsentActivity's result. The launch itself happens later, in
        // onLoadSucceeded, and showConsentActivityIfReady's boolean is discarded there.
        return prepareConsentActivity(
            context,
            object : ConsentActivityLoadListener {
                override fun onLoadSucceeded() {
                    showConsentActivityIfReady(context, listener)
                }

                override fun onLoadFailed(httpStatusCode: Int?, error: String?) {
                    listener.onConsentActivityError(httpStatusCode, error)
                }
            })
    }

    /**
     * Unlike prepareConsentActivity, this ignores shouldPrompt. It starts the load and launches
     * the activity without waiting, and the load outcome is only tracked.
     */
    internal fun showConsentActivityImmediately(context: Context, listener: CmpListener) {
        ensureInitialized()
        val consentUrl = consentFetchResponse?.ccuiUrl
        if (!consentUrl.isNullOrEmpty()) {
            analytics.trackEvent("CMP CCUI Revisit Displayed")
            consentWebViewLoader.init(context, consentUrl, object :
                ConsentActivityLoadListener {
                override fun onLoadSucceeded() {
                    BrireNoLog.v(
                        "CmpConsentManager",
                        "showConsentActivityImmediately - onLoadSucceeded"
                    )
                    analytics.trackEvent("CMP CCUI Revisit Succeeded")
                }

                override fun onLoadFailed(httpStatusCode: Int?, error: String?) {
                    BrireNoLog.e(
                        "CmpConsentManager",
                        "showConsentActivityImmediately - onLoadFailed - $httpStatusCode: $error"
                    )
                    analytics.trackEvent("CMP CCUI Revisit Failed", Pair("extra", httpStatusCode))
                }
            })
            showConsentActivity(context, listener)
        } else {
            BrireNoLog.e("CmpConsentManager", "showConsentActivityImmediately - consent url not available")
        }
    }

    /**
     * Prepares the consent dialogue for immediate display later when needed.
     *
     * @param loadListener listener to notify consent activity status
     * @return `true` if consent should be requested and load attempt
     *   will be made
     */
    internal fun prepareConsentActivity(
        context: Context,
        loadListener: ConsentActivityLoadListener
    ): Boolean {
        ensureInitialized()
        val consentUrl = consentFetchResponse?.ccuiUrl
        // shouldRequestConsent runs ensureInitialized again. When this method returns false, no
        // load starts and loadListener is never called.
        val shouldRequestConsent = shouldRequestConsent()

        if (shouldRequestConsent &&
            !consentUrl.isNullOrEmpty()
        ) {
            analytics.trackEvent("CMP CCUI Preparing")
            consentWebViewLoader.init(context, consentUrl, loadListener)
            return true
        }

        return false
    }

    /**
     * @suppress
     */
    @Synchronized
    internal fun addConsentStatusListener(listener: ConsentStatusListener) {
        BrireNoLog.v("CmpConsentManager", "addSdkInitListener - current status: $consentStatus")

        // The known outcome is replayed at once. Only listeners registered while no outcome exists
        // are queued.
        when (consentStatus) {
            true -> listener.onStatusReceived(consentFetchResponse?.shouldPrompt ?: false)
            false -> listener.onError(errorCode)
            else -> statusListeners.add(listener)
        }
    }

    /**
     * @suppress
     */
    @Synchronized
    internal fun removeConsentStatusListener(listener: ConsentStatusListener) {
        // Has no effect after dispatch, because the set has already been cleared.
        statusListeners.remove(listener)
    }


    companion object Cmp {
        /**
         * A single eagerly created instance is shared through getInstance.
         */
        private val instance: ConsentManager = ConsentManager()

        internal fun getInstance(): ConsentManager = instance
    }
}
