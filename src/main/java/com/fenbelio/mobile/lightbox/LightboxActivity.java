/*
 * Shows one or more images full screen in a ViewPager. The static startLightbox methods pack the
 * launch data into the intent, and onCreate reads it back in a fixed order of preference: a list
 * of image view models held in the app storage pod, then a parcelled post, then a single image
 * item, then a single URI. If no pages result, the activity finishes at once. A page change writes
 * the selected index into a shared result intent and refreshes the favorite icon, and the share,
 * download and favorite buttons act on the current page's item or URI. On first creation the
 * activity also computes the start and end tops for the entry image transition, which a
 * LightboxTransitionHost consumer reads and claims once through takeTransitionPending.
 */
package com.fenbelio.mobile.lightbox;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.engine.analytics.ShareAnalytics;
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.ui.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.PostUserdataResponse;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.CommentUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.engine.file.download.FileDownloadJobService;
import com.fenbelio.mobile.common.ui.share.ShareUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import io.reactivex.rxjava3.disposables.Disposable;
import timber.log.Timber;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Downloads go through LightboxActivityPermissionsDispatcher, which asks for the storage
 * permission before it calls downloadItem and calls onDeniedWriteStoragePermission if the user
 * refuses.
 */
@RuntimePermissions
public class LightboxActivity extends ImgurBaseActivity implements LightboxTransitionHost {

    /**
     * Used by both for-result launches. The caller gets the returned intent, which carries
     * EXTRA_LIGHTBOX_POSITION and, for pod launches, EXTRA_INT_STORAGEPODID.
     */
    public static final int REQUEST_CODE_LIGHTBOX = 1;
    /**
     * Holds the integer id of the view model list stashed in the storage pod. onCreate copies it
     * into the result intent, and onDestroy uses it to remove the pod entry.
     */
    public static final String EXTRA_INT_STORAGEPODID = "com.fenbelio.mobile.POD_ID";
    public static final String EXTRA_STRING_LOCATION = "com.fenbelio.mobile.LOCATION_STRING";
    public static final String EXTRA_URI = "com.fenbelio.mobile.EXTRA_URI";
    public static final String EXTRA_INITIAL_INDEX = "com.fenbelio.mobile.EXTRA_INITIAL_INDEX";
    /**
     * Top of the tapped image on the launching screen. onCreate reads it with Integer.MAX_VALUE as
     * the default, and that value means no transition.
     */
    public static final String EXTRA_INITIAL_IMAGE_START_TOP = "com.fenbelio.mobile.EXTRA_INITIAL_IMAGE_START_TOP";
    /**
     * A Point whose x is the image width and y is the image height. onCreate uses it to scale the
     * image to the display width.
     */
    public static final String EXTRA_INITIAL_IMAGE_DIMENSIONS_POINT = "com.fenbelio.mobile.EXTRA_INITIAL_IMAGE_DIMENSIONS_POINT";
    /**
     * Result extra with the last selected page index. It is written only from onPageSelected, so
     * it is absent until the user changes page.
     */
    public static final String EXTRA_LIGHTBOX_POSITION = "com.fenbelio.mobile.EXTRA_LIGHTBOX_POSITION";
    /**
     * Saved-state key that keeps the no-animation exit after the activity is recreated.
     */
    private static final String KEY_ENTERED_BY_TAPPING_IMAGE_DETAIL = "com.fenbelio.mobile.web.KEY_ENTERED_BY_TAPPING_IMAGE_DETAIL";

    private static final String EXTRA_POST = "com.fenbelio.mobile.EXTRA_DETAIL_POST";
    private static final String EXTRA_IMAGE_ITEM = "com.fenbelio.mobile.EXTRA_IMAGE_ITEM";

