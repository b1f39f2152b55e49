/*
 * Handles MoPub callbacks for a sticky banner on the gallery detail screen. On load it attaches
 * the banner to the container and may make the container visible. Each callback reports through
 * AdAnalytics, through a custom event under one event resource, or both. Load successes and
 * failures share a counter, so only the first load result carries the timing, success flag and
 * error message, and later loads report only the count.
 */
package com.fenbelio.mobile.ads;

import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.AdAnalytics;
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import g.a.a_2;

import java.util.HashMap;
import java.util.Map;

public class StickyBannerAdListener implements MoPubView.BannerAdListener {

    private static final String META_ACTION = "Action";
    private static final String META_LOAD_COUNT = "Request Count";
    private static final String META_LOAD_TIME = "Request Time";
    private static final String META_SUCCESS = "Load Success";
    private static final String META_ERROR_MSG = "Error Message";

    private final ViewGroup adContainer;
    private final GalleryDetailPresenter presenter;

    /**
     * Set at construction, and the first load result measures its time against it. The listener
     * therefore needs to be created when the banner request starts.
     */
    private final long requestTime;
    /**
     * Counts the load results already reported, successes and failures together.
     */
    private int loadCount = 0;

    public StickyBannerAdListener(ViewGroup container, GalleryDetailPresenter presenter) {
        adContainer = container;
        this.presenter = presenter;
        requestTime = System.currentTimeMillis();
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // The banner is added only when the container is empty, so a later load does not add a
        // second child.
        if (adContainer.getChildCount() == 0) {
            adContainer.addView(banner);
        }

        if (adContainer.getVisibility() != View.VISIBLE) {

            // The container is shown only when there is a current post and it is not an ad;
            // otherwise the banner stays attached but hidden. Nothing in this class hides the
            // container again.
            if (presenter.getCurrentPost() != null && !presenter.getCurrentPost().getIsAd()) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }

        a_2.b("Sticky banner loaded");

        String ABTestDimension = "expT5599sticky_ads";
        AdAnalytics.trackAdLoad(ABTestDimension);
        AdAnalytics.trackAdImpression(ABTestDimension);
        sendLoadEvent(true, null);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        a_2.e("Sticky banner failed to load: %s", errorCode.toString());

        String ABTestDimension = "expT5599sticky_ads";
        // Sends the enum position of the error code, so the reported number depends on the order
        // of MoPubErrorCode's constants.
        AdAnalytics.trackAdFailed(ABTestDimension, errorCode.ordinal());
        sendLoadEvent(false, errorCode.toString());
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        a_2.b("Sticky banner clicked");

        String ABTestDimension = "expT5599sticky_ads";
        AdAnalytics.trackAdClicked(ABTestDimension);
        sendActionEvent("click");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        a_2.b("Sticky banner expanded");
        sendActionEvent("expanded");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        a_2.b("Sticky banner collapsed");
        sendActionEvent("collapsed");
    }

    /**
     * Example: a first failure 1500 ms after construction logs {"Request Count":0,"Load
     * Success":false,"Request Time":1500,"Error Message":code}. A second load of either kind logs
     * only {"Request Count":1}.
     */
    private void sendLoadEvent(boolean success, String errorMsg) {
        Map < String, Object > metaData = new HashMap <> ();

        metaData.put(META_LOAD_COUNT, loadCount);

        if (loadCount == 0) {
            // The elapsed time in milliseconds is narrowed from long to int.
            int time = (int) (System.currentTimeMillis() - requestTime);
            metaData.put(META_SUCCESS, success);
            metaData.put(META_LOAD_TIME, time);

            if (!success) {
                metaData.put(META_ERROR_MSG, errorMsg);
            }
        }

        ImgurApplication.component().events().logCustom(R.string.fabric_event_sticky_ad, metaData);
        // The count goes up after logging, so the first event reports 0.
        loadCount++;
    }

    /**
     * Action events carry only the action name and leave loadCount unchanged.
     */
    private void sendActionEvent(String action) {
        Map < String, Object > metaData = new HashMap <> ();
        metaData.put(META_ACTION, action);
        ImgurApplication.component().events().logCustom(R.string.fabric_event_sticky_ad, metaData);
    }
}
