/*
 * Hosts a WebView that runs a third-party sign-in page and turns its OAuth redirect into a saved
 * account. startLogin loads the login page for the type set by setLoginType and shows a blocking
 * progress dialog, which the WebView client dismisses when a page finishes. When the WebView is
 * sent to the OAuth redirect URL, the refresh_token query parameter goes to startOAuthRequest.
 * That method fetches tokens off the main thread, saves the account, and reports success or error
 * to the listener on the main thread. Detaching from the window cancels any pending request and
 * dismisses the dialog.
 */
package com.fenbelio.mobile.engine.authentication

import io.reactivex.rxjava3.core.Observable as o
import io.reactivex.rxjava3.disposables.Disposable as b_2
import android.accounts.NetworkErrorException
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.webkit.WebViewClientCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.util.CookieUtils
import com.fenbelio.mobile.util.RxUtils
import timber.log.Timber

/**
 * A view which controls logging in via 3rd party endpoints
 */
class ThirdPartyLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the pending token request; it is disposed before a new request starts and when the
     * view detaches, so only one request runs and no callback fires after detach.
     */
    private var disposable: b_2? = null
    private var webView: WebView
    private var loginListener: ThirdPartyLoginListener? = null
    private var thirdPartyLoginType: String? = null
    private var progressDialog: ProgressDialog? = null

    init {
        inflate(context, R.layout.third_party_login_view, this)
        webView = findViewById<WebView>(R.id.web_view)!!
        webView.webViewClient = object : WebViewClientCompat() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Runs on every finished page; isShowing stops a second dismiss, and the window
                // check skips a dialog that has no window.
                progressDialog?.run {
                    if (isShowing && window != null) {
                        dismiss()
                    }
                }

            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true stops the WebView from loading the redirect itself, and any other
                // URL returns false and loads normally; a redirect without refresh_token passes
                // null on.
                if (url.startsWith(EndpointConfig.getOauthRedirectUrl())) {
                    val uri = Uri.parse(url)
                    val refreshToken = uri.getQueryParameter("refresh_token")
                    startOAuthRequest(refreshToken)
                    return true
                }

                return false
            }
        }
    }

    private fun startOAuthRequest(refreshToken: String?) {
        RxUtils.safeDispose(disposable)

        // Request the access token and save it
        disposable = o.defer {
            // This default-constructed response is kept when the result is null or a
            // NetworkErrorException is only logged; the subscriber then judges success by
            // refreshToken alone, while other exceptions reach the error callback.
            var response = OAuthResponse()
            try {
                val newResponse = ImgurApplication.component()
                    .imgurAuth()
                    .requestNewAccessToken(refreshToken)
                if (newResponse != null) {
                    response = newResponse
                }
            } catch (e: NetworkErrorException) {
                Timber.e("Error fetching refresh token from %s", thirdPartyLoginType)
            }

            o.just(response)
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ oAuthResponse ->
                if (oAuthResponse != null && oAuthResponse.refreshToken != null) {
                    val username = oAuthResponse.accountUsername
                    val accountId = oAuthResponse.accountId
                    val accessToken = oAuthResponse.accessToken
                    val refreshToken = oAuthResponse.refreshToken

                    // Save the account
                    ImgurApplication.component()
                        .imgurAuth()
                        .saveAccount(username!!, accountId, accessToken, refreshToken!!, thirdPartyLoginType)

                    if (loginListener != null) {
                        loginListener!!.onThirdPartyLoginSuccess()
                    }
                } else {
                    if (loginListener != null) {
                        loginListener!!.onThirdPartyLoginError()
                    }
                }
            }, { throwable: Throwable ->
                Timber.e(throwable, "Caught exception during oauth fetch")
                if (loginListener != null) {
                    loginListener!!.onThirdPartyLoginError()
                }
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending request so the listener is not called once the view has left the
        // window.
        RxUtils.safeDispose(disposable)
        progressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        progressDialog = null
    }

    fun setListener(loginListener: ThirdPartyLoginListener?) {
        this.loginListener = loginListener
    }

    fun setLoginType(thirdPartyLoginType: String?) {
        this.thirdPartyLoginType = thirdPartyLoginType
    }

    fun startLogin() {
        // Without an Activity in the context chain the dialog cannot be shown, so the login
        // silently does nothing.
        val activity = context.scanForActivity() ?: return

        // Cookies and cache are wiped first so the provider page opens without a stored session
        // from an earlier login.
        CookieUtils.clearCookies()

        webView.clearCache(true)
        webView.settings.javaScriptEnabled = true
        webView.setBackgroundColor(Color.WHITE)

        // The base URI already carries os=Android, so type "abc" yields ...?os=Android&type=abc;
        // setLoginType must therefore be called before this.
        val url = THIRD_PARTY_URI.buildUpon().appendQueryParameter("type", thirdPartyLoginType).build()
        webView.loadUrl(url.toString())

        // Not cancelable, so the user waits until onPageFinished dismisses it or the view
        // detaches.
        progressDialog = ProgressDialog(activity).apply {
            setMessage(activity.getString(R.string.please_wait))
            setCancelable(false)
            show()
        }
    }

    /**
     * Called on the main thread: success only after saveAccount returns, error for a response
     * without a refresh token or for any error from the request chain.
     */
    interface ThirdPartyLoginListener {

        fun onThirdPartyLoginSuccess()

        fun onThirdPartyLoginError()

    }

    companion object {
        private val THIRD_PARTY_URI = Uri.parse("https://api.photohost.example/generatetoken/thirdpartyandroid?os=Android")
    }
}
