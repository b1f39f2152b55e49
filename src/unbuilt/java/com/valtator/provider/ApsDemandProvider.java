/*
 * Registers with the Amazon ad SDK, keeps one AdSlot per requested size, and each slot starts
 * loading its own bid as soon as it is built. When a request is being assembled,
 * addImpressionParams walks the slots and attaches the custom params of each loaded, unconsumed
 * response whose ad type or size fits the impression. It marks that slot consumed and returns an
 * ApsResponseListener over the matched slots. Slots still lacking a response get another load
 * attempt. Every Amazon SDK call goes through a static wrapper that yields a null, zero or
 * generated empty placeholder when the SDK is disabled.
 */
package com.valtator.provider;

import android.content.Context;

import androidx.lifecycle.t;

import com.valtator.openrtb.impression.AndroidFormat;
import com.valtator.openrtb.impression.Impression;
import com.valtator.request.DemandProvider;
import com.valtator.request.RequestListener;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdType;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A Demand Provider implementation that adds Amazon APS bids to impressions.
 */
public class ApsDemandProvider implements DemandProvider, androidx.lifecycle.d_2 {

    /**
     * One slot per size given to the constructor, in the same order; the array never changes, but
     * each slot's request, response and consumed state does.
     */
    public final AdSlot[] slots;

    /**
     * Registers with APS and starts loading a bid for each of the given sizes.
     *
     * @param application a Context; its application context is used for the registration
     * @param apsApplicationKey the APS application key
     * @param sizes APS Ad Sizes
     */
    public ApsDemandProvider(final Context application, final String apsApplicationKey, DTBAdSize... sizes) {
        slots = new AdSlot[sizes.length];

        // The returned registration is not kept, and the application context is passed rather than
        // the given Context.
        safedkAdRegistrationGetInstance(apsApplicationKey, application.getApplicationContext());
        safedkAdRegistrationSetMRAIDSupportedVersions(new String[] {"1.0", "2.0", "3.0"});
        safedkAdRegistrationSetMRAIDPolicy(safedkGetMRAIDPolicyCustom());
        // Slots are built only after registration and the MRAID settings, so the load each AdSlot
        // constructor starts runs with those already applied.
        for (int i = 0; i < sizes.length; i++) {
            slots[i] = new AdSlot(sizes[i]);
        }
    }

    // SafeDK-instrumented calls: each logs, returns a default when the SDK is disabled and measures the call time

