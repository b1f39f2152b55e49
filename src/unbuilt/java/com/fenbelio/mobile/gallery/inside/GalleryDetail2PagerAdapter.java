/*
 * Backs a view pager of gallery posts. It keeps its own list of items and builds one page view per
 * position: a trailing loading page, an ad view, a promoted video view or a regular post view. It
 * then forwards user and lifecycle events to pages that already exist. Pages are looked up by
 * position in the inherited viewMap through weak references, so a dispatch reaches only a page
 * that was created and is still referenced. addItem, addItems, removeItem and setItems call
 * notifyDataSetChanged after changing the list, and getItemPosition then re-matches pages to items
 * by post id.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.ads.nimbus.ImgurNimbusAdLoader;
import com.fenbelio.mobile.engine.analytics.ImpressionTracker;
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics;
import com.fenbelio.mobile.engine.analytics.dev.SmartInterstitialAnalytics;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.gallery.inside.ads.PromotedPostViewModel;
import com.fenbelio.mobile.gallery.inside.ads.nimbus.InsertableAdPostModel;
import com.fenbelio.mobile.gallery.inside.ads.nimbus.NimbusAdPostView;
import com.fenbelio.mobile.gallery.inside.ads.smart.SmartAdPostView;
import com.fenbelio.mobile.gallery.promotedvideo.PromotedVideoPresenter;
import com.fenbelio.mobile.gallery.promotedvideo.PromotedVideoView;
import com.fenbelio.mobile.gallery.promotedvideo.PromotedVideoViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StateSavingPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import q.a.a;

public class GalleryDetail2PagerAdapter extends StateSavingPagerAdapter<IGalleryDetail2View> {

    /**
     * Each analytics object is created once per adapter and shared by the ad and promoted video
     * views this adapter builds.
     */
    private final SmartInterstitialAnalytics smartInterstitialAnalytics = new SmartInterstitialAnalytics();
    private final InterstitialAnalytics interstitialAnalytics = new InterstitialAnalytics();

    /**
     * Supplies the id used when removing duplicates in addItems and setItems. A null item gives
     * null, and a post type 1 item that is a PromotedPostViewModel gives its unique id. Any other
     * item, including a type 1 item of another class, gives getId.
     */
    private ListUtils.ItemIdProvider<GalleryItem> idProvider = item -> {
        if (item == null) {
            return null;
        } else if (item.getPostType() == 1 && item instanceof PromotedPostViewModel) {
            //Promoted posts use their unique id for the dedup code
            return ((PromotedPostViewModel) item).getUniqueId();
        } else {
            return item.getId();
        }
    };

    private final ArrayList<GalleryItem> items;
    private final PromotedPostHost promotedPostHost;

    /**
     * Passed to every removeDuplicates call; it persists across addItems calls and is emptied only
     * by setItems.
     */
    private final HashSet<String> postHashes;
    private final ImgurNimbusAdLoader nimbusAdLoader;


    public GalleryDetail2PagerAdapter(List<GalleryItem> posts, ImgurNimbusAdLoader nimbusAdLoader, PromotedPostHost promotedPostHost) {
        // Copies the given list, so later changes to the caller's list don't reach the pager, and
        // null gives an empty list. These initial posts never go through removeDuplicates.
        items = posts != null ? new ArrayList<GalleryItem>(posts) : new ArrayList<>();

        this.promotedPostHost = promotedPostHost;
        postHashes = new HashSet<>();

        this.nimbusAdLoader = nimbusAdLoader;
    }


    @Override
    protected IGalleryDetail2View createView(ViewGroup parent, int position) {
        // With more than one post, the last page index is the loading page. For example, 4 posts
        // give getCount 5, and position 4 gets the loading view. With 0 or 1 post there is no
        // loading page.
        if (position == getCount() - 1 && supportsLoadingMore()) {
            // unlike the list of grid tiles, loading more views is the last page in the view pager
            return new GalleryDetail2LoadingView(parent.getContext());
        }

        GalleryItem galleryItem = items.get(position);
        IGalleryDetail2View view;
        // Ad models are checked before promoted video, so an item of both types becomes an ad
        // view.
        if (galleryItem instanceof InsertableAdPostModel) {
            view = getInsertableAdView(parent.getContext(), (InsertableAdPostModel) galleryItem, position);
        } else if(galleryItem instanceof PromotedVideoViewModel) {
            // The item is cast to PromotedVideoPresenter.Model, so a PromotedVideoViewModel must
            // also be that type or a ClassCastException is thrown.
            view = new PromotedVideoView(parent.getContext(),
                    position,
                    (PromotedVideoPresenter.Model) items.get(position),
                    promotedPostHost,
                    interstitialAnalytics);
        } else {
            view = new GalleryDetail2View(parent.getContext(),
                    null,
                    items.get(position),
                    new ImpressionTracker(),
                    position);
        }
        // find the maximum position in the map
        int max = position;
        for (Integer key : viewMap.keySet()) {
            max = Math.max(key, max);
        }

        return view;
    }

    private IGalleryDetail2View getInsertableAdView(Context context, InsertableAdPostModel galleryItem, int position) {
        // Each ad view gets the item's id and page position. Nimbus views also share this
        // adapter's ad loader and get a callback that ignores its argument.
        switch (galleryItem.getInsertableAdType()) {
            case SMART:
                return new SmartAdPostView(context,
                        galleryItem.getId(),
                        position,
                        smartInterstitialAnalytics,
                        interstitialAnalytics);
            case NIMBUS:
                return new NimbusAdPostView(context,
                        galleryItem.getId(),
                        position,
                        nimbusAdLoader,
                        firstImagePromoAdViewed -> Unit.INSTANCE);
            default:
                // Any other ad type is reported through CrashlyticsUtils and still gets a Nimbus
                // view, so createView still returns a page. Its id is built from the position; for
                // example, position 7 gives insertableAd7.
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                        new IllegalStateException(
                                "Implement View for Insertable Ad: " + galleryItem.getInsertableAdType()));
                return new NimbusAdPostView(context,
                        "insertableAd" + position,
                        position,
                        nimbusAdLoader,
                        firstImagePromoAdViewed -> Unit.INSTANCE);
        }
    }

    /**
     * @return true if inserted successfully, false otherwise
     */
    public boolean addItem(int newpos, GalleryItem item) {
        // Only an index that already holds an item is accepted, and the new item goes in before
        // the current one there. Appending fails: with 3 items, newpos 3 returns false. Unlike
        // addItems, no duplicate removal is done here.
        if (item != null && canInsertItemAt(newpos)) {
            items.add(newpos, item);
            notifyDataSetChanged();
            return true;
        } else {
            // The id in the message falls back to unknown when item is null.
            a.j("Could not add GalleryItem (%s) at position %d! items.size: %d", item == null ? "unknown" : item.getId(), newpos, items.size());
            return false;
        }
    }

    public void addItems(List<GalleryItem> posts) {
        if (!ListUtils.isEmpty(posts)) {
            // The caller's list itself is handed to removeDuplicates, with postHashes and
            // idProvider, before its contents are appended.
            ListUtils.removeDuplicates(posts, postHashes, idProvider);
            items.addAll(posts);
            notifyDataSetChanged();
        }
    }

    /**
     * Checks if inserting a view at specified position is allowed
     *
     * @return true if inserting at position is allowed
     */
    public boolean canInsertItemAt(int position) {
        //Should we check more than just if array contains, like if its inside of pager out of bounds, etc?
        if (position < items.size() && position >= 0) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A page is the view object itself, as isViewFromObject expects, so destroying it only
        // detaches it from the container.
        container.removeView((View) object);
    }

    //dispatch methods

    //The following assumes matching page index here in adapter and in viewmap
    public void dispatchCommentAdded(int position, int commentPosition, CommentViewModel commentViewModel) {
        // Each single-page dispatch below follows this pattern. It looks up the page stored for
        // the position and calls it only if hasRef accepts the reference, so events for pages that
        // were never created or are gone are dropped.
        WeakReference<IGalleryDetail2View> galleryDetail2ViewWeakReference = viewMap.get(position);
        if (hasRef(galleryDetail2ViewWeakReference)) {
            galleryDetail2ViewWeakReference.get().onCommentAdded(commentPosition, commentViewModel);
        }
    }

    public void dispatchImageNumberClicked(int position, int imageNumberClicked) {
        WeakReference<IGalleryDetail2View> galleryDetail2ViewWeakReference = viewMap.get(position);
        if (hasRef(galleryDetail2ViewWeakReference)) {
            galleryDetail2ViewWeakReference.get().onImageNumberClicked(imageNumberClicked);
        }
    }

    public void dispatchLifecycle(Lifecycle event, int position) {
        WeakReference<IGalleryDetail2View> galleryDetail2ViewWeakReference = viewMap.get(position);
        if (hasRef(galleryDetail2ViewWeakReference)) {
            galleryDetail2ViewWeakReference.get().onLifecycleEvent(event);
        }
    }

    public void dispatchNewTag(int position, PostGridItem newTag) {
        WeakReference<IGalleryDetail2View> galleryDetail2ViewWeakReference = viewMap.get(position);
        if (hasRef(galleryDetail2ViewWeakReference)) {
            galleryDetail2ViewWeakReference.get().onNewTagSelected(newTag);
        }
    }

    public void dispatchOnPageSelected(final int position, Map<String, Object> adParams, boolean firstImagePromoAdViewed, int firstImageIndex) {
        // Both neighbouring pages are told they are not selected. For position 0, the previous
        // page is looked up under key -1.
        WeakReference<IGalleryDetail2View> beforeViewWeakRef = viewMap.get(position - 1);
        if (hasRef(beforeViewWeakRef)) {
            beforeViewWeakRef.get().onPageSelected(false, adParams, firstImagePromoAdViewed, firstImageIndex);
        }
        WeakReference<IGalleryDetail2View> afterViewWeakRef = viewMap.get(position + 1);
        if (hasRef(afterViewWeakRef)) {
            afterViewWeakRef.get().onPageSelected(false, adParams, firstImagePromoAdViewed, firstImageIndex);
        }
        // If the view for this position isn't in the map yet, try once more after 100ms
        WeakReference<IGalleryDetail2View> thisViewWeakRef = viewMap.get(position);
        // A missing entry gets one retry 100 ms later on the main thread, reading the map again at
        // that point. If the page is still absent then, the event is dropped. An entry whose
        // reference fails hasRef gets no retry.
        if (thisViewWeakRef == null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                WeakReference<IGalleryDetail2View> thisViewWeakRef1 = viewMap.get(position);
                if (hasRef(thisViewWeakRef1)) {
                    thisViewWeakRef1.get().onPageSelected(true, adParams, firstImagePromoAdViewed, firstImageIndex);
                }
            }, 100);
        } else if (hasRef(thisViewWeakRef)) {
            thisViewWeakRef.get().onPageSelected(true, adParams, firstImagePromoAdViewed, firstImageIndex);
        }
    }

    public void dispatchOnPagerIdle(int position) {
        WeakReference<IGalleryDetail2View> galleryDetail2ViewWeakReference = viewMap.get(position);
        if (hasRef(galleryDetail2ViewWeakReference)) {
            galleryDetail2ViewWeakReference.get().onPagerIdle();
        }
    }

    public void dispatchPostAddedToFavoriteFolder(int position) {
        WeakReference<IGalleryDetail2View> galleryDetail2ViewWeakReference = viewMap.get(position);
        if (hasRef(galleryDetail2ViewWeakReference)) {
            galleryDetail2ViewWeakReference.get().onPostAddedToFavoriteFolder();
        }
    }

    public void dispatchScrollToImage(int position, int imageNumber) {
        WeakReference<IGalleryDetail2View> galleryDetail2ViewWeakReference = viewMap.get(position);
        if (hasRef(galleryDetail2ViewWeakReference)) {
            galleryDetail2ViewWeakReference.get().onScrollToImage(imageNumber);
        }
    }

    public void dispatchShowAllComments(int position, int positionToScrollToAfterExpanding) {
        WeakReference<IGalleryDetail2View> galleryDetail2ViewWeakReference = viewMap.get(position);
        if (hasRef(galleryDetail2ViewWeakReference)) {
            galleryDetail2ViewWeakReference.get().onShowAllComments(positionToScrollToAfterExpanding);
        }
    }

    public void dispatchToggleCommentSort(int position) {
        WeakReference<IGalleryDetail2View> galleryDetail2ViewWeakReference = viewMap.get(position);
        if (hasRef(galleryDetail2ViewWeakReference)) {
            galleryDetail2ViewWeakReference.get().onToggleCommentSort();
        }
    }

    @Override
    public int getCount() {
        // For example, 5 posts give 6 pages with the last one loading, while 1 post gives 1 page.
        int count = getPostCount();
        return supportsLoadingMore() ? count + 1 : count;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate that page after
        // notifyDataSetChanged. That happens for non-page objects, for an empty list, or when no
        // item id equals the page's post id.
        if (!(object instanceof IGalleryDetail2View) || ListUtils.isEmpty(items)) {
            return POSITION_NONE;
        }
        IGalleryDetail2View galleryDetail2View = (IGalleryDetail2View) object;

        // loop over our items and check if we have a matching id
        for (int i = 0; i < items.size(); i++) {
            if (i >= items.size()) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                        new IndexOutOfBoundsException("GalleryDetail2PagerAdapter.getItemPosition() for " + i + " in items.size()=" + items.size()));
                return POSITION_NONE;
            } else {
                GalleryItem i_item = items.get(i);
                // Both ids must be non-null, and the first matching item wins. A page therefore
                // follows its item to its new index, e.g. from 3 to 4 after an insert in front of
                // it.
                if (galleryDetail2View.getPostId() != null && i_item.getId() != null && i_item.getId().equals(galleryDetail2View.getPostId())) {
                    return i;
                }
            }
        }

        return POSITION_NONE;
    }

    public List<GalleryItem> getItems() {
        // Returns the live backing list; changes made through it don't notify the pager.
        return items;
    }

    public GalleryItem getModelItem(int position) {
        // Positions outside 0 to getPostCount()-1, including the loading page, give null.
        return !ListUtils.isEmpty(items) && position >= 0 && position < getPostCount() ? items.get(position) : null;
    }

    public int getPostCount() {
        return items.size();
    }

    public View getViewAtPosition(int position) {
        WeakReference<IGalleryDetail2View> idgalleryDetail2ViewWeakReference = viewMap.get(position);
        // Returns null when no page is stored for the position or its reference has been cleared;
        // otherwise the page is cast to View.
        return (idgalleryDetail2ViewWeakReference == null) ? null : (View) idgalleryDetail2ViewWeakReference.get();
    }

    public int indexOf(String postId) {
        GalleryItem galleryItem;
        for (int i = 0; i < items.size(); i++) {
            galleryItem = items.get(i);
            // postId must not be null when the list has items, since equals is called on it. Null
            // items are skipped, and -1 means no match.
            if (galleryItem != null && postId.equals(galleryItem.getId())) {
                return i;
            }
        }
        return -1;
    }

    public void removeItem(int index) {
        // An index at or past the end is ignored without notifying the pager.
        if (index > 0 && index < items.size()) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<GalleryItem> items) {
        // Both the list and postHashes are cleared first. The pager is notified even when the new
        // list is null or empty, which leaves zero pages.
        this.items.clear();
        this.postHashes.clear();

        if (!ListUtils.isEmpty(items)) {
            ListUtils.removeDuplicates(items, postHashes, idProvider);

            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    /**
     * A loading page is added as the last page when there is more than one post.
     */
    public boolean supportsLoadingMore() {
        // This also decides getCount and the loading page in createView; for example, 2 posts
        // enable it and 1 post does not.
        return getPostCount() > 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, so the page object must be the very view instance of that page.
        return view == object;
    }

    /**
     * Events that dispatchLifecycle forwards to a single page.
     */
    public enum Lifecycle {
        RESUME,
        PAUSE,
        DESTROYED
    }
}