    /**
     * Favorite state of the current page as last confirmed by the server. While a favorite request
     * is in flight, the icon shows the opposite guess.
     */
    private boolean isCurrentFav;
    /**
     * When true, finish() leaves with no window animation.
     */
    private boolean mEnteredByTappingImageDetail;
    /**
     * Set in onCreate only when the transition data is valid. takeTransitionPending clears it, so
     * the transition is claimed at most once.
     */
    private boolean mTransitionPending;
    private int mTransitionViewPagerPosition;
    private int mTransitionStartTop;
    private int mTransitionEndTop;


    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.share_iv)
    AppCompatImageView shareIv;
    @BindView(R.id.fav_iv)
    AppCompatImageView favIv;
    @BindView(R.id.slide_number_tv)
    TextView slideNumberTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.comment_iv)
    AppCompatImageView commentView;

    private LightboxPagerAdapter lightboxPagerAdapter;
    private Disposable userdataSub;
    private Disposable favoriteSub;

    /**
     * One intent is reused for every page change, so the pod id put here in onCreate stays next to
     * each new position.
     */
    private final Intent mResultIntent = new Intent();

    /**
     * Opens a single link. A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity, and it gets no enter animation.
     */
    public static void startLightbox(Context context,
                                     @NonNull Uri uri,
                                     @Nullable Location location) {
        Intent intent = new Intent(context, LightboxActivity.class)
                .putExtra(LightboxActivity.EXTRA_URI, uri);
        if (location != null) {
            intent.putExtra(LightboxActivity.EXTRA_STRING_LOCATION, location.getValue());
        }

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            activity.startActivity(intent);
            // Must come right after startActivity to apply to this launch.
            activity.overridePendingTransition(R.anim.enter, android.R.anim.fade_out);
        } else {
            //Not an activity context, start as a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens one parcelled image item. The URI extra is never set here, so
     * setupFragmentFromUriOrItem builds a one-page adapter from the item.
     */
    public static void startLightbox(Context context,
                                     @NonNull ImageItem imageItem,
                                     @Nullable Location location) {
        final Intent intent = new Intent(context, LightboxActivity.class)
                .putExtra(LightboxActivity.EXTRA_IMAGE_ITEM, imageItem);
        if (location != null) {
            intent.putExtra(LightboxActivity.EXTRA_STRING_LOCATION, location.getValue());
        }

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, android.R.anim.fade_out);
        } else {
            //Not an activity context, start as a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * Opens a comment's image: the item when given, else the link. The comment and the post are
     * not used by the lightbox.
     */
    public static void startLightbox(Context context, @NonNull Uri uri, @Nullable CommentViewModel comment,
                                     @Nullable GalleryItem post, @Nullable ImageItem imageItem, @Nullable Location location) {
        startLightbox(context, uri, location, imageItem, false);
    }

    /**
     * Like the comment form of startLightbox, but an activity context starts the lightbox for a
     * result (REQUEST_CODE_LIGHTBOX).
     */
    public static void startLightboxForResult(Context context, @NonNull Uri uri, @Nullable CommentViewModel comment,
                                              @Nullable GalleryItem post, @Nullable ImageItem imageItem, @Nullable Location location) {
        startLightbox(context, uri, location, imageItem, true);
    }

    /**
     * Puts both the URI and the item. setupFragmentFromUriOrItem uses the item when it is non-null
     * and the URI otherwise. A non-activity context cannot receive a result, so forResult has no
     * effect there and the lightbox starts in a new task.
     */
    private static void startLightbox(Context context, Uri uri, @Nullable Location location,
                                      @Nullable ImageItem imageItem, boolean forResult) {
        Intent intent = new Intent(context, LightboxActivity.class)
                .putExtra(EXTRA_URI, uri)
                .putExtra(EXTRA_IMAGE_ITEM, imageItem);
        if (location != null) {
            intent.putExtra(LightboxActivity.EXTRA_STRING_LOCATION, location.getValue());
        }

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (forResult) {
                activity.startActivityForResult(intent, REQUEST_CODE_LIGHTBOX);
            } else {
                activity.startActivity(intent);
            }
            activity.overridePendingTransition(R.anim.enter, android.R.anim.fade_out);
        } else {
            //Not an activity context, start as a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a post's media at the given page. The images parameter may be null, and the post's own
     * images are used then.
     */
    public static void startLightbox(Context context, @Nullable List<ImageViewModel> images, GalleryItem post, String currentLightboxUrl, int position, int top, Point imageDimensions, Location location) {
        //Pass the post and the values needed to build the transition animation.
        Intent intent = new Intent(context, LightboxActivity.class)
                .putExtra(EXTRA_POST, post)
                .putExtra(EXTRA_URI, Uri.parse(currentLightboxUrl))
                .putExtra(LightboxActivity.EXTRA_INITIAL_INDEX, position)
                .putExtra(LightboxActivity.EXTRA_INITIAL_IMAGE_START_TOP, top)
                .putExtra(LightboxActivity.EXTRA_INITIAL_IMAGE_DIMENSIONS_POINT, imageDimensions);
        if (location != null) {
            intent.putExtra(LightboxActivity.EXTRA_STRING_LOCATION, location.getValue());
        }

        //stash data in App Storage Pod.
        if (images != null) {
            // Only the integer id returned by setData travels in the intent. The list itself stays
            // in the app-wide storage pod until onDestroy removes it.
            int podId = ImgurApplication.component().storagePod().setData(images);
            intent.putExtra(LightboxActivity.EXTRA_INT_STORAGEPODID, podId);
        }

        // Only an activity starts the lightbox for a result. For any other context nothing is
        // started.
        if (context instanceof Activity) {
            // Started for a result so the caller can read back EXTRA_LIGHTBOX_POSITION.
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_LIGHTBOX);
            // No window animation for this launch, because the entry is driven by the transition
            // values put above. onCreate sets mEnteredByTappingImageDetail for launches that carry
            // a post, so finish() also skips its exit animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        // Post launches skip the exit animation. All other launches fade out with popexit, the
        // reverse of the R.anim.enter used when they start.
        if (mEnteredByTappingImageDetail) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(android.R.anim.fade_in, R.anim.popexit);
        }
        super.finish();
    }

    /**
     * Shares the current page. With an ImageItem, an animated item that has a gifv uses it as the
     * link, and its mp4, when present, as the direct URL. For example, an animated item with both
     * shares the gifv link with the mp4 as the direct URL, while a still image gets its own link
     * as the direct URL.
     */
    @OnClick(R.id.share_iv)
    public void onShareClick() {
        String link;
        String directUrl = null;
        String id = null;
        boolean nsfw = false;
        boolean isAnimated = false;

        ImageItem imageItem = lightboxPagerAdapter.getImageItem(mPager.getCurrentItem());
        if (imageItem != null) {
            if (imageItem.isAnimated() && !TextUtils.isEmpty(imageItem.getGifv())) {
                link = imageItem.getGifv();
            } else {
                link = imageItem.getLink();
            }

            // Set apart from the gifv check, so an animated item with an mp4 but no gifv still
            // shares its plain link with the mp4 as the direct URL.
            isAnimated = imageItem.isAnimated();
            if (isAnimated && !TextUtils.isEmpty(imageItem.getMp4())) {
                directUrl = imageItem.getMp4();
            }

            id = imageItem.getId();
            nsfw = imageItem.getNsfw();
        } else {
            // Pages built from URIs have no item. The link, animation flag, direct URL and hash
            // all come from the URI text, and nsfw is unknown, so it is sent as false.
            Uri uri = lightboxPagerAdapter.getItemUri(mPager.getCurrentItem());
            if (uri == null) {
                return;
            }

            link = uri.toString();
            isAnimated = ImgurUrlRouter.isDirectGifUri(uri);
            directUrl = getDownloadUrl(link);
            id = ImgurUrlUtils.getHashFromUrl(link);
            nsfw = false;
        }

        // An empty link, such as an item with no link, shares nothing. Otherwise a missing direct
        // URL falls back to the link, and a null id becomes an empty string before the share call.
        if (!TextUtils.isEmpty(link)) {
            if (TextUtils.isEmpty(directUrl)) {
                directUrl = link;
            }

            if (TextUtils.isEmpty(id)) {
                id = "";
            }

            ShareUtils.shareDirectImageLink(this, null, null, null, id, link, directUrl, isAnimated, nsfw,
                    ShareAnalytics.ShareSourceType.LIGHTBOX_SHARE_BUTTON, ShareAnalytics.ShareContentType.IMAGE, null);
        }
    }

    /**
     * Returns null for NONE and REGULAR links, and onShareClick then uses the link itself as the
     * direct URL. GIF and GIF_AS_IMG links become mp4 links. Any other type returns the link its
     * preview type carries.
     */
    private String getDownloadUrl(String link) {
        CommentUtils.CommentPreviewLinkType previewLinkType = CommentUtils.getPreviewLinkType(link);
        switch (previewLinkType) {
            case NONE:
            case REGULAR:
                return null;
            case GIF:
            case GIF_AS_IMG:
                return CommentUtils.convertToMp4Link(previewLinkType.getLink()).toString();
            default:
                return previewLinkType.getLink();
        }
    }

    @OnClick(R.id.download_iv)
    public void onDownloadClick() {
        // Goes through the permissions dispatcher instead of calling downloadItem directly, so the
        // storage permission is granted before anything is queued.
        LightboxActivityPermissionsDispatcher.downloadItemWithCheck(this); // Call LightboxActivity class shadow that was created by annotation processor for runtime permission requests.
    }

    /**
     * Always works from the page URI, even when the page was built from an ImageItem. NONE and
     * REGULAR links queue nothing.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    protected void downloadItem() {
        String link = String.valueOf(lightboxPagerAdapter.getItemUri(mPager.getCurrentItem()));
        CommentUtils.CommentPreviewLinkType previewLinkType = CommentUtils.getPreviewLinkType(link);
        switch (previewLinkType) {
            case NONE:
            case REGULAR:
                //do nothing
                break;
            default:
                // GIF-type links are downloaded as their mp4 form and tracked as a video download.
                // Any other type is downloaded as given and tracked as an image download.
                boolean isVideo = previewLinkType == CommentUtils.CommentPreviewLinkType.GIF
                        || previewLinkType == CommentUtils.CommentPreviewLinkType.GIF_AS_IMG;
                Uri downloadLink = isVideo
                        ? CommentUtils.convertToMp4Link(previewLinkType.getLink())
                        : Uri.parse(previewLinkType.getLink());

                // The last path segment of the download link is passed as the file name of the
                // queued download.
                FileDownloadJobService.addToDownloadQueue(downloadLink.toString(), downloadLink.getLastPathSegment());
                ShareAnalytics.trackImageDownloaded(isVideo ? ShareAnalytics.ShareDownloadType.VIDEO : ShareAnalytics.ShareDownloadType.IMAGE);
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onDeniedWriteStoragePermission() {
        // Shown on the pager because this screen has no coordinator layout of its own.
        SnackbarUtils.showDefaultSnackbar(mPager, R.string.download_image_permission_denied, Snackbar.LENGTH_LONG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only this flag is saved. The transition values are not saved, because onCreate computes
        // them only on first creation.
        outState.putBoolean(KEY_ENTERED_BY_TAPPING_IMAGE_DETAIL, mEnteredByTappingImageDetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightbox);
        ButterKnife.bind(this);

        final Intent intent = getIntent();
        // Defaults to the first page when the caller gave no index.
        int currentItemPosition = intent.getIntExtra(EXTRA_INITIAL_INDEX, 0);
        int storagePodId = 0;
        List<ImageViewModel> viewModels = null;
        // A pod id exists only for post-list launches with a non-null image list. The list goes to
        // the activity-scoped LightboxViewModel, and its id goes into the result intent.
        if (intent.hasExtra(EXTRA_INT_STORAGEPODID)) {
            storagePodId = intent.getIntExtra(EXTRA_INT_STORAGEPODID, 0);
            viewModels = (List<ImageViewModel>) ImgurApplication.component().storagePod().getData(storagePodId);
            new ViewModelProvider(this).get(LightboxViewModel.class).setViewModels(viewModels);
            mResultIntent.putExtra(EXTRA_INT_STORAGEPODID, storagePodId);
        }

        String locationStr = intent.getStringExtra(EXTRA_STRING_LOCATION);
        Location location = Location.fromName(locationStr);
        // Only the post-list start puts EXTRA_POST, so only that path reaches this branch.
        if (intent.getExtras().containsKey(EXTRA_POST)) {
            try {
                // prefer the given view models over the post stream state.
                if (storagePodId != 0 && viewModels != null) {
                    // Uses the pod list when one was found, in preference to the post's own
                    // images.
                    lightboxPagerAdapter = LightboxPagerAdapter.newInstanceWithViewModels(getSupportFragmentManager(), storagePodId, viewModels);
                } else {
                    // A null post falls back to the item or URI, which that launch also carries as
                    // EXTRA_URI.
                    GalleryItem post = intent.getParcelableExtra(EXTRA_POST);
                    if (post == null) {
                        setupFragmentFromUriOrItem();
                    } else {
                        List<ImageItem> images = post.getImages();
                        lightboxPagerAdapter = LightboxPagerAdapter.newInstanceWithImageItems(getSupportFragmentManager(), images, false);
                    }
                }
            } catch (Exception e) {
                // Any exception while building from the post or pod falls back to a single page
                // from the item or URI.
                setupFragmentFromUriOrItem();
            }
            // Set even when the fallback path ran. finish() then skips its exit animation for
            // every launch that passed a post.
            mEnteredByTappingImageDetail = true;
        } else {
            setupFragmentFromUriOrItem();
        }
        // The position is set without a smooth scroll. The page listener is added afterwards, so
        // the initial position does not trigger onPageSelected, setResult or the listener's
        // favorite lookup.
        mPager.setAdapter(lightboxPagerAdapter);
        mPager.setCurrentItem(currentItemPosition, false);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Setting the result on every change means the caller sees the last page the user
                // settled on.
                mResultIntent.putExtra(EXTRA_LIGHTBOX_POSITION, position);
                setResult(RESULT_OK, mResultIntent);
                setupFavorite(position);
            }
        });

        // Runs only on first creation, so a rotation neither replays the transition nor tracks the
        // lightbox view again.
        if (savedInstanceState == null) {
            //Prepare display relevant data for shared-element transition animations.
            int top = intent.getIntExtra(EXTRA_INITIAL_IMAGE_START_TOP, Integer.MAX_VALUE);
            // The transition is set up only when the caller supplied both the start top and the
            // dimensions.
            Point imageDimensions = intent.getParcelableExtra(EXTRA_INITIAL_IMAGE_DIMENSIONS_POINT);
            if (top != Integer.MAX_VALUE && imageDimensions != null) {
                Point displaySize = new Point();
                DisplayUtils.getImmersiveDisplaySize(this, displaySize);

                int imageHeight = imageDimensions.y;
                int imageWidth = imageDimensions.x;
                // A zero width would divide by zero, so that case gets no transition. Example: an
                // 800x600 image on a 1080x1920 display scales to 600*1080/800 = 810 pixels tall.
                // That fits, so it ends centred at (1920-810)/2 = 555. A 400x2000 image scales to
                // 5400, which is taller than the display, so it ends at the top, 0. The
                // multiplication comes before the division to keep integer precision.
                if (imageWidth > 0) {
                    //Get image dimensions from intent and calculate how tall the image would appear on device when scaled to fit width.
                    int scaledHeight = imageHeight * displaySize.x / imageWidth;

                    //Calculate the end position of the image once it's been scaled to fit and should therefore be vertically centered.
                    int yScrollPos = scaledHeight <= displaySize.y
                            ? (displaySize.y - scaledHeight) / 2
                            : 0;

                    //Set values for shared element transition.
                    mTransitionStartTop = top;
                    mTransitionEndTop = yScrollPos;
                    mTransitionPending = true;
                    // Reads the same index as currentItemPosition, so the transition targets the
                    // page the pager opened on.
                    mTransitionViewPagerPosition = intent.getIntExtra(EXTRA_INITIAL_INDEX, 0);
                }
            }

            // track media lightboxed
            PostAnalytics.trackMediaLightboxed(location);
        } else if (!mEnteredByTappingImageDetail) {
            // On recreation, restores the flag only when this onCreate has not already set it from
            // a post extra.
            mEnteredByTappingImageDetail = savedInstanceState.getBoolean(KEY_ENTERED_BY_TAPPING_IMAGE_DETAIL);
        }

        // The adapter is null when the intent carried no pod list, no post, no item and no URI.
        // Both a null and an empty adapter are reported and closed before the buttons are set up.
        if (lightboxPagerAdapter == null || lightboxPagerAdapter.getCount() == 0) {
            //Nothing to show, report it and close the activity.
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalArgumentException(
                    "LightboxPagerAdapter has no pre-setup items, activity can not be"
                            + "displayed. Started from " + location.getValue()
                            + "\n Intent: " + getIntent() + "\n"
                            + "extras: " + getIntent().getExtras()));
            // The return matters because setupFavorite below reads the adapter and would fail on a
            // null one.
            finish();
            return;
        }

        // Only the share icon is tinted here. The favorite icon is painted by setupFavorite once
        // userdata arrives.
        ViewUtils.setTintedImage(shareIv, R.drawable.ic_share, R.color.lightbox_action_color);

        // setup favorite button
        setupFavorite(mPager.getCurrentItem());
    }

    @Override
    public int getTransitionStartTop() {
        return mTransitionStartTop;
    }

    @Override
    public int getTransitionEndTop() {
        return mTransitionEndTop;
    }

    @Override
    public int getTransitionViewPagerPosition() {
        return mTransitionViewPagerPosition;
    }

    /**
     * Returns true only on the first call after a valid setup in onCreate. Later calls return
     * false.
     */
    @Override
    public boolean takeTransitionPending() {
        boolean wasPending = mTransitionPending;
        mTransitionPending = false;
        return wasPending;
    }

    /**
     * Does nothing when logged out. The lookup uses the hash parsed from the page URI.
     */
    private void setupFavorite(int position) {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            // logged out doesn't need this ui
            return;
        }
        final String hash = ImgurUrlUtils.getHashFromUrl(lightboxPagerAdapter.getItemUri(position).toString());
        // Disposes the previous page's request so a late answer cannot repaint the icon for the
        // page now shown. A failed request leaves both the icon and isCurrentFav as they were.
        RxUtils.safeDispose(userdataSub);
        userdataSub = ImgurApis.getApi()
                .postUserdata(hash, false)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(postUserdataResponse -> {
                                   if (postUserdataResponse != null) {
                                       isCurrentFav = postUserdataResponse.getPostUserdata().isFavorite();
                                       if (isCurrentFav) {
                                           ViewUtils.setTintedImage(favIv, R.drawable.ic_heart_filled, R.color.fav_color);
                                       } else {
                                           ViewUtils.setTintedImage(favIv, R.drawable.ic_heart_unfilled, R.color.lightbox_action_color);
                                       }
                                   }
                           },
                        throwable -> Timber.e(throwable, "Failed to get userdata for image hash = " + hash));
    }

    /**
     * When logged out, this opens account choice and calls itself again only if sign-in succeeds.
     */
    @OnClick(R.id.fav_iv)
    public void onFavClick() {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            AccountUtils.chooseAccount(this, success -> {
                        if (success) {
                            onFavClick();
                        }
                    },
                    2,
                    OnboardingAnalytics.Source.ACTION_FAVORITE);
            return;
        }

        // update the favorite icon right away, before the request completes
        if (!isCurrentFav) {
            // Paints the target state at once. isCurrentFav changes only after the server
            // confirms.
            ViewUtils.setTintedImage(favIv, R.drawable.ic_heart_filled, R.color.fav_color);
        } else {
            ViewUtils.setTintedImage(favIv, R.drawable.ic_heart_unfilled, R.color.lightbox_action_color);
        }

        final String hash = getCurrentItemHash();
        RxUtils.safeDispose(favoriteSub);
        // onPause disposes this request along with the userdata request.
        favoriteSub = ImgurApis.getApi()
                .favorite("image", hash)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(basicApiV3Response -> {
                                   if (basicApiV3Response != null && basicApiV3Response.getSuccess()) {
                                       // Flipped only on success, so the analytics type reflects
                                       // the new state. Example: an item that was not a favorite
                                       // becomes one and is tracked as FAVORITE.
                                       isCurrentFav = !isCurrentFav;

                                       // report interaction to analytics
                                       PostAnalytics.InteractionType interactionType = isCurrentFav ? PostAnalytics.InteractionType.FAVORITE
                                               : PostAnalytics.InteractionType.UNFAVORITE;
                                       PostAnalytics.trackPostInteraction(
                                               interactionType,
                                               Location.LIGHTBOX,
                                               PostAnalytics.PostInteractionTrigger.TAP,
                                               hash,
                                               (List<TagItem>) null);
                                   } else {
                                       // An unsuccessful response repaints the icon from the
                                       // unchanged isCurrentFav, undoing the early update.
                                       ViewUtils.setTintedImage(favIv, isCurrentFav ? R.drawable.ic_heart_filled : R.drawable.ic_heart_unfilled,
                                               isCurrentFav ? R.color.fav_color : R.color.lightbox_action_color);
                                   }
                           },
                        throwable -> {
                                // Set back favorite icon drawable
                                ViewUtils.setTintedImage(favIv, isCurrentFav ? R.drawable.ic_heart_filled : R.drawable.ic_heart_unfilled,
                                        isCurrentFav ? R.color.fav_color : R.color.lightbox_action_color);

                                // Errors also revert the icon from isCurrentFav before they are
                                // logged and shown.
                                Timber.e(throwable, "Failed to favorite from Lightbox for image hash = " + hash);

                                SnackbarUtils.showDefaultSnackbar(mPager, R.string.generic_error, Snackbar.LENGTH_SHORT);
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The folder picker returns the item id. Any other request is passed to the superclass.
        if (requestCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_REQ_CODE && resultCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_RESULT_CODE && data != null) {
            String hash = data.getStringExtra("EXTRA_ITEM_ID");

            // Only a match with the current page that is not already a favorite changes the icon
            // and isCurrentFav. No favorite request is sent here.
            if (hash.equals(getCurrentItemHash()) && !isCurrentFav) {
                ViewUtils.setTintedImage(favIv, R.drawable.ic_heart_filled, R.color.fav_color);
                isCurrentFav = true;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private String getCurrentItemHash() {
        // The hash is taken from the current page's URI, the same way setupFavorite takes it.
        return ImgurUrlUtils.getHashFromUrl(lightboxPagerAdapter.getItemUri(mPager.getCurrentItem()).toString());
    }

    @Override
    protected void onPause() {
        // Disposing on pause drops pending results, so nothing updates the views while the
        // activity is in the background.
        RxUtils.safeDispose(favoriteSub, userdataSub);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A closed lightbox lets go of the view models handed to it; a recreated one reads them again.
        if (isFinishing()) {
            // isFinishing is false during a configuration change, so the pod entry survives for
            // the recreated onCreate to read.
            ImgurApplication.component().storagePod().removeData(getIntent().getIntExtra(EXTRA_INT_STORAGEPODID, 0));
        }
        super.onDestroy();
    }

    /**
     * Builds a one-page adapter and prefers the item over the URI. When both are null, the adapter
     * is left as it was, and onCreate's empty check then closes the activity.
     */
    private void setupFragmentFromUriOrItem() {
        final Intent intent = getIntent();
        final ImageItem item = intent.getParcelableExtra(EXTRA_IMAGE_ITEM);
        final Uri uri = intent.getParcelableExtra(EXTRA_URI);

        if (item != null) {
            final List<ImageItem> imageItems = new ArrayList<>();
            imageItems.add(item);
            lightboxPagerAdapter = LightboxPagerAdapter.newInstanceWithImageItems(getSupportFragmentManager(), imageItems, false);
        } else if (uri != null) {
            final List<Uri> uris = Collections.singletonList(uri);
            lightboxPagerAdapter = LightboxPagerAdapter.newInstanceWithUris(getSupportFragmentManager(), uris);
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the permissions dispatcher, which then runs downloadItem or
        // onDeniedWriteStoragePermission.
        LightboxActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults); // Call LightboxActivity class shadow that was created by annotation processor for runtime permission requests.
    }
}
