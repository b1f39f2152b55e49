/*
 * Runs an HTML ad creative inside a CustomWebView and answers the MRAID bridge's queries as JSON
 * strings measured in dp. preload() builds the WebView and FrameLayout, wraps them in a Container,
 * registers page listeners and loads the markup. When the page finishes, that listener broadcasts
 * preload success and sets up the measurement session. renderComponents() later wires click
 * handling, renders the container, marks the ad viewable and fires the MRAID ready event. Flags
 * such as loaded, fallbackTriggered, isReloading and disableFalseClick are shared across these
 * steps, and close() tears the views down.
 */
package com.calsavex.ads.ads.supers;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ResourceIds;
import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.components.Container;
import com.calsavex.ads.components.CustomWebView;
import com.calsavex.ads.components.MraidAdController;
import com.calsavex.ads.components.OmController;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.exceptions.ErrorLevel;
import com.calsavex.ads.models.ScreenCapture;
import com.calsavex.ads.tools.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for HTML ad units. Subclasses may override scaleWebView, which does nothing here
 * but still runs at the end of every renderComponents call.
 */
@SuppressWarnings("WeakerAccess")
public abstract class HtmlAd extends AdUnit implements MraidAdController.MraidAd {
    public static final int MRC_DISPLAY_VIEWABLE_DURATION = 1000;

    /**
     * MRAID container state. preload sets it to "loading", and renderComponents moves it to
     * "default" through setContainerState, which also fires stateChange.
     */
    public String containerState;
    /**
     * Makes logSslError report only the first SSL error seen by this instance.
     */
    public boolean sslErrorLogged;
    /**
     * Null until preload fills in the defaults, so getOrientationProperties returns null before
     * then.
     */
    public JSONObject orientationProperties;

    /**
     * Read with optInt from "scaleWebviewToAd" (note the lowercase v), so it is 0 when the key is
     * absent.
     */
    protected final int scaleWebViewToAd;
    /**
     * Read with optString, which falls back to the library default when the "markup" key is
     * absent.
     */
    public final String markup;

    /**
     * Holds adLayout, which in turn holds webView. close and detachLayout set these to null, so
     * later calls must check them.
     */
    protected Container container;
    protected FrameLayout adLayout;
    protected CustomWebView webView;

    /**
     * Once set, adLoaded stops marking the ad loaded and the page-finished listener stops
     * broadcasting success. preload resets it.
     */
    protected boolean fallbackTriggered;
    /**
     * Makes the MRAID "ready" event fire only once per instance. Unlike the other flags, preload
     * never resets it.
     */
    protected boolean mraidReadyEventTriggered;
    protected boolean mraidEnvCreated;
    protected boolean isViewable;
    /**
     * While true, openUri and the external URL listener drop the click. After each redirect they
     * set it back to true, so clearing it allows exactly one redirect.
     */
    protected boolean disableFalseClick = true;
    /**
     * Set just before renderComponents reloads the page. It stops the page-finished listener from
     * repeating the preload success and measurement setup, and that listener clears it again.
     */
    protected boolean isReloading;

    /**
     * Walks up the ancestors, and the nearest one that scrolls on only one axis decides the
     * answer. Ancestors that scroll on both axes or on neither are skipped. For example, a
     * horizontal pager inside a vertical scroll view gives true, because the pager is nearer.
     */
    public static boolean isHorizontalScrollDominant(View webView) {
        ViewParent parentView = webView.getParent();
        while (parentView instanceof View) {
            View view = (View) parentView;

            // Both directions are checked so that a view already scrolled to one end still counts
            // as scrollable on that axis.
            boolean canScrollHorizontally = view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
            boolean canScrollVertically = view.canScrollVertically(1) || view.canScrollVertically(-1);

            if (canScrollHorizontally && !canScrollVertically) {
                return true;
            } else if (canScrollVertically && !canScrollHorizontally) {
                return false;
            }

            parentView = view.getParent();
        }

        // Reached when the view has no parent or no ancestor scrolls on just one axis.
        return false;
    }

    @Override
    public CustomWebView getCurrentWebView() {
        return this.webView;
    }

    public HtmlAd(JSONObject ad) {
        super(ad);
        this.markup = ad.optString("markup");
        this.scaleWebViewToAd = ad.optInt("scaleWebviewToAd");
    }

