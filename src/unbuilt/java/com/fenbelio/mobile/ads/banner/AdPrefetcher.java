/*
 * Keeps a queue per ad type of banner ads that have already started loading, so a caller can take
 * one without waiting for a load. The Builder records each type with its cap. The constructor
 * posts a main-thread task that re-posts itself every 100 ms until the ad SDK reports it is
 * initialized, then fills each queue up to its cap. getAd takes the head of a queue and appends
 * one new ad, which keeps the queue near its cap as ads are used. cleanup sets a flag that stops a
 * pending poll, then releases and drops every queued ad.
 */
package com.fenbelio.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ads.mopub.ImgurMopub;
import com.fenbelio.mobile.util.ListUtils;

import h.a.a_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Helper class to prefetch ads for a subset of Ad Types defined by the developer.
 * An ad will only be prefetched for ad types specified in the builder.
 */

public class AdPrefetcher {

    /**
     * FIFO queue per type: getBannerFromStore takes from the head and maybePreloadAd appends at
     * the tail.
     */
    private Map<ImgurBannerAd.ImgurBannerAdType, LinkedList<ImgurBannerAd>> bannerAdStore = new HashMap<>();
    /**
     * Filled only by initAdStoreForAdType, so maybePreloadAd never tops up a type until the SDK
     * poll has run for it.
     */
    private Map<ImgurBannerAd.ImgurBannerAdType, Integer> maxPrefetchMap = new HashMap<>();
    private Context context = ImgurApplication.getAppContext();
    /**
     * Checked by the polling runnable, so a poll still queued when cleanup runs returns without
     * creating any ads.
     */
    private boolean cleanedUp = false;

