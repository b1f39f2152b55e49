package ai.brireno.medialabads2

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.cmp.ConsentCompletionListener
import ai.brireno.medialabads2.cmp.ConsentStatusListener
import ai.brireno.medialabads2.cmp.TcfData
import ai.brireno.medialabads2.data.ContentUrls
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.data.UserGender
import ai.brireno.medialabads2.di.AdActivityProvider
import ai.brireno.medialabads2.di.RootActivityProvider
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType
import ai.brireno.medialabads2.storage.PropertyRepository
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.GlobalEventContainer
import ai.brireno.medialabads2.util.SystemClockWrapper
import ai.brireno.medialabads2.util.Util
import ai.brireno.medialabanalytics.BrireNoAnalytics
import android.app.Activity
import android.content.SharedPreferences
import java.util.UUID

/**
 * The SDK's running state, made by BrireNoAds once a root activity exists and filled by
 * SdkComponent.inject. It holds the user's values and the init listeners and tells them how the
 * start-up ended.
 */
class BrireNoAdsSdkManager {
    internal lateinit var rootActivityProvider: RootActivityProvider
    internal lateinit var adActivityProvider: AdActivityProvider
    internal lateinit var brireNoAnalytics: BrireNoAnalytics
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

    internal var initSuccess = false
    private val sdkInitListeners = HashSet<SdkInitListener>()
    private var uidListener: BrireNoUidListener? = null
    private var consentStatusListener: ConsentStatusListener? = null
    private var consentCompletionListener: ConsentCompletionListener? = null

    internal fun initialize(
        autoShowPrivacyConsent: Boolean,
        cohort: String?,
        sdkInitListeners: Set<SdkInitListener>,
        uidListener: BrireNoUidListener?,
        consentStatusListener: ConsentStatusListener?,
        consentCompletionListener: ConsentCompletionListener?,
    ) {
        instance = this
        this.sdkInitListeners.addAll(sdkInitListeners)
        this.uidListener = uidListener
        this.consentStatusListener = consentStatusListener
        this.consentCompletionListener = consentCompletionListener
        analytics.addSuperProperty("session_id", sessionId)
        cohort?.let { analytics.addSuperProperty("cohort", it) }
        BrireNoLog.v(TAG, "initialize autoShowPrivacyConsent=$autoShowPrivacyConsent")
        initSuccess = true
        uidListener?.onUidReceived(user.uid)
        this.sdkInitListeners.forEach { it.onInitSucceeded() }
    }

    @Synchronized
    internal fun addSdkInitListener(listener: SdkInitListener) {
        sdkInitListeners.add(listener)
        // A listener that comes after the start-up learns how it ended at once.
        if (initSuccess) listener.onInitSucceeded()
    }

    @Synchronized
    internal fun removeSdkInitListener(listener: SdkInitListener) {
        sdkInitListeners.remove(listener)
    }

    internal fun destroy(rootActivityName: String) {
        BrireNoLog.v(TAG, "destroy, root activity was $rootActivityName")
        initSuccess = false
        sdkInitListeners.clear()
        uidListener = null
        consentStatusListener = null
        consentCompletionListener = null
    }

    internal fun setAppContentUrls(urls: List<String>?) = contentUrls.setAppContentUrls(urls)

    internal fun setCurrentContentUrl(url: String?) = contentUrls.setCurrentContentUrl(url)

    internal fun setUserAge(age: Int) { user.age = age }

    internal fun setUserEmail(email: String?) { user.email = email }

    internal fun setUserGender(gender: UserGender) { user.gender = gender }

    internal fun setPublisherUid(id: String?) { user.publisherUid = id }

    internal fun setUserPhone(phone: String?) { user.phone = phone }

    internal fun resetCmpStatusForTests() {
        BrireNoLog.v(TAG, "no consent platform to reset")
    }

    internal fun shouldAllowUserInitiatedConsentUpdate(): Boolean = false

    internal fun showConsentFormIfRequired(activity: Activity, listener: ConsentCompletionListener?) {
        BrireNoLog.v(TAG, "no consent platform, no form for ${activity.javaClass.simpleName}")
    }

    internal fun showUserInitiatedConsentUpdateForm(activity: Activity, listener: ConsentCompletionListener?) {
        BrireNoLog.v(TAG, "no consent platform, no form for ${activity.javaClass.simpleName}")
    }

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
