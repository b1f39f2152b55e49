/*
 * Shows a web page inside a WebView screen, and offers static helpers that either post a
 * link-request event on the bus or build an intent for this activity. In dev builds, the entry
 * points that take a URL rewrite its authority through getStagingAuthority before use. onCreate
 * configures the WebView, loads the intent's data string through loadData and registers an insets
 * listener. onDestroy tears the WebView down, empties the cookie store and unregisters that same
 * listener, so the two methods must stay paired. The inner client drives the progress bar and
 * toolbar title, hands opaque links to the bus instead of loading them, and closes the screen when
 * the renderer dies.
 */
package com.fenbelio.mobile.common.ui.webview;

import org.koin.java.KoinJavaComponent;

import ai.brireno.medialabads2.maliciousadblockers.RedirectBlockingAppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.webkit.WebViewClientCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WebLinkOpener;
import com.fenbelio.mobile.util.WebViewUtils;
import com.safedk.android.utils.Logger;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class WebViewActivity extends ImgurBaseActivity {

    /**
     * Boolean intent extra. When true, onCreate hides the support action bar and onPageFinished
     * leaves the title and subtitle untouched.
     */
    public static final String EXTRA_HIDE_TOOLBAR = "com.fenbelio.mobile.common.ui.webview.WebViewActivity.EXTRA_HIDE_TOOLBAR";

    protected WebView mWebView;
    protected ProgressBar mProgressBar;
    /**
     * Read once in onCreate from EXTRA_HIDE_TOOLBAR, defaulting to false, and exposed to the inner
     * client through isToolbarHidden.
     */
    private boolean mHiddenToolbar;

    /**
     * Pads web_view_container by the current system window insets on each change, keeping page
     * content clear of the system bars. The same instance must be passed to
     * removeWindowInsetsChangedListener, which is why it is held in a final field.
     */
    private final Function1<SystemWindowInsets, Unit> windowInsetsChangedListener = insets -> {
        View view = requireViewById(R.id.web_view_container);
        view.setPadding(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());

        return Unit.INSTANCE;
    };

    /**
     * Starts no activity itself; it posts a WebLinkRequestedEvent for whichever bus subscriber
     * opens links. In dev builds the authority is swapped first, e.g. a URL on IMGUR_BASE_HOST
     * becomes one on stg.example with the same path and query.
     */
    public static void startWebView(Uri url) {
        Uri newUri = url;
        if (FeatureUtils.isDevEnvironment()) {
            String host = getStagingAuthority(url);
            newUri = url.buildUpon().authority(host).build();
            BusProvider.post(new WebLinkOpener.WebLinkRequestedEvent(newUri));
        } else {
            BusProvider.post(new WebLinkOpener.WebLinkRequestedEvent(newUri));
        }
    }

    /**
     * Posts the URL as given, without the dev-build authority swap that the one-argument overload
     * applies.
     */
    @Deprecated
    public static void startWebView(@NonNull Context context, Uri url) {
        BusProvider.post(new WebLinkOpener.WebLinkRequestedEvent(url));
    }

    /**
     * Builds an explicit intent for this activity with the URL as its data, which onCreate later
     * hands to loadData. loadData runs the rewrite again, but an already rewritten host such as
     * stg.example matches neither case and passes through unchanged.
     */
    public static Intent getIntent(Uri url, Context context) {
        Uri modifiedUri = url;

        if (FeatureUtils.isDevEnvironment()) {
            String host = getStagingAuthority(url);
            modifiedUri = modifiedUri.buildUpon().authority(host).build();
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setData(modifiedUri);
        return intent;
    }

    /**
     * Maps the two known production hosts to their staging hosts and returns any other authority
     * as it is. requireNonNull throws NullPointerException for a URI without an authority, such as
     * an opaque mailto: link.
     */
    @NotNull
    private static String getStagingAuthority(Uri url) {
        String authority = url.getAuthority();
        Objects.requireNonNull(authority);

        switch (authority) {
            case EndpointConfig.IMGUR_BASE_HOST:
                authority = "stg.example";
                break;
            case EndpointConfig.IMGUR_API_HOST:
                authority = "api.stg.example";
                break;
        }
        return authority;
    }

    private void loadData(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            String fixedUrl = urlStr.replace("imgur-internal://", "https://").replace("imgur://", "https://");
            if (FeatureUtils.isDevEnvironment()) {
                Uri url = Uri.parse(fixedUrl);
                String host = getStagingAuthority(url);
                fixedUrl = url.buildUpon().authority(host).toString();
            }
            mWebView.loadUrl(fixedUrl);
        }
    }

    // Logs the call and starts the activity only when an intent is given
    public static void startActivitySafely(RedirectBlockingAppCompatActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lai/brireno/medialabads2/maliciousadblockers/RedirectBlockingAppCompatActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Sets the auth cookies on the given url.
     *
     * @param url        The url to set the cookie on
     * @param bearerFmt  The string resource that formats the bearer cookie with the auth token.
     * @param deviceRes  The string resource for the device cookie
     */
    private void setAuthCookies(@NonNull String url, @StringRes int bearerFmt, @StringRes int deviceRes) {
        // CookieManager is the process-wide store shared by every WebView in the app, and it is
        // the same store that onDestroy empties.
        CookieManager cookieManager = CookieManager.getInstance();
        // The bearer resource is a format string whose placeholder receives the auth token from
        // the application component.
        String bearerCookie = String.format(
            getString(bearerFmt),
            ImgurApplication.component().imgurAuth().getAuthTokenBlocking()
        );
        cookieManager.setCookie(url, bearerCookie);
        String deviceCookie = getString(deviceRes);
        cookieManager.setCookie(url, deviceCookie);
        // flush writes the cookies set above to persistent storage.
        cookieManager.flush();
    }

    /**
     * Walks back through the WebView history first, and leaves the screen only once there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebViewUtils.maybeSetDataDirectorySuffix();

        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.webview_progress);
        mHiddenToolbar = getIntent().getBooleanExtra(EXTRA_HIDE_TOOLBAR, false);
        if (mHiddenToolbar) {
            getSupportActionBar().hide();
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        // A wide viewport plus overview mode lays the page out at its own width, then zooms out to
        // fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // On-screen zoom buttons are shown only on devices without multitouch, where pinch zoom is
        // not available.
        mWebView.getSettings().setDisplayZoomControls(
                !getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH));
        // JavaScript is enabled, hence the lint suppression, while file and content URI access are
        // both turned off.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowContentAccess(false);
        loadData(getIntent().getDataString());
        mWebView.setBackgroundColor(getResources().getColor(android.R.color.black));
        mWebView.setWebViewClient(new MyWebViewClient());
        // WebChromeClient reports progress from 0 to 100, which feeds the bar directly.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Update the progress bar with page loading progress
                mProgressBar.setProgress(progress);
            }
        });

        // Resolves the provider from Koin; onDestroy removes this same listener instance.
        SystemWindowInsetsProvider systemWindowInsetsProvider = (SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class);
        systemWindowInsetsProvider.addWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_view, menu);
        // Returning true lets the inflated menu be shown, with its icons tinted to match the
        // toolbar.
        ViewUtils.tintToolbarMenuIcons(menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passing true also deletes the cache files on disk, not only the in-memory cache.
        mWebView.clearCache(true);

        // The WebView is detached from its parent before destroy, so no view still holds it when
        // it is released.
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        parent.removeView(mWebView);

        mWebView.destroy();
        // Nulled after destroy, which is why onPrepareOptionsMenu checks for null.
        mWebView = null;

        // clear the cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie in the app-wide store, including any set through setAuthCookies.
        // The empty callbacks ignore the result.
        cookieManager.removeAllCookies(value -> {});
        cookieManager.removeSessionCookies(value -> {});
        cookieManager.flush();

        SystemWindowInsetsProvider systemWindowInsetsProvider = (SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class);
        systemWindowInsetsProvider.removeWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow closes the screen outright instead of walking back through the WebView
            // history.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share:
                // The share item offers the current page URL, through a chooser titled with
                // open_link_in, to any app that handles ACTION_VIEW.
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                // onPrepareOptionsMenu removes this item while the URL is empty, so getUrl should
                // have a value when it is tapped.
                openIntent.setData(Uri.parse(mWebView.getUrl()));
                Intent openInBrowserChooser = Intent.createChooser(openIntent, getString(R.string.open_link_in));
                startActivitySafely(this, openInBrowserChooser);
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the WebView pause processing such as animations while the activity is in the
        // background; onResume reverses it.
        mWebView.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared. It drops the share item while no page URL is known,
        // e.g. when the intent carried no data.
        if (mWebView != null && TextUtils.isEmpty(mWebView.getUrl())) {
            menu.removeItem(R.id.action_share);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    /**
     * Tracks page loading and captures opaque links.
     */
    private class MyWebViewClient extends WebViewClientCompat {

        private boolean checkUrlsToCapture(String url) {
            Uri uri = Uri.parse(url);
            // opaque urls are ones such as tel:, mailto: or market:
            if (uri.isOpaque()) {
                BusProvider.post(new WebLinkOpener.WebLinkRequestedEvent(uri));
                // we captured and handled the click on this subtype of url from webview.
                return true;
            }
            return false;
        }

        @Override
        public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
            // Close the screen instead of letting the app crash.
            Timber.e("Renderer Process Gone - Reason: %s", detail.didCrash() ? "Processed Crashed" : "Low Memory");
            finish();
            // Returning true reports the loss as handled, which keeps the app process alive. The
            // dead WebView is not reused because the activity finishes.
            return true;
        }

        /**
         * Called when the page has finished loading.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Hidden here and shown again by onPageStarted at the next load.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // The page title and URL are shown only when an action bar exists and
            // EXTRA_HIDE_TOOLBAR was not set.
            if (getSupportActionBar() != null && !isToolbarHidden(WebViewActivity.this)) {
                getSupportActionBar().setTitle(webView.getTitle());
                getSupportActionBar().setSubtitle(url);
            }
        }

        /**
         * Called when the page starts loading.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // Brings back the bar that onPageFinished hid, for each new main-frame load.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The decision rests entirely on checkUrlsToCapture: only opaque URLs are intercepted.
            return checkUrlsToCapture(url);
        }
    }

    // Gives the inner web view client access to the toolbar state
    static boolean isToolbarHidden(WebViewActivity activity) {
        return activity.mHiddenToolbar;
    }
}
