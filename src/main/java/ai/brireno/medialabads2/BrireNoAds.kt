package ai.brireno.medialabads2

import ai.brireno.medialabads2.analytics.AdRevenueListener
import ai.brireno.medialabads2.cmp.ConsentCompletionListener
import ai.brireno.medialabads2.cmp.ConsentStatusListener
import ai.brireno.medialabads2.cmp.SharedPreferencesProvider
import ai.brireno.medialabads2.cmp.TcfData
import ai.brireno.medialabads2.data.UserGender
import ai.brireno.medialabads2.data.UserProperties
import ai.brireno.medialabads2.di.AdActivityProvider
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.DaggerSdkComponent
import ai.brireno.medialabads2.di.RootActivityProvider
import ai.brireno.medialabads2.di.SdkModule
import ai.brireno.medialabads2.storage.AdFreeStatus
import ai.brireno.medialabads2.storage.LocalPropertyRepository
import ai.brireno.medialabads2.storage.ShouldShowAdsUseCase
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.Util

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.annotation.RestrictTo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

open class BrireNoAds {
    private var autoShowPrivacyConsent: Boolean = false
    private lateinit var shouldShowAdsUseCase: ShouldShowAdsUseCase
    private var cohort: String? = null
    private val rootActivityProvider: Lazy<RootActivityProvider> = lazy { RootActivityProvider() }
    private val adActivityProvider: Lazy<AdActivityProvider> = lazy { AdActivityProvider() }
    private val adActivityRegistry: Lazy<AdActivityRegistry> = lazy { AdActivityRegistry() }
    internal var adRevenueListener: AdRevenueListener? = null
    private var uidListener: BrireNoUidListener? = null
    private var consentStatusListener: ConsentStatusListener? = null
    private var consentCompletionListener: ConsentCompletionListener? = null
    private var eventListener: EventListener? = null
    private var sdkManager: BrireNoAdsSdkManager? = null
    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val sdkInitListeners: HashSet<SdkInitListener> = HashSet<SdkInitListener>()
    private var userProperties: UserProperties = UserProperties()
    /**
     * This becomes true once a manager is created, not when its init succeeds. Use
     * isInitializationComplete for success.
     */
    private var sdkInitialized = false

    /**
     * Initializes the BrireNoAds SDK. Retrieves package info and initializes Dagger.
     *
     * @param [context] any context
     * @param [autoShowPrivacyConsent] default value is `true`. Set to false to require manual consent management.
     * @param [cohort] optional cohort passed on to the SDK manager.
     *
     * @param [sdkListener] pass an object implementing SdkInitListener to receive notice when initialization
     * is complete or fails.
     * @param [uidListener] pass an object implementing BrireNoUidListener.
     * @param [consentStatusListener] pass an object implementing ConsentStatusListener to receive notice of changes in the user's
     * ConsentStatus status.
     * @param [consentCompletionListener] pass an object implementing ConsentCompletionListener to receive notice when the user
     * fills out the privacy form.
     * @param [eventListener] (optional) Pass an object implementing EventListener to
     * receive notice when certain events occur within the SDK.
     */
    @Synchronized
    @JvmOverloads
    fun initialize(
        context: Context,
        autoShowPrivacyConsent: Boolean = true,
        cohort: String? = null,
        sdkListener: SdkInitListener? = null,
        uidListener: BrireNoUidListener? = null,
        consentStatusListener: ConsentStatusListener? = null,
        consentCompletionListener: ConsentCompletionListener? = null,
        eventListener: EventListener? = null,
    ) {
        // On unsupported OS versions nothing is stored and Dagger stays unbuilt, so
        // getShouldShowAds and getAdFreeStatus throw.
        if (Util.isBelowMinSdkVersion()) return
        this.autoShowPrivacyConsent = autoShowPrivacyConsent
        this.cohort = cohort
        if (sdkListener != null) {
            synchronized(sdkInitListeners) { this.sdkInitListeners.add(sdkListener) }
        }

        this.uidListener = uidListener
        this.consentStatusListener = consentStatusListener
        this.consentCompletionListener = consentCompletionListener
        this.eventListener = eventListener

        // runBlocking makes initialize return only after the component is built and the root
        // listener is registered. Dispatchers.Main.immediate runs the block in place when the
        // caller is already on the main thread. A plain Main dispatch would wait on the main
        // thread that runBlocking is holding and never run.
        runBlocking {
            withContext(Dispatchers.Main.immediate) {
                // The component keeps the application context, so a passed Activity is not
                // retained by it.
                val appContext = context.applicationContext
                buildSdkComponent(appContext, eventListener)
                // A non-null activity wires both providers and starts the manager. A null one
                // tears everything down through destroy.
                getAdActivityRegistry().addRootListener { newActivity ->
                    newActivity?.let {
                        Log.v(TAG, "Initializing with rootActivity: $it")
                        getRootActivityProvider().setActivity(it)
                        getAdActivityProvider().setActivity(it)
                        // Once we have an activity we can init the SDKManager
                        launchSdkInit()
                    } ?: destroy()
                }
            }
        }
    }

