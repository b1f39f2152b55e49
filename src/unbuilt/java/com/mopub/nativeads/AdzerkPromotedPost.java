/*
 * Builds a three-placement ad request from MoPub extras, fetches a promoted post with it, and
 * reports the result to MoPub's native listener. loadNativeAd calls createRequest, which takes
 * list and id overrides from localExtras (or built-in defaults) and an optional user key from
 * serverExtras. It then hands the request to an AdzerkStaticNative, whose loadAd fetches
 * asynchronously through RxJava. A fetch error becomes a null post. Only a post that passes
 * isValidPost gets tracking events added, is stored on the native ad, and is reported as loaded;
 * anything else is reported as EMPTY_AD_RESPONSE.
 */
package com.mopub.nativeads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.fenbelio.mobile.engine.ads.model.fetch.Event;
import com.fenbelio.mobile.engine.ads.model.fetch.PromotedPost;
import com.fenbelio.mobile.engine.ads.model.post.AdzerkRequest;
import com.fenbelio.mobile.engine.ads.model.post.Placement;
import com.fenbelio.mobile.engine.ads.model.post.Properties;
import com.fenbelio.mobile.engine.ads.model.post.User;
import com.fenbelio.mobile.engine.ads.promotedpost.PromotedPostFetcher;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public class AdzerkPromotedPost extends CustomEventNative {

    /**
     * Key looked up in serverExtras; its value becomes the request user's key only when it is a
     * String.
     */
    public static final String USER_ID_KEY = "adzerk_user_id";

    /**
     * Builds the thumb, page and companion placements in that order, each from its own localExtras
     * keys with fixed fallbacks. A site or network id value that is not numeric makes
     * Integer.parseInt throw NumberFormatException, and nothing here catches it, so it escapes
     * loadNativeAd.
     */
    public AdzerkRequest createRequest(Map<String, Object> serverExtras, Map<String, String> localExtras) {
        int defaultThumbAdType = 20;
        int defaultZoneId = 122235;
        // A set key replaces the default list rather than adding to it: "thumbAdTypes" = "20, 21"
        // gives [20, 21], and an absent key gives [20].
        List<Integer> thumbAdTypes = new ArrayList<>(getIntList(localExtras, "thumbAdTypes", defaultThumbAdType));
        List<Integer> thumbZoneIds = new ArrayList<>(getIntList(localExtras, "thumbZoneIds", defaultZoneId));
        // This event id list is used only by the thumb placement.
        List<Integer> thumbEventIds = new ArrayList<>(getIntList(localExtras, "thumbEventIds",
                10, 11, 20, 21, 22, 50, 51, 52, 53, 54, 101, 102, 103, 104, 400, 401, 402, 403, 404, 405, 406,
                407, 408, 409, 410, 415, 420, 425, 430, 70, 71, 72, 73, 74, 75, 76));
        int thumbSiteId = 57961;
        int thumbNetId = 9563;
        // containsKey alone guards the parse, so a key that maps to null still reaches
        // Integer.parseInt, which throws NumberFormatException.
        if (localExtras.containsKey("thumbSiteId")) {
            thumbSiteId = Integer.parseInt(localExtras.get("thumbSiteId"));
        }
        if (localExtras.containsKey("thumbNetId")) {
            thumbNetId = Integer.parseInt(localExtras.get("thumbNetId"));
        }

        AdzerkRequest request = new AdzerkRequest();

        Placement thumbPlacement = new Placement();
        thumbPlacement.setAdTypes(thumbAdTypes);
        thumbPlacement.setDivName("sponsored_thumb");
        thumbPlacement.setSiteId(thumbSiteId);
        thumbPlacement.setNetworkId(thumbNetId);
        thumbPlacement.setZoneIds(thumbZoneIds);
        thumbPlacement.setEventIds(thumbEventIds);
        thumbPlacement.setProperties(new Properties());

        int defaultPageAdType = 20;
        // defaultZoneId is reused for each placement. The thumb list was already built from the
        // earlier value, so reassigning it here does not change that list.
        defaultZoneId = 121931;
        List<Integer> pageAdTypes = new ArrayList<>(getIntList(localExtras, "pageAdTypes", defaultPageAdType));
        List<Integer> pageZoneIds = new ArrayList<>(getIntList(localExtras, "pageZoneIds", defaultZoneId));
        int pageSiteId = 57961;
        int pageNetId = 9563;
        if (localExtras.containsKey("pageSiteId")) {
            pageSiteId = Integer.parseInt(localExtras.get("pageSiteId"));
        }
        if (localExtras.containsKey("pageNetId")) {
            pageNetId = Integer.parseInt(localExtras.get("pageNetId"));
        }

        Placement pagePlacement = new Placement();
        pagePlacement.setAdTypes(pageAdTypes);
        pagePlacement.setDivName("sponsored_page");
        pagePlacement.setSiteId(pageSiteId);
        pagePlacement.setNetworkId(pageNetId);
        pagePlacement.setZoneIds(pageZoneIds);
        pagePlacement.setProperties(new Properties());

        int defaultCompanionAdType = 5;
        defaultZoneId = 122236;
        // The companion default holds two ad types, in order: [5, 20].
        List<Integer> companionAdTypes = new ArrayList<>(getIntList(localExtras, "companionAdTypes", defaultCompanionAdType, defaultThumbAdType));
        List<Integer> companionZoneIds = new ArrayList<>(getIntList(localExtras, "companionZoneIds", defaultZoneId));
        int companionSiteId = 57961;
        int companionNetId = 9563;
        if (localExtras.containsKey("companionSiteId")) {
            companionSiteId = Integer.parseInt(localExtras.get("companionSiteId"));
        }
        if (localExtras.containsKey("companionNetId")) {
            companionNetId = Integer.parseInt(localExtras.get("companionNetId"));
        }

        Placement companionPlacement = new Placement();
        companionPlacement.setDivName("sponsored_companion");
        companionPlacement.setNetworkId(companionNetId);
        companionPlacement.setSiteId(companionSiteId);
        companionPlacement.setAdTypes(companionAdTypes);
        companionPlacement.setZoneIds(companionZoneIds);
        companionPlacement.setProperties(new Properties());

        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to give the
        // request a resizable one.
        List<Placement> placements = new ArrayList<>(Arrays.asList(
                thumbPlacement, pagePlacement, companionPlacement
        ));
        request.setPlacements(placements);
        // These keywords are sent on every request, whatever the extras say.
        request.setKeywordsArray("platform-android", "video");

        // If the key is absent or its value is not a String, setUser is never called and the
        // request goes out without a user.
        if (serverExtras.containsKey(USER_ID_KEY)) {
            User user = new User();
            Object userId = serverExtras.get(USER_ID_KEY);
            if (userId instanceof String) {
                user.key = (String) userId;
                request.setUser(user);
            }
        }

        return request;
    }

    /**
     * Defaults are used only when the key is absent. A present value is split on commas, and each
     * piece is trimmed and parsed; a piece that fails is logged and skipped. So "1, x,3" gives [1,
     * 3], and an empty string gives an empty list rather than the defaults.
     */
    public List<Integer> getIntList(Map<String, String> localExtras, String key, Integer... defaultValues) {
        List<Integer> result = new ArrayList<>();
        if (localExtras.containsKey(key)) {
            String list = localExtras.get(key);
            String[] intStrings = list.split(",");
            for (String s : intStrings) {
                try {
                    int value = Integer.parseInt(s.trim());
                    result.add(value);
                } catch (Exception e) {
                    q.a.a.d(e, "Error");
                }
            }
        } else {
            result.addAll(Arrays.asList(defaultValues));
        }
        return result;
    }

    /**
     * Unlike getIntList, the pieces are not trimmed or parsed: "a, b" gives ["a", " b"]. When the
     * key is absent, the caller's defaultValues array itself is returned.
     */
    public String[] getStringArray(Map<String, String> localExtras, String key, String... defaultValues) {
        if (localExtras.containsKey(key)) {
            String list = localExtras.get(key);
            return list.split(",");
        }
        return defaultValues;
    }

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> serverExtras, Map<String, String> localExtras) {
        // Returns once the fetch has started; the listener is called later from the subscriber in
        // loadAd.
        AdzerkRequest request = createRequest(serverExtras, localExtras);
        AdzerkStaticNative adzerkStaticNative = new AdzerkStaticNative(request, customEventNativeListener);
        adzerkStaticNative.loadAd();
    }

    /**
     * The native ad object handed to MoPub on success. It keeps the request and listener for
     * loadAd, and receives the fetched post. Its AdListener callbacks have empty bodies, so
     * loading is driven by loadAd alone.
     */
    public static class AdzerkStaticNative extends StaticNativeAd implements com.facebook.ads.AdListener {

        private CustomEventNativeListener listener;
        private AdzerkRequest request;
        /**
         * Stays null until loadAd's subscriber receives a post that passes isValidPost.
         */
        private PromotedPost promotedPost = null;

        public AdzerkStaticNative(AdzerkRequest request, CustomEventNativeListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        /**
         * Returns null before a successful load.
         */
        public PromotedPost getPromotedPost() {
            return promotedPost;
        }

        /**
         * Mutates the given post and returns that same object. Events from the thumb decision are
         * added first, then a type 3 event for the thumb impression URL and a type 2 event for the
         * click URL. A type 1 event for the page impression is added only when the page data
         * validates.
         */
        private PromotedPost addTrackingEvents(PromotedPost post) {
            if (post.validateSponsoredThumbData()) {

                // Add all events from response
                for (Event event : post.getDecisions().getSponsoredThumb().getEvents()){
                    post.addEvent(event);
                }

                // Add Manual Impression Event
                Event impressionEvent = new Event(3, post.getDecisions().getSponsoredThumb().getImpressionUrl());
                post.addEvent(impressionEvent);

                // Add Manual Click Event
                Event clickEvent = new Event(2, post.getDecisions().getSponsoredThumb().getClickUrl());
                post.addEvent(clickEvent);
            }

            if (post.validateSponsoredPageData()) {

                // Add Manual Impression Event
                Event impressionEvent = new Event(1, post.getDecisions().getSponsoredPage().getImpressionUrl());
                post.addEvent(impressionEvent);
            }

            return post;
        }

        /**
         * Checks, null-safely, the chain down to the custom data of the first thumb content item.
         * Page and companion decisions are not checked, so a post can pass without them.
         */
        private boolean isValidPost(PromotedPost post) {
            return !(post == null ||
                    post.getDecisions() == null ||
                    post.getDecisions().getSponsoredThumb() == null ||
                    post.getDecisions().getSponsoredThumb().getContents() == null ||
                    post.getDecisions().getSponsoredThumb().getContents().size() <= 0 ||
                    post.getDecisions().getSponsoredThumb().getContents().get(0) == null ||
                    post.getDecisions().getSponsoredThumb().getContents().get(0).getData() == null ||
                    post.getDecisions().getSponsoredThumb().getContents().get(0).getData().getCustomData() == null);
        }

        /**
         * onErrorReturn turns a fetch failure into a null emission, so failures reach the first
         * subscriber as an invalid post and are reported as EMPTY_AD_RESPONSE. The second handler
         * only logs and never notifies the listener.
         */
        public void loadAd() {
            PromotedPostFetcher
                    .fetchPost(request)
                    .compose(RxUtils.<PromotedPost>applyApiRequestSchedulers())
                    .onErrorReturn(new Func1<Throwable, PromotedPost>() {
                        @Override
                        public PromotedPost call(Throwable throwable) {
                            q.a.a.d(throwable, "Error while fetching promoted post");
                            return null;
                        }
                    })
                    .subscribe(new Action1<PromotedPost>() {
                        @Override
                        public void call(PromotedPost promotedPost) {
                            if (isValidPost(promotedPost)) {
                                q.a.a.e("Found Promoted Post: user=%s", promotedPost.getUser().getKey());
                                // The post is stored before onNativeAdLoaded, so the listener can
                                // already read it through getPromotedPost.
                                AdzerkStaticNative.this.promotedPost = addTrackingEvents(promotedPost);
                                listener.onNativeAdLoaded(AdzerkStaticNative.this);
                            } else {
                                q.a.a.b("Fetching promoted post failed");
                                listener.onNativeAdFailed(NativeErrorCode.EMPTY_AD_RESPONSE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            q.a.a.d(throwable, "Error while fetching promoted post");
                        }
                    });
        }
    }

}
