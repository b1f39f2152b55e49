/*
 * Decides, as the user pages through a gallery's detail view, when to request a promoted post from
 * the MoPub native SDK, and places the result in the host view and the presenter's cache. init
 * must run first: it supplies the host, context and ad settings and starts the PostFetchThread
 * that requests need. onPostSwipe or fetchPromotedPost picks a slot, and
 * fetchAndInsertPromotedPost builds the request and its callbacks. A loaded ad is converted and
 * inserted, one frequency later if the user has already passed the slot, while failures notify
 * every NoFillListener.
 */
package com.fenbelio.mobile.gallery.inside.promoted;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.AdsFeatureFlags;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.ui.tags.TagGridMediatorImpl;
import com.fenbelio.mobile.common.ui.tags.picker.GalleryType;
import com.fenbelio.mobile.engine.ads.model.fetch.PromotedPost;
import com.fenbelio.mobile.engine.ads.mopub.ImgurMopub;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics;
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.InsertableAdSettings;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator;
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter;
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl;
import com.fenbelio.mobile.gallery.inside.ads.AdPostManager;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.mopub.nativeads.AdzerkPromotedPost;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import icepick.Icepick;
import icepick.State;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import q.a.a;

public class PromotedPostsManager {

    /**
     * Callbacks into the screen that hosts the pager; it is held only weakly, so every use first
     * checks the reference.
     */
    public interface View {

        SharedPreferences getSharedPreferences(String preference_file_name, int private_mode);

        String getString(int mopub_promoted_post_id);

        boolean isDetailGridShown();

        int getCurrentItem();

        GalleryItem getModelItem(int adzerkPosition);

        void addPostAtWithoutCheck(int nextAdPos, GalleryItem item);

        void addItemAt(int position, GalleryItem item);
    }

    /**
     * Told on each load error, null or unusable ad, failed conversion and no-fill, so hosts can
     * react when no promoted post arrives.
     */
    public interface NoFillListener {
        void onPromotedPostErrorOrNoFill();
    }

    private PostFetchThread fetchThread;
    private final GalleryDetailPresenter presenter;
    private final ImgurMopub imgurMopub = ImgurApplication.component().ads().getImgurMopub();
    private final List<NoFillListener> noFillListeners = new LinkedList<>();

    private final String mopubPromotedPostId;

    private final SharedPreferences sharedPrefs;
    private AdPostManager.AdInsertionListener adInsertionListener;

    private boolean enabled = true;
    /**
     * Weak, so the manager does not keep the host screen or context alive; both stay null until
     * init.
     */
    private WeakReference<View> viewRef = null;
    private WeakReference<Context> contextRef = null;

    /**
     * Null until init; canShowPromotedPost returns false while it is null, which lets onPostSwipe
     * read it without its own check.
     */
    protected InsertableAdSettings settings = null;

    private InterstitialAnalytics interstitialAnalytics = new InterstitialAnalytics();

    /**
     * Extra distance added to the initial offset for the first slot; kept across recreation by the
     * save and restore methods below.
     */
    @State
    int userOffset = 0;

    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    public void onRestoreInstanceState(Bundle instanceState) {
        Icepick.restoreInstanceState(this, instanceState);
    }


    public PromotedPostsManager(GalleryDetailPresenter presenter, AdPostManager.AdInsertionListener listener) {
        this.presenter = presenter;
        this.adInsertionListener = listener;
        sharedPrefs = ImgurApplication.component().app().getSharedPreferences("imgur_ads", Context.MODE_PRIVATE);
        mopubPromotedPostId = ImgurApplication.component().app().getString(R.string.mopub_promoted_post_id);
    }

