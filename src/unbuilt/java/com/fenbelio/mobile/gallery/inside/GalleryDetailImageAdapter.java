/*
 * Binds the images of one gallery post into list rows, each with a plain image view, a tiled
 * subsampling view and a video view sharing one aspect ratio. bindView sets listeners, title,
 * description and image, then tags all three views with holder, position and item so one shared
 * click listener can find its row. Non-animated tall and skinny images above the maximum bitmap
 * height are downloaded with OkHttp into the cache directory and shown tiled; others load through
 * Glide. View tags hold the bound URL and in-flight request to skip duplicate downloads and drop
 * late results, and cleanUp deletes the tracked files.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.http.HttpClientFactory;
import com.fenbelio.mobile.imageloader.GlideImageLoader;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.util.BindableArrayAdapter;
import com.fenbelio.mobile.util.StatusBarUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.web.LightboxViewPagerActivity;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;

public class GalleryDetailImageAdapter extends BindableArrayAdapter<ImageItem> {

    /**
     * Set by a cast in the constructor, so passing any fragment other than a GalleryDetailFragment
     * throws ClassCastException there.
     */
    private GalleryDetailFragment mFragment;
    /**
     * Cache files this adapter downloaded or reused; stays null until the first tall image and is
     * appended both while binding and from the download callback.
     */
    private List<File> downloadedFileList;

    public GalleryDetailImageAdapter(Fragment fragment) {
        // Starts with an empty backing list; the resource id is 0 because newView inflates its own
        // layout.
        super(fragment.getActivity(), 0, new ArrayList<ImageItem>());
        this.mFragment = (GalleryDetailFragment) fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.gallery_inside_image_list_item, parent, false);
        // The holder rides on the row view, so bindView on a recycled row reuses it instead of
        // looking the child views up again.
        view.setTag(R.id.TAG_HOLDER, new GalleryInsideImageViewHolder(view));
        return view;
    }

    @Override
    public void bindView(ImageItem item, int position, View view) {
        GalleryInsideImageViewHolder holder = (GalleryInsideImageViewHolder) view.getTag(R.id.TAG_HOLDER);

        // setupImage may skip its work for a row whose video is playing, but the tags below are
        // always refreshed to this position and item.
        setupClickListeners(holder, item, position);
        setupTitle(holder, item);
        setupDescription(holder, item);
        setupImage(holder, item, position);

        // Add holder and other meta-data to the image and video views to be used by the click listener to start/stop video
        holder.image.setTag(R.id.TAG_HOLDER, holder);
        holder.image.setTag(R.id.TAG_ADAPTER_POSITION, position);
        holder.image.setTag(R.id.TAG_ITEM, item);

        holder.tiledImage.setTag(R.id.TAG_HOLDER, holder);
        holder.tiledImage.setTag(R.id.TAG_ADAPTER_POSITION, position);
        holder.tiledImage.setTag(R.id.TAG_ITEM, item);

        holder.video.setTag(R.id.TAG_HOLDER, holder);
        holder.video.setTag(R.id.TAG_ADAPTER_POSITION, position);
        holder.video.setTag(R.id.TAG_ITEM, item);
    }

    private void setupClickListeners(GalleryInsideImageViewHolder holder, ImageItem item, int position) {
        // A listener stored under TAG_CLICK_LISTENER is reused, else a new one is made for this
        // bind; one instance can serve any row because it reads holder, position and item from the
        // tapped view's tags.
        View.OnClickListener clickListener = (View.OnClickListener) holder.image.getTag(R.id.TAG_CLICK_LISTENER);
        if (clickListener == null) {
            clickListener = createImageOnClickListener();
        }
        holder.image.setOnClickListener(clickListener);
        holder.tiledImage.setOnClickListener(clickListener);
        holder.video.setOnClickListener(clickListener);


        View.OnLongClickListener longClickListener = (View.OnLongClickListener) holder.image.getTag(R.id.TAG_LONG_CLICK_LISTENER);
        if (longClickListener == null) {
            longClickListener = createImageOnLongClickListener();
        }

        holder.image.setOnLongClickListener(longClickListener);
        holder.tiledImage.setOnLongClickListener(longClickListener);
        holder.video.setOnLongClickListener(longClickListener);
    }

    private View.OnLongClickListener createImageOnLongClickListener() {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The view is registered for a context menu only around openContextMenu and
                // unregistered right after, so the menu appears on long press alone. Returning
                // true consumes the press even when no fragment or activity is attached, so no
                // click follows it.
                if (mFragment != null) {
                    if (mFragment.getActivity() != null) {
                        mFragment.getActivity().registerForContextMenu(v);
                        mFragment.getActivity().openContextMenu(v);
                        mFragment.getActivity().unregisterForContextMenu(v);
                    }
                }
                return true;
            }
        };
    }

    private void setupTitle(GalleryInsideImageViewHolder holder, ImageItem item) {
        //don't show the image title in single-image gallery items
        boolean notSingleImage = !item.isSingleImageGalleryItem();

        // The title shows only when it is non-empty and the item is not a single-image gallery
        // item; otherwise the view is GONE and takes no space.
        if (!TextUtils.isEmpty(item.getTitle()) && notSingleImage) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.getTitle());
        } else {
            holder.title.setVisibility(View.GONE);
        }
    }

    private void setupDescription(GalleryInsideImageViewHolder holder, ImageItem item) {
        if (TextUtils.isEmpty(item.getDescription())) {
            holder.description.setVisibility(View.GONE);
        } else {
            // A description that is currently INVISIBLE stays INVISIBLE; otherwise it is made VISIBLE.
            holder.description.setVisibility(holder.description.getVisibility() == View.INVISIBLE
                    ? View.INVISIBLE
                    : View.VISIBLE);
            TextViewUtils.linkify(holder.description, item.getDescription());
        }
    }

    private void setupImage(GalleryInsideImageViewHolder holder, ImageItem item, int position) {
        Uri galleryInsideImageUri = item.getGalleryInsideImageUri(position, true);

        String tempUrl = galleryInsideImageUri.toString();
        // pastUrl is the URL this recycled view last bound, or null for a freshly inflated view.
        // The tag is overwritten at once because setTiledImage later compares a finished download
        // against it to see whether the row has moved on.
        String pastUrl = (String) holder.image.getTag(R.id.TAG_IMAGE_URL);
        holder.image.setTag(R.id.TAG_IMAGE_URL, galleryInsideImageUri.toString());

        // Set these images to the same aspect ratio so that they can be swapped in/out as needed, based on size
        float ratio = (float) item.getHeight() / item.getWidth();
        // For example an item 1200 wide and 2400 high gives a ratio of 2.0; with float division a
        // zero width gives Infinity or NaN rather than an exception.
        holder.image.setAspectRatio(ratio);
        holder.tiledImage.setAspectRatio(ratio);

        boolean imageUriChanged = isDifferentImageUrl(pastUrl, tempUrl);
        boolean isTallEnough = isTallImage(item);

        // The first row hides its bottom divider and the last row hides its divider space: with
        // three items, position 0 loses the divider, position 2 the space, and position 1 keeps
        // both; a single item loses both.
        holder.galleryImageDividerBottom.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.galleryImageDividerSpace.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        setViewVisibility(holder, item, isTallEnough, imageUriChanged, galleryInsideImageUri);
    }

    private void setViewVisibility(GalleryInsideImageViewHolder holder, ImageItem item, boolean isTallEnough, boolean imageUriChanged, Uri galleryInsideImageUri) {
        // A row whose item the fragment reports as currently playing keeps its views and image
        // untouched; nothing below runs for it.
        if (!mFragment.isCurrentlyPlaying(item)) {
            boolean isAnimated = item.isAnimated();
            // Tall images show in the tiled view, with the plain view INVISIBLE so it still takes
            // layout space; otherwise the tiled view is GONE. Animated items are never tall, so
            // they always keep the plain image visible under the video view.
            holder.image.setVisibility(isTallEnough ? View.INVISIBLE : View.VISIBLE);
            holder.tiledImage.setVisibility(isTallEnough ? View.VISIBLE : View.GONE);
            holder.video.setVisibility(isAnimated ? View.VISIBLE : View.INVISIBLE);
            holder.progressBarCorner.setVisibility(isAnimated ? View.VISIBLE : View.GONE);
            holder.gifTag.setVisibility(item.isAnimated() ? View.VISIBLE : View.INVISIBLE);
            requestImage(holder, item, isTallEnough, imageUriChanged, galleryInsideImageUri);
        }
    }

    private boolean isDifferentImageUrl(String pastUrl, String tempUrl) {
        // A null past URL counts as changed, so a freshly inflated view always requests its image.
        return pastUrl == null || !tempUrl.equals(pastUrl);
    }

    private boolean isTallImage(ImageItem item) {
        // The height check is strict: an item exactly at the maximum bitmap size stays on the
        // Glide path, while one pixel taller goes tiled if it is also tall and skinny and not
        // animated.
        return !item.isAnimated() && item.isImageTallAndSkinny() && item.getHeight() > GlideImageLoader.getMaxBitmapSize();
    }

    private void requestImage(final GalleryInsideImageViewHolder holder, final ImageItem item, boolean isTallEnough, boolean imageUriChanged, Uri galleryInsideImageUri) {
        if (isTallEnough) {
            // A download starts only when the row holds no request for this same URL, so rebinding
            // during a download does not start a second one.
            if (imageUriChanged || holder.tiledImage.getTag(R.id.TAG_IMAGE_URL) == null) {
                final String url = galleryInsideImageUri.toString();
                final Request request = (Request) holder.tiledImage.getTag(R.id.TAG_REQUEST);
                if (request == null || !request.urlString().equals(url)) {
                    downloadImageAndLoadWithTiles(holder, galleryInsideImageUri, (int) item.getWidth());
                }
            }
        } else if (imageUriChanged || holder.image.getDrawable() == null) {
            // Other images go through Glide only when the URL changed or the view has no drawable
            // yet, with the placeholder drawable, the fade-in animation and DiskCacheStrategy.ALL,
            // into holder.image.
            Glide.b(getContext())
                    .a(galleryInsideImageUri)
                    .b(R.drawable.details_placeholder)
                    .a(R.anim.glide_fade_in)
                    .a(DiskCacheStrategy.ALL)
                    .a(holder.image);
        }
    }

    /**
     * Downloads the tall images and load them into the subsampling image view
     */
    private void downloadImageAndLoadWithTiles(final GalleryInsideImageViewHolder holder, final Uri galleryInsideImageUri, final int imageWidth) {
        // The cache file is named by the URI's last path segment, so two URLs ending in the same
        // segment share one file.
        String filename = galleryInsideImageUri.getLastPathSegment();
        final File downloadedFile = new File(ImgurApplication.getAppContext().getCacheDir(), filename);

        // A non-empty cached file is shown without any network call and recorded once in
        // downloadedFileList, the contains check preventing duplicate entries on rebind.
        if (downloadedFile.exists() && downloadedFile.length() > 0) {
            if (downloadedFileList != null) {
                if (!downloadedFileList.contains(downloadedFile)) {
                    downloadedFileList.add(downloadedFile);
                }
            } else {
                downloadedFileList = new ArrayList<>();
                downloadedFileList.add(downloadedFile);
            }
            setTiledImage(holder, downloadedFile, imageWidth, galleryInsideImageUri.toString());
        } else {
            // The shared client is cloned so enabling retry on connection failure changes only
            // this copy.
            OkHttpClient imgurHttpClient = HttpClientFactory.getOkHttpClient().clone();
            imgurHttpClient.setRetryOnConnectionFailure(true);
            Request request = new Request.Builder().url(galleryInsideImageUri.toString()).tag(galleryInsideImageUri).build();
            // The request is stored on the view before enqueueing, so a rebind for the same URL
            // does not start another download. A finished or failed download removes it again, so
            // a later rebind loads the cached file or retries.
            holder.tiledImage.setTag(R.id.TAG_REQUEST, request);
            imgurHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    forgetRequest(holder, galleryInsideImageUri.toString());
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // A non-success response's body is closed to release the connection, and the
                    // request is cleared without touching the file.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        forgetRequest(holder, galleryInsideImageUri.toString());
                        return;
                    }
                    // Writing is skipped if the file was filled meanwhile, for example by another
                    // row's download of a URL with the same last segment.
                    if (!downloadedFile.exists() || downloadedFile.length() == 0) {
                        BufferedSink sink = Okio.a(Okio.b(downloadedFile));
                        try {
                            sink.a(response.body().source());
                            sink.close();
                        } catch (IOException e) {
                            // On a write error the partial file is deleted, since the length check
                            // on binding would otherwise treat it as complete; the body is closed,
                            // the request cleared and the exception rethrown to OkHttp.
                            try {
                                sink.close();
                            } catch (IOException ignored) {
                            }
                            downloadedFile.delete();
                            response.body().close();
                            forgetRequest(holder, galleryInsideImageUri.toString());
                            throw e;
                        }
                        // Created lazily here as well, since a download may finish before any
                        // cached file was ever reused.
                        if (downloadedFileList == null) {
                            downloadedFileList = new ArrayList<File>();
                        }
                        downloadedFileList.add(downloadedFile);
                    }
                    // Both calls post to the main looper from this thread, so the image is set
                    // before the request tag is cleared.
                    setTiledImage(holder, downloadedFile, imageWidth, galleryInsideImageUri.toString());
                    forgetRequest(holder, galleryInsideImageUri.toString());
                }
            });
        }
    }

    private void setTiledImage(final GalleryInsideImageViewHolder holder, final File downloadedFile, final int imageWidth, final String url) {
        // Posts to the main looper because the caller may be an OkHttp callback thread, and the
        // view must be changed on the UI thread. A row rebound to another URL meanwhile is left
        // alone.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                // The check compares against holder.image's URL tag, which setupImage sets on
                // every bind, so a result for a row since rebound to another URL is dropped.
                if (holder.tiledImage != null && url.equals(holder.image.getTag(R.id.TAG_IMAGE_URL))) {
                    holder.tiledImage.setImage(ImageSource.a(android.net.Uri.fromFile(downloadedFile)).a());
                    // Minimum and maximum scale are equal, fitting the image to the view's width
                    // and fixing the zoom; a 1080 pixel wide view showing a 720 pixel wide image
                    // gives 1.5.
                    float minScale = (float) holder.tiledImage.getWidth() / imageWidth;
                    holder.tiledImage.setMinScale(minScale);
                    holder.tiledImage.setMaxScale(minScale);
                }
            }
        });
    }

    /**
     * Removes a finished or failed download's request from the row on the main thread, unless
     * the row has since started a download for another URL.
     */
    private void forgetRequest(final GalleryInsideImageViewHolder holder, final String url) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Request request = (Request) holder.tiledImage.getTag(R.id.TAG_REQUEST);
                // Matching the URL keeps a newer request for a different image on a recycled row
                // from being cleared by an older callback.
                if (request != null && request.urlString().equals(url)) {
                    holder.tiledImage.setTag(R.id.TAG_REQUEST, null);
                }
            }
        });
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void add(ImageItem object) {
        // Null items are dropped rather than stored.
        if (object != null) {
            super.add(object);
        }
    }

    @Override
    public void addAll(Collection<? extends ImageItem> collection) {
        // A null collection is ignored. The copy leaves the caller's collection unchanged, and the
        // index advances only when an item is kept, so runs of nulls are all removed: [a, null,
        // null, b] becomes [a, b].
        if (collection != null) {
            ArrayList<? extends ImageItem> list = new ArrayList<>(collection);
            for (int i = 0; i < list.size(); ) {
                if (list.get(i) == null) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            super.addAll(list);
        }
    }

    @Override
    public void addAll(ImageItem... items) {
        // Routes varargs through the collection overload so nulls are filtered the same way.
        addAll(Arrays.asList(items));
    }

    /**
     * Deletes every tracked cache file that still exists; the list itself is kept, and a later
     * bind of the same image finds no file and downloads it again.
     */
    public void cleanUp() {
        if (downloadedFileList != null) {
            for (File file : downloadedFileList) {
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        }
    }

    private View.OnClickListener createImageOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Point screen = new Point();
                mFragment.getActivity().getWindowManager().getDefaultDisplay().getSize(screen);
                GalleryInsideImageViewHolder holder = (GalleryInsideImageViewHolder) v.getTag(R.id.TAG_HOLDER);
                // Position and item come from tags that bindView refreshes on every bind, so they
                // match the row even after recycling.
                int position = (int) v.getTag(R.id.TAG_ADAPTER_POSITION);
                int count = getCount();
                ImageItem item = (ImageItem) v.getTag(R.id.TAG_ITEM);
                // An animated item not yet playing starts the fragment's player; any other tap,
                // including one on a playing video, opens the lightbox.
                if (item.isAnimated() && !mFragment.isCurrentlyPlaying(item)) {
                    // Delay the on scroll video auto play action by 2s
                    mFragment.setOnScrollVideoAutoPlayAllowedAfter(SystemClock.uptimeMillis() + 2000);
                    mFragment.startExoPlayerForImage(item, holder);
                    // Bring the whole tapped view onto the screen
                    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()));
                } else {
                    Intent intent = new Intent(getContext().getApplicationContext(), LightboxViewPagerActivity.class);
                    // The lightbox receives a copy of every item currently in the adapter, with
                    // the tapped position as its starting index.
                    ArrayList<ImageItem> data = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        data.add(getItem(i));
                    }
                    intent.putExtra("com.fenbelio.mobile.EXTRA_IMAGE_ITEMS", data);
                    intent.putExtra("com.fenbelio.mobile.EXTRA_INITIAL_INDEX", position);

                    Resources resources = mFragment.getResources();
                    int heightDiff = StatusBarUtils.getStatusBarHeight(resources) - StatusBarUtils.getImmersiveStatusBarHeight(resources);
                    int rootTop = holder.root.getTop();

                    // The start top is the row's top in the list plus the image container's top
                    // within the row plus the status bar height difference; for example 300 + 40 +
                    // 24 gives 364.
                    intent.putExtra("com.fenbelio.mobile.EXTRA_INITIAL_IMAGE_START_TOP", rootTop + holder.imageContainerOuter.getTop() + heightDiff);
                    intent.putExtra("com.fenbelio.mobile.EXTRA_INITIAL_IMAGE_DIMENSIONS_POINT", new Point((int) item.getWidth(), (int) item.getHeight()));
                    mFragment.startActivityForResult(intent, 1);

                    //disable the pending transition
                    mFragment.getActivity().overridePendingTransition(0, 0);
                }
            }

        };
    }
}
