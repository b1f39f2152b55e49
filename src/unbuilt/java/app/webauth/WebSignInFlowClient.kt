package app.webauth

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import app.auth.AuthUrlBuilder
import app.auth.BrowserResolver
import app.auth.PkceHelper
import app.auth.debug
import app.auth.info
import app.codec.getMetaData
import app.core.AuthManager
import app.core.InvalidLoginHintException
import app.core.NoBrowserException
import app.core.RedirectSchemaException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import kotlin.time.Duration.Companion.seconds

/**
 * Client to handle the lifecycle of sign in using a browser
 *
 * @param clientId The client ID of the application
 * @param manager The authentication manager
 * @param packageManagerUtils A utility class to detect browsers on device
 * @param urlUtils A utility class to format Uri's for the Authorization Endpoint
 * @param securityUtils A utility class to generate PKCE codes
 * @param defaultDispatcher The default coroutine dispatcher to used
 * @param ioDispatcher The I/O coroutine dispatcher used
 *
 * @see [BaseSignInClient]
 */
open class WebSignInFlowClient(
    clientId: String,
    manager: AuthManager,
    private val packageManagerUtils: BrowserResolver,
    private val urlUtils: AuthUrlBuilder,
    private val securityUtils: PkceHelper,
    defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : BaseSignInClient("WebSignInFlowClient", manager, clientId, defaultDispatcher) {
    constructor(clientId: String, manager: AuthManager) :
        this(
            clientId,
            manager,
            BrowserResolver(),
            AuthUrlBuilder(),
            PkceHelper(),
            Dispatchers.Default,
            Dispatchers.IO
        )

    private var callback: SignInCallback? = null
    private var toolbarColor: Int? = null
    private var darkToolbarColor: Int? = null
    private var navBarColor: Int? = null
    private var darkNavBarColor: Int? = null
    private var boundContext: Context? = null
    private var customTabsClient: CustomTabsClient? = null
    private var authSession: AuthSession? = null
    private var minimized = false
    private val state = MutableStateFlow<SignInState>(SignInState.Idle)
    private val stateView = state.asStateFlow()
    private val sessionDeferred = CompletableDeferred<Boolean>()
    private val intentBuilder = CustomTabsIntent.Builder()
    private val tabsCallback = MinimizationCallback()

    private val serviceConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            // This runs off the main thread. The client is stored even when newSession returns
            // null, but in that case the launch waits out its timeout.
            scope.launch(ioDispatcher) {
                client.warmup(0)
                val session = client.newSession(tabsCallback)

                if (session != null) {
                    intentBuilder.setSession(session)
                    // Completing the deferred releases the launch coroutine in launchSignIn. The
                    // Custom Tabs session must already be on intentBuilder by this point.
                    sessionDeferred.complete(true)
                }

                customTabsClient = client
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            customTabsClient = null
        }
    }

    private companion object {
        const val TAG = "WebSignInFlowClient"
    }

    class AuthSession(
        val state: String,
        val codeVerifier: String,
        val redirectUri: String
    ) {
        /**
         * This output is the storage format read back by fromJson, so the key names must stay in
         * sync with it.
         */
        override fun toString(): String {
            val map = mapOf(
                "state" to state,
                "code_verifier" to codeVerifier,
                "redirect_uri" to redirectUri
            )
            val json = JSONObject(map)
            return json.toString(0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthSession) return false

            if (state != other.state) return false
            if (codeVerifier != other.codeVerifier) return false
            if (redirectUri != other.redirectUri) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same three fields that equals compares, so equal sessions hash alike.
            var result = state.hashCode()
            result = 31 * result + codeVerifier.hashCode()
            result = 31 * result + redirectUri.hashCode()
            return result
        }

        companion object {
            /**
             * Returns null on malformed JSON or when any of the three keys is missing, and never
             * throws.
             */
            fun fromJson(data: String): AuthSession? {
                return try {
                    val json = JSONObject(data)
                    val state = json.opt("state")?.toString()
                    val verifier = json.opt("code_verifier")?.toString()
                    val schema = json.opt("redirect_uri")?.toString()

                    if (state != null && verifier != null && schema != null) {
                        AuthSession(state, verifier, schema)
                    } else {
                        null
                    }
                } catch (t: Throwable) {
                    null
                }
            }
        }
    }

    /**
     * Handles intent redirects back to our application
     *
     * The intent must contain a URI with of the schema specified in our
     * application manifest with both a `code` and `state`. If the intent
     * does not contain both values we cannot proceed. In this scenario a
     * new attempt to [start the sign in process][startSignIn] must be made.
     *
     * Launches a new coroutine to handle [exchanging][AuthApi.exchangeAuthCode]
     * the authorization code and [persisting the tokens][AuthManager.persistTokens]
     */
    fun handleRedirectIntent(intent: Intent): Job {
        return scope.launch {
            // A redirect missing either code or state ends silently. A new startSignIn call is
            // needed to try again.
            val authCode = intent.data?.getQueryParameter("code") ?: return@launch
            val authState = intent.data?.getQueryParameter("state") ?: return@launch
            // Falls back to the persisted copy written by launchSignIn when this instance has no
            // in-memory session.
            val session = authSession ?: run {
                logger.debug(TAG) {
                    "Loading session from storage"
                }
                val data = manager.storage.readText("op_web_session.json")
                data?.let { AuthSession.fromJson(it) }
            } ?: return@launch reportEvent(
                "web_flow_active_session_not_found",
                "Unable to determine last active session"
            )

            // The returned state must match the one sent with this session's authorize URL.
            // Otherwise the code belongs to a different request and is dropped without an
            // exchange.
            if (session.state != authState) {
                return@launch reportEvent(
                    "web_flow_state_miss_match",
                    "A session with a different state was found"
                )
            }

            logger.debug(TAG) { "Intent redirect found" }
            minimized = false
            // The stored session is removed before the exchange, so a repeated redirect with the
            // same code finds no session and stops.
            manager.storage.delete("op_web_session.json")

            try {
                val response = manager.api.exchangeAuthCode(
                    clientId,
                    authCode,
                    session.codeVerifier,
                    session.redirectUri
                )
                manager.persistTokens(response, clientId, tokenTimeout, tokenRetryTimeout)
                finishFlow()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                reportFailure(
                    "web_flow_auth_token_failure",
                    "Failed to fetch valid tokens from auth code",
                    error
                )
                failFlow(error)
            } finally {
                close()
            }
        }
    }

    /**
     * Launches an authorization session in a browser to have the user sign in.
     *
     * The URI scheme from the web redirect is required for this method to work.
     *
     * @param context Application or Activity context that this library is started with
     * @throws NoBrowserException Thrown if device does not have a valid browser to deliver the HTTP request with
     * @throws RedirectSchemaException Thrown if redirect schema is not in application manifest meta-data.
     */
    @Throws(RedirectSchemaException::class)
    fun startSignIn(context: Context) {
        launchSignIn(context)
    }

    /**
     * Launches an authorization session in a browser to have the user sign in.
     *
     * @param context Application or Activity context that this library is started with
     * @param loginHint Optional login hint passed to the authorization endpoint
     * @param loginHintEditable Optional login hint editing setting; requires a [loginHint]
     * @throws InvalidLoginHintException Thrown if [loginHintEditable] is set without a [loginHint]
     * @throws NoBrowserException Thrown if device does not have a valid browser to deliver the HTTP request with
     * @throws RedirectSchemaException Thrown if redirect schema is not in application manifest meta-data.
     */
    @Throws(RedirectSchemaException::class)
    fun launchSignIn(context: Context, loginHint: String? = null, loginHintEditable: Boolean? = null) {
        logger.debug(TAG) { "Flow started" }

        // These checks throw on the caller's thread before any coroutine starts, so no session is
        // created or stored on invalid input.
        if (loginHintEditable != null && loginHint == null) {
            reportEvent(
                "web_flow_invalid_login_hint",
                "Invalid login hint configuration"
            )
            throw InvalidLoginHintException("Cannot disable login hint editing. Login hint is null")
        }

        val packageManager = context.packageManager

        if (!packageManagerUtils.hasViewHandler(packageManager)) {
            reportEvent(
                "web_flow_no_browser_detected",
                "No Browser detected on device"
            )
            throw NoBrowserException()
        }

        val metaData = context.getMetaData()
        val schema = metaData?.getString("op_web_redirect")

        if (schema == null) {
            reportEvent(
                "web_flow_no_redirect_detected",
                "No redirect specified in application metadata"
            )
            throw RedirectSchemaException("No redirect schema provided")
        }

        startBrowserLookup(context)

        scope.launch {
            // The state value is a 32-character random value that ties the redirect back to this
            // attempt.
            val authState = securityUtils.randomAlphanumeric(32)
            // PKCE requires a code verifier of 43 to 128 characters, and 43 is the minimum.
            val codeVerifier = securityUtils.randomAlphanumeric(43)

            val newSession = AuthSession(authState, codeVerifier, schema)
            // Set before the URL is built so that a redirect arriving in this process uses the
            // in-memory copy.
            authSession = newSession

            val extraParams = manager.api.extraParams
            val codeChallenge = securityUtils.toCodeChallenge(codeVerifier)
            val authUrl = urlUtils.buildAuthorizeUrl(
                manager.api.baseUrl,
                clientId,
                schema,
                codeChallenge,
                authState,
                loginHint,
                loginHintEditable,
                extraParams
            )

            // The session is persisted before the browser opens, so the redirect can still be
            // matched if the in-memory authSession is gone by the time handleRedirectIntent runs.
            manager.storage.writeText("op_web_session.json", newSession.toString())
            // sessionDeferred is created once per instance and only ever completes with true.
            // After one successful bind, later sign-ins on this instance skip the wait. If no
            // session is created, the wait ends as null after 5 seconds.
            val session = withTimeoutOrNull(5.seconds) {
                sessionDeferred.await()
            }

            if (session == true) {
                logger.debug(TAG) {
                    "Launching URI. Custom Tabs Session Available"
                }
                createCustomTabsIntent(context).launchUrl(context, urlUtils.toUri(authUrl))
                state.value = SignInState.Launched
            } else if (state.value !is SignInState.Failed) {
                reportEvent(
                    "web_flow_session_timeout",
                    "CustomTabsServiceConnection timeout"
                )
                failFlow(RedirectSchemaException("Unable to launch custom tabs"))
            }
        }
    }

    /**
     * Sets the callback for notification of results of the browser authentication
     */
    fun setCallback(callback: SignInCallback?) {
        this.callback = callback
    }

    /**
     * Binds to the Custom Tabs service of the given browser package
     *
     * @param context the application or activity context.
     * @param packageName the package name of the browser.
     * @param connectionCallback the connection callback.
     */
    protected open fun openCustomTab(context: Context, packageName: String, connectionCallback: CustomTabsServiceConnection) {
        CustomTabsClient.a(context, packageName, connectionCallback)
    }

    /**
     * Builds the Custom Tabs Intent used to open the authorization URL
     *
     * @param context the application or activity context.
     */
    protected open fun createCustomTabsIntent(context: Context): CustomTabsIntent {
        // Only colors that were set are applied, and the browser's defaults cover the rest.
        val colorScheme = CustomTabColorSchemeParams.Builder().apply {
            toolbarColor?.let {
                e(it)
            }
            darkToolbarColor?.let {
                d(it)
            }
            navBarColor?.let {
                b(it)
            }
            darkNavBarColor?.let {
                c(it)
            }
        }.build()

        return intentBuilder.apply {
            setDefaultColorSchemeParams(colorScheme)
        }.build().apply {
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${context.packageName}"))
        }
    }

    /**
     * Resets minimization and releases the service binding made by startBrowserLookup.
     */
    override fun clear() {
        logger.debug(TAG) { "Flow cancelled" }
        minimized = false
        super.clear()

        if (boundContext != null) {
            // unbindService throws if the connection is no longer registered, and clear() must not
            // fail because of that.
            runCatching {
                boundContext?.unbindService(serviceConnection)
            }
            boundContext = null
        }
    }

    private fun startBrowserLookup(context: Context) {
        scope.launch(ioDispatcher) {
            val packageName = packageManagerUtils.findCustomTabsPackage(context.packageManager)

            if (packageName == null) {
                reportEvent(
                    "web_flow_no_custom_tabs_browser_detected",
                    "No supported Browser detected on device"
                )
                return@launch failFlow(NoBrowserException(true))
            }

            logger.debug(TAG) { "Custom Tabs Browser: $packageName" }
            // Recorded before binding so that clear() knows which context to unbind from.
            boundContext = context
            openCustomTab(context, packageName, serviceConnection)
        }
    }

    /**
     * The callback runs before the state changes, so observers of the state flow see Completed
     * only after onComplete has returned.
     */
    private fun finishFlow() {
        logger.debug(TAG) { "Flow completed" }
        callback?.onComplete()
        state.value = SignInState.Completed
    }

    private fun failFlow(exception: Throwable) {
        logger.error(TAG, exception) { "Unexpected error" }
        callback?.onError(exception)
        state.value = SignInState.Failed(exception)
    }

    /**
     * Tracks whether the tab is minimized. A redirect or clear() resets the flag.
     */
    inner class MinimizationCallback : CustomTabsCallback() {
        override fun onUnminimized(extras: Bundle) {
            logger.info(TAG) { "Browser Tab Unminimized" }
            minimized = false
        }

        override fun onMinimized(extras: Bundle) {
            logger.info(TAG) { "Browser Tab Minimized" }
            minimized = true
        }
    }
}
