/*
 * Shows the daily games inside a Compose-hosted Android View: signed-out users see a sign-up
 * prompt, and signed-in users see a WebView and a footer in a scrollable list. The view model
 * supplies the home URL as a flow. The WebView is built once and loads that URL on its first
 * update. Game-host pages stay inside it, and other links open in another app. The page replies
 * over a JavaScript bridge with JSON messages that toggle full screen, reload the home page or log
 * a played game. The init block asks for the URL and ties disposal of the composition to the
 * fragment lifecycle.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.fragmentLifecycle
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.util.AccountUtils
import org.json.JSONObject
import org.koin.core.component.KoinComponent

/**
 * These are the keys and type values of the page's JSON messages; the handler in Content spells
 * the same text inline, so a change here must be made there too.
 */
private const val WEB_MESSAGE_MESSAGE_TYPE_STRING = "messageType"
private const val WEB_MESSAGE_GAME_ID_STRING = "gameId"
private const val WEB_MESSAGE_DAY_ID_STRING = "dayId"
private const val WEB_MESSAGE_WIN_INT = "win"
private const val MESSAGE_TYPE_INLINE = "lil-snack-inline"
private const val MESSAGE_TYPE_FULL_SCREEN = "lil-snack-fullscreen"
private const val MESSAGE_TYPE_REFRESH_GAMES = "lil-snack-refresh-games"
private const val MESSAGE_TYPE_PLAYED_GAME = "lil-snack-played-game"
/**
 * Compared to the request host by exact string equality, so any other host, including a subdomain
 * of this one, is sent out of the WebView.
 */
private const val DAILY_GAME_HOST = "imgur.lilsnack.co"
/**
 * Height of spacerItemContent; 48 becomes 48.dp.
 */
private const val BOTTOM_SPACER_HEIGHT_DP_INT = 48

/**
 * A ready-made lazy list item that only adds bottom space, usable as item(content =
 * spacerItemContent).
 */
val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(BOTTOM_SPACER_HEIGHT_DP_INT.dp)
    )
}

/**
 * Keeps the game pages in the WebView and sends any other link to the app that handles it. When a
 * main page fails to load, [onLoadFailed] lets the home URL be loaded again on the next update.
 */
internal class DailyGameWebClient(
    private val onLoadFailed: () -> Unit,
    private val getContext: () -> Context
) : WebViewClient() {

    /**
     * Returning false lets the WebView load the URL itself, and returning true means it was handed
     * off. A game-host link stays in the WebView. Any other link goes to an ACTION_VIEW intent,
     * which needs FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. When no app can open
     * it, the WebView loads it after all.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (url.host == DAILY_GAME_HOST) return false
        return try {
            getContext().startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only a failed page load counts, so errors on images, scripts or frames inside the page
        // leave the loaded flag alone.
        if (request.isForMainFrame) onLoadFailed()
    }
}

/**
 * Jetpack Compose WebView wrapper for Daily Games content.
 *
 * Features:
 * - Uses vanilla Android WebView wrapped in Compose
 * - JavaScript bridge for lil-snack message communication
 * - Auth state integration (reads ImgurAuth.isLoggedIn)
 * - Fullscreen game support via DailyGameFullScreenComposeView
 */
class DailyGameComposeView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs), KoinComponent {

