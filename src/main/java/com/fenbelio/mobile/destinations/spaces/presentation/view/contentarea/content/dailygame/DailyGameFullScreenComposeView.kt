/*
 * Moves a WebView out of its current parent into a full-screen Compose container found higher up
 * the view tree, then puts it back on request. The companion object keeps one session at a time in
 * static fields: the WebView, its original parent, the full-screen view and a back-press callback.
 * showFullScreen fills these fields and hideFullScreen empties them. The full-screen view draws a
 * background, a spacer the height of the top system inset, a toolbar with a back arrow and the
 * title, and the WebView below. A back press goes through the activity's dispatcher to
 * hideFullScreen(true), which also unregisters that dispatcher callback.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import org.koin.core.component.KoinComponent

/**
 * A compose view that moves a [WebView] out of its parent view into a full screen container,
 * remembering the original parent.
 *
 * Currently, this contains just a toolbar and the webview in [Content].
 *
 * The [WebView] is returned to its original parent by [hideFullScreen].
 */
class DailyGameFullScreenComposeView(
    context: Context,
    private val webView: WebView,
    private val title: String
) : AbstractComposeView(context), KoinComponent {
    /**
     * Registered with the activity's back dispatcher, so a back press while full screen is shown
     * restores the WebView instead of reaching other handlers. remove() unregisters it so that
     * later back presses pass on.
     */
    private val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            // The true flag makes hideFullScreen invoke the callback that was passed to
            // showFullScreen.
            DailyGameFullScreenComposeView.hideFullScreen(true)
            remove()
        }

        // Lets hideFullScreen unregister the callback when full screen is closed without a back
        // press, so the callback does not catch later back presses.
        fun onHideFullScreen() {
            remove()
        }
    }

    /**
     * The dispatcher is reached through the activity found from the context. showFullScreen
     * creates this view before adding it to the container, so at that point it is not attached and
     * the listener branch registers the callback on first attach.
     */
    init {
        if (isAttachedToWindow) {
            context.scanForActivity()
                ?.onBackPressedDispatcher
                ?.addCallback(backPressedCallback)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener is removed first so that a later reattach does not register the
                    // callback a second time.
                    removeOnAttachStateChangeListener(this)
                    context.scanForActivity()
                        ?.onBackPressedDispatcher
                        ?.addCallback(backPressedCallback)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    @Composable
    override fun Content() {
        ImgurTheme {
            // Keeps the content below the top system window inset.
            val topEdgeToEdgeInset = remember { mutableIntStateOf(0) }
            // The provider reports insets through a callback. Writing the top inset into the state
            // recomposes the content, so the spacer below takes on the new height.
            val systemWindowInsetsProvider = getKoin().get<SystemWindowInsetsProvider>()
            systemWindowInsetsProvider.getSystemWindowInsets {
                topEdgeToEdgeInset.intValue = it.topInset
            }

            Column(
                Modifier
                    .paint(
                        painterResource(R.drawable.default_body_bg),
                        contentScale = ContentScale.Crop
                    )
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Converts the inset from pixels to dp with the current density. For example, 72
                // px at density 3 gives 24 dp.
                Spacer(Modifier.height(with(LocalDensity.current) { topEdgeToEdgeInset.intValue.toDp() }))
                ConstraintLayout(
                    modifier = Modifier
                        .height(56.dp)
                ) {
                    val (backButton, titleText) = createRefs()

                    Image(
                        painter = painterResource(R.drawable.ic_iconarrow_left),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable {
                                // Sends a back press through the dispatcher, so the arrow follows
                                // the same path as the system back button: backPressedCallback,
                                // then hideFullScreen(true).
                                context
                                    .scanForActivity()
                                    ?.onBackPressedDispatcher
                                    ?.onBackPressed()
                            }.constrainAs(backButton) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                bottom.linkTo(parent.bottom)
                            }
                    )

                    Text(
                        text = title,
                        color = Color.White,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentHeight(Alignment.CenterVertically)
                            .constrainAs(titleText) {
                                // The title spans from the end of the back arrow to the parent's
                                // end, so the centered text is centered in that span rather than
                                // across the whole toolbar.
                                start.linkTo(backButton.end)
                                end.linkTo(parent.end)
                            }
                    )
                }
                // The factory returns the existing WebView rather than creating one. A view can
                // have only one parent, so showFullScreen must detach the WebView from its
                // original parent before this runs.
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    factory = {
                        webView.apply {
                            // The WebView keeps the layout params object it had under its original
                            // parent. Its size fields are set to match parent so the WebView fills
                            // the weighted area.
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                )
            }
        }
    }

    /**
     * Called by hideFullScreen to unregister the back-press callback from the dispatcher.
     */
    fun onHideFullScreen() {
        backPressedCallback.onHideFullScreen()
    }

    /**
     * Static state shared by showFullScreen and hideFullScreen. It holds one full-screen session
     * for the whole process.
     */
    companion object {
        private var activeWebView: WebView? = null
        private var activeFullScreenView: DailyGameFullScreenComposeView? = null
        private var onHiddenByBackpressCallback: (() -> Unit)? = null
        private var originalParent: ViewGroup? = null

        /**
         * Converts the [webView] to full screen, and restores it when [hideFullScreen] is called.
         *
         * @param webView The [WebView] to make fullscreen.
         * @param title The title to display in the full screen toolbar.
         * @param onHiddenByBackpressCallback Callback invoked when full screen is hidden by back press.
         */
        fun showFullScreen(
            webView: WebView,
            title: String,
            onHiddenByBackpressCallback: () -> Unit
        ) {
            // A second call while a session is active is ignored, even for a different WebView,
            // and the callback from that call is dropped.
            if (activeWebView != null) {
                // Already in full screen mode
                return
            }
            // Without a ViewGroup parent there is nowhere to return the WebView to, so nothing is
            // changed.
            val parent = webView.parent as? ViewGroup ?: return
            activeWebView = webView
            originalParent = parent

            // The search starts at the grandparent. findViewById checks a view and its
            // descendants, so each step up searches a wider subtree for single_layout_container.
            // The loop stops at the first match, or when a parent is not a ViewGroup.
            var parentView: View? = parent.parent as? ViewGroup
            var frameLayout: FrameLayout? = null
            while (parentView != null && frameLayout == null) {
                frameLayout = parentView.findViewById(R.id.single_layout_container)
                if (frameLayout == null) {
                    parentView = parentView.parent as? ViewGroup
                }
            }
            // The WebView has not been moved yet, so resetting the two fields is enough to leave
            // no session behind and to let a later call try again.
            if (frameLayout == null) {
                activeWebView = null
                originalParent = null
                return
            }
            // The container is hidden again with GONE by hideFullScreen.
            frameLayout.visibility = View.VISIBLE

            parent.removeView(webView)
            // Built with the container's context so that scanForActivity can find the activity
            // that owns the back dispatcher.
            activeFullScreenView = DailyGameFullScreenComposeView(
                context = frameLayout.context,
                webView = webView,
                title = title
            )
            frameLayout.addView(activeFullScreenView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Stored only after the view is in place, so the early returns above leave no callback
            // behind.
            DailyGameFullScreenComposeView.onHiddenByBackpressCallback = onHiddenByBackpressCallback
        }

        /**
         * If in full screen mode:
         * - Returns [activeWebView] to its original parent.
         * - Removes [activeFullScreenView] from its parent.
         * - If [wasHiddenByBackPress] is true, invokes [onHiddenByBackpressCallback].
         *
         * @param wasHiddenByBackPress Whether the view was hidden because of a back press.
         */
        fun hideFullScreen(wasHiddenByBackPress: Boolean = false) {
            // The mutable static fields are copied into locals so the null checks hold for the
            // rest of the method.
            val localActiveWebView = activeWebView
            val localOriginalParent = originalParent
            if (localActiveWebView != null) {
                val activeWebViewParent = localActiveWebView.parent as? ViewGroup
                if (activeWebViewParent != null && localOriginalParent != null) {
                    activeWebViewParent.removeView(localActiveWebView)
                    // The WebView is re-added with new match-parent params at the end of its
                    // original parent's children. Its former position among siblings is not
                    // restored.
                    localOriginalParent.addView(localActiveWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
            }

            val localActiveFullScreenView = activeFullScreenView
            if (localActiveFullScreenView != null) {
                val activeFullScreenParent = localActiveFullScreenView.parent as? ViewGroup
                if (activeFullScreenParent != null) {
                    activeFullScreenParent.removeView(localActiveFullScreenView)
                    // The container is hidden once the full-screen view is removed, undoing the
                    // VISIBLE set in showFullScreen.
                    activeFullScreenParent.visibility = View.GONE
                }
                localActiveFullScreenView.onHideFullScreen()
            }
            // Only the back-press path notifies. A direct hideFullScreen() call does not invoke
            // the callback.
            if (wasHiddenByBackPress) {
                onHiddenByBackpressCallback?.invoke()
            }

            // All fields are cleared even when nothing was active, so the next showFullScreen call
            // starts a new session.
            activeFullScreenView = null
            activeWebView = null
            originalParent = null
            this.onHiddenByBackpressCallback = null
        }
    }
}
