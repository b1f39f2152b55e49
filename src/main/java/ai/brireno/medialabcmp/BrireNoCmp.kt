package ai.brireno.medialabcmp

import ai.brireno.medialabanalytics.BrireNoAnalytics
import ai.brireno.medialabcmp.di.CmpComponent
import ai.brireno.medialabcmp.di.CmpModule
import ai.brireno.medialabcmp.di.Dagger
import ai.brireno.medialabcmp.di.DaggerCmpComponent
import ai.brireno.medialabcmp.network.ApiService

import android.content.Context
import android.util.Log
import android.webkit.WebView

import okhttp3.Interceptor

/**
 * Entry point of the CMP module. Listeners registered before [init] are kept
 * and handed to the [ConsentManager] once it is available.
 */
public class BrireNoCmp private constructor() {

    companion object {
        private const val TAG = "BrireNoCmp"

        /**
         * Created eagerly with the class; the private constructor makes this the only instance.
         */
        private val instance = BrireNoCmp()

        /**
         * Returns the singleton instance for [BrireNoCmp].
         *
         * @return the [BrireNoCmp]
         */
        @JvmStatic
        public fun getInstance(): BrireNoCmp = instance
    }

    /**
     * Stays null until init, so every query below returns false or does nothing before then.
     */
    private var consentManager: ConsentManager? = null
    /**
     * Holds listeners added before init. Being a set, a listener added twice is kept once. It is
     * emptied when init hands its contents to the consent manager.
     */
    private val consentStatusListenerSet: HashSet<ConsentStatusListener> = HashSet()

    /**
     * Registers a [ConsentStatusListener] to be informed for consent status changes.
     *
     * @param listener
     *             the listener to add
     * @see [removeConsentStatusListener]
     */
    @Synchronized
    public fun addConsentStatusListener(listener: ConsentStatusListener) {
        // Once a manager exists the listener goes straight to it; before init it waits in the set.
        consentManager?.addConsentStatusListener(listener) ?: consentStatusListenerSet.add(listener)
    }

    /**
     * @exclude
     * Returns true if a consent URL is available, false otherwise.
     */
    public fun consentUrlAvailable(): Boolean = consentManager?.consentUrlAvailable() ?: false

    /**
     * @exclude
     * Returns the [CmpJSBridge] for a given WebView which is used
     * to connect to the CCUI.
     *
     * @param context
     *            the application context
     * @param webView
     *            the webview to use
     */
    public fun getCmpJSBridge(context: Context, webView: WebView): CmpJSBridge =
        CmpJSBridge(context, webView).also { Dagger.cmpComponent.inject(it) }

    /**
     * Initializes the CMP module.
     *
     * @param context
     *             the application context
     * @param id
     *             the BrireNo consent ID of the app
     * @param listener
     *             the [ConsentStatusListener] passed on to the consent manager
     *
     * @see [CmpModule.cmpApiBaseUrl]
     * @see [CmpModule.cmpApiInterceptor]
     */
    @Synchronized
    public fun init(
        context: Context,
        id: String,
        cmpApiBaseUrl: String,
        cmpApiInterceptor: Interceptor?,
        listener: ConsentStatusListener
    ) {
        Log.v(TAG, "Initializing CMP v1.6.0 for ${context.packageName}")

        // Analytics is initialized before the component is built; CmpModule.provideAnalytics hands
        // out this same instance.
        BrireNoAnalytics.getInstance().initialize(context)

        // The application context is kept by the singleton module, so no Activity is held for the
        // life of the process.
        val packageContext: Context = context.applicationContext

        var appVersion: String? = null
        // A failed lookup is only logged; appVersion stays null and init carries on.
        try {
            appVersion = packageContext.packageManager.getPackageInfo(packageContext.packageName, 0).versionName
        } catch (e: Exception) {
            Log.e(TAG, "Error getting package version: $e")
        }

        ApiService.appID = context.packageName

        with(Dagger) {
            // The component is built only on the first init. Later calls reuse it, so a new base
            // URL, interceptor or app version passed then has no effect.
            if (!isInitialized) {
                val cmpComponent: CmpComponent =
                    DaggerCmpComponent.builder()
                        .cmpModule(CmpModule(packageContext, appVersion, cmpApiBaseUrl, cmpApiInterceptor))
                        .build()
                Dagger.cmpComponent = cmpComponent
            }
            // Injection repeats on every init, into the same shared ConsentManager.
            cmpComponent.inject(ConsentManager.getInstance())
            consentManager = ConsentManager.getInstance()
            // Queued listeners are attached before consentManager.init, so they are already
            // registered for whatever that call reports.
            consentStatusListenerSet.forEach { consentManager?.addConsentStatusListener(it) }
            // Cleared so a later init does not attach the same listeners a second time.
            consentStatusListenerSet.clear()
            consentManager?.init(id, listener)
        }
    }

    /**
     * Returns true if the CMP module is initialized, false otherwise.
     */
    public fun isInitialized(): Boolean = consentManager?.isInitialized() ?: false

    /**
     * Returns whether a given vendor has been allowed. The parameter should be the
     * vendor ID pulled from GVL.
     *
     * @param vendorId
     *             the vendor ID
     */
    public fun isVendorAllowed(vendorId: Int): Boolean = consentManager?.isVendorAllowed(vendorId) ?: false

    /**
     * Calls [ConsentManager.prepareConsentActivity] on our [consentManager] instance if it has been initialized
     */
    public fun prepareConsentActivity(context: Context, listener: ConsentActivityLoadListener): Boolean =
        consentManager?.prepareConsentActivity(context, listener) ?: false

    /**
     * Removes the previous registered [ConsentStatusListener].
     *
     * @see [addConsentStatusListener]
     */
    @Synchronized
    public fun removeConsentStatusListener(listener: ConsentStatusListener) {
        // Removed from both places, which covers a listener queued before init as well as one
        // registered after.
        consentManager?.removeConsentStatusListener(listener)
        consentStatusListenerSet.remove(listener)
    }

    /**
     * Returns true if a fetch or set needs to occur, false otherwise.
     */
    public fun shouldRequestConsent(): Boolean = consentManager?.shouldRequestConsent() ?: false

    /**
     * Shows the consent activity if it is ready.
     *
     * Startup is triggered by [prepareConsentActivity] being called.
     *
     * @param context
     *            Context for starting [ConsentActivity]
     * @param listener
     *            Callback listener for the consent activity result
     *
     * @return boolean
     *            false if the CMP module is not initialized, otherwise the consent manager's result
     *
     * @see [showConsentActivityAsync]
     */
    public fun showConsentActivity(context: Context, listener: CmpListener): Boolean =
        consentManager?.showConsentActivityIfReady(context, listener) ?: false

    /**
     * Shows a consent activity when ready.
     *
     * You may make this call and be informed on the status of the consent activity via the [CmpListener] interface.
     *
     * @param context
     *            Context for starting [ConsentActivity]
     * @param listener
     *            Callback listener for the consent activity result
     *
     * @return boolean
     *            false if the CMP module is not initialized, otherwise the consent manager's result
     *
     * @see [showConsentActivity]
     */
    public fun showConsentActivityAsync(context: Context, listener: CmpListener): Boolean =
        consentManager?.showConsentActivityAsync(context, listener) ?: false

    /**
     * Shows the consent activity immediately.
     *
     * @param context
     *            Context for starting [ConsentActivity]
     * @param listener
     *            Callback listener for the consent activity result
     */
    public fun showConsentActivityImmediately(context: Context, listener: CmpListener) {
        consentManager?.showConsentActivityImmediately(context, listener)
    }
}
