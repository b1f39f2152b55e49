package com.fenbelio.mobile.lightbox;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Backed by either image view models or URIs. When the models list is non-empty it takes
 * precedence over the URIs in every method.
 */
public class LightboxPagerAdapter extends FragmentStatePagerAdapter {
  private final ArrayList<ImageViewModel> mImageItems = new ArrayList<>();
  private final ArrayList<Uri> mUris = new ArrayList<>();
  private boolean keepCachedFiles;
  private int storagePodId;

  private LightboxPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * This creates an instance of these lightbox pagers with
   * a static list of image items to show in the pager.
   *
   * @param collection The list of image items to show in the pager
   * @param keepCachedFiles Whether to keep the downloaded files in cache or delete them
   */
  public static LightboxPagerAdapter newInstanceWithImageItems(FragmentManager fm, Collection<ImageItem> collection,
      boolean keepCachedFiles) {
    LightboxPagerAdapter adapter = new LightboxPagerAdapter(fm);
    for (ImageItem imageItem : collection) {
      adapter.mImageItems.add(new ImageViewModel(imageItem));
    }
    adapter.keepCachedFiles = keepCachedFiles;

    return adapter;
  }

  public static LightboxPagerAdapter newInstanceWithUris(FragmentManager fm, Collection<Uri> uris) {
    LightboxPagerAdapter adapter = new LightboxPagerAdapter(fm);
    adapter.mUris.addAll(uris);
    // items loaded from Uris are not kept in the cache
    adapter.keepCachedFiles = false;

    return adapter;
  }

  /**
   * Create a Lightbox Pager Adapter from a list of view models and the id of the storage pod
   * used for video items.
   */
  public static LightboxPagerAdapter newInstanceWithViewModels(FragmentManager fm, int podId, List<ImageViewModel> imageViewModels) {
    LightboxPagerAdapter adapter = new LightboxPagerAdapter(fm);
    adapter.mImageItems.addAll(imageViewModels);
    adapter.keepCachedFiles = false;
    // Only this factory sets the pod id. The other factories leave it at 0.
    adapter.storagePodId = podId;

    return adapter;
  }

  @Override public int getCount() {
    // If both lists are empty the pager has no pages.
    return mImageItems.isEmpty() ? mUris.size() : mImageItems.size();
  }

  /**
   * @return The {@link ImageItem} at the given position.  This may return null if uris were passed in
   * instead of items
   */
  @Nullable
  public ImageItem getImageItem(int position) {
    return mImageItems.isEmpty() ? null : mImageItems.get(position).getImageItem();
  }

  @Override
  public Fragment getItem(int position) {
    // Checked in this order: video models, then links convertible to GIFV, then static images.
    if (!mImageItems.isEmpty()) {
      ImageViewModel imageViewModel = mImageItems.get(position);
      ImageItem imageItem = mImageItems.get(position).getImageItem();
      Uri imageUri = Uri.parse(imageItem.getLink());
      if (imageViewModel instanceof VideoViewModel) {
        // Video pages receive the pod id and position rather than the item.
        return LightboxExoPlayerFragment.newVideoInstance(storagePodId, position);
      } else if (ImgurUrlRouter.isConvertibleToGifv(imageUri)) {
        return LightboxExoPlayerFragment.newInstance(imageItem, position, keepCachedFiles);
      }

      return LightboxNonAnimatedFragment.newInstance(imageItem, position);
    } else {
      Uri uri = mUris.get(position);
      if (ImgurUrlRouter.isConvertibleToGifv(uri)) {
        return LightboxExoPlayerFragment.newInstance(uri, position);
      }

      // URIs that are not convertible to GIFV are shown in a web view.
      return LightboxWebViewFragment.newInstance(uri, position);
    }
  }

  public Uri getItemUri(int position) {
    if (mImageItems.isEmpty()) {
      return mUris.get(position);
    } else {
      ImageItem item = mImageItems.get(position).getImageItem();
      return Uri.parse(item.getLink());
    }
  }
}