    public static AdRegistration safedkAdRegistrationGetInstance(String appKey, Context context) {
        Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/AdRegistration;->getInstance(Ljava/lang/String;Landroid/content/Context;)Lcom/amazon/device/ads/AdRegistration;");
        // Callers get null here; the constructor ignores the return value, so that path does not
        // affect it.
        if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.ads",
                "Lcom/amazon/device/ads/AdRegistration;->getInstance(Ljava/lang/String;Landroid/content/Context;)Lcom/amazon/device/ads/AdRegistration;");
        AdRegistration registration = AdRegistration.getInstance(appKey, context);
        instance.stopMeasure("Lcom/amazon/device/ads/AdRegistration;->getInstance(Ljava/lang/String;Landroid/content/Context;)Lcom/amazon/device/ads/AdRegistration;");
        return registration;
    }

    public static void safedkAdRegistrationSetMRAIDPolicy(MRAIDPolicy policy) {
        Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/AdRegistration;->setMRAIDPolicy(Lcom/amazon/device/ads/MRAIDPolicy;)V");
        if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.ads",
                "Lcom/amazon/device/ads/AdRegistration;->setMRAIDPolicy(Lcom/amazon/device/ads/MRAIDPolicy;)V");
        AdRegistration.setMRAIDPolicy(policy);
        instance.stopMeasure("Lcom/amazon/device/ads/AdRegistration;->setMRAIDPolicy(Lcom/amazon/device/ads/MRAIDPolicy;)V");
    }

    public static void safedkAdRegistrationSetMRAIDSupportedVersions(String[] versions) {
        Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/AdRegistration;->setMRAIDSupportedVersions([Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.ads",
                "Lcom/amazon/device/ads/AdRegistration;->setMRAIDSupportedVersions([Ljava/lang/String;)V");
        AdRegistration.setMRAIDSupportedVersions(versions);
        instance.stopMeasure("Lcom/amazon/device/ads/AdRegistration;->setMRAIDSupportedVersions([Ljava/lang/String;)V");
    }

    public static Map safedkGetDefaultDisplayAdsRequestCustomParams(DTBAdResponse response) {
        Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/DTBAdResponse;->getDefaultDisplayAdsRequestCustomParams()Ljava/util/Map;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
            // A generated empty Map is returned instead of null, so addImpressionParams can still
            // add it to its bid list.
            return (Map) DexBridge.generateEmptyObject("Ljava/util/Map;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.ads",
                "Lcom/amazon/device/ads/DTBAdResponse;->getDefaultDisplayAdsRequestCustomParams()Ljava/util/Map;");
        // Display params map each key to a List of String, while the video params below map keys
        // to single Strings; both go back as a raw Map so one bid list can hold either kind.
        Map<String, List<String>> displayParams = response.getDefaultDisplayAdsRequestCustomParams();
        instance.stopMeasure("Lcom/amazon/device/ads/DTBAdResponse;->getDefaultDisplayAdsRequestCustomParams()Ljava/util/Map;");
        return displayParams;
    }

    public static Map safedkGetDefaultVideoAdsRequestCustomParams(DTBAdResponse response) {
        Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/DTBAdResponse;->getDefaultVideoAdsRequestCustomParams()Ljava/util/Map;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
            return (Map) DexBridge.generateEmptyObject("Ljava/util/Map;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.ads",
                "Lcom/amazon/device/ads/DTBAdResponse;->getDefaultVideoAdsRequestCustomParams()Ljava/util/Map;");
        Map<String, String> videoParams = response.getDefaultVideoAdsRequestCustomParams();
        instance.stopMeasure("Lcom/amazon/device/ads/DTBAdResponse;->getDefaultVideoAdsRequestCustomParams()Ljava/util/Map;");
        return videoParams;
    }

    public static AdType safedkGetDTBAdType(DTBAdSize size) {
        Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/DTBAdSize;->getDTBAdType()Lcom/amazon/device/ads/AdType;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
            return (AdType) DexBridge.generateEmptyObject("Lcom/amazon/device/ads/AdType;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.ads",
                "Lcom/amazon/device/ads/DTBAdSize;->getDTBAdType()Lcom/amazon/device/ads/AdType;");
        AdType adType = size.getDTBAdType();
        instance.stopMeasure("Lcom/amazon/device/ads/DTBAdSize;->getDTBAdType()Lcom/amazon/device/ads/AdType;");
        return adType;
    }

    public static int safedkGetHeight(DTBAdSize size) {
        Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/DTBAdSize;->getHeight()I");
        if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
            // With the SDK disabled both width and height come back as 0, so in
            // addImpressionParams such a slot can only match a 0 x 0 format.
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.ads", "Lcom/amazon/device/ads/DTBAdSize;->getHeight()I");
        int height = size.getHeight();
        instance.stopMeasure("Lcom/amazon/device/ads/DTBAdSize;->getHeight()I");
        return height;
    }

    public static int safedkGetWidth(DTBAdSize size) {
        Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/DTBAdSize;->getWidth()I");
        if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.ads", "Lcom/amazon/device/ads/DTBAdSize;->getWidth()I");
        int width = size.getWidth();
        instance.stopMeasure("Lcom/amazon/device/ads/DTBAdSize;->getWidth()I");
        return width;
    }

    public static MRAIDPolicy safedkGetMRAIDPolicyCustom() {
        Logger.d("AmazonAds|SafeDK: SField> Lcom/amazon/device/ads/MRAIDPolicy;->CUSTOM:Lcom/amazon/device/ads/MRAIDPolicy;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
            return (MRAIDPolicy) DexBridge.generateEmptyObject("Lcom/amazon/device/ads/MRAIDPolicy;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.ads",
                "Lcom/amazon/device/ads/MRAIDPolicy;->CUSTOM:Lcom/amazon/device/ads/MRAIDPolicy;");
        // Reading this enum constant is timed the same way as a method call.
        MRAIDPolicy policy = MRAIDPolicy.CUSTOM;
        instance.stopMeasure("Lcom/amazon/device/ads/MRAIDPolicy;->CUSTOM:Lcom/amazon/device/ads/MRAIDPolicy;");
        return policy;
    }

    // Lifecycle callbacks delegate to the library's default implementations
    @Override
    public void a(androidx.lifecycle.n_2 owner) {
        androidx.lifecycle.c_2.a(this, owner);
    }

    /**
     * Adds the custom params of every unused APS response that fits the impression and
     * requests a new ad for slots that have no response yet.
     *
     * @param params the ImpressionParams of the request
     * @return a listener for the slots whose bids were added, or null if none was added
     */
    @Override
    public RequestListener addImpressionParams(Impression.ImpressionParams params) {
        // Raw List because it holds both display and video param maps; sized to the slot count,
        // which is the most bids one call can add.
        final List bids = new ArrayList<>(slots.length);
        final List<AdSlot> usedSlots = new ArrayList<>(slots.length);
        for (final AdSlot slot : slots) {
            // A consumed slot's bid was already used, so it is skipped here and gets no new load
            // in this pass either.
            if (slot.consumed) {
                continue;
            }
            if (slot.response != null) {
                Map bid = null;
                // An interstitial slot matches any interstitial impression that has formats,
                // without comparing sizes. A video slot needs only params.video, and every other
                // type needs a format with the slot's exact width and height.
                switch (safedkGetDTBAdType(slot.size)) {
                    case INTERSTITIAL:
                        if (params.interstitial && params.formats != null) {
                            slot.consumed = true;
                            bid = safedkGetDefaultDisplayAdsRequestCustomParams(slot.response);
                        }
                        break;
                    case VIDEO:
                        if (params.video) {
                            slot.consumed = true;
                            bid = safedkGetDefaultVideoAdsRequestCustomParams(slot.response);
                        }
                        break;
                    default:
                        if (params.formats != null) {
                            // Example: a 320 x 50 slot against formats [300 x 250, 320 x 50] fails
                            // the first, matches the second, and the break stops the loop so the
                            // bid is taken once.
                            for (AndroidFormat format : params.formats) {
                                if (format.w == safedkGetWidth(slot.size) && format.h == safedkGetHeight(slot.size)) {
                                    slot.consumed = true;
                                    bid = safedkGetDefaultDisplayAdsRequestCustomParams(slot.response);
                                    break;
                                }
                            }
                        }
                }
                // Consumed slots were skipped at the top of the loop, so consumed being true here
                // means the slot matched in this iteration.
                if (slot.consumed) {
                    bids.add(bid);
                    usedSlots.add(slot);
                }
            } else { // no response yet: request one if possible
                // requestAd does nothing unless the slot is active and has neither a request nor a
                // response, so a slot with a load in flight is not asked again.
                slot.requestAd();
            }
        }
        // All matched bids are added in one call, and the listener gets only the slots matched in
        // this call; when nothing matched the params are left untouched and null is returned.
        if (!bids.isEmpty()) {
            params.addCustomParams(bids);
            return new ApsResponseListener(this, usedSlots);
        }
        return null;
    }

    @Override
    public void b(androidx.lifecycle.n_2 owner) {
        // The interface method letters do not line up with the helper letters (b calls d, d calls
        // f), so keep each pairing as written when editing.
        androidx.lifecycle.c_2.d(this, owner);
    }

    @Override
    public void c(androidx.lifecycle.n_2 owner) {
        androidx.lifecycle.c_2.c(this, owner);
    }

    @Override
    public void d(androidx.lifecycle.n_2 owner) {
        androidx.lifecycle.c_2.f(this, owner);
    }

    @Override
    public void e(androidx.lifecycle.n_2 owner) {
        androidx.lifecycle.c_2.b(this, owner);
    }

    @Override
    public void f(androidx.lifecycle.n_2 owner) {
        androidx.lifecycle.c_2.e(this, owner);
    }

    /**
     * Tracks one size's bid through its stages: a request while loading, a response once stored,
     * and consumed after addImpressionParams has used it.
     */
    public static class AdSlot {
        public final DTBAdSize size;
        public final t<Boolean> isActive = new t<>();

        /**
         * These fields are volatile so a write made on one thread is seen by others; request stays
         * set after loadAd, which with response keeps requestAd from starting a second load.
         */
        public volatile DTBAdRequest request;
        public volatile DTBAdResponse response;
        public volatile boolean consumed;

        public AdSlot(DTBAdSize size) {
            // Runs before requestAd, which reads isActive before it will start a load.
            this.isActive.b(true);
            this.size = size;
            requestAd();
        }

        public static DTBAdRequest safedkNewDTBAdRequest() {
            Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/DTBAdRequest;-><init>()V");
            if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
                // With the SDK disabled requestAd stores this null, so the slot still looks
                // unrequested and a later requestAd tries again; safedkSetSizes and safedkLoadAd
                // check the same SDK flag before touching the request.
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.amazon.device.ads", "Lcom/amazon/device/ads/DTBAdRequest;-><init>()V");
            DTBAdRequest adRequest = new DTBAdRequest();
            instance.stopMeasure("Lcom/amazon/device/ads/DTBAdRequest;-><init>()V");
            return adRequest;
        }

        public static void safedkLoadAd(DTBAdRequest adRequest, DTBAdCallback callback) {
            Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/DTBAdRequest;->loadAd(Lcom/amazon/device/ads/DTBAdCallback;)V");
            if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.amazon.device.ads",
                    "Lcom/amazon/device/ads/DTBAdRequest;->loadAd(Lcom/amazon/device/ads/DTBAdCallback;)V");
            adRequest.loadAd(callback);
            instance.stopMeasure("Lcom/amazon/device/ads/DTBAdRequest;->loadAd(Lcom/amazon/device/ads/DTBAdCallback;)V");
        }

        public static void safedkSetSizes(DTBAdRequest adRequest, DTBAdSize[] sizes) {
            Logger.d("AmazonAds|SafeDK: Call> Lcom/amazon/device/ads/DTBAdRequest;->setSizes([Lcom/amazon/device/ads/DTBAdSize;)V");
            if (!DexBridge.isSDKEnabled("com.amazon.device.ads")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.amazon.device.ads",
                    "Lcom/amazon/device/ads/DTBAdRequest;->setSizes([Lcom/amazon/device/ads/DTBAdSize;)V");
            adRequest.setSizes(sizes);
            instance.stopMeasure("Lcom/amazon/device/ads/DTBAdRequest;->setSizes([Lcom/amazon/device/ads/DTBAdSize;)V");
        }

        public void requestAd() {
            // Boolean.TRUE.equals treats a null isActive value as false, so a slot only loads when
            // the value is exactly true.
            if (Boolean.TRUE.equals(isActive.a()) && request == null && response == null) {
                request = safedkNewDTBAdRequest();
                // A one-element size array, so each load asks for this slot's size alone.
                safedkSetSizes(request, new DTBAdSize[] {size});
                // The callback is given this slot, so whatever it receives is tied to the slot
                // that asked for it.
                safedkLoadAd(request, new ApsAdCallback(this));
            }
        }
    }
}