    private AdPrefetcher(final Builder builder) {
        final ImgurMopub imgurMopub = new ImgurMopub();

        // poll until the SDK is ready, then fill the stores
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cleanedUp) {
                    return;
                }
                if (!imgurMopub.isSdkInitialized()) {
                    // Re-posting the same runnable keeps it polling on the main looper, and ads
                    // are only created once the SDK reports ready.
                    handler.postDelayed(this, 100);
                } else {
                    // One pass per builder entry; each type appears once because the builder keeps
                    // its types in a map.
                    Iterator iterator = builder.adTypes.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry pair = (Map.Entry) iterator.next();
                        ImgurBannerAd.ImgurBannerAdType adType = (ImgurBannerAd.ImgurBannerAdType) pair.getKey();
                        int max = (Integer) pair.getValue();
                        initAdStoreForAdType(adType, max);
                    }
                }
            }
        });
    }

    /**
     * Adds ads from the current size up to max and never removes any; for example, 1 queued ad
     * with max 3 runs the loop for i = 1 and 2, adding two ads, while max 0 adds none.
     */
    private void initAdStoreForAdType(ImgurBannerAd.ImgurBannerAdType adType, int max) {

        // keep track of the max number of ads per type
        maxPrefetchMap.put(adType, max);

        LinkedList<ImgurBannerAd> bannerAds;
        if (bannerAdStore.get(adType) != null) {
            // grab the existing linked lists
            bannerAds = bannerAdStore.get(adType);
        } else {
            // initialize an empty linked lists for this ad type
            bannerAds = new LinkedList<>();
        }

        // fill the store with the appropriate max # of ad type
        int currentStoreSize = bannerAds.size();
        for (int i = currentStoreSize; i < max; i++) {
            ImgurBannerAd ad = initAdOfType(adType);
            bannerAds.add(ad);
        }

        // store the linked list again
        bannerAdStore.put(adType, bannerAds);
    }

    /**
     * False both for a type that was never configured and for one whose queue has not been filled
     * yet or has run dry.
     */
    public boolean isAdAvailable(ImgurBannerAd.ImgurBannerAdType adType) {
        LinkedList<ImgurBannerAd> typeList = bannerAdStore.get(adType);
        return typeList != null && !typeList.isEmpty();
    }

    public ImgurBannerAd getAd(ImgurBannerAd.ImgurBannerAdType adType) {
        return getBannerFromStore(adType);
    }

    /**
     * Returns null when the queue is empty or missing. With cap 2 and 2 queued, a take leaves 1
     * and the preload brings it back to 2.
     */
    private ImgurBannerAd getBannerFromStore(ImgurBannerAd.ImgurBannerAdType type) {
        LinkedList<ImgurBannerAd> typeList = bannerAdStore.get(type);
        ImgurBannerAd ad = null;

        if (!ListUtils.isEmpty(typeList)) {
            ad = typeList.removeFirst();
        }

        // preload the next ad, if we can
        maybePreloadAd(type, typeList);

        return ad;
    }

    /**
     * Adds at most one ad per call, and only below the cap; a type with no queue or no cap is left
     * alone.
     */
    private void maybePreloadAd(ImgurBannerAd.ImgurBannerAdType type, LinkedList<ImgurBannerAd> typeList) {
        Integer max = maxPrefetchMap.get(type);

        // preload the next ad, if we can
        if (typeList != null && max != null && typeList.size() < max) {
            ImgurBannerAd ad = initAdOfType(type);
            if (ad != null) {
                typeList.add(ad);
            }
        }
    }



    /**
     * Returns null for any type other than the three checked below; each check compares against
     * one constant, so at most one branch runs.
     */
    private ImgurBannerAd initAdOfType(ImgurBannerAd.ImgurBannerAdType adType) {
        a_2.c("Initializing %s ad", adType);
        ImgurBannerAd ad = null;

        if (adType == ImgurBannerAd.ImgurBannerAdType.AD_COMMENT_HEADER) {
            ad = initCommentHeaderAd();
        }

        if (adType == ImgurBannerAd.ImgurBannerAdType.AD_COMMENT_FOOTER) {
            ad = initCommentFooterAd();
        }

        if (adType == ImgurBannerAd.ImgurBannerAdType.AD_IN_ALBUM) {
            ad = initInAlbumAd();
        }

        return ad;
    }

    /**
     * Each helper builds its ad with the application context and starts loading it at once, so
     * queued ads are already loading before anyone asks for them.
     */
    private ImgurBannerAd initCommentHeaderAd() {
        ImgurBannerAd ad = ImgurBannerAdFactory.createCommentAd(context, null);
        ad.loadNewAd();
        return ad;
    }

    private ImgurBannerAd initCommentFooterAd() {
        ImgurBannerAd ad = ImgurBannerAdFactory.createCommentFooterAd(context, null, null);
        ad.loadNewAd();
        return ad;
    }

    private ImgurBannerAd initInAlbumAd() {
        ImgurBannerAd ad = ImgurBannerAdFactory.createInAlbumAd(context);
        ad.loadNewAd();
        return ad;
    }

    /**
     * Afterwards isAdAvailable returns false and getAd returns null for every type.
     */
    public void cleanup() {
        cleanedUp = true;
        if (!bannerAdStore.isEmpty()) {
            Iterator iterator = bannerAdStore.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                LinkedList<ImgurBannerAd> ads = (LinkedList<ImgurBannerAd>) pair.getValue();
                releaseAds(ads);
                // Each list is released and emptied before the map itself is cleared below.
                ads.clear();
            }
        }

        bannerAdStore.clear();
    }

    private void releaseAds(LinkedList<ImgurBannerAd> ads) {
        for (ImgurBannerAd ad : ads) {
            if (ad != null) {
                ad.release();
            }
        }
    }

    public static class Builder {

        private Map<ImgurBannerAd.ImgurBannerAdType, Integer> adTypes = new HashMap<>();

        /**
         * Calling this again for the same type replaces its earlier cap.
         */
        public Builder withAdType(ImgurBannerAd.ImgurBannerAdType adType, int maxPrefetch) {
            adTypes.put(adType, maxPrefetch);
            return this;
        }

        public AdPrefetcher build() {
            return new AdPrefetcher(this);
        }
    }
}
