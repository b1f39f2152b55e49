/*
 * Holds one promoted post's ad payload as parsed from JSON: a Decisions tree and a User, plus an
 * unserialized map from event id to tracking URL. Callers fill the map with addEvent and fire each
 * impression URL once through fireImpression. They also convert the first sponsored-thumb content
 * entry into a GalleryItem or a PromotedPostData, and validateSponsoredThumbData guards the deep
 * getter chain those conversions read.
 */
package com.fenbelio.mobile.engine.ads.model.fetch;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.ads.model.fetch.User;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.analytics.ImpressionTracker;
import com.fenbelio.mobile.gallery.inside.ads.PromotedPostViewModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.promotedpost.PromotedPostData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

@JsonObject
public class PromotedPost {

    @JsonField
    private Decisions decisions;
    @JsonField
    private User user;
    private Map<Integer, String> eventMap = new HashMap<>();

    /**
     * Events with a null or empty URL are dropped, since TextUtils.isEmpty covers both. A second
     * event with the same id replaces the earlier URL.
     */
    public void addEvent(Event event) {
        if (!TextUtils.isEmpty(event.getUrl())) {
            eventMap.put(event.getId(), event.getUrl());
        }
    }

    /**
     * Removing the entry while firing makes each impression one-shot. fireImpression(5) sends the
     * URL stored for id 5, and a later fireImpression(5) finds no key and does nothing; unknown
     * ids are ignored the same way.
     */
    public void fireImpression(int id) {
        if (eventMap.containsKey(id)) {
            ImpressionTracker.fire(eventMap.remove(id));
        }
    }

    public Decisions getDecisions() {
        return decisions;
    }

    /**
     * Reads only the first sponsored-thumb content entry, and returns null as soon as any link in
     * that chain is missing.
     */
    public String getPostHash() {
        if (validateSponsoredThumbData()) {//avoid NPE
            return decisions.getSponsoredThumb().getContents().get(0).getData().getCustomData().getHash();
        } else {
            return null;
        }
    }

    public User getUser() {
        return user;
    }

    public void setDecisions(Decisions decisions) {
        this.decisions = decisions;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public GalleryItem toGalleryItem(int index) {
        if (validateSponsoredThumbData()) {//avoid NPE
            CustomData customData = decisions.getSponsoredThumb().getContents().get(0).getData().getCustomData();
            GalleryItem galleryItem = new PromotedPostViewModel(index, customData.getHash());
            // Integer.parseInt throws NumberFormatException on a null or non-numeric account id,
            // cover height or cover width, and that exception leaves this method.
            galleryItem.setAccountId(Integer.parseInt(customData.getAccountId()));
            galleryItem.setAccountUrl(customData.getAccountUrl());
            galleryItem.setPostType(1);
            galleryItem.setIsAd(true);
            galleryItem.setAlbum(customData.getAlbum());
            galleryItem.setAnimated(customData.getAnimated() != 0);
            galleryItem.setCover(customData.getAlbumCover());
            galleryItem.setCoverHeight(Integer.parseInt(customData.getAlbumCoverHeight()));
            galleryItem.setCoverWidth(Integer.parseInt(customData.getAlbumCoverWidth()));
            try {
                // Decoding turns "Top%20Post+Today" into "Top Post Today". UTF-8 is a charset
                // every JVM must support, so the catch branch, which keeps the raw title, is not
                // reached in practice.
                galleryItem.setTitle(URLDecoder.decode(customData.getTitle(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                galleryItem.setTitle(customData.getTitle());
            }
            galleryItem.setDescription(customData.getDescription());
            galleryItem.setInGallery(true);
            galleryItem.setPoints(customData.getPoints());
            galleryItem.setSize(customData.getSize());
            return galleryItem;
        } else {
            return null;
        }
    }

    /** Called once toGalleryItem succeeded, so the thumb data is there. */
    public PromotedPostData toPromotedPostData(int index) {
        CustomData customData = decisions.getSponsoredThumb().getContents().get(0).getData().getCustomData();
        String title;
        try {
            title = URLDecoder.decode(customData.getTitle(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            title = customData.getTitle();
        }
        // The account id is parsed as a long here, where toGalleryItem parses it as an int. The
        // event map is copied, so later fireImpression removals on this post leave the map held by
        // PromotedPostData unchanged.
        return new PromotedPostData(index, customData.getHash(), customData.isPromotedVideo(), title,
                customData.getDescription(), customData.getVideoCtaTitle(), customData.getVideoCtaUrl(),
                customData.getAnimated() != 0, customData.getAccountUrl(), Long.parseLong(customData.getAccountId()),
                customData.getAlbum(), customData.getAlbumCover(), Integer.parseInt(customData.getAlbumCoverHeight()),
                Integer.parseInt(customData.getAlbumCoverWidth()), customData.getPoints(), customData.getSize(),
                customData.getCustomPxUrls(), new HashMap<>(eventMap));
    }

    /**
     * Checks only that a sponsored page exists; unlike the thumb check, it looks no further down.
     */
    public boolean validateSponsoredPageData() {//avoid NPE
        return decisions != null && decisions.getSponsoredPage() != null;
    }

    public boolean validateSponsoredThumbData() {//avoid NPE
        // The && chain short-circuits, so size() > 0 is tested before get(0). An empty contents
        // list therefore yields false instead of throwing IndexOutOfBoundsException.
        return decisions != null && decisions.getSponsoredThumb() != null
                && decisions.getSponsoredThumb().getContents() != null
                && decisions.getSponsoredThumb().getContents().size() > 0
                && decisions.getSponsoredThumb().getContents().get(0) != null
                && decisions.getSponsoredThumb().getContents().get(0).getData() != null
                && decisions.getSponsoredThumb().getContents().get(0).getData().getCustomData() != null;
    }
    
}
