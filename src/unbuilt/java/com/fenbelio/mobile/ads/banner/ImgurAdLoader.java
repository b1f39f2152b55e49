/*
 * Loads banner ads into a MoPub view after first requesting an Amazon DTB bid for the same size.
 * loadFeedAd and loadGalleryPostAd pick the size, topic and padding and call loadBannerAd.
 * loadBannerAd fires the DTB request, and both of its callbacks log the timing and then call
 * loadMoPubBannerAd. loadMoPubBannerAd builds the keyword string, attaches a timing listener that
 * forwards to the caller's listener, and starts the MoPub load. Builder creates the instance and
 * copies in displayAdId, and release() clears the view, the DTB request and the registration that
 * the loads share.
 */
package com.fenbelio.mobile.ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ads.gdpr.GdprManager;
import com.fenbelio.mobile.analytics.AdAnalytics;
import com.fenbelio.mobile.analytics.dev.DevAdAnalytics;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.mopub.mobileads.ImgurMoPubView;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;
import java.util.Map;

import n.a.b_2;

import static com.fenbelio.mobile.ImgurApplication.component;

/**
 * This class is responsible for preparing advertisements for gallerypost and are hosted a MoPubView
 * <p>
 * <p>
 * Please be sure to use the {@link Builder} and to call {@link #release()} during
 * {@link android.app.Activity#onDestroy()} to free the resources of this class.
 */
class ImgurAdLoader {

    public static final String INVALID_FEED_AD_LOADER_ID_ERROR = "FeedAdLoader: DisplayAd Id cannot be null or empty";
    public static final String INVALID_COMMENT_AD_LOADER_ID_ERROR = "CommentAdLoader: DisplayAd Id cannot be null or empty";
    public static final String INVALID_DISPLAY_AD_ID_ERROR = "DisplayAd Id cannot be null or empty";
    /**
     * Sentinel returned by getAmazonAdsSlotId for unsupported sizes; loadBannerAd detects it with
     * equals.
     */
    private static final String AMAZON_ADS_SLOT_ID_NOT_FOUND = "AMAZON_ADS_SLOT_ID_NOT_FOUND";
    /**
     * Package-private so Builder can assign it; it stays null when Builder's id check fails.
     */
    String displayAdId;

    private String topic;
    /**
     * Created either by Builder when guaranteeAdView is true or lazily by the load methods, then
     * reused for every later load until release() nulls it.
     */
    private ImgurMoPubView adView;
    private Context context;
    private ImgurBannerAd.Listener listener;
    private ImgurMoPubView.OnAdViewBrokenListener adViewBrokenListener;

    private AdRegistration adRegistration;
    private DTBAdRequest dTBAdRequest;

    /**
     * Private, so instances come only from Builder; every view built later by getMoPubBannerAd
     * uses this application context rather than an Activity.
     */
    private ImgurAdLoader() {
        this.context = ImgurApplication.getAppContext();
    }

    /**
     * Only two sizes are mapped to string resources; for example 320x50 returns the 320_x_50 slot
     * id, while 320x100 falls through and returns the sentinel.
     */
    private String getAmazonAdsSlotId(final int width, final int height) {
        String adsKey = AMAZON_ADS_SLOT_ID_NOT_FOUND;

        if (width == 320 && height == 50) {
            adsKey = component().resources().getString(R.string.amazon_ads_slot_id_320_x_50);
        } else if (width == 300 && height == 250) {
            adsKey = component().resources().getString(R.string.amazon_ads_slot_id_300_x_250);
        }

        return adsKey;
    }

    /**
     * Returns null for a null or empty topic; otherwise for topic "cats" it yields
     * "topic:cats,imgurplacement:comment,", whose trailing comma lets loadMoPubBannerAd append
     * further keywords directly.
     */
    private String getKeywordString(String topic) {
        String keywords = null;
        if (TextUtils.isEmpty(topic)) {
            return keywords;
        }
        keywords = "topic:" + topic + ",imgurplacement:comment,";
        return keywords;
    }

    private ImgurMoPubView getMoPubBannerAd() {
        ImgurMoPubView basicBanner = new ImgurMoPubView(context);
        basicBanner.setAdUnitId(displayAdId);
        // The lambda reads adViewBrokenListener when the view reports breakage, not when the view
        // is built, so a listener set after build() is still notified.
        basicBanner.setOnAdViewBrokenListener(() -> {
            if (adViewBrokenListener != null) {
                adViewBrokenListener.onAdViewBroken();
            }
        });
        return basicBanner;
    }

