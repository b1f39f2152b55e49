package com.fenbelio.mobile.engine.ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.ads.gdpr.GdprManager;
import com.fenbelio.mobile.engine.analytics.dev.DevAdAnalytics;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.mopub.mobileads.ImgurAdViewController;
import com.mopub.mobileads.ImgurMoPubView;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;

import q.a.a;

/**
 * The purpose of this class is to incorporate the two ad networks we care about (MoPub, AmazonAds)
 * and run their load methods in the correct order. While also passing along events to external listeners.
 */
class ImgurAdLoader {
    public static final String INVALID_DISPLAY_AD_ID_ERROR =
            "DisplayAd Id cannot be null or empty";
    public static final String INVALID_FEED_AD_LOADER_ID_ERROR =
            "FeedAdLoader: DisplayAd Id cannot be null or empty";
    /**
     * Returned for any size that has no Amazon slot configured. loadBannerAd compares against it
     * with equals.
     */
    private static final String AMAZON_ADS_SLOT_ID_NOT_FOUND = "AMAZON_ADS_SLOT_ID_NOT_FOUND";

    /**
     * This Builder class is the api in which we use to configure
     * the new ImgurAdLoader.
     */
    public static class Builder {

        private ImgurAdLoaderType type;
        /**
         * Defaults to true, so build() creates the view unless the caller opts out.
         */
        private Boolean guaranteeAdView = true;
        private String displayAdId;
        private ImgurAdLoader adLoaderInstance;

        public Builder(ImgurAdLoaderType type) {
            this.type = type;
        }

        /**
         * Type-specific setup runs before the view is created, so that getMoPubBannerAd sees
         * displayAdId. With guaranteeAdView false, adView stays null until the first load call
         * creates it.
         */
        public ImgurAdLoader build() {
            adLoaderInstance = new ImgurAdLoader();

            // Build ImgurAdLoader type specific configs
            if (type == ImgurAdLoaderType.FEED_AD_LOADER) {
                buildFeedAdLoader();
            }

            // Generally we should fill the ImgurAdLoader with an adView instance
            if (guaranteeAdView) {
                adLoaderInstance.adView = adLoaderInstance.getMoPubBannerAd();
            }

            return adLoaderInstance;
        }
        public Builder guaranteeAdView(Boolean guaranteeAdView) {
            this.guaranteeAdView = guaranteeAdView;
            return this;
        }

        public Builder setDisplayAdId(String displayAdId) {
            this.displayAdId = displayAdId;
            return this;
        }

