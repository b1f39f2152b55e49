package com.fenbelio.mobile.gallery.inside;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenbelio.mobile.model.GalleryItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * With the GRID referrer, one extra loading page is appended after the last item.
 */
public class GalleryDetailPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * List of model objects for each of the views in the pager.
     */
    private ArrayList<GalleryItem> items = new ArrayList<>();
    private HashSet<String> galleryIds = new HashSet<>();
    private final GalleryDetailReferrer referrer;

    /**
     * Constructor of the {@link FragmentStatePagerAdapter}, takes in the list of
     * items that will be displayed on the UI
     *
     * @param fm          {@link FragmentManager} to select fragments to attach to the pager
     * @param galleryItems {@link List} of {@link GalleryItem} to use as the backing fragment
     *                     items for the gallery UI
     */
    public GalleryDetailPagerAdapter(FragmentManager fm, List<GalleryItem> galleryItems, GalleryDetailReferrer referrer) {
        super(fm);
        this.referrer = referrer;

        if (galleryItems == null) {
            // A null list leaves the adapter empty; GRID then shows a single loading page.
            return;
        }
        setItems(galleryItems);
    }

    @Override
    public Fragment getItem(int position) {
        // The last position shows a loading page only for GRID; every other position shows the
        // item at that index.
        return referrer != GalleryDetailReferrer.GRID || position != getCount() - 1
                ? items != null ? GalleryDetailFragment.newInstance(items.get(position)) : GalleryDetailLoadingFragment.newInstance()
                : GalleryDetailLoadingFragment.newInstance();
    }

    @Override
    public int getItemPosition(Object object) {
        // Loading pages are replaced on notifyDataSetChanged, all other pages are kept
        return object instanceof GalleryDetailLoadingFragment ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public int getCount() {
        // Ten items from GRID give 11 pages; from any other referrer they give 10.
        return (items != null ? items.size() : 1) + (referrer == GalleryDetailReferrer.GRID ? 1 : 0);
    }

    /**
     * Appends items. Nulls and ids already added are skipped, so repeated result pages never
     * duplicate an item. Call notifyDataSetChanged afterwards so the pager sees the change.
     */
    public void setItems(List<GalleryItem> galleryItems) {
        if (galleryItems != null) {
            items.ensureCapacity(items.size() + galleryItems.size());
            for (GalleryItem item : galleryItems) {
                if (item != null && !galleryIds.contains(item.getId())) {
                    items.add(item);
                    galleryIds.add(item.getId());
                }
            }
        }
    }

    public enum GalleryDetailReferrer {
        GRID, SEARCH, PROFILE, OTHER
    }
}