    private MoPubView.BannerAdListener getMoPubViewBannerAdListener() {
        // The instance initializer stamps startTime when this wrapper is created, which
        // loadMoPubBannerAd does just before loadAd, so the elapsed times cover only the MoPub
        // load.
        return new BannerAdListener(new ImgurBannerAd.Listener() {
            private long startTime;

            {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onAdClicked(Object ad) {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }

            @Override
            public void onAdError(int errorCode, String errorMessage) {
                final long elapsedTime = System.currentTimeMillis() - startTime;
                DevAdAnalytics.trackAdFailed(adView.getAdUnitId(), errorMessage, elapsedTime);
                if (listener != null) {
                    listener.onAdError(errorCode, errorMessage);
                }
            }

            @Override
            public void onAdLoaded(Object imgurBanner) {
                final long elapsedTime = System.currentTimeMillis() - startTime;
                DevAdAnalytics.trackAdLoaded(adView.getAdUnitId(), elapsedTime, adView.getMediatorClassName());
                if (listener != null) {
                    listener.onAdLoaded(imgurBanner);
                }
            }
        });
    }


    /**
     * Entry point shared by both public load methods; it sends the DTB request, which always ends
     * in loadMoPubBannerAd whether the bid succeeds or fails.
     */
    private void loadBannerAd(final int width, final int height, final String topic, final boolean applyPadding, final MoPubView moPubView) {
        final String adsSlotId = getAmazonAdsSlotId(width, height);

        // The unknown-size report does not return, so the request below still goes out with the
        // sentinel as its slot id.
        if (adsSlotId.equals(AMAZON_ADS_SLOT_ID_NOT_FOUND)) {
            FabricUtils.crashInDebugAndLogToFabricInProd(new IllegalArgumentException("ImgurAdLoader: Amazon Ads slot Id not found"));
        }

        final long loadStart = System.currentTimeMillis();

        // Fetched on every load and kept in a field only so release() can drop it.
        adRegistration = AdRegistration.getInstance(component().resources().getString(R.string.amazon_ads_app_id), component().app());

        // Logging and testing are turned off.
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);

        // Replaces any earlier request object in the field; release() stops only the latest one.
        dTBAdRequest = new DTBAdRequest();
        dTBAdRequest.setSizes(new DTBAdSize(width, height, adsSlotId));
        dTBAdRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                b_2.b("Failed to load ad: %s", adError.getMessage());
                logMatchBuy(false, loadStart, adError.getMessage());
                // A failed bid still loads the MoPub banner, just without Amazon keywords.
                loadMoPubBannerAd(topic, null, applyPadding, moPubView);
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                logMatchBuy(true, loadStart, null);
                // On success the DTB response's MoPub keywords are merged into the MoPub targeting
                // string.
                loadMoPubBannerAd(topic, dtbAdResponse.getMoPubKeywords(), applyPadding, moPubView);
            }
        });
    }

    /**
     * Does nothing when moPubView is null; otherwise the keyword order is topic string, then
     * Amazon keywords, then the consent keyword, which is always appended.
     */
    private void loadMoPubBannerAd(final String topic, final String amazonAdResponse, final boolean applyPadding, final MoPubView moPubView) {
        if (moPubView != null) {
            StringBuilder keywordBuilder = new StringBuilder();
            String topicKeywordString = getKeywordString(topic);

            if (!TextUtils.isEmpty(topicKeywordString)) {
                keywordBuilder.append(topicKeywordString);
            }

            if (!TextUtils.isEmpty(amazonAdResponse)) {
                keywordBuilder.append(amazonAdResponse);
            }

            keywordBuilder.append(GdprManager.getConsentKeyword());

            moPubView.setKeywords(keywordBuilder.toString());
            // A fresh timing listener is attached on each load, replacing the previous one.
            moPubView.setBannerAdListener(getMoPubViewBannerAdListener());
            moPubView.loadAd();

            // Layout params and padding are applied after loadAd has been called, centring the
            // banner at full width.
            moPubView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));

            if (applyPadding) {
                // Adds 8dp above and below; only the gallery post path requests this.
                int padding = (int) UnitUtils.dpToPx(8);
                moPubView.setPadding(0, padding, 0, padding);
            }
        }
    }

    /**
     * Elapsed time is measured from the moment the DTB request was built; for example, a start of
     * 1000 ms and a callback at 1350 ms log time 350, with success stored as the string "true" or
     * "false".
     */
    private void logMatchBuy(boolean matchBuySuccess, long requestStartTime, String error) {
        long loadEnd = System.currentTimeMillis();
        long timeSpan = loadEnd - requestStartTime;

        Map<String, Object> map = new HashMap<>();
        map.put("success", String.valueOf(matchBuySuccess));
        map.put("error", error);
        map.put("time", timeSpan);

        component().events().logCustom(R.string.fabric_event_ad_matchbuy_response, map);
    }

    /**
     * Returns the banner ad wrapped inside a View object
     *
     * @return view object
     */
    public View getAdView() {
        return adView;
    }

    public boolean hasListener() {
        return listener != null;
    }

    /**
     * Loads a banner ad of the size the feed assigned to it.
     *
     * @param width  width of AdView
     * @param height height of AdView
     */
    public void loadFeedAd(int width, int height) {
        // Keeps a view that Builder already created, so the DTB-then-MoPub load targets the same
        // view each time.
        if (adView == null) {
            adView = getMoPubBannerAd();
        }
        // Feed ads send no topic keywords and get no padding.
        loadBannerAd(width, height, null, false, adView);
    }

    /**
     * Loads a banner ad of the size 320x50 for the current topic, with vertical padding.
     */
    public void loadGalleryPostAd() {
        // The request is counted before any view creation or bid.
        AdAnalytics.trackAdRequest();

        if (adView == null) {
            adView = getMoPubBannerAd();
        }

        // The size is fixed at 320x50 and uses whatever topic setTopic stored, which may be null.
        loadBannerAd(320, 50, topic, true, adView);
    }

    /**
     * Release the banner ad and this loader class. All the resources
     * used by the banner ad are destroyed properly.
     * <p>
     * Release should be called when the owning {@link android.app.Activity}
     * or Fragment object is being destroyed.
     * <p>
     * there is no callback in this loader to be notified of release().
     */
    public void release() {
        // Clears the banner listener before destroying the view, then nulls the field so a later
        // load builds a new view.
        if (adView != null) {
            if (adView instanceof MoPubView) {
                ((MoPubView) adView).setBannerAdListener(null);
                ((MoPubView) adView).destroy();
            }
            adView = null;
        }

        // Stops the most recent DTB request and drops it; a second release() finds both fields
        // null and does nothing.
        if (null != dTBAdRequest) {
            dTBAdRequest.stop();
            dTBAdRequest = null;
        }

        if (adRegistration != null) {
            adRegistration = null;
        }
    }

    public void setAdListener(ImgurBannerAd.Listener listener) {
        this.listener = listener;
    }

    public void setAdViewBrokenListener(ImgurMoPubView.OnAdViewBrokenListener listener) {
        this.adViewBrokenListener = listener;
    }

    void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Each build() makes a new loader, so one Builder can produce several independent instances.
     */
    public static class Builder {
        private ImgurAdLoaderType type;
        private ImgurAdLoader adLoaderInstance;
        /**
         * Defaults to true, so build() creates the MoPub view eagerly unless told otherwise.
         */
        private Boolean guaranteeAdView = true;

        private String displayAdId;

        public Builder(ImgurAdLoaderType type) {
            this.type = type;
        }

        /**
         * The comment and feed paths run the same check and differ only in the message they
         * report; an empty id is reported and the instance is still returned without an id.
         */
        private ImgurAdLoader buildCommentAdLoader() {
            if (displayAdId == null || displayAdId.isEmpty()) {
                FabricUtils.crashInDebugAndLogToFabricInProd(new NullPointerException(INVALID_COMMENT_AD_LOADER_ID_ERROR));
            } else {
                adLoaderInstance.displayAdId = this.displayAdId;
            }
            return adLoaderInstance;
        }

        private ImgurAdLoader buildFeedAdLoader() {
            if (displayAdId == null || displayAdId.isEmpty()) {
                FabricUtils.crashInDebugAndLogToFabricInProd(new NullPointerException(INVALID_FEED_AD_LOADER_ID_ERROR));
            } else {
                adLoaderInstance.displayAdId = this.displayAdId;
            }
            return adLoaderInstance;
        }

        /**
         * The instance must exist before the switch because both build helpers write into
         * adLoaderInstance.
         */
        public ImgurAdLoader build() {
            adLoaderInstance = new ImgurAdLoader();

            switch (type) {
                case FEED_AD_LOADER:
                    adLoaderInstance = buildFeedAdLoader();
                    break;
                case COMMENT_AD_LOADER:
                    adLoaderInstance = buildCommentAdLoader();
                    break;
            }

            if (guaranteeAdView) {
                // The view is created after the switch so that it picks up the displayAdId just
                // assigned as its ad unit id.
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
    }

    /**
     * Chooses which id check build() runs; the loader's behaviour after build() is otherwise the
     * same for both types.
     */
    public enum ImgurAdLoaderType {
        COMMENT_AD_LOADER,
        FEED_AD_LOADER
    }

}
