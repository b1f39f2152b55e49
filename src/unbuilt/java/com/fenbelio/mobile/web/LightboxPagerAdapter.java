/*
 * Supplies pager pages from either a list of image view models or a list of URIs, and each factory
 * fills only one of the two. Every count, lookup and fragment choice uses the model list when it
 * is non-empty and the URI list otherwise. Video models become video fragments keyed by storage
 * pod id, links convertible to gifv become player fragments, and other entries become still-image
 * fragments or, for URIs, WebView fragments.
 */
package com.fenbelio.mobile.web;

import android.net.Uri;

import androidx.fragment.app.A;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;

import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.model.ImageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pager adapter for either an ImageItem or a Uri. Only one of the two needs to be created to work properly.
 */
public class LightboxPagerAdapter extends A {
    /**
     * Takes precedence whenever non-empty; mUris is consulted only when this list is empty.
     */
    private final ArrayList<ImageViewModel> mImageItems = new ArrayList<>();
    private final ArrayList<Uri> mUris = new ArrayList<>();
    /**
     * True only when newInstanceWithImageItems is given true; passed only to gifv player fragments
     * for image items.
     */
    private boolean keepCachedFiles;
    /**
     * Set only by newInstanceWithViewModels and passed only to video fragments; other factories
     * leave it 0.
     */
    private int storagePodId;

    private LightboxPagerAdapter(n_2 fm) {
        super(fm);
    }

    public static LightboxPagerAdapter newInstanceWithImageItems(n_2 fm,
        Collection<ImageItem> imageItems, boolean keepCachedFiles) {
        LightboxPagerAdapter adapter = new LightboxPagerAdapter(fm);
        for (ImageItem i : imageItems) {
            adapter.mImageItems.add(new ImageViewModel(i));
        }
        adapter.keepCachedFiles = keepCachedFiles;
        return adapter;
    }

    public static LightboxPagerAdapter newInstanceWithUris(n_2 fm, Collection<Uri> uris) {
        LightboxPagerAdapter adapter = new LightboxPagerAdapter(fm);
        adapter.mUris.addAll(uris);
        adapter.keepCachedFiles = false;
        return adapter;
    }

    public static LightboxPagerAdapter newInstanceWithViewModels(n_2 fm, int storagePodId, List<ImageViewModel> imageViewModels) {
        LightboxPagerAdapter adapter = new LightboxPagerAdapter(fm);
        adapter.mImageItems.addAll(imageViewModels);
        adapter.keepCachedFiles = false;
        adapter.storagePodId = storagePodId;
        return adapter;
    }


    @Override
    public int getCount() {
        // For example, three models and no URIs give 3, and no models with five URIs give 5.
        return !mImageItems.isEmpty() ? mImageItems.size() : mUris.size();
    }

    /**
     * Returns null for URI-backed adapters.
     */
    public ImageItem getImageItem(int position) {
        if (!mImageItems.isEmpty()) {
            return mImageItems.get(position).getImageItem();
        } else {
            return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (!mImageItems.isEmpty()) {
            ImageViewModel imageViewModel = mImageItems.get(position);
            ImageItem imageItem = mImageItems.get(position).getImageItem();
            // The link is parsed for every model but only used for the gifv test on non-video
            // models.
            Uri uri = Uri.parse(imageItem.getLink());
            if (imageViewModel instanceof VideoViewModel) {
                return LightboxExoPlayerFragment.newVideoInstance(storagePodId, position);
            } else if (ImgurUrlRouter.isConvertibleToGifv(uri)) {
                return LightboxExoPlayerFragment.newInstance(imageItem, position, keepCachedFiles);
            } else {
                return LightboxNonAnimatedFragment.newInstance(imageItem, position);
            }
        } else {
            Uri uri = mUris.get(position);
            if (ImgurUrlRouter.isConvertibleToGifv(uri)) {
                return LightboxExoPlayerFragment.newInstance(uri, position);
            } else {
                // The position passed here is what the fragment compares with the host's
                // transition position.
                return LightboxWebViewFragment.newInstance(uri, position);
            }
        }
    }

    public Uri getItemUri(int position) {
        if (!mImageItems.isEmpty()) {
            return Uri.parse(mImageItems.get(position).getImageItem().getLink());
        } else {
            return mUris.get(position);
        }
    }
}