    /**
     * Pass an object implementing AdRevenueListener to receive revenue
     * info for all paid ad events.
     */
    fun addRevenueListener(adRevenueListener: AdRevenueListener) {
        this.adRevenueListener = adRevenueListener
    }

    /**
     * Adds a listener to receive notice when initialization is complete or fails.
     *
     * @param [listener] pass an object implementing SdkInitListener to receive notice when initialization
     * is complete or fails.
     */
    fun addSdkInitListener(listener: SdkInitListener) {
        // Listeners are ignored on unsupported OS versions, matching initialize.
        if (!Util.isBelowMinSdkVersion()) {
            synchronized(sdkInitListeners) {
                sdkInitListeners.add(listener)
                sdkManager?.addSdkInitListener(listener)
            }
        }
    }

    /**
     * Resets all properties and notifies the init listeners that the SDK was destroyed.
     */
    fun destroy() {
        BrireNoLog.v(TAG, "destroy")
        autoShowPrivacyConsent = false
        cohort = null
        this.uidListener = null
        this.consentStatusListener = null
        this.consentCompletionListener = null
        this.eventListener = null

        // This reads the root activity before it is cleared, so it must stay ahead of the
        // setActivity(null) calls.
        sdkManager?.destroy(
            getRootActivityProvider().getActivity().javaClass.simpleName
        )
        sdkManager = null
        getRootActivityProvider().setActivity(null)
        getAdActivityProvider().setActivity(null)
        sdkInitialized = false
        // The listener set is not cleared. Listeners get onDestroyed and remain registered for the
        // next initialize.
        sdkInitListeners.forEach { it.onDestroyed() }
    }

    /**
     * Internal, for tests only.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    internal fun destroyForTests() = destroy()

    fun getAdActivityProvider(): AdActivityProvider {
        return adActivityProvider.value
    }

    fun getAdActivityRegistry(): AdActivityRegistry {
        return adActivityRegistry.value
    }

    fun getRootActivityProvider(): RootActivityProvider {
        return rootActivityProvider.value
    }

    /**
     * Resets the cmp status. Meant for testing only.
     */
    fun resetCmpStatusForTests() {
        val manager = sdkManager
        // This logs instead of throwing when called before initialization.
        if (manager != null) manager.resetCmpStatusForTests()
        else Log.e(TAG, "Must call initialize first")
    }

    internal fun getBrireNoAdsSdkManager(): BrireNoAdsSdkManager? {
        return sdkManager
    }

    /**
     * The getShouldShowAds api allows publishers to determine whether ads should be shown to the user.
     *
     * @return [Boolean] indicating whether to show ads or not
     */
    val shouldShowAds: Boolean get() {
        // shouldShowAdsUseCase is lateinit.
        // This check turns an uninitialized-property error into a clear message.
        if (!this::shouldShowAdsUseCase.isInitialized) {
            throw IllegalStateException("BrireNoAds has not been initialized")
        }

        return shouldShowAdsUseCase.showAds
    }

    /**
     *
     * The getAdFreeStatus api allows publishers to determine what the users ad free status is.
     *
     * @return [AdFreeStatus] containing the users ad free status
     */
    val getAdFreeStatus: AdFreeStatus
        get() {
            if (!this::shouldShowAdsUseCase.isInitialized) {
                throw IllegalStateException("BrireNoAds has not been initialized")
            }

            return shouldShowAdsUseCase.adFreeStatus
        }