        private ImgurAdLoader buildFeedAdLoader() {
            // A null or empty id is reported and displayAdId is left null. build() still returns a
            // loader.
            if (displayAdId == null || displayAdId.isEmpty()) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException(INVALID_FEED_AD_LOADER_ID_ERROR));
            } else {
                adLoaderInstance.displayAdId = this.displayAdId;
            }
            return adLoaderInstance;
        }
    }

    /**
     * This enum was created because the configurations to build these loaders all differ.
     */
    public enum ImgurAdLoaderType {
        FEED_AD_LOADER
    }

    private Context context;
    // Required field
    String displayAdId;
    private ImgurMoPubView adView;
    private String topic;
    private ImgurMoPubView.OnAdViewBrokenListener adViewBrokenListener;

    private ImgurBannerAd.Listener listener;

    // Amazon Ads fields
    private AdRegistration adRegistration;
    private DTBAdRequest dTBAdRequest;

    /**
     * Only 320x50, used by gallery posts, and 300x250 have an Amazon slot. Every other size gets
     * the sentinel.
     */
    private String getAmazonAdsSlotId(int width, int height) {
        if (width == 320 && height == 50) {
            return ImgurApplication.component().resources()
                    .getString(R.string.amazon_ads_slot_id_320_x_50);
        } else if (width == 300 && height == 250) {
            return ImgurApplication.component().resources()
                    .getString(R.string.amazon_ads_slot_id_300_x_250);
        } else {
            return AMAZON_ADS_SLOT_ID_NOT_FOUND;
        }
    }

    /**
     * Example: topic "cats" yields "topic:cats,imgurplacement:comment,". A null or empty topic
     * yields null, which the caller skips.
     */
    private String getKeywordString(String topic) {
        if (TextUtils.isEmpty(topic)) {
            return null;
        } else {
            return "topic:" + topic + "," +
                    "imgurplacement:" + "comment" + ",";
        }
    }

    /**
     * Creates the actual MopubBannerAd instance.
     */
    private ImgurMoPubView getMoPubBannerAd() {
        ImgurMoPubView moPubBannerAd = new ImgurMoPubView(context);
        moPubBannerAd.setAdViewController(new ImgurAdViewController(context, moPubBannerAd));
        moPubBannerAd.setAdUnitId(displayAdId);
        // The adViewBrokenListener field is read when the event fires, so a listener set after the
        // view was created still receives it.
        moPubBannerAd.setOnAdViewBrokenListener(() -> {
            if (adViewBrokenListener != null)
                adViewBrokenListener.onAdViewBroken();
        });

        return moPubBannerAd;
    }

    private MoPubView.BannerAdListener getMoPubViewBannerAdListener () {
        return new BannerAdListener(
                new ImgurBannerAd.Listener() {
                    // Captured when this listener is created, just before loadAd. The reported
                    // times therefore exclude the Amazon request.
                    private long startTime = System.currentTimeMillis();
                    @Override
                    public void onAdClicked(Object ad) {
                        if (listener != null)
                            listener.onAdClicked(ad);
                    }

                    @Override
                    public void onAdError(int adId, String errorMessage) {
                        long timeToFailInMillis = System.currentTimeMillis() - startTime;
                        DevAdAnalytics.trackAdFailed(adView.getAdUnitId(), errorMessage, timeToFailInMillis);
                        if (listener != null)
                            listener.onAdError(adId, errorMessage);
                    }

                    @Override
                    public void onAdLoaded(Object ad) {
                        long timeToLoadInMillis = System.currentTimeMillis() - startTime;
                        DevAdAnalytics.trackAdLoaded(adView.getAdUnitId(), timeToLoadInMillis,
                                adView.getMediatorClassName());
                        if (listener != null)
                            listener.onAdLoaded(ad);

                    }
                }
        );
    }

    private void loadBannerAd(int width, int height, String topic, boolean applyPadding,
                              MoPubView moPubBannerAd) {
        String amazonAdsSlotId = getAmazonAdsSlotId(width, height);
        // If the report returns instead of throwing, the request still goes out with the sentinel
        // as its slot id.
        if (amazonAdsSlotId.equals(AMAZON_ADS_SLOT_ID_NOT_FOUND)) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    new IllegalArgumentException("ImgurAdLoader: Amazon Ads slot Id not found"));
        }

        // Begin amazon ads integration
        final long startTime = System.currentTimeMillis();
        adRegistration =
                AdRegistration.getInstance(
                        ImgurApplication.component().resources().getString(R.string.amazon_ads_app_id),
                        ImgurApplication.component().app());
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);
        dTBAdRequest = new DTBAdRequest();
        dTBAdRequest.setSizes(new DTBAdSize(width, height, amazonAdsSlotId));
        // MoPub is loaded only from these callbacks, after Amazon answers. On failure it still
        // loads, just without Amazon keywords.
        dTBAdRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(final AdError adError) {
                a.b("Failed to load ad: %s", adError.getMessage());
                logMatchBuy(false, startTime, adError.getMessage());
                loadMoPubBannerAd(topic, null, applyPadding, moPubBannerAd);
            }

            @Override
            public void onSuccess(final DTBAdResponse dtbAdResponse) {
                logMatchBuy(true, startTime, null);
                loadMoPubBannerAd(topic, dtbAdResponse.getMoPubKeywords(), applyPadding, moPubBannerAd);
            }
        });
    }

    /**
     * Keyword order is topic keywords, then Amazon keywords, then the consent keyword, then
     * whatever the view already held. A null view makes this a no-op.
     */
    private void loadMoPubBannerAd(String topic, String amazonAdsKeywords,
                                   boolean applyPadding, MoPubView moPubBannerAd) {
        if (moPubBannerAd != null) {
            // Construct keyword string
            StringBuilder keywordStringBuilder = new StringBuilder();

            // Always load the moPubDisplayAd with topic keywords if available
            String topicKeywords = getKeywordString(topic);
            if (!TextUtils.isEmpty(topicKeywords)) {
                keywordStringBuilder.append(topicKeywords);
            }

            // Concat amazon ads keywords if not null or empty
            if (!TextUtils.isEmpty(amazonAdsKeywords)) {
                keywordStringBuilder.append(amazonAdsKeywords);
            }

            // Always include consent keywords
            keywordStringBuilder.append(GdprManager.getConsentKeyword());

            // Finally append any existing keywords
            if (!TextUtils.isEmpty(moPubBannerAd.getKeywords())) {
                keywordStringBuilder.append(moPubBannerAd.getKeywords());
            }
            moPubBannerAd.setKeywords(keywordStringBuilder.toString());

            // Finally load the mopub banner ad
            moPubBannerAd.setBannerAdListener(getMoPubViewBannerAdListener());
            moPubBannerAd.loadAd();
            moPubBannerAd.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));

            if (applyPadding) {
                // Adds 8dp above and below, e.g. 16px each at density 2.0. Only gallery post loads
                // request this.
                int padding = (int) UnitUtils.dpToPx(8);
                moPubBannerAd.setPadding(0, padding, 0, padding);
            }
        }
    }

    /**
     * after a response from amazon ad servers.. publish a match buy event
     *
     * @param success  - whether dtb was successful or not.
     * @param beginAt  - beginning time in millis for total load time of dtb
     * @param errorMsg - errormessage if we got one.
     */
    private void logMatchBuy(boolean success, long beginAt, String errorMsg) {
        long elapsed = System.currentTimeMillis() - beginAt;

        HashMap<String, Object> eventData = new HashMap<>();
        // success is stored as the string "true" or "false". error is null on success. time is the
        // Amazon round trip in millis.
        eventData.put("success", String.valueOf(success));
        eventData.put("error", errorMsg);
        eventData.put("time", elapsed);
        ImgurApplication.component().events().logCustom(R.string.crashlytics_event_ad_matchbuy_response, eventData);
    }

    /**
     * Getter that returns a plain View instead of the MoPub type. We don't want referencing level code
     * to have to import mopub classes
     */
    public View getAdView() {
        return this.adView;
    }

    public boolean hasListener() {
        return this.listener != null;
    }

    /**
     * Loads a mopub banner unit of the given size, preceded by an amazon ads request
     * for the matching slot id
     */
    public void loadFeedAd(int width, int height) {
        // Reuses the current view. After release() has nulled it, a new view is created here,
        // which is how broken-view recovery gets a fresh ad.
        if (adView == null) {
            adView = getMoPubBannerAd();
        }
        loadBannerAd(width, height, null, false, adView);
    }

    public void loadGalleryPostAd() {
        if (adView == null) {
            adView = getMoPubBannerAd();
        }
        // Always 320x50, with topic keywords and padding.
        loadBannerAd(320, 50, topic, true, adView);
    }

    /**
     * Release the mopub banner ad and it's resources
     * and stops any amazon ad requests
     */
    public void release() {
        if (adView != null) {
            // Release the ad managed by mopub
            if (adView instanceof MoPubView) {
                // Detaching the listener before destroy keeps late MoPub callbacks from reaching
                // the external listener or the analytics.
                adView.setBannerAdListener(null);
                adView.destroy();
            }
            adView = null;
        }

        // Stops any pending Amazon request. The external and broken-view listeners are kept, so
        // the loader can load again afterwards.
        if (dTBAdRequest != null) {
            dTBAdRequest.stop();
            dTBAdRequest = null;
        }

        if (adRegistration != null) {
            adRegistration = null;
        }
    }

    /**
     * Sets listeners that only publish one or more types of callbacks to this class
     */
    public void setAdListener(ImgurBannerAd.Listener listener) {
        this.listener = listener;
    }

    public void setAdViewBrokenListener(ImgurMoPubView.OnAdViewBrokenListener onAdViewBrokenListener) {
        this.adViewBrokenListener = onAdViewBrokenListener;
    }

    void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Instances come only from Builder, and always hold the application context.
     */
    private ImgurAdLoader() {
        context = ImgurApplication.getAppContext();
    }
}