    /**
     * Passes -1 as the adjusted position, so onPostSwipe computes the first slot from userOffset
     * and the initial offset; does nothing when the host is gone.
     */
    public void fetchPromotedPost() {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            onPostSwipe(viewRef.get().getCurrentItem(), -1);
        }
    }


    public void onPostSwipe(int currentPosition, int adjustedPostPosition) {
        // A negative position, a disabled manager or a failed show check ends the call before
        // settings is read.
        if (currentPosition < 0 || !enabled || !canShowPromotedPost()) {
            return;
        }

        // adjustedPostPosition is -1 when called from fetchPromotedPost()
        boolean isSwipe = adjustedPostPosition == -1;

        // if -1 uses settings's initial offset
        int nextAdPos = userOffset + settings.getInitialOffset();
        if (!isSwipe) {
            // For a swipe the next slot is one frequency past the last ad position; e.g. frequency
            // 10 and adjusted position 14 give slot 24.
            nextAdPos = settings.getFrequency() + adjustedPostPosition;
        }

        // Only the ternary is halved: with initial offset 4 the first call gives -1 + 2 = 1, and a
        // swipe from 14 with frequency 10 gives 14 + 5 = 19, so the request starts about halfway
        // to its slot.
        int scrollPos = adjustedPostPosition + (isSwipe ? settings.getInitialOffset() : settings.getFrequency()) / 2;

        // Don't fetch the PP if the page swipe is moving backwards and was responsible for the PP insertion.
        if (currentPosition >= scrollPos && scrollPos > adjustedPostPosition) {
            fetchAndInsertPromotedPost(nextAdPos);
        }
    }

    /**
     * All five checks must pass: not already a promoted stream, MoPub initialised, context still
     * alive, sort or topic not filtered out, and the feature flag on.
     */
    protected boolean canShowPromotedPost() {
        return !presenter.isPromotedStream() && imgurMopub.isInitialized()
                && WeakRefUtils.isWeakRefSafe(contextRef) && shouldShowPromotedPosts()
                && AdsFeatureFlags.isPPEnabled();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only gates onPostSwipe; a request already sent still inserts its ad when it loads.
     */
    public void setEnabled(boolean visible) {
        enabled = visible;
    }

    // Stops the fetch thread and tracks a missed slot if the upcoming promoted post was never inserted.
    public void destroy(int currentPosition) {
        if (fetchThread != null) {
            fetchThread.quit();
        }
        // Insertable Ads Analytics
        if ( presenter != null && enabled && presenter.getCurrentPosition() < currentPosition && presenter.getPromotedPostByPos(currentPosition) == null) {
            a.a("Insertable Ads: track 'eligible' missedSlotsCount=1: expected at " + currentPosition
                    + " | current " + presenter.getCurrentPosition());
            interstitialAnalytics.trackEligible(1);
        }
    }

    protected void fetchAndInsertPromotedPost(final int nextAdPos) {
        // The listener hears of the slot before any check, even when a promoted post already sits
        // there.
        adInsertionListener.onLatestAdPostInserted(nextAdPos);
        // We know there is already a Promoted Post at this position.
        if (isTargetPromotedPost(nextAdPos)) {
            return;
        }

        final SharedPreferences prefs = sharedPrefs;
        MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(null);
        MoPubNative promotedPostMpn = new MoPubNative(contextRef.get(), mopubPromotedPostId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // A null ad, a non-Adzerk ad and a failed conversion all end the same way: nothing
                // is inserted and the no-fill listeners are told.
                if (nativeAd == null) {
                    a.b("Successfully returned native ad is null");
                    reportErrorOrNoFill();
                    return;
                }
                if (!(nativeAd.getBaseNativeAd() instanceof AdzerkPromotedPost.AdzerkStaticNative)) {
                    a.b("Successfully returned native ad is not an instance of" +
                            "Adzerk" + "PromotedPost.AdzerkStaticNative");
                    reportErrorOrNoFill();
                    return;
                }

                PromotedPost promotedPost = ((AdzerkPromotedPost.AdzerkStaticNative) nativeAd.getBaseNativeAd()).getPromotedPost();
                int adjustedPostPosition = nextAdPos;
                boolean isBackfill = false;
                // Backfill example: slot 24 but the host is already on 26, so with frequency 10
                // the post goes to 34 and the listener is moved to 34.
                if (WeakRefUtils.isWeakRefSafe(viewRef) && viewRef.get().getCurrentItem() > adjustedPostPosition) {
                    // The user already scrolled past the expected slot, so use the next one.
                    a.e("Loading Promoted post took too long to ad at %d", adjustedPostPosition);
                    isBackfill = true;
                    adjustedPostPosition += settings.getFrequency();
                    adInsertionListener.onLatestAdPostInserted(adjustedPostPosition);
                }

                GalleryItem item = promotedPost.toGalleryItem(adjustedPostPosition);
                if (item == null) {
                    a.b("Failed to create GalleryItem from Adzerk response");
                    reportErrorOrNoFill();
                    return;
                }

                // loaded impression
                promotedPost.fireImpression(3);

                // The stored user key is sent back as a local extra on the next request.
                if (promotedPost.getUser() != null) {
                    prefs.edit().putString("pref_adzerk_user_id", promotedPost.getUser().getKey()).apply();
                }

                // Skips insertion when the presenter already has this item at the position, so a
                // repeated load does not add a duplicate.
                if (!presenter.hasPromotedPostGalleryItem(adjustedPostPosition, item)) {
                    a.e("Setting Promoted post at position %d", adjustedPostPosition);
                    cachePromotedPost(adjustedPostPosition, item, promotedPost);
                    if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                        viewRef.get().addItemAt(adjustedPostPosition, item);
                        // With the detail grid showing, the post is also added to the grid through
                        // addPostAtWithoutCheck.
                        if (viewRef.get().isDetailGridShown()) {
                            viewRef.get().addPostAtWithoutCheck(adjustedPostPosition, item);
                        }
                    }

                    // Insertable Ads Analytics - tracking also includes the number of missedSlots from the previous check
                    a.a("Insertable Ads: track 'eligible' missedSlotsCount=" + (isBackfill ? 1 : 0)
                            + ": expected at " + adjustedPostPosition + " | inserted in " + adjustedPostPosition
                            + " | current " + presenter.getCurrentPosition());
                    // A backfill counts the skipped slot as one miss; an on-time insert counts
                    // none.
                    interstitialAnalytics.trackEligible(isBackfill ? 1 : 0);
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // The failure is recorded against the requested slot, and listeners are told
                // whatever the error code.
                PostAnalytics.addPromotedPostEligibleFailedAt(nextAdPos);
                if (NativeErrorCode.NETWORK_NO_FILL.equals(errorCode)
                        || NativeErrorCode.EMPTY_AD_RESPONSE.equals(errorCode)) {
                    a.e("No fill returned for promoted posts");
                } else {
                    a.b("Failed to load native ad from adzerk - message: %s", errorCode.toString());
                }
                reportErrorOrNoFill();
            }
        });

        // Only a user key saved by an earlier load is sent, so the first request goes without
        // extras.
        if (prefs.contains("pref_adzerk_user_id")) {
            Map<String, Object> localExtras = new HashMap<>();
            localExtras.put("adzerk_user_id", prefs.getString("pref_adzerk_user_id", ""));
            promotedPostMpn.setLocalExtras(localExtras);
        }

        promotedPostMpn.registerAdRenderer(renderer);
        // The request runs later on the main looper; fetchThread must come from init.
        fetchThread.sendRequest(promotedPostMpn);
    }

    public void addListener(NoFillListener listener) {
        noFillListeners.add(listener);
    }

    private void reportErrorOrNoFill() {
        for (NoFillListener l : noFillListeners) {
            l.onPromotedPostErrorOrNoFill();
        }
    }

    /**
     * Must run before any fetch: it sets the refs, settings and offset and starts a new fetch
     * thread on each call, and destroy quits only the thread from the latest call.
     */
    public void init(Context context, final View promotedPostsHost, final InsertableAdSettings settings, int userOffset) {
        this.viewRef = new WeakReference<>(promotedPostsHost);
        this.contextRef = new WeakReference<>(context);
        this.settings = settings;
        this.userOffset = userOffset;
        fetchThread = new PostFetchThread();
        fetchThread.start();
    }

    /**
     * Records both the gallery item and its source ad at the same position in the presenter.
     */
    private void cachePromotedPost(int currentPos, GalleryItem item, PromotedPost promotedPost) {
        presenter.setGalleryItemPromotedPostAtPosition(currentPos, item);
        presenter.setPromotedPost(currentPos, promotedPost, item);
    }

    // check to see if the promoted post post should be displayed
    private boolean shouldShowPromotedPosts() {
        GalleryDetailMediator mediator = presenter.getMediator();

        if (mediator instanceof GalleryMediatorImpl) {
            GalleryMediatorImpl galleryMediator = (GalleryMediatorImpl) mediator;
            GalleryType type = galleryMediator.galleryType();
            GallerySort sort = galleryMediator.gallerySort();

            // we check the sort filter as either "hot" or "user" next
            if (settings != null) {
                // Most-viral and random galleries use the hot filter list and every other type
                // uses the user list; a sort whose API parameter is listed blocks promoted posts.
                boolean isHotSort = type == GalleryType.MOST_VIRAL || type == GalleryType.RANDOM;
                List<String> memoryFilters = isHotSort
                        ? settings.getFilteredGallerySorts().getHot()
                        : settings.getFilteredGallerySorts().getUser();
                String strSort = sort.getSortApiParam();
                return !listContainsString(memoryFilters, strSort);
            }
        } else if (mediator instanceof TagGridMediatorImpl) {
            TagGridMediatorImpl gridMediator = (TagGridMediatorImpl) mediator;
            String displayName = gridMediator.getDisplayName();

            // Tag grids are blocked when their display name appears in the filtered topics.
            return settings != null && !listContainsString(settings.getFilteredTopics(), displayName);
        }

        // if the mediator is neither, or there are no settings, then skip.
        return false;
    }

    /**
     * Case-insensitive match, e.g. keyword "Top" matches an entry "top"; a null list or an empty
     * keyword never matches.
     */
    private boolean listContainsString(List<String> list, String keyword) {
        if (list != null && !TextUtils.isEmpty(keyword)) {
            for (String galleryMemory : list) {
                if (keyword.equalsIgnoreCase(galleryMemory)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lets fetchAndInsertPromotedPost skip a request for a slot that is already filled; false when
     * the host is gone.
     */
    private boolean isTargetPromotedPost(int adzerkPosition) {
        if (!WeakRefUtils.isWeakRefSafe(viewRef)) {
            return false;
        }

        GalleryItem nextItem = viewRef.get().getModelItem(adzerkPosition);
        // post type 1 is a promoted post
        return (nextItem != null && nextItem.getPostType() == 1);
    }

    /**
     * True when the slot is exactly one page from the current item, e.g. current 23 and slot 24.
     */
    private boolean isPromotedPostAdjacentToCurrentIndex(int nextAdPos) {
        if (!WeakRefUtils.isWeakRefSafe(viewRef)) {
            return false;
        }
        return Math.abs(viewRef.get().getCurrentItem() - nextAdPos) == 1;
    }

    /**
     * Its liveness gates requests, while the requests themselves are posted to the main looper.
     */
    static class PostFetchThread extends android.os.HandlerThread {

        public PostFetchThread() {
            super("Promoted Post Fetch Thread");
        }

        private boolean isStarted = false;
        private Handler handler;

        @Override
        public synchronized void start() {
            isStarted = true;
            super.start();
            a.e("PostFetchThread: Thread started");
        }

        @Override
        public boolean quit() {
            // Once the thread has ended it is no longer alive, so later sendRequest calls are
            // refused.
            a.e("PostFetchThread: quit called, looper no longer valid");
            boolean isQuitted = super.quit();
            return isQuitted;
        }

        public void sendRequest(final MoPubNative mpn) {
            a.e("PostFetchThread: sendRequest() called");
            // Before start or after the thread ends, the request is reported through
            // CrashlyticsUtils and dropped, so no ad loads.
            if (!isStarted || !isAlive() || getLooper() == null) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalStateException("PostFetchThread: sendRequest() called while HandlerThread not alive: Was thread started? " + isStarted));
                return;
            }
            if (handler == null) {
                // Created once on first use and bound to the main looper, so makeRequest runs on
                // the UI thread, not on this thread.
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(mpn::makeRequest);
        }
    }
}