    /**
     * Creates and initializes the SdkManager on the main thread if it doesn't exist yet.
     */
    fun launchSdkInit() {
        // Blocks the calling thread until the work on the main thread is done
        runBlocking {
            withContext(Dispatchers.Main.immediate) {
                // The root listener can fire more than once, so the manager is created only when
                // none exists. Later calls only log.
                if (getBrireNoAdsSdkManager() == null) {
                    Log.v(TAG, "Initializing BrireNoAds2 - v18.5.0")
                    // This is only a warning, and initialization continues without a consent
                    // listener.
                    if (!autoShowPrivacyConsent && consentStatusListener == null) {
                        Log.e(TAG, "If autoShowPrivacyConsent = false, you must pass a ConsentStatusListener implementation then call showConsentFormIfRequired() if the listener reports ConsentStatus.REQUIRED")
                    }
                    val manager = BrireNoAdsSdkManager()
                    Dagger.sdkComponent.inject(manager)
                    // Values set before the manager existed were buffered in userProperties. They
                    // are applied here, then the buffer is replaced so stale values are not
                    // reapplied on a later init.
                    UserProperties.setProps(userProperties = userProperties, manager = manager)
                    // reset the user properties because they have now been set properly on the manager
                    userProperties = UserProperties()
                    manager.initialize(
                        autoShowPrivacyConsent,
                        cohort,
                        sdkInitListeners,
                        uidListener,
                        consentStatusListener,
                        consentCompletionListener,
                    )

                    // The manager is published only after its initialize returns. Until then, the
                    // setters on this class keep writing to userProperties.
                    sdkManager = manager
                    sdkInitialized = true
                } else {
                    Log.d(TAG, "initialized already called")
                }
            }
        }
    }

    fun isInitialized(): Boolean {
        return sdkInitialized
    }

    fun isInitializationComplete(): Boolean {
        // This reads the manager of this object.
        return sdkInitialized && (sdkManager?.initSuccess == true)
    }

    fun registerAdActivity(activity: ComponentActivity) {
        adActivityRegistry.value.registerAdActivity(activity)
    }

    fun removeSdkInitListener(listener: SdkInitListener) {
        synchronized(sdkInitListeners) {
            sdkManager?.removeSdkInitListener(listener)

            sdkInitListeners.remove(listener)
        }
    }

    fun setAppContentUrls(urls: List<String>?) {
        val manager = sdkManager
        // While no manager exists, the URLs are buffered until launchSdkInit.
        if (manager != null) manager.setAppContentUrls(urls)
        else userProperties.setAppUrls(urls)
    }

    /**
     * Simply sets the currentContentUrl that is meant to be set on the current page
     *
     * @param currentContentUrl the string representing the url ie. http://www.google.com
     */
    fun setCurrentContentUrl(currentContentUrl: String?) {
        val manager = sdkManager
        if (manager != null) manager.setCurrentContentUrl(currentContentUrl)
        else userProperties.setCurrentContentUrl(currentContentUrl)
    }

    /**
     * Internal for tests, used to initialize the shouldShowAdsUseCase without maintaining its
     * dependencies just for test concerns.
     *
     * If the SDK Manager is already set for tests then it need not be initialized again
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    internal fun setInitializedForTests(
        shouldShowAdsUseCase: ShouldShowAdsUseCase,
        shouldInitSdkManager: Boolean = false,
    ) {
        sdkInitialized = true
        this.shouldShowAdsUseCase = shouldShowAdsUseCase

        if (shouldInitSdkManager) {
            launchSdkInit()
            // Forces a successful init state so isInitializationComplete returns true in tests
            // without a real init.
            sdkManager?.initSuccess = true
        }
    }

    /**
     * Stores the user's age.
     */
    fun setUserAge(age: Int) {
        // While no manager exists, the value is buffered and applied when launchSdkInit creates
        // one.
        sdkManager?.setUserAge(age) ?: userProperties.setAge(age)
    }

    /**
     * Stores the user's email address.
     */
    fun setUserEmail(email: String?) {
        sdkManager?.setUserEmail(email) ?: userProperties.setEmail(email)
    }