    /**
     * Ignored after a fallback, so loaded stays false and renderComponents skips the rendering
     * block.
     */
    @Override
    public void adLoaded() {
        if (!fallbackTriggered) {
            Log.d("DIO_SDK", "Mraid Ad call method adLoaded ");
            this.loaded = true;
        }
    }

    public void callClickTracking() {
        AdUnit.callBeacon(this.dioClickTrackingBeacon());
        Log.d("DIO_SDK", "calling click tracking beacon: " + this.dioClickTrackingBeacon());
    }

    @Override
    public void callImpBeacons() {
        AdUnit.callBeacon(this.dioImpBeacon());
    }

    /**
     * Appends the metric parameter to the impression beacon URL. For example, a beacon of u?a=1
     * becomes u?a=1&metric=fallback.
     */
    public void callMetricFallback() {
        String fallbackUrl = this.dioImpBeacon() + "&metric=fallback";
        Log.d("DIO_SDK", "calling fallback metric beacon on " + fallbackUrl);
        AdUnit.callBeacon(fallbackUrl);
    }

    /**
     * After the base close, this releases the container, drops the layout and hands the WebView to
     * the main thread for destruction.
     */
    @Override
    public void close() {
        super.close();
        if (container != null) {
            container.removeReferences();
        }
        if (adLayout != null) {
            adLayout.destroyDrawingCache();
            adLayout = null;
        }
        if (webView != null) {
            // Copied to a final local so the lambda can use it. The field is cleared at once, so
            // any other method called before the posted destroy runs already sees null.
            final CustomWebView webViewToDestroy = webView;
            webView = null;
            // WebView must be destroyed on the main thread; failures are ignored
            Utils.runOnMainThread(() -> {
                try {
                    webViewToDestroy.destroy();
                } catch (Exception ignored) {
                }
            });
        }
    }