    /**
     * The init block reads this delegate, so it is resolved while the view is being constructed.
     */
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)

    /**
     * Set callback for when sign-in state changes
     */
    var onSignInStateChanged: (() -> Unit)? = null

    // Whether the home URL has already been loaded into the WebView
    private var wasDailyGameUrlLoaded = false

    /**
     * Asking for the URL here lets the flow hold a value by the time Content first collects it.
     */
    init {
        // Request home URL on initialization
        spacesViewModel.onDailyGamesHomeUrlRequested()

        // Dispose the composition with the fragment's lifecycle, waiting for the view to be attached if needed
        if (isAttachedToWindow) {
            // fragmentLifecycle must return a lifecycle here. Outside a fragment the non-null
            // assertion throws.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(fragmentLifecycle!!)
            )
        } else {
            // Once attached to window, set the lifecycle owner
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so the strategy is set on the first
                    // attach only.
                    removeOnAttachStateChangeListener(this)
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(fragmentLifecycle!!)
                    )
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // do nothing
                }
            })
        }
    }

    @Composable
    override fun Content() {
        // Read the auth state once and keep it in local state
        var isLoggedIn by remember { mutableStateOf(getKoin().get<ImgurAuth>().isLoggedIn()) }

        // Show CTA screen for non-logged-in users
        if (!isLoggedIn) {
            // For CTA screen, notify the listener when the sign-in state changes
            val onAuthStateChanged: (Boolean) -> Unit = { newLoggedInState ->
                if (newLoggedInState != isLoggedIn) {
                    // In this branch isLoggedIn is false, so a successful sign-in reported as true
                    // invokes the listener, and a false result does nothing.
                    onSignInStateChanged?.invoke()
                }
            }
            // The early return keeps signed-out users from composing or creating the WebView.
            DailyGameCtaScreen(onAuthStateChanged = onAuthStateChanged)
            return
        }

        // Logged in user - show the WebView
        val homeUrl = spacesViewModel.dailyGamesHomeUrlFlow
            .collectAsStateWithLifecycle()

        // An empty URL means none has arrived yet; because the state is collected above, a later
        // non-empty value recomposes and gets past this check.
        if (homeUrl.value.isEmpty()) {
            return
        }

        // Create WebView once per composition
        val lazyListState = rememberLazyListState(0)
        // The WebView is built with the context of the composition's host.
        val context = LocalContext.current

        // With no keys, the WebView, its settings and the bridge are created once for as long as
        // this call stays in the composition. The lambdas below capture the homeUrl State object,
        // so each loadUrl reads the value current at that moment.
        val view = remember {
            WebView(context).apply {
                // The page and the bridge need JavaScript, DOM storage lets the page use web
                // storage, and textZoom 100 keeps page text from following the system font scale.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.textZoom = 100

                // Allow cookies, including third-party ones
                CookieManager.getInstance().setAcceptCookie(true)
                // Third-party cookies are enabled per WebView, which is why this instance is
                // passed.
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

                // Set up WebViewClient; its callback lets the home URL be loaded again
                webViewClient = DailyGameWebClient(
                    { wasDailyGameUrlLoaded = false },
                    this::getContext
                )

                // Set up JavaScript bridge for lil-snack messages
                val messageHandler: (JSONObject) -> Unit = { jsonData ->
                    val messageType = getJSONObjectString(jsonData, "messageType")

                    Handler(Looper.getMainLooper()).post {
                        // Bridge calls arrive on a WebView background thread, so the post above
                        // moves the work to the main thread, where loadUrl and view changes must
                        // happen. Message types not listed here are ignored.
                        when (messageType) {
                            "lil-snack-fullscreen" -> {
                                // This hands over this same WebView instance, with the space name
                                // or an empty string when there is none.
                                DailyGameFullScreenComposeView.showFullScreen(
                                    this@apply,
                                    spacesViewModel.getDailyGameSpaceName().orEmpty()
                                ) {
                                    // Reload the games home page
                                    loadUrl(homeUrl.value)
                                }
                            }

                            "lil-snack-inline" -> {
                                DailyGameFullScreenComposeView.hideFullScreen()
                            }

                            "lil-snack-refresh-games" -> {
                                // Reloads the home URL without touching wasDailyGameUrlLoaded.
                                loadUrl(homeUrl.value)
                            }

                            "lil-snack-played-game" -> {
                                // Missing or unreadable fields become "" or -1 through the
                                // helpers. For example,
                                // {"messageType":"lil-snack-played-game","gameId":"a"} logs gameId
                                // "a", dayId "" and win -1.
                                val gameId = getJSONObjectString(jsonData, "gameId")
                                val dayId = getJSONObjectString(jsonData, "dayId")
                                val score = getJSONObjectInt(jsonData, "win")

                                DailyGameAnalytics.logGamePlayed(
                                    gameId,
                                    dayId,
                                    score
                                )
                            }
                        }
                    }
                }

                // The page reaches the bridge as window.Android and calls Android.receiveMessage
                // with a JSON string.
                addJavascriptInterface(DailyGameJsInterface(messageHandler), "Android")
            }
        }

        // Scrollable list holding the WebView and the footer
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            state = lazyListState,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            userScrollEnabled = true
        ) {
            // Main content: WebView
            item {
                // The factory returns the remembered WebView. The update block runs once after it
                // and again when homeUrl changes, because it reads that state;
                // wasDailyGameUrlLoaded is a plain field and triggers no update by itself.
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    factory = { view },
                    update = { webView ->
                        // Only load until it has been loaded once
                        if (!wasDailyGameUrlLoaded) {
                            // On the first update the URL loads and the flag is set. A later URL
                            // value then loads nothing until onLoadFailed clears the flag.
                            webView.loadUrl(homeUrl.value)
                            wasDailyGameUrlLoaded = true
                        }
                    }
                )
            }

            // Footer
            item {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // These spacers give 8 dp above the audio hint and 16 dp below it.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Audio hint
                    Text(
                        text = stringResource(R.string.daily_games_audio_hint),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Footer image
                    Image(
                        painter = painterResource(id = R.drawable.lil_snack_hero),
                        contentDescription = null, // decorative image
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 64.dp)
                    )
                }
            }
        }
    }

    /**
     * CTA screen for non-logged-in users
     */
    @Composable
    private fun DailyGameCtaScreen(onAuthStateChanged: (Boolean) -> Unit) {
        // The theme supplies the typography read by the texts below.
        ImgurTheme {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // Title
                Text(
                    text = stringResource(R.string.daily_games_cta),
                    color = Color.White,
                    style = MaterialTheme.typography.titleLarge,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Description
                Text(
                    text = stringResource(R.string.daily_games_cta_sub),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Sign up CTA button
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(32.dp))
                    // With weight 1 the button fills the width left between the two 32 dp spacers,
                    // and its height is fixed at 48 dp.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .background(
                                color = colorResource(id = R.color.orange),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable {
                                // The tap is logged before the account flow starts. The flow's
                                // success result is then forwarded to onAuthStateChanged, and 0
                                // and the source are passed as given.
                                DailyGameAnalytics.logSignUpCTA()
                                AccountUtils.chooseAccount(
                                    context,
                                    { success -> onAuthStateChanged(success) },
                                    0,
                                    OnboardingAnalytics.Source.DAILY_GAME
                                )
                            }
                    ) {
                        Text(
                            text = stringResource(R.string.daily_games_cta_signup),
                            color = Color.White,
                            style = MaterialTheme.typography.labelLarge,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxSize()
                                .wrapContentHeight(Alignment.CenterVertically)
                        )
                    }
                    Spacer(modifier = Modifier.width(32.dp))
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Footer image
                Image(
                    painter = painterResource(id = R.drawable.lil_snack_hero),
                    contentDescription = null, // decorative image
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 64.dp)
                )
            }
        }
    }

    // Helper functions for JSON parsing

    private fun getJSONObjectString(jsonData: JSONObject, name: String): String {
        // A missing key throws and yields "". A non-string value is coerced to text, so 5 becomes
        // "5".
        return try {
            jsonData.getString(name)
        } catch (e: Exception) {
            ""
        }
    }

    private fun getJSONObjectInt(jsonData: JSONObject, name: String): Int {
        // A numeric string is coerced, so "1" gives 1. A missing key or a value such as true
        // throws and yields -1.
        return try {
            jsonData.getInt(name)
        } catch (e: Exception) {
            -1
        }
    }

    private fun getJSONObjectBool(jsonData: JSONObject, name: String): Boolean {
        // A missing or non-boolean value yields false.
        return try {
            jsonData.getBoolean(name)
        } catch (e: Exception) {
            false
        }
    }

}