    /**
     * Stores the user's gender.
     */
    fun setUserGender(gender: UserGender) {
        sdkManager?.setUserGender(gender) ?: userProperties.setGender(gender)
    }

    /**
     * Stores the user's ID.
     */
    fun setUserId(id: String?) {
        sdkManager?.setPublisherUid(id) ?: userProperties.setPublisherUid(id)
    }

    /**
     * Stores the user's phone number.
     */
    fun setUserPhone(phoneNumber: String?) {
        sdkManager?.setUserPhone(phoneNumber) ?: userProperties.setPhone(phoneNumber)
    }

    /**
     * Returns `true` if a user-initiated call
     * to open the Privacy Form is allowed.
     */
    open fun shouldAllowUserInitiatedConsentUpdate(): Boolean {
        // Before initialization this logs and reports false rather than throwing.
        return sdkManager?.shouldAllowUserInitiatedConsentUpdate() ?: run {
            Log.e(TAG, "Must call initialize first")
            false
        }
    }

    /**
     * initiates load of the consent form if the user has not yet collected user consent
     * @param activity the activity to use to show the consent form
     * @param consentFormListener if developers would like to track consent completion of the consent form this can be implemented
     */
    open fun showConsentFormIfRequired(
        activity: Activity,
        consentFormListener: ConsentCompletionListener? = null,
    ) {
        sdkManager?.showConsentFormIfRequired(activity, consentFormListener)
            ?: Log.e(TAG, "Must call initialize first")
    }

    /**
     * initiates load of the consent form so the user can update their consent
     * @param activity the activity to use to show the consent form
     * @param consentFormListener if developers would like to track consent completion of the consent form this can be implemented
     */
    open fun showUserInitiatedConsentUpdateForm(
        activity: Activity,
        consentFormListener: ConsentCompletionListener? = null,
    ) {
        sdkManager?.showUserInitiatedConsentUpdateForm(activity, consentFormListener)
            ?: Log.e(TAG, "Must call initialize first")
    }

    private fun buildSdkComponent(appContext: Context, eventListener: EventListener?) {
        // The component is built once per process. Later initialize calls reuse it, so their
        // eventListener and context do not reach it, and the shouldShowAdsUseCase field is only
        // assigned here.
        if (!Dagger.isInitialized()) {
            // http.agent may be unset, and null is passed through as is.
            val userAgentString = System.getProperty("http.agent")
            var packageVersion: String? = null
            try {
                // The flag 0 requests no extra package data. A failure or a null versionName falls
                // back to "0.0.0".
                packageVersion = appContext.packageManager.getPackageInfo(
                    appContext.packageName,
                    0,
                ).versionName
            } catch (exception: Exception) {
                Log.e(TAG, "Error getting package version: $exception")
            }
            val rootActivityProvider: RootActivityProvider = getRootActivityProvider()
            Dagger.sdkComponent = DaggerSdkComponent.builder().sdkModule(
                SdkModule(
                    context = appContext,
                    rootActivityProvider = rootActivityProvider,
                    adActivityProvider = getAdActivityProvider(),
                    adActivityRegistry = getAdActivityRegistry(),
                    packageName = appContext.packageName,
                    packageVersion = packageVersion ?: "0.0.0",
                    userAgentString = userAgentString,
                    eventListener = eventListener,
                    shouldShowAdsUseCase = ShouldShowAdsUseCase(
                        LocalPropertyRepository(
                            SharedPreferencesProvider().get(appContext),
                        ),
                    ).also { this.shouldShowAdsUseCase = it },
                ),
            ).build()
        }
    }

    companion object {
        private const val TAG = "BrireNoAds"

        /**
         * A shared process-wide instance. The class stays open with a public constructor, so other
         * instances can exist.
         */
        @JvmStatic
        val instance: BrireNoAds = BrireNoAds()

        @JvmName("instanceOf") fun getInstance(): BrireNoAds = instance

        /**
         * Checks the stored TCF consent data for the given vendor.
         *
         * @return `true` if the stored consent data allows the given vendor.
         */
        @JvmStatic
        fun isVendorAllowed(context: Context, vendorId: Int): Boolean = TcfData(context).isVendorAllowed(vendorId)
    }
}