    /**
     * Finishes the hosting activity when one is set. Otherwise nothing happens.
     */
    @Override
    public void closeAd() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Builds the MRAID exposureChange arguments as [duration, {x, y, width, height,
     * visibilityMark}], with the rectangle in dp. Nothing fires when the container or webView is
     * null. If measuring fails, the event still fires carrying only the duration.
     */
    public void collectAndTriggerEvent(int duration) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(duration);
        if (container != null && this.webView != null) {
            JSONObject exposureChangeValue = new JSONObject();
            try {
                Rect containerPosition = new Rect();
                container.getLayout().getGlobalVisibleRect(containerPosition);
                Rect webViewPosition = new Rect();
                this.webView.getGlobalVisibleRect(webViewPosition);
                int xWebPos = Utils.pxToDp(webViewPosition.left);
                int yWebPos = Utils.pxToDp(webViewPosition.top);
                int width = Utils.pxToDp(webViewPosition.width());
                int height = Utils.pxToDp(webViewPosition.height());

                exposureChangeValue.put("x", xWebPos);
                exposureChangeValue.put("y", yWebPos);
                exposureChangeValue.put("width", width);
                exposureChangeValue.put("height", height);

                // The sign records which edge is clipped: +1 when the container's visible top lies
                // above the WebView's visible top, and -1 otherwise.
                int offScreenMark = containerPosition.top < webViewPosition.top ? 1 : -1;

                // Despite its name, the value is the hidden share of the WebView's height. For
                // example, 120dp visible out of 300dp gives 100 - 40 = 60. A zero height yields 0
                // instead of dividing by zero.
                double visiblePercentage = this.webView.getHeight() == 0 ? 0 : 100 - (((double) height * 100) / Utils.pxToDp(this.webView.getHeight()));
                visiblePercentage *= offScreenMark;
                exposureChangeValue.put("visibilityMark", visiblePercentage);

                jsonArray.put(exposureChangeValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            triggerEvent("exposureChange", jsonArray);
        }
    }

    /**
     * Injects window.MRAID_ENV with the version, SDK name and SDK version into the page, and
     * ignores the script's result. The mraidEnvCreated flag is not set here; it is recorded
     * separately through setMraidEnvObjectCreated. webView must be non-null when this runs.
     */
    @Override
    public void createMraidEnvObject() {
        JSONObject mraidEnv = new JSONObject();
        try {
            mraidEnv.put("version", "3.0");
            mraidEnv.put("sdk", "com.calsavex SDK");
            mraidEnv.put("sdkVersion", Controller.getInstance().getVer());
            String mraidEnvFunc = "window.MRAID_ENV = " + mraidEnv.toString() + ";";
            this.webView.evaluateJavascript(mraidEnvFunc, value -> { });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off JavaScript and drops the container but keeps webView and adLayout. This lets
     * renderComponents rebuild the container, re-enable JavaScript and reload the page.
     */
    public void detachLayout() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
        }
        if (container != null && container.getContainedView() != null) {
            container.removeReferences();
        }
        container = null;
    }

    /**
     * Marks the fallback, sends the fallback metric beacon and reports no fill to the preload
     * listener if there is one.
     */
    @Override
    public void fallback() {
        setFallbackTriggered(true);
        callMetricFallback();
        if (preloadListener != null) {
            preloadListener.onNoFill();
        }
    }

    @Override
    public String getContainerState() {
        return this.containerState;
    }

    @Override
    public Context getContext() {
        return this.context.get();
    }

    /**
     * Returns {"orientation", "locked"}. The orientation stays null when the context is not an
     * Activity (the failed cast is caught) or when the configuration is neither landscape nor
     * portrait. org.json drops a key that is put with a null value.
     */
    @Override
    @SuppressLint("SwitchIntDef")
    public String getCurrentAppOrientation() {
        Activity currentActivity = null;
        try {
            currentActivity = (Activity)getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject orientationProps = new JSONObject();

        String orientation = null;
        boolean isLocked = false;

        if (currentActivity != null) {
            int cfgOrientation = currentActivity.getResources().getConfiguration().orientation;

            switch (cfgOrientation) {
                case Configuration.ORIENTATION_LANDSCAPE: orientation = "landscape"; break;
                case Configuration.ORIENTATION_PORTRAIT: orientation = "portrait"; break;
            }

            // Any requested orientation other than UNSPECIFIED or SENSOR counts as locked. For
            // example, NOSENSOR, which setOrientationProperties sets when orientation change is
            // disallowed, reports locked as true.
            isLocked = currentActivity.getRequestedOrientation() != SCREEN_ORIENTATION_UNSPECIFIED && currentActivity.getRequestedOrientation() != SCREEN_ORIENTATION_SENSOR;
        }

        try {
            orientationProps.put("orientation", orientation);
            orientationProps.put("locked", isLocked);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orientationProps.toString();
    }


    /**
     * Reports the WebView's offset within its parent, adLayout, and its size, both in dp. The
     * result is "{}" before preload or after close.
     */
    @Override
    public String getCurrentPosition() {
        JSONObject currentPosition = new JSONObject();

        try {
            if (container != null && container.getLayout() != null && webView != null) {
                int x = Utils.pxToDp(webView.getLeft());
                int y = Utils.pxToDp(webView.getTop());

                currentPosition.put("x", x);
                currentPosition.put("y", y);

                int width = Utils.pxToDp(webView.getWidth());
                int height = Utils.pxToDp(webView.getHeight());

                currentPosition.put("width", width);
                currentPosition.put("height", height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return currentPosition.toString();
    }

    /**
     * Same shape as getCurrentPosition, but it measures the container layout against its own
     * parent.
     */
    @Override
    public String getDefaultPosition() {
        JSONObject currentPosition = new JSONObject();

        try {
            if (container != null && container.getLayout() != null) {
                int x = Utils.pxToDp(container.getLayout().getLeft());
                int y = Utils.pxToDp(container.getLayout().getTop());

                currentPosition.put("x", x);
                currentPosition.put("y", y);

                int width = Utils.pxToDp(container.getLayout().getWidth());
                int height = Utils.pxToDp(container.getLayout().getHeight());

                currentPosition.put("width", width);
                currentPosition.put("height", height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return currentPosition.toString();
    }

    /**
     * Reports the container's current size with useCustomClose false and isModal true.
     * setExpandProperties ignores whatever the creative sends.
     */
    @Override
    public String getExpandProperties() {
        JSONObject expandProperties = new JSONObject();

        try {
            if (container != null && container.getLayout() != null) {
                int width = Utils.pxToDp(container.getLayout().getWidth());
                int height = Utils.pxToDp(container.getLayout().getHeight());

                expandProperties.put("width", width);
                expandProperties.put("height", height);
                expandProperties.put("useCustomClose", false);
                expandProperties.put("isModal", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return expandProperties.toString();
    }

    public String getMarkup() {
        return this.markup;
    }

    /**
     * Uses the WebView's current size as the maximum, so it returns "{}" whenever
     * getCurrentPosition would.
     */
    @Override
    public String getMaxSize() {
        JSONObject currentPosition = new JSONObject();

        try {
            if (container != null && container.getLayout() != null && webView != null) {
                int width = Utils.pxToDp(webView.getWidth());
                int height = Utils.pxToDp(webView.getHeight());

                currentPosition.put("width", width);
                currentPosition.put("height", height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return currentPosition.toString();
    }

    @Override
    public String getOrientationProperties() {
        if (orientationProperties != null) {
            return orientationProperties.toString();
        } else {
            return null;
        }
    }
    /**
     * The placement type string comes straight from the ad unit type's value.
     */
    @Override
    public String getPlacementType() {
        return this.adUnitType.getValue();
    }

    /**
     * Calls the listener synchronously. It passes null when there is nothing measurable, because
     * Bitmap.createBitmap throws on a zero width or height.
     */
    @Override
    public void getScreenCapture(final ScreenCaptureListener listener) {
        if (this.webView == null || this.webView.getWidth() <= 0 || this.webView.getHeight() <= 0 || container == null || container.getLayout() == null) {
            listener.onScreenCaptured(null);
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);

        Point offset = new Point();
        Rect layoutRect = new Rect();
        // The offset receives the layout's global origin. subsRectOffset then combines it with the
        // visible rectangle for the capture model.
        container.getLayout().getGlobalVisibleRect(layoutRect, offset);

        ScreenCapture screenCapture = new ScreenCapture(bitmap, container.getLayout().getWidth(), container.getLayout().getHeight(), webView.getWidth(),
                webView.getHeight(), webView.getContentWidth(), webView.getContentHeight(), Utils.subsRectOffset(layoutRect, offset));

        listener.onScreenCaptured(screenCapture);
    }

    /**
     * Converts the device descriptor's pixel dimensions to dp. The result is "{}" while there is
     * no container.
     */
    @Override
    public String getScreenSize() {
        JSONObject screenSize =  new JSONObject();
        if (container != null) {
            int width = Utils.pxToDp(Controller.getInstance().deviceDescriptor.getPxWidth());
            int height = Utils.pxToDp(Controller.getInstance().deviceDescriptor.getPxHeight());
            try {
                screenSize.put("width", width);
                screenSize.put("height", height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return screenSize.toString();
    }

    /**
     * Throws before preload has built the container, and after detachLayout or close has cleared
     * it.
     */
    @Override
    public View getView() throws AdViewException {
        if (container == null || container.getLayout() == null) {
            throw new AdViewException();
        }

        return container.getLayout();
    }

    @Override
    public boolean isFallbackTriggered() {
        return this.fallbackTriggered;
    }

    @Override
    public boolean isMraidEnvObjectCreated() {
        return this.mraidEnvCreated;
    }

    @Override
    public boolean isRedirectDisabled() {
        return this.disableFalseClick;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public boolean isViewable() {
        return isViewable;
    }

    /**
     * Only the message, which includes the ad description, is sent to the controller as a warning.
     * Later SSL errors from the same ad are skipped.
     */
    @Override
    public void logSslError(String error, String url) {
        if (this.sslErrorLogged) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        String message = "SslError: " + error + " Url: " + url + ".  " + this.getDescription();
        try {
            jsonObject.put("url", url);
            jsonObject.put("placementId", this.placementId);
            jsonObject.put("adId", this.requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("DIO_SDK", "SslError: " + error);
        Controller.getInstance().logError(message, "", ErrorLevel.ErrorLevelWarning);

        this.sslErrorLogged = true;
    }

    /**
     * Click tracking fires before the redirect, and the guard then closes again.
     */
    @Override
    public void openUri(Uri uri) {
        if (disableFalseClick) {
            return;
        }
        callClickTracking();
        redirect(uri.toString());
        disableFalseClick = true;
    }

    @Override
    public void playVideo(Uri uri) { }

    /**
     * Resets the load flags and builds every view with the controller's application context.
     * Listeners are registered before loadMarkup so no page event is missed. Any exception is
     * logged and reported as a preload error, and the container created before the try is left in
     * place.
     */
    @Override
    @SuppressLint("ResourceType")
    public void preload() {
        this.loaded = false;
        this.fallbackTriggered = false;
        this.mraidEnvCreated = false;

        Controller instance = Controller.getInstance();
        Context applicationContext = instance.getContext().getApplicationContext();

        container = new Container(applicationContext);

        try {

            webView = new CustomWebView(applicationContext);

            WebSettings settings = webView.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            // A fixed 100 percent zoom keeps the creative's text size independent of the system
            // font scale.
            settings.setTextZoom(100);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            settings.setLoadWithOverviewMode(true);
            // Geolocation is enabled only when the device descriptor exists and reports that the
            // location permission was granted.
            boolean isLocationGranted = (instance.deviceDescriptor != null) && (instance.deviceDescriptor.isPermissionForDeviceGeoLocationGranted());
            settings.setGeolocationEnabled(isLocationGranted);
            settings.setMediaPlaybackRequiresUserGesture(false);

            // The view ids are taken from ResourceIds.string, which is why the ResourceType lint
            // check is suppressed on this method.
            webView.setId(ResourceIds.string.dioCustomWebView);

            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setPadding(0, 0, 0, 0);

            webView.setWebChromeClient(new HtmlAdWebChromeClient(instance));

            adLayout = new FrameLayout(applicationContext);
            adLayout.setId(ResourceIds.string.dioAdContainerLayout);
            
            FrameLayout.LayoutParams wParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            wParams.setMargins(0, 0, 0, 0);
            webView.setLayoutParams(wParams);

            adLayout.addView(webView);

            // The ad layout is sized to this ad unit's width and height, and the WebView fills it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.getWidth(), this.getHeight());
            adLayout.setLayoutParams(layoutParams);

            container.setView(adLayout);

            // On a page error, this destroys the WebView, closes the ad and reports a loading
            // error to preload listeners.
            this.webView.addPageErrorListener(() -> {
                this.webView.destroy();
                close();
                broadcastPreloadError(new DIOError(DioErrorCode.ErrorLoading, new Error(
                    "Error loading web page")));
            });
            // Success is broadcast, and the measurement session created, only for the first load
            // and only when no fallback has happened.
            this.webView.addPageFinishedListener(() -> {
                if (!fallbackTriggered && !this.isReloading) {
                    broadcastPreloadSuccess();
                    this.setOmAdSession(webView, null);
                }

                if (isReloading) {
                    isReloading = false;
                }
            });

            this.containerState = "loading";

            orientationProperties = new JSONObject();
            try {
                orientationProperties.put("allowOrientationChange", true);
                orientationProperties.put("forceOrientation", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // MRAID handling is enabled with this ad as the callback target before the markup
            // starts loading.
            this.webView.enableMraid(this);
            this.webView.loadMarkup(this.getMarkup());

            this.callMetricAdLoad();
        } catch (Exception exc) {
            instance.logError("Preload ad error", Log.getStackTraceString(exc), ErrorLevel.ErrorLevelError);
            exc.printStackTrace();
            broadcastPreloadError(new DIOError(DioErrorCode.ErrorLoading, exc));
        }
    }

    /**
     * Requires a successful preload and no close, since webView is used without a null check. The
     * rendering block runs only once loaded is true. It rebuilds the container if detachLayout
     * dropped it, then re-enables JavaScript and reloads.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void renderComponents() {
        webView.setOnTouchListener(new HtmlAdTouchListener(this));
        webView.setExternalUrlClickListener(targetUrl -> {
            if (disableFalseClick) {
                return;
            }
            // A click on an external URL counts as an impression first if none was recorded yet.
            if (!this.impressed) {
                this.markImpressed();
            }
            callClickTracking();
            redirect(targetUrl);
            disableFalseClick = true;
        });

        if (this.loaded) {
            if (container == null) {
                container = new Container(this.context.get());
            }
            if (container.getContainedView() == null) {
                container.setView(adLayout);
            }

            // The black background sits behind any transparent parts of the creative.
            webView.setBackgroundColor(Color.BLACK);

            container.render();
            if (!this.webView.getSettings().getJavaScriptEnabled()) {
                this.webView.getSettings().setJavaScriptEnabled(true);
                // Set before reload so that the page-finished listener treats the reload as a
                // reload, not as a fresh preload.
                this.isReloading = true;
                this.webView.reload();
            }
            this.setViewable(true);
            // Viewable is reported before the state change, and both events go out before the
            // one-time ready event.
            this.setContainerState("default");

            if (!this.mraidReadyEventTriggered) {
                this.triggerEvent("ready", new JSONArray());
                this.mraidReadyEventTriggered = true;
            }
        }

        this.scaleWebView();
        this.disableFalseClick = true;
        // With omidStart equal to 1 the session starts at render time. With 0, setOmAdSession
        // starts it as soon as it is created.
        if (omAdSession != null && omidStart == 1) {
            try {
                omAdSession.start();
                Log.i("DIO_SDK", "OM session start");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("DIO_SDK", "Failed to start OM AdSession");
            }
        }
    }

    /**
     * Hook called at the end of renderComponents.
     */
    public void scaleWebView() {
        // Dummy method
    }

    /**
     * Stores the state and forwards it to the page as a stateChange event.
     */
    @Override
    public void setContainerState(String state) {
        containerState = state;
        triggerEvent("stateChange", new JSONArray().put(containerState));
    }

    @Override
    public void setExpandProperties(String expandProperties) { }

    @Override
    public void setFallbackTriggered(boolean fallbackTriggered) {
        this.fallbackTriggered = fallbackTriggered;
        Controller.getInstance().logMessage("Fallback triggered", Log.DEBUG, "DIO_SDK");
    }

    @Override
    public void setMraidEnvObjectCreated(boolean created) {
        this.mraidEnvCreated = created;
    }

    /**
     * Does nothing unless open measurement is enabled in the controller. preload passes null as
     * the list of obstructions.
     */
    public void setOmAdSession(WebView webView, View[] friendlyObstructions) {
        if(Controller.getInstance().getOpenMeasurementEnabled()) {
            omAdSession = OmController.getInstance().createHtmlAdSession(webView, friendlyObstructions);
            if (omAdSession != null && omidStart == 0) {
                try {
                    omAdSession.start();
                    Log.i("DIO_SDK", "OM session start");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DIO_SDK", "Failed to start OM AdSession");
                }
            }
        }
    }

    /**
     * Applies only when an activity is set, and malformed JSON is ignored. forceOrientation is
     * handled after allowOrientationChange, so it wins. For example,
     * {"allowOrientationChange":false,"forceOrientation":"none"} first requests NOSENSOR and then
     * ends on UNSPECIFIED.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void setOrientationProperties(String orientationProperties) {
        JSONObject properties;
        try {
            properties = new JSONObject(orientationProperties);
            if (properties.has("allowOrientationChange") && this.activity != null) {
                boolean allowOrientationChange = properties.getBoolean("allowOrientationChange");
                try {
                    this.orientationProperties.put("allowOrientationChange", allowOrientationChange);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (allowOrientationChange) {
                    this.activity.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    this.activity.setRequestedOrientation(SCREEN_ORIENTATION_NOSENSOR);
                }
            }
            if (properties.has("forceOrientation") && this.activity != null) {
                String forceOrientation = properties.getString("forceOrientation");
                try {
                    this.orientationProperties.put("forceOrientation", forceOrientation);

                    switch (forceOrientation) {
                        case "portrait":
                            activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            break;
                        case "landscape":
                            activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            break;
                        default:
                            activity.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores the flag and forwards it to the page, so setViewable(true) sends viewableChange with
     * [true].
     */
    @Override
    public void setViewable(boolean viewable) {
        this.isViewable = viewable;
        triggerEvent("viewableChange", new JSONArray().put(viewable));
    }

    @Override
    public void toggleSound(boolean isSoundOn) { }

    /**
     * Posted to the WebView's queue so the error reaches the page on its thread. webView must be
     * non-null when this is called.
     */
    @Override
    public void triggerError(String errorType, String message) {
        webView.post(new MraidErrorRunnable(this, errorType, message));
    }

    @Override
    public void triggerEvent(String eventName, JSONArray value) {
        // The event name is placed between quotes without escaping, and the script does nothing if
        // the page has no mraidController.
        String jsonFunc = "if(mraidController) mraidController.triggerEvent(\"" + eventName + "\"," + value.toString() + ");";
        // The runnable checks the field again because close may clear it before the post runs.
        // Events sent while the WebView is detached from a window are dropped.
        webView.post(() -> {
            if (webView != null && webView.isAttachedToWindow()) {
                webView.evaluateJavascript(jsonFunc, value1 -> {});
            }
        });
    }

    /**
     * Like playVideo, toggleSound and setExpandProperties, this MRAID callback is accepted and
     * ignored.
     */
    @Override
    public void useCustomClose(boolean useCustomClose) { }
}
