/*
 * Shows a swipeable pager of gallery posts, or one album or image opened from a link or an intent
 * extra, and keeps it filled through Android loaders. onCreate reads the intent and the saved sort
 * option, picks one of three pager adapters and starts the first load. onLoadFinished then routes
 * each result by loader id into that adapter and destroys the loader. Page changes start the
 * next-page load near the end of the list and save the position in SharedPreferences, under keys
 * specific to each sort option. The fields sortOption, galleryPage and pendingPosition are shared
 * by these paths, and onResume runs a check for new posts that can slide in the new-post
 * indicator.
 */
package com.fenbelio.mobile.gallery.inside;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.z;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ck;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.f.a.b.f_2;
import com.h.a.ag;
import com.fenbelio.mobile.AnimationConstants;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.AnalyticsTracker;
import com.fenbelio.mobile.api.HttpClientProvider;
import com.fenbelio.mobile.api.RetryableLoader;
import com.fenbelio.mobile.auth.AuthManager;
import com.fenbelio.mobile.creation.upload.UploadService;
import com.fenbelio.mobile.gallery.controller.GalleryController;
import com.fenbelio.mobile.gallery.data.GalleryPageLoader;
import com.fenbelio.mobile.gallery.data.GalleryPageRangeLoader;
import com.fenbelio.mobile.gallery.data.GallerySessionHelper;
import com.fenbelio.mobile.gallery.data.GallerySortOption;
import com.fenbelio.mobile.gallery.data.PagedGalleryLoader;
import com.fenbelio.mobile.gallery.inside.loaders.AlbumLoader;
import com.fenbelio.mobile.gallery.inside.loaders.ImageItemLoader;
import com.fenbelio.mobile.lifecycle.LifecycleManager;
import com.fenbelio.mobile.links.UriParser;
import com.fenbelio.mobile.links.UriType;
import com.fenbelio.mobile.model.Album;
import com.fenbelio.mobile.model.GalleryContent;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.notifications.NotificationsCountService;
import com.fenbelio.mobile.notifications.gcm.GcmHelper;
import com.fenbelio.mobile.topics.TopicPageLoader;
import com.fenbelio.mobile.tutorial.TutorialActivity;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.InterpolatorProvider;
import com.fenbelio.mobile.util.ScreenUtils;
import com.fenbelio.mobile.util.StatusBarUtils;
import com.fenbelio.mobile.util.SystemUiUtils;
import com.fenbelio.mobile.view.pager.ImgurGalleryPaperViewPager;
import com.fenbelio.mobile.view.pager.PageTransformer;
import com.fenbelio.mobile.web.WebViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for every loader id below, as the pinch listener handed to the pager, and
 * as the target of the callbacks a(boolean, int), b_() and a(d_2) near the end of the class.
 */
public class GalleryInsideActivity extends android.support.v7.app.w implements LoaderManager.LoaderCallbacks, ScaleGestureDetector.OnScaleGestureListener, com.google.android.a.h {

    // Delay before the refresh runnable runs after resuming.
    private static final long REFRESH_MILLIS = 150000; // 2.5mins

    /**
     * Each id must have a case in onCreateLoader or that method throws IllegalArgumentException,
     * and onLoadFinished uses the same id to decide how to read the result. Page loads always go
     * through restartLoader on one id per kind, so at most one gallery page load and one topic
     * page load are live at a time.
     */
    private static final int LOADER_GALLERY_PAGE = 1;
    private static final int LOADER_SINGLE_ITEM = 2;
    private static final int LOADER_CHECK_FOR_CHANGES = 3;
    private static final int LOADER_PAGE_RANGE = 4;
    private static final int LOADER_TOPIC_PAGE = 5;
    private static final int LOADER_SINGLE_ALBUM = 8;
    private static final int LOADER_IMAGE_ITEM = 9;

    /**
     * Request codes compared in onActivityResult; a cancelled tutorial finishes the activity, and
     * sign-in results go to AuthManager.
     */
    private static final int REQUEST_SHOW_TUTORIAL = 17;
    private static final int REQUEST_SIGNIN = 25801;

    private static final String TAG = GalleryInsideActivity.class.getSimpleName();
    private Toolbar toolbar;
    private Spinner sortSpinner;
    /**
     * Assigned only through setSortOption in this class. Its name() is appended to the
     * scroll-position preference keys, so each sort keeps its own saved place.
     */
    GallerySortOption sortOption;
    private HandlerThread accountThread;

    ImgurGalleryPaperViewPager pager;
    GalleryPagerAdapter pagerAdapter;

    /**
     * Pager position at the last counted swipe; onPageSwiped compares against it to label the
     * direction as "next" or "prev".
     */
    private int lastPage;
    /**
     * Zero-based index of the newest page in the adapter. loadNextPage asks for galleryPage + 1,
     * and saveScrollPosition stores it beside the position so the same range can be reloaded.
     */
    private int galleryPage;
    /**
     * Both this field and contextItem are filled from view tags in onCreateContextMenu, and later
     * read by downloadFile and trackDownloadImage when a menu entry is picked.
     */
    private GalleryContent currentDetailItem;
    private ImageItem contextItem;
    /**
     * Hash of the last item reported by trackItem; it suppresses repeat "item" events for the same
     * post.
     */
    private String lastItemHash;
    private GalleryInsideFragment detailFragment;
    private int newPostIndicatorWidth;
    View newPostIndicator;

    /**
     * A value of -1 means no position is waiting. restoreScrollPosition fills it from preferences,
     * and the page-range result applies it to the pager and resets it to -1.
     */
    int pendingPosition = -1;
    private int sidePadding, sidePaddingOffset, cardImageBorder;

    private String title;
    private boolean singleItemMode;
    Handler refreshHandler;
    private GalleryController galleryController;
    /**
     * Detached views kept as LIFO stacks (push/pop), so the most recently recycled view is handed
     * out first; both are cleared in onDestroy.
     */
    private final LinkedList<View> recycledViews = new LinkedList<>();
    private final LinkedList<View> recycledDetailViews = new LinkedList<>();
    private Handler mainHandler;
    private com.google.android.a.e shakeDetector;
    private TimeInterpolator decelerateInterpolator = new DecelerateInterpolator(2);
    private TimeInterpolator accelerateInterpolator = new AccelerateInterpolator(2);

    final Runnable refreshRunnable = new RefreshRunnable(this);

    /**
     * Work that needs a signed-in user. It runs once after a successful sign-in in
     * onActivityResult and is dropped if sign-in is cancelled.
     */
    Runnable pendingAction;
    private final Point screenSize = new Point();
    private final GallerySessionHelper sessionHelper = new GallerySessionHelper();

    /**
     * Any broadcast with this action finishes the activity; the receiver is registered only
     * between onResume and onPause.
     */
    private final IntentFilter finishFilter = new IntentFilter("com.fenbelio.mobile.ACTION_FINISH");
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private final BroadcastReceiver notificationsReceiver = new NotificationsCountReceiver(this);
    private final IntentFilter notificationsFilter = new IntentFilter("com.fenbelio.mobile.ACTION_NOTIFICATIONS_COUNT");

    /**
     * Null when no error snackbar is live. Both snackbar callbacks reset it, so the next load
     * failure builds a fresh one.
     */
    com.e.a.n errorSnackbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Whatever context d.a.a.a.c_2.a returns becomes this activity's base context.
        super.attachBaseContext(d.a.a.a.c_2.a(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in a fixed order: views and pager first, then the link check that may hand off
        // to WebViewActivity, then the sort option. The title and the spinner both read
        // sortOption, so they come after it, and the adapter and first load come last.
        super.onCreate(savedInstanceState);

        sidePadding = getResources().getDimensionPixelSize(R.dimen.gallery_list_item_side_padding);
        sidePaddingOffset = getResources().getDimensionPixelOffset(R.dimen.gallery_list_item_side_padding);
        cardImageBorder = getResources().getDimensionPixelOffset(R.dimen.gallery_card_image_border);
        newPostIndicatorWidth = getResources().getDimensionPixelSize(R.dimen.new_post_indicator_width_with_margin);
        setContentView(R.layout.activity_gallery_inside);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setBackgroundColor(0);
        SystemUiUtils.setupWindow(getWindow());
        b().a(true);
        b().b(false);
        setupPager();
        newPostIndicator = findViewById(R.id.new_post_indicator);
        // Starts the indicator fully off-screen to the left; the show and hide animations move it
        // between this offset and 0.
        newPostIndicator.setTranslationX(-newPostIndicatorWidth);
        newPostIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads page 0 as a refresh, which replaces the adapter contents instead of
                // appending.
                reloadGallery(true);
                hideNewPostIndicator();
            }
        });
        refreshHandler = new Handler();
        ScreenUtils.getScreenSize(this, screenSize);
        mainHandler = new Handler();

        startShakeDetector();

        galleryPage = getIntent().getIntExtra("com.fenbelio.mobile.EXTRA_GALLERY_PAGE", 0);

        final Uri linkUri = getIntent().getData();
        final UriType uriType = UriParser.getUriType(linkUri);
        // Both flags come from either an intent extra or the parsed link type. When both are true,
        // createPagerAdapter tests the album flag first, so album mode wins.
        final boolean isAlbumLink = getIntent().hasExtra("com.fenbelio.mobile.EXTRA_ALBUM") || uriType == UriType.UNLISTED_ALBUM;
        final boolean isImageLink = getIntent().hasExtra("com.fenbelio.mobile.EXTRA_IMAGE_ITEM") || (uriType != null && uriType.isImage());

        // Returns before the sort option, spinner, adapter or account thread are set up, so none
        // of the later lifecycle code runs for this case.
        if (uriType == UriType.SPECIAL_PATH) {
            // dispatch to web view activity
            Intent intent = new Intent(Intent.ACTION_VIEW, linkUri, this.getApplicationContext(), WebViewActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // A null bundle means a fresh launch. Then an explicit sort extra wins, then a random
        // link, then the stored preference.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT_OPTION")) {
                // GallerySortOption.valueOf throws IllegalArgumentException if the extra or stored
                // string is not the name of a constant.
                setSortOption(GallerySortOption.valueOf(getIntent().getStringExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT_OPTION")));
            } else if (uriType == UriType.RANDOM) {
                // If we're restoring a random link, ensure the tab is random and respect the sort dir the user prefers.
                // Otherwise restore their saved sort preference.
                setSortOption(GallerySortOption.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("com.fenbelio.mobile.PREF_GALLERY_SORT_OPTION", GallerySortOption.VIRAL_POPULARITY.name())).isNewest() ? GallerySortOption.RANDOM_NEWEST : GallerySortOption.RANDOM_POPULARITY);
            } else {
                // Falls back to VIRAL_POPULARITY when no preference has been stored yet.
                setSortOption(GallerySortOption.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("com.fenbelio.mobile.PREF_GALLERY_SORT_OPTION", GallerySortOption.VIRAL_POPULARITY.name())));
            }
        } else {//config change
            // After a configuration change the sort comes from the bundle written in
            // onSaveInstanceState, not from the preference.
            setSortOption(GallerySortOption.valueOf(savedInstanceState.getString("com.fenbelio.mobile.KEY_GALLERY_SORT_OPTION", GallerySortOption.VIRAL_POPULARITY.name())));
        }
        // A topic sort takes its title from the stored topic name, which is null if none was
        // saved. Single album and image views show the app name instead of a sort title.
        if (sortOption.isTopic()) {
            title = getTopicName();
        } else {
            if (isAlbumLink || isImageLink) {
                title = getString(R.string.app_name);
            } else {
                title = getString(sortOption.getTitleRes());
            }
        }
        setupSortSpinner();

        galleryController = new GalleryController(this);
        if (isAlbumLink || isImageLink) {
            singleItemMode = true;
            // Single-item mode is only entered here and never left during this activity's life.
            galleryController.enterSingleItemMode();
        }

        sessionHelper.onCreate(this, savedInstanceState);

        // The adapter kind is picked once and kept for the activity's life; later loads only add
        // or replace items inside it.
        if(pagerAdapter == null) {
            createPagerAdapter(isAlbumLink, isImageLink);
            pager.setAdapter(pagerAdapter);
        }

        // The initial load runs only while the adapter has no content; intent-supplied items are
        // added later, in onResume.
        if (pagerAdapter.isEmpty()) {
            loadFromUri(isAlbumLink, isImageLink, uriType);
        }

        // Until the tutorial preference is set, every launch opens the tutorial, and cancelling it
        // finishes this activity through onActivityResult.
        boolean tutorialViewed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.fenbelio.mobile.tutorial.PREF_TUTORIAL_VIEWED", false);
        if (!tutorialViewed) {
            Intent tutorialIntent = new Intent(this, TutorialActivity.class);
            startActivityForResult(tutorialIntent, REQUEST_SHOW_TUTORIAL);
        }
        // Supplies the looper for the Handler passed to AuthManager in onActivityResult; onDestroy
        // quits it.
        accountThread = new HandlerThread("mAccountHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        accountThread.start();
    }

    private void setupPager() {
        pager = (ImgurGalleryPaperViewPager) findViewById(R.id.pager);
        // Fires a prefetch when five or fewer pages remain: with 30 items, landing on position 25
        // gives 30 - 25 = 5 and loads the next page. Repeat calls are harmless because
        // loadNextPage skips while a load is already active.
        pager.setOnPageChangeListener(new z() {
            @Override
            public void a(int position) {
                if (pagerAdapter.getCount() - position <= 5) {
                    loadNextPage();
                }
                saveScrollPosition(position);
                onPageSwiped(position);
            }
        });
        // Keeps two pages on each side of the current one alive, which bounds how many views cycle
        // through the recycle pools.
        pager.setOffscreenPageLimit(2);
        pager.setPaperPageTransformer(new PageTransformer(this));
        // Pinch gestures seen by the pager are reported to onScale, onScaleBegin and onScaleEnd on
        // this activity.
        pager.setScaleDetector(new ScaleGestureDetector(this, this));
    }

    private void createPagerAdapter(boolean isAlbumLink, boolean isImageLink) {
        // An album link takes priority over an image link; anything else gets the paged gallery
        // adapter.
        if (isAlbumLink) {
            pagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager());
        } else if (isImageLink) {
            pagerAdapter = new ImageItemPagerAdapter(getSupportFragmentManager());
        } else {
            // A value of -1 means no comment id was supplied.
            long commentId = getIntent().getLongExtra("com.fenbelio.mobile.EXTRA_DIRECT_COMMENT_ID", -1L);
            pagerAdapter = new GalleryItemsPagerAdapter(getSupportFragmentManager(), commentId);
        }
    }

    /**
     * Sources are checked in a fixed order: gallery items in the intent, then a link URI, then an
     * image extra, then an album extra, and otherwise the saved scroll position. Only the link,
     * album and saved-position paths start a loader.
     */
    private void loadFromUri(boolean isAlbumLink, boolean isImageLink, UriType uriType) {
        // First check if item was passed in the intent
        if (getIntent().hasExtra("com.fenbelio.mobile.EXTRA_GALLERY_ITEMS")) {
            // Items passed in the intent are added in onResume.
        } else {
            final Uri linkUri = getIntent().getData();
            // Second check if there was a link passed
            if (linkUri != null) {
                // A random link does not name one item, so it restores the saved place like a
                // normal gallery launch.
                if (uriType == UriType.RANDOM) {
                    restoreScrollPosition();
                } else {
                    // A single item is shown locked at full size; the page scale is animated back
                    // once the item's data is present.
                    pager.setLockedBig(true);
                    pager.setBackgroundResource(R.drawable.card_rect_fully_zoomed_big);
                    Bundle args = new Bundle();
                    if (isAlbumLink) {
                        Album album = new Album();
                        // Only the id is known from the link; AlbumLoader fetches the rest.
                        album.setId(UriParser.getAlbumId(linkUri));
                        args.putParcelable("com.fenbelio.mobile.ARG_ALBUM", album);
                        getSupportLoaderManager().initLoader(LOADER_SINGLE_ALBUM, args, this);
                    } else if (isImageLink) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setId(UriParser.getImageId(linkUri));
                        args.putParcelable("com.fenbelio.mobile.ARG_IMAGE_ITEM", imageItem);
                        getSupportLoaderManager().initLoader(LOADER_IMAGE_ITEM, args, this);
                    } else {
                        args.putParcelable("com.fenbelio.mobile.ARG_URI", linkUri);
                        getSupportLoaderManager().initLoader(LOADER_SINGLE_ITEM, args, this);
                    }
                }
            } else if (getIntent().hasExtra("com.fenbelio.mobile.EXTRA_IMAGE_ITEM")) {
                pager.setLockedBig(true);
                pager.setBackgroundResource(R.drawable.card_rect_fully_zoomed_big);
                // The image arrives complete in the intent, so it is shown and tracked at once
                // without a loader.
                ImageItem imageItem = getIntent().getParcelableExtra("com.fenbelio.mobile.EXTRA_IMAGE_ITEM");
                ((ImageItemPagerAdapter) pagerAdapter).setImageItems(new GalleryContent[]{imageItem});
                pager.animatePageScale(false);
                trackItem(imageItem);
            } else if (getIntent().hasExtra("com.fenbelio.mobile.EXTRA_ALBUM")) {
                pager.setLockedBig(true);
                pager.setBackgroundResource(R.drawable.card_rect_fully_zoomed_big);
                Bundle args = new Bundle();
                // The album from the extra is passed through to AlbumLoader unchanged.
                args.putParcelable("com.fenbelio.mobile.ARG_ALBUM", getIntent().getParcelableExtra("com.fenbelio.mobile.EXTRA_ALBUM"));
                getSupportLoaderManager().initLoader(LOADER_SINGLE_ALBUM, args, this);
            } else {
                restoreScrollPosition();
            }
        }
    }

    /**
     * The stored position is read with the current pendingPosition (normally -1) as its default.
     * For example, a stored position of 42 with page 2 under VIRAL_POPULARITY loads pages 0 to 2
     * in one range, and onLoadFinished then moves the pager to 42. With nothing stored, page 0 is
     * loaded as a non-refresh.
     */
    private void restoreScrollPosition() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // restore last scroll position
        pendingPosition = sharedPrefs.getInt("com.fenbelio.mobile.KEY_FIRST_VISIBLE_POSITION" + sortOption.name(), pendingPosition);
        boolean restorePosition = pendingPosition >= 0;

        int lastPage = 0;
        if (restorePosition) {
            // get last page for restoring scroll position
            lastPage = sharedPrefs.getInt("com.fenbelio.mobile.KEY_PAGE" + sortOption.name(), 0);
        }

        if (restorePosition) {
            loadPageRange(0, lastPage);
        } else {
            reloadGallery(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AuthManager receives a Handler on the account thread and two callbacks. The success
        // callback refreshes the user state and runs pendingAction once; the cancel callback shows
        // a toast and drops it. If AuthManager does not handle the result, it falls through to
        // super.
        if (requestCode == REQUEST_SIGNIN) {
            final boolean wasHandled = AuthManager.getInstance().handleActivityResult(requestCode, resultCode, data, this, new Handler(accountThread.getLooper()), new Runnable() {
                @Override
                public void run() {
                    onUserChanged(AuthManager.getInstance().getUsername());
                    if(pendingAction != null) {
                        pendingAction.run();
                        pendingAction = null;
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    showSignInCancelled();
                    pendingAction = null;
                }
            });

            if (wasHandled) {
                return;
            }

        } else if (requestCode == REQUEST_SHOW_TUTORIAL) {
            // Backing out of the tutorial (RESULT_CANCELED) closes the gallery too.
            if(resultCode == RESULT_CANCELED) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes session state, push registration and the notification count; the username argument
     * is not read here.
     */
    private void onUserChanged(String newUsername) {
        sessionHelper.onUserSignedIn();
        GcmHelper.onUserChanged(this);
        NotificationsCountService.refresh();
    }

    final void showSignInCancelled() {
        Toast.makeText(this, R.string.signin_cancelled, Toast.LENGTH_SHORT).show();
    }

    public void setPendingAction(Runnable pendingAction) {
        this.pendingAction = pendingAction;
    }

    /**
     * Swipes are only reported while the pager is fully large, and lastPage only moves in that
     * state. For example, with lastPage 3, reaching position 4 reports "next", while position 2 or
     * a return to 3 reports "prev".
     */
    private void onPageSwiped(int position) {
        if (pager.isFullyLarge()) {
            final JSONObject galleryNavJson = new JSONObject();
            try {
                galleryNavJson.put("direction", position > lastPage ? "next" : "prev");
                galleryNavJson.put("trigger", "swipe");
            } catch (JSONException e) {
                Log.i(TAG, "Error creating " + "galleryNav" + " analytics event", e);
            }
            AnalyticsTracker.getInstance().track("galleryNav", galleryNavJson);
            lastPage = position;
        }
    }

    public void trackItem(GalleryContent galleryContent) {
        if (galleryContent == null) {
            return;
        }

        // Reports only when the hash differs from the last one reported. Viewing A, A, B sends two
        // events, and A, B, A sends three.
        if (lastItemHash == null || !lastItemHash.equals(galleryContent.getHash())) {
            lastItemHash = galleryContent.getHash();
            final JSONObject itemJson = new JSONObject();
            try {
                itemJson.put("hash", galleryContent.getHash());
                itemJson.put("inGallery", galleryContent.isInGallery());
                itemJson.put("isAlbum", galleryContent.isAlbum());
                itemJson.put("NSFW", galleryContent.getNsfw());
            } catch (JSONException e) {
                Log.i(TAG, "Error creating " + "item" + " analytics event", e);
            }
            AnalyticsTracker.getInstance().track("item", itemJson);
        }
    }

    /**
     * Reports only when the current page holds a GalleryItem; album and image adapters that hold
     * other content types send nothing.
     */
    public void trackInvokeDetails() {
        if (pager != null && pagerAdapter != null) {
            GalleryContent galleryContent = pagerAdapter.getContentAt(pager.getCurrentItem());
            if (galleryContent instanceof GalleryItem) {
                GalleryItem item = (GalleryItem) galleryContent;
                if (item != null) {
                    final JSONObject invokeImageDetailsJson = new JSONObject();
                    try {
                        invokeImageDetailsJson.put("hash", item.getHash());
                        invokeImageDetailsJson.put("inGallery", !item.isOutsideGallery());
                        invokeImageDetailsJson.put("isAlbum", item.isAlbumItem());
                        invokeImageDetailsJson.put("NSFW", item.getNsfw());
                    } catch (JSONException e) {
                        Log.i(TAG, "Error creating " + "invokeImageDetails" + " analytics event", e);
                    }
                    AnalyticsTracker.getInstance().track("invokeImageDetails", invokeImageDetailsJson);
                }
            }
        }
    }

    /**
     * restartLoader drops any page load already running on the same id and starts page 0 again.
     * The isRefresh flag goes into the loader args and comes back through isRefresh() in
     * onLoadFinished, where it chooses replace over append. The title set here reaches the toolbar
     * only in onCreateOptionsMenu.
     */
    public void reloadGallery(boolean isRefresh) {
        if (isRefresh) {
            pager.startRefresh();
        }
        if (sortOption.isTopic()) {
            title = getTopicName();
            getSupportLoaderManager().restartLoader(LOADER_TOPIC_PAGE, TopicPageLoader.createArgs(title, sortOption, 0, isRefresh), this);
        } else {
            title = getString(sortOption.getTitleRes());
            getSupportLoaderManager().restartLoader(LOADER_GALLERY_PAGE, GalleryPageLoader.createArgs(sortOption, 0, isRefresh), this);
        }
    }

    /**
     * Uses initLoader rather than restartLoader, so an existing loader with this id is reused.
     * onLoadFinished destroys it after delivery, so a later call starts a fresh range.
     */
    private void loadPageRange(int firstPage, int lastPage) {
        Bundle args = new Bundle();
        args.putInt("com.fenbelio.mobile.ARG_FIRST_PAGE", firstPage);
        args.putInt("com.fenbelio.mobile.ARG_LAST_PAGE", lastPage);
        getSupportLoaderManager().initLoader(LOADER_PAGE_RANGE, args, this);
    }

    /**
     * Returns null when no topic name has been stored.
     */
    public String getTopicName() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString("com.fenbelio.mobile.PREF_TOPIC_NAME", null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks UploadService to start on every onStart; onStop reports the stop to it.
        startService(new Intent(getApplicationContext(), UploadService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both receivers are registered here and unregistered in onPause, so they only fire while
        // the activity is in the foreground.
        registerReceiver(notificationsReceiver, notificationsFilter);
        registerReceiver(finishReceiver, finishFilter);
        // update the notification count if signed in
        if (AuthManager.getInstance().isLoggedIn()) {
            sessionHelper.onUserSignedIn();
            // Shows the cached count straight away, then asks the service for a fresh one.
            updateNotificationCount(PreferenceManager.getDefaultSharedPreferences(this).getInt("com.fenbelio.mobile.PREF_COUNT", 0));
            NotificationsCountService.refresh();
        } else {
            sessionHelper.onUserSignedOut();
        }
        // The count check keeps items from the intent from being added again on each resume. The
        // pager jumps to the requested position without animation.
        if (pagerAdapter.getCount() == 0 && getIntent().hasExtra("com.fenbelio.mobile.EXTRA_GALLERY_ITEMS")) {
            int position = getIntent().getIntExtra("com.fenbelio.mobile.EXTRA_VIEWPAGER_POSITION", 0);
            ArrayList<GalleryItem> posts = getIntent().getParcelableArrayListExtra("com.fenbelio.mobile.EXTRA_GALLERY_ITEMS");
            ((GalleryItemsPagerAdapter) pagerAdapter).addItemList(posts);
            pager.setCurrentItem(position, false);
        }
        // Paired with f_2.c().f() in onPause.
        f_2.c().g();
        LifecycleManager.getInstance().resume();

        GcmHelper.checkRegistration(this);
        // The new-post check runs only when there is content to compare against, because
        // hasContentChanged reads the adapter's first items.
        if (!pagerAdapter.isEmpty()) {
            // Check for new posts
            getSupportLoaderManager().restartLoader(LOADER_CHECK_FOR_CHANGES, null, this);
        }
        refreshHandler.postDelayed(refreshRunnable, REFRESH_MILLIS);
    }

    @Override
    protected void onPause() {
        // Undoes each onResume step. Destroying LOADER_CHECK_FOR_CHANGES stops a pending check
        // from delivering a result while the activity is paused.
        unregisterReceiver(notificationsReceiver);
        unregisterReceiver(finishReceiver);
        refreshHandler.removeCallbacks(refreshRunnable);
        getSupportLoaderManager().destroyLoader(LOADER_CHECK_FOR_CHANGES);
        f_2.c().f();
        LifecycleManager.getInstance().pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        UploadService.onActivityStopped(this);
        super.onStop();
    }

    private void updateNotificationCount(int count) {
        sessionHelper.setNotificationCount(count);
    }

    @Override
    protected void onDestroy() {
        // The thread only exists if onCreate got past the special-path return, hence the null
        // check.
        if (accountThread != null) {
            accountThread.quit();
        }
        ag client = HttpClientProvider.getClient();
        // When client.h() is non-null, its a() is called; an IOException there is printed and does
        // not stop teardown.
        if (client.h() != null) {
            try {
                client.h().a();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        stopShakeDetector();
        sessionHelper.onDestroy();
        recycledViews.clear();
        recycledDetailViews.clear();
        super.onDestroy();
        // The controller is released after super.onDestroy, so fragments torn down by the
        // framework can still reach it during that call.
        if (galleryController != null) {
            galleryController.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sessionHelper.onSaveInstanceState(outState);

        // Read back in onCreate when the activity is recreated.
        outState.putString("com.fenbelio.mobile.KEY_GALLERY_SORT_OPTION", sortOption.name());
    }


    /**
     * The view is detached from its current parent first, because a view that still has a parent
     * cannot be added to a new one when it is reused.
     */
    void recyclePagerView(GalleryInsideFragment pagerFragment) {
        View recycledView = pagerFragment.getContentView();
        if(recycledView != null && recycledView.getParent() != null) {
            ((ViewGroup)recycledView.getParent()).removeView(recycledView);
        }
        recycledViews.push(recycledView);
    }

    /**
     * Returns the most recently recycled view, or null when the pool is empty, in which case the
     * caller must build a new one.
     */
    View obtainRecycledView() {
        return recycledViews.isEmpty() ? null : recycledViews.pop();
    }

    /**
     * A RuntimeException from detaching (for example a view with no parent) is logged, and the
     * view is still pooled.
     */
    void recycleDetailView(GalleryDetailFragment detailFragment) {
        View view = detailFragment.getView();

        try {
            ((ViewGroup) (view.getParent())).removeView(view);
        } catch (RuntimeException e) {
            Log.w(GalleryInsideActivity.class.getSimpleName(), e.getMessage(), e);
        }
        recycledDetailViews.push(view);
    }

    public View obtainRecycledDetailView() {
        return recycledDetailViews.isEmpty() ? null : recycledDetailViews.pop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window flags are re-applied each time the window regains focus.
        if(hasFocus) {
            SystemUiUtils.setupWindow(getWindow());
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only image and video views get this menu; their tags carry the image and its parent post
        // for the download handlers. Animated items show the video entry, and the image entry
        // becomes "save GIF" when a GIF exists and is hidden otherwise. Still images hide the
        // video entry.
        if (v.getId() == R.id.image || v.getId() == R.id.video) {
            getMenuInflater().inflate(R.menu.image_context, menu);
            contextItem = (ImageItem) v.getTag(R.id.TAG_ITEM);
            currentDetailItem = (GalleryContent) v.getTag(R.id.TAG_DETAIL_ITEM);
            if (contextItem.isAnimated()) {
                menu.findItem(R.id.menu_download_video).setVisible(true);
                if (contextItem.hasGif()) {
                    menu.findItem(R.id.menu_download_image).setTitle(R.string.menu_save_gif);
                } else {
                    menu.findItem(R.id.menu_download_image).setVisible(false);
                }
            } else {
                menu.findItem(R.id.menu_download_video).setVisible(false);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Images go to the public Pictures directory and videos to Movies, both through
        // downloadFile.
        switch (item.getItemId()) {
            case R.id.menu_download_image:
                downloadFile(contextItem.getImageUri(), contextItem.getNsfw(), Environment.DIRECTORY_PICTURES);
                return true;
            case R.id.menu_download_video:
                downloadFile(contextItem.getVideoUri(), contextItem.getNsfw(), Environment.DIRECTORY_MOVIES);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * The file name is the URI's last path segment. A null NSFW flag counts as false. NSFW
     * downloads are kept out of the downloads UI, and their notification uses VISIBILITY_VISIBLE
     * (only while running) instead of VISIBILITY_VISIBLE_NOTIFY_COMPLETED. Analytics reads
     * contextItem and currentDetailItem, so this expects onCreateContextMenu to have filled them.
     */
    protected void downloadFile(Uri downloadUri, Boolean isNsfw, String directory) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setDestinationInExternalPublicDir(directory, downloadUri.getLastPathSegment());
        isNsfw = (isNsfw == null) ? false : isNsfw;
        request.setVisibleInDownloadsUi(!isNsfw);
        request.setNotificationVisibility(isNsfw ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
        trackDownloadImage(contextItem, currentDetailItem);
    }

    /**
     * The nsfw key is left out when the post's flag is unknown (null).
     */
    private void trackDownloadImage(ImageItem contextItem, GalleryContent detailItem) {
        final JSONObject itemJson = new JSONObject();
        try {
            itemJson.put("hash", contextItem.getHash());
            itemJson.put("isAlbum", detailItem.isAlbum());
            itemJson.put("isAnimated", contextItem.isAnimated());
            if (detailItem.getNsfw() != null) {
                itemJson.put("nsfw", Boolean.TRUE.equals(detailItem.getNsfw()));
            }
        } catch (JSONException e) {
            Log.i(TAG, "Error creating " + "downloadImage" + " analytics event", e);
        }
        AnalyticsTracker.getInstance().track("downloadImage", itemJson);
    }

    @Override
    public void onBackPressed() {
        // Back is offered to the session helper first, then to the detail fragment, and only then
        // to the default behaviour.
        if (sessionHelper.onBackPressed()) {
            return;
        }
        if (detailFragment != null) {
            if (detailFragment.handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API 16 with manufacturer "LGE", the menu key-down is consumed and the matching key-up
        // opens the options menu directly.
        if (keyCode == KeyEvent.KEYCODE_MENU && Build.VERSION.SDK_INT == 16 && Build.MANUFACTURER.compareTo("LGE") == 0) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_MENU && Build.VERSION.SDK_INT == 16 && Build.MANUFACTURER.compareTo("LGE") == 0) {
            openOptionsMenu();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the cached screen size in step with rotation.
        ScreenUtils.getScreenSize(this, screenSize);
    }

    public ImgurGalleryPaperViewPager getPager() {
        return pager;
    }

    public GalleryContent getItemAt(int index) {
        return pagerAdapter.getContentAt(index);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public GalleryController getGalleryController() {
        return galleryController;
    }

    public View getNewPostIndicator() {
        return newPostIndicator;
    }

    public GallerySortOption getSortOption() {
        return sortOption;
    }

    /**
     * Every assignment passes through the help-tip check.
     */
    public void setSortOption(GallerySortOption sortOption) {
        this.sortOption = sortOption;
        showSortHelpTip();
    }

    /**
     * Each tip is shown at most once: the preference key is written before the tip appears, and
     * its presence blocks later calls. The popup closes on the first touch and returns false, so
     * the touch is not consumed. Showing is posted to the pager so it happens after the pager is
     * attached.
     */
    final void showSortHelpTip() {
        if (sortOption == GallerySortOption.USER_SUB_POPULARITY || sortOption == GallerySortOption.USER_SUB_RISING) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (!sharedPreferences.contains("com.fenbelio.mobile.KEY_USER_SUB_MESSAGE")) {
                // Show help tip for user sub
                sharedPreferences.edit().putBoolean("com.fenbelio.mobile.KEY_USER_SUB_MESSAGE", true).apply();
                View rootView = getLayoutInflater().inflate(R.layout.help_tip_window, null);
                // Below API 22 the tip's top padding is increased by the status bar height.
                if (Build.VERSION.SDK_INT < 22) {
                    // Below API 22 the tip is pushed down by the status bar height
                    rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + StatusBarUtils.getStatusBarHeight(getResources()), rootView.getPaddingRight(), 0);
                }
                ((TextView) rootView.findViewById(R.id.textview)).setText(R.string.help_tip_user_sub);
                final PopupWindow window = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setAnimationStyle(R.style.HelpTipWindowAnimation);
                window.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        window.dismiss();
                        return false;
                    }
                });
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        window.showAtLocation(pager, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
                    }
                });
            }

        } else if (sortOption == GallerySortOption.USER_SUB_NEWEST) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (!sharedPreferences.contains("com.fenbelio.mobile.KEY_USER_SUB_NEWEST_WARNING")) {
                // Show help tip for user sub
                sharedPreferences.edit().putBoolean("com.fenbelio.mobile.KEY_USER_SUB_NEWEST_WARNING", true).apply();
                // The dialog cannot be cancelled by back or outside taps; only the dismiss button
                // closes it.
                new AlertDialog.Builder(this)
                                .setTitle(R.string.help_tip_user_sub_newest_title)
                        .setMessage(R.string.help_tip_user_sub_newest)
                        .setPositiveButton(R.string.dismiss, null)
                        .setCancelable(false)
                        .show();
            }
        }
    }

    public int getGalleryPage() {
        return galleryPage;
    }

    /**
     * Requests galleryPage + 1 with refresh off, so results are appended. When a loader for the id
     * exists and its l() returns true, no new request is made.
     */
    final void loadNextPage() {
        if (sortOption.isTopic()) {
            android.support.v4.a.p topicLoader = getSupportLoaderManager().getLoader(LOADER_TOPIC_PAGE);
            if(topicLoader == null || !topicLoader.l()) {
                // No active load for thie page, run loader
                getSupportLoaderManager().restartLoader(LOADER_TOPIC_PAGE, TopicPageLoader.createArgs(getTopicName(), sortOption, galleryPage + 1, false), this);
            }
        } else {
            android.support.v4.a.p loader = getSupportLoaderManager().getLoader(LOADER_GALLERY_PAGE);
            if(loader == null || !loader.l()) {
                // No active load for thie page, run loader
                getSupportLoaderManager().restartLoader(LOADER_GALLERY_PAGE, GalleryPageLoader.createArgs(sortOption, galleryPage + 1, false), this);
            }
        }
    }

    @Override
    public android.support.v4.a.p onCreateLoader(int i, Bundle args) {
        android.support.v4.a.a_2 galleryLoader;
        switch (i) {
            case LOADER_SINGLE_ITEM:
                if (args != null && args.containsKey("com.fenbelio.mobile.ARG_RETRY_BUNDLE")) {
                    galleryLoader = new SingleItemLoader(this, args.getBundle("com.fenbelio.mobile.ARG_RETRY_BUNDLE"));
                } else {
                    galleryLoader = new SingleItemLoader(this, (Uri) args.getParcelable("com.fenbelio.mobile.ARG_URI"));
                }
                break;
            case LOADER_GALLERY_PAGE:
                if (args != null && args.containsKey("com.fenbelio.mobile.ARG_RETRY_BUNDLE")) {
                    galleryLoader = new GalleryPageLoader(this, args.getBundle("com.fenbelio.mobile.ARG_RETRY_BUNDLE"));
                } else {
                    galleryLoader = new GalleryPageLoader(this,
                            GallerySortOption.valueOf(args.getString("com.fenbelio.mobile.ARG_GALLERY_SORT_OPTION")),
                            args.getInt("com.fenbelio.mobile.ARG_PAGE"),
                            args.getBoolean("com.fenbelio.mobile.ARG_REFRESHING"));
                }
                break;
            case LOADER_SINGLE_ALBUM:
                if (args != null && args.containsKey("com.fenbelio.mobile.ARG_RETRY_BUNDLE")) {
                    galleryLoader = new AlbumLoader(this, args.getBundle("com.fenbelio.mobile.ARG_RETRY_BUNDLE"));
                } else {
                    galleryLoader = new AlbumLoader(this, (Album) args.getParcelable("com.fenbelio.mobile.ARG_ALBUM"));
                }
                break;
            case LOADER_IMAGE_ITEM:
                if (args != null && args.containsKey("com.fenbelio.mobile.ARG_RETRY_BUNDLE")) {
                    galleryLoader = new ImageItemLoader(this, args.getBundle("com.fenbelio.mobile.ARG_RETRY_BUNDLE"));
                } else {
                    galleryLoader = new ImageItemLoader(this, (ImageItem) args.getParcelable("com.fenbelio.mobile.ARG_IMAGE_ITEM"));
                }
                break;
            case LOADER_PAGE_RANGE:
                galleryLoader = new GalleryPageRangeLoader(this,
                        sortOption,
                        args.getInt("com.fenbelio.mobile.ARG_FIRST_PAGE"),
                        args.getInt("com.fenbelio.mobile.ARG_LAST_PAGE"));
                break;
            case LOADER_CHECK_FOR_CHANGES:
                galleryLoader = new GalleryPageLoader(this, sortOption, 0, false);
                break;
            case LOADER_TOPIC_PAGE:
                if (args != null && args.containsKey("com.fenbelio.mobile.ARG_RETRY_BUNDLE")) {
                    galleryLoader = new TopicPageLoader(this, args.getBundle("com.fenbelio.mobile.ARG_RETRY_BUNDLE"));
                } else {
                    galleryLoader = new TopicPageLoader(this,
                            args.getString("com.fenbelio.mobile.ARG_TOPIC_NAME"),
                            GallerySortOption.valueOf(args.getString("com.fenbelio.mobile.ARG_GALLERY_SORT_OPTION")),
                            args.getInt("com.fenbelio.mobile.ARG_PAGE"),
                            args.getBoolean("com.fenbelio.mobile.ARG_REFRESHING"));
                }
                break;
            default:
                throw new IllegalArgumentException("Unexpected loader id " + i);
        }

        return galleryLoader;
    }

    @Override
    public void onLoadFinished(android.support.v4.a.p galleryPageLoader, Object posts) {
        // A null result means the load failed. Every path ends by destroying this loader id, so a
        // later initLoader or restartLoader with the same id builds a new loader instead of
        // redelivering this result.
        final int id = galleryPageLoader.k();
        // posts maybe null if loading fails.
        if (posts != null) {
            if (id == LOADER_GALLERY_PAGE || id == LOADER_TOPIC_PAGE) {
                final GalleryItem[] galleryItems = (GalleryItem[]) posts;
                // The page number comes back from the loader itself. Reaching page 0 clears the
                // saved position, because the list restarts from the top.
                galleryPage = ((PagedGalleryLoader) galleryPageLoader).getPage();
                boolean totalRefresh = ((PagedGalleryLoader) galleryPageLoader).isRefresh();
                if (galleryPage == 0) {
                    clearScrollPosition();
                }
                final GalleryItemsPagerAdapter adapter = (GalleryItemsPagerAdapter) pagerAdapter;
                // A refresh replaces every item and sets the adapter again, and the first new item
                // is tracked as the one now shown. Other loads append to the end.
                if (totalRefresh) {
                    adapter.replaceItems(galleryItems);
                    pager.setAdapter(adapter);
                    if (galleryItems.length > 0) {
                        trackItem(galleryItems[0]);
                    }
                } else {
                    adapter.getCount();
                    adapter.addItems(galleryItems);
                }
                // Scroll once the pull-to-refresh animation has stopped
                long animationStopTime = SystemClock.uptimeMillis();
                if (animationStopTime >= pager.getPullToRefreshAnimationStopTime()) {
                    scrollToFirstRunnable.run();
                } else {
                    pager.postOnAnimationDelayed(scrollToFirstRunnable, pager.getPullToRefreshAnimationStopTime() - animationStopTime);
                }

                hideNewPostIndicator();
            } else if (id == LOADER_SINGLE_ITEM) {
                // A linked post is appended to the gallery adapter, and paging restarts from 0.
                GalleryItem item = (GalleryItem) posts;
                ((GalleryItemsPagerAdapter) pagerAdapter).addItems(new GalleryItem[]{item});
                galleryPage = 0;
                if (pager.isLockedBig()) {
                    pager.animatePageScale(false);
                }
                hideNewPostIndicator();
                trackItem(item);
            } else if (id == LOADER_SINGLE_ALBUM) {
                Album album = (Album) posts;
                ((AlbumPagerAdapter) pagerAdapter).setAlbumItems(new GalleryContent[]{album});
                pager.animatePageScale(false);
                trackItem(album);
            } else if (id == LOADER_IMAGE_ITEM) {
                ImageItem item = (ImageItem) posts;
                ((ImageItemPagerAdapter) pagerAdapter).setImageItems(new GalleryContent[]{item});
                pager.animatePageScale(false);
                trackItem(item);
            } else if (id == LOADER_CHECK_FOR_CHANGES) {
                // The change check never alters the adapter; it can only slide in the indicator,
                // whose tap reloads the gallery.
                GalleryItem[] galleryItems = (GalleryItem[]) posts;
                if (hasContentChanged(galleryItems)) {
                    showNewPostIndicator();
                }
            } else if (id == LOADER_PAGE_RANGE) {
                GalleryItem[] galleryItems = (GalleryItem[]) posts;
                // The saved keys are cleared because the position now waits in pendingPosition. An
                // empty range falls back to a fresh page-0 load.
                clearScrollPosition();
                if (galleryItems.length > 0) {
                    GalleryPageRangeLoader loader = (GalleryPageRangeLoader) galleryPageLoader;
                    galleryPage = loader.getLastPage();
                    final GalleryItemsPagerAdapter adapter = (GalleryItemsPagerAdapter) pagerAdapter;
                    adapter.addItems(galleryItems);
                    long animationStopTime = SystemClock.uptimeMillis();
                    if (animationStopTime >= pager.getPullToRefreshAnimationStopTime()) {
                        scrollToFirstRunnable.run();
                    } else {
                        pager.postOnAnimationDelayed(scrollToFirstRunnable, pager.getPullToRefreshAnimationStopTime() - animationStopTime);
                    }
                    // Posted so the jump to pendingPosition runs after the adapter has taken the
                    // new items; page transforms are re-applied after the jump.
                    pager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pendingPosition >= 0) {
                                pager.setCurrentItem(pendingPosition, false);
                                pendingPosition = -1;
                            }
                            pager.post(settleRunnable);
                        }
                    });
                } else {
                    reloadGallery(false);
                }
            }

            // Runs after every successful result, so page transforms match the new content.
            pager.post(settleRunnable);
        } else if(galleryPageLoader instanceof RetryableLoader) {
            // Failures of the new-post check are not reported.
            if(id != LOADER_CHECK_FOR_CHANGES) {
                int errorResource = id == LOADER_GALLERY_PAGE ? R.string.snackbar_error_loading_gallery : R.string.snackbar_error_loading_submission;
                final Bundle pagerBundle = ((RetryableLoader) galleryPageLoader).getRetryBundle();
                if (errorSnackbar == null || !errorSnackbar.c()) {
                    errorSnackbar = com.e.a.n.a((Context) this).a(errorResource)
                            .a(com.e.a.o.LENGTH_INDEFINITE)
                            .d(R.string.retry)
                            .a(new com.e.a.c.a_2() {
                                @Override
                                public void a(com.e.a.n snackbar) {
                                    getSupportLoaderManager().restartLoader(id, pagerBundle, GalleryInsideActivity.this);
                                    errorSnackbar = null;
                                }
                            })
                            .a(new com.e.a.c.d_2() {
                                @Override
                                public void a(com.e.a.n snackbar) {
                                    errorSnackbar = null;
                                }
                            });
                }
                errorSnackbar.a(this);
            }
        }
        // Also runs after a failure; a retry restarts the id from the stored bundle instead of
        // reusing this loader.
        getSupportLoaderManager().destroyLoader(id);
    }

    /**
     * Its timing is tied to the pull-to-refresh animation in onLoadFinished.
     */
    private final Runnable scrollToFirstRunnable = new Runnable() {
        @Override
        public void run() {
            pager.animateOverscroll(0, true, true);
        }
    };

    /**
     * Posted after adapter or position changes so page transforms are applied once the pager has
     * updated.
     */
    final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            pager.applyPageTransforms();
        }
    };

    @Override
    public void onLoaderReset(android.support.v4.a.p loader) {
    }

    /**
     * Called on every page change. Keys carry the sort name: position 7 on page 1 under
     * VIRAL_NEWEST writes both values under keys ending in VIRAL_NEWEST. apply() writes to disk
     * asynchronously.
     */
    final void saveScrollPosition(int currentVisiblePage) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("com.fenbelio.mobile.KEY_FIRST_VISIBLE_POSITION" + sortOption.name(), currentVisiblePage)
                .putInt("com.fenbelio.mobile.KEY_PAGE" + sortOption.name(), galleryPage)
                .apply();
    }

    /**
     * Removes only the current sort's keys; other sorts keep their saved places.
     */
    private void clearScrollPosition() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .remove("com.fenbelio.mobile.KEY_FIRST_VISIBLE_POSITION" + sortOption.name())
                .remove("com.fenbelio.mobile.KEY_PAGE" + sortOption.name())
                .apply();
    }

    public GalleryInsideFragment getDetailFragment() {
        return detailFragment;
    }

    public boolean isSingleItemMode() {
        return singleItemMode;
    }

    public void setDetailFragment(GalleryInsideFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    private void startShakeDetector() {
        // The detector is built from the fixed arguments 1, 250 and 1000 and is given this
        // activity through a(this). stopShakeDetector calls c() and drops it in onDestroy.
        shakeDetector = com.google.android.a.g.a(1, 250, 1000);
        shakeDetector.a(this);
    }

    private void stopShakeDetector() {
        if (shakeDetector != null) {
            shakeDetector.c();
            shakeDetector = null;
        }
    }

    com.google.android.a.e getShakeDetector() {
        return shakeDetector;
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void a(boolean singleShake, int type) {
        // Acts only while a detector exists and only for type 5, calling a(0L) on it; every other
        // type is ignored.
        if (shakeDetector != null && type == 5) {
            shakeDetector.a(0L);
        }
    }

    @Override
    public void b_() {
    }

    @Override
    public void a(com.google.android.a.d_2 wv) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar shows whatever title the last onCreate or reloadGallery stored.
        toolbar.setTitle(title);
        DisplayUtils.animateToolbar(toolbar, AnimationConstants.getAnimationDuration(), InterpolatorProvider.getInterpolator());
        return super.onCreateOptionsMenu(menu);
    }

    public void setupSortSpinner() {
        // Any earlier spinner is removed first, so repeat calls never stack two spinners in the
        // toolbar. Random sorts get no spinner at all.
        removeSortSpinner();
        // remove previous sort spinner and add a new one.
        if (sortOption != GallerySortOption.RANDOM_POPULARITY && sortOption != GallerySortOption.RANDOM_NEWEST) {
            sortSpinner = new Spinner(b().b());
            ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(
                    b().b(),
                    R.array.gallery_sorts,
                    android.R.layout.simple_spinner_item
            );
            arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            sortSpinner.setAdapter(arrayAdapter);
            if (Build.VERSION.SDK_INT < 21) {
                sortSpinner.setPopupBackgroundResource(R.color.background_floating_material_dark);
            }
            // Index 0 means popularity and 1 means newest. Sorts outside the three newest cases,
            // such as TOP_DAY or USER_SUB_RISING, select index 0.
            int selectedIndex;
            switch (sortOption) {
                case VIRAL_NEWEST:
                case USER_SUB_NEWEST:
                case TOPIC_NEWEST:
                    selectedIndex = 1;
                    break;
                default:
                    selectedIndex = 0;
                    break;
            }
            // The selection is set before the listener is attached, so choosing the start index
            // does not trigger the listener.
            sortSpinner.setSelection(selectedIndex, false);
            sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The choice maps to the matching sort in the same family. For example,
                    // picking index 1 under USER_SUB_POPULARITY switches to USER_SUB_NEWEST, saves
                    // it, reports it and reloads with refresh. Sorts with no case here, such as
                    // TOP_DAY, leave sortOption as it was, so nothing reloads.
                    final GallerySortOption oldOption = sortOption;
                    if (i == 0) {
                        switch (sortOption) {
                            case VIRAL_POPULARITY:
                            case USER_SUB_POPULARITY:
                            case TOPIC_POPULARITY:
                                // No need to do anything if popularity is already selected
                                return;
                            case VIRAL_NEWEST:
                                setSortOption(GallerySortOption.VIRAL_POPULARITY);
                                break;
                            case USER_SUB_NEWEST:
                                setSortOption(GallerySortOption.USER_SUB_POPULARITY);
                                break;
                            case TOPIC_NEWEST:
                                setSortOption(GallerySortOption.TOPIC_POPULARITY);
                                break;
                        }
                    } else if (i == 1) {
                        switch (sortOption) {
                            case VIRAL_POPULARITY:
                                setSortOption(GallerySortOption.VIRAL_NEWEST);
                                break;
                            case USER_SUB_POPULARITY:
                                setSortOption(GallerySortOption.USER_SUB_NEWEST);
                                break;
                            case TOPIC_POPULARITY:
                                setSortOption(GallerySortOption.TOPIC_NEWEST);
                                break;
                            case VIRAL_NEWEST:
                            case USER_SUB_NEWEST:
                            case TOPIC_NEWEST:
                                // No need to do anything if newest is already selected
                                return;
                        }
                    }
                    // sort option has changed, reload
                    if (sortOption != oldOption) {
                        PreferenceManager.getDefaultSharedPreferences(GalleryInsideActivity.this).edit()
                                .putString("com.fenbelio.mobile.PREF_GALLERY_SORT_OPTION", sortOption.name())
                                .apply();
                        AnalyticsTracker.getInstance().trackValue("gallerySortChange", sortOption.getAnalyticsName());
                        reloadGallery(true);
                        // setSortOption has already run the tip check, and the key it wrote is
                        // visible at once after apply(), so this second call finds the key and
                        // shows nothing new.
                        showSortHelpTip();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Placed at the end of the toolbar with a dimension-based end margin.
            ck lp = new ck(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.gallery_spinner_margin_end);
            toolbar.addView(sortSpinner, lp);
        }
    }

    public void removeSortSpinner() {
        if(toolbar != null && sortSpinner != null) {
            toolbar.removeView(sortSpinner);
            sortSpinner = null;
        }
    }

    public void pauseNotifications(boolean manualPause) {
        // Both notification helpers forward the manual flag to the session helper unchanged.
        if(sessionHelper != null) {
            sessionHelper.pauseNotifications(manualPause);
        }
    }

    public void resumeNotifications(boolean manualResume) {
        if(sessionHelper != null) {
            sessionHelper.resumeNotifications(manualResume);
        }
    }

    public void setLongClickListView(ListView listView) {
        if(pager != null) {
            pager.setLongClickImagesListView(listView);
        }
    }

    /**
     * Compares the fetched page 0 with the adapter's current items using rules that differ by
     * sort. Sorts with no case here, such as the random sorts, always report no change.
     */
    private boolean hasContentChanged(GalleryItem[] newGalleryItems) {
        boolean changed = false;
        switch (sortOption) {
            // For popularity sorts, a matching top hash means no change. Otherwise positions 1 to
            // 9 are compared while both lists have them, and three or more differences count as a
            // change: if positions 1, 4 and 7 differ, diffCount is 3 and the indicator shows.
            case TOPIC_POPULARITY:
            case VIRAL_POPULARITY:
            case USER_SUB_POPULARITY:
                final int savedCount = pagerAdapter.getCount();
                if (newGalleryItems.length > 0 && savedCount > 0 && pagerAdapter.getContentAt(0).getHash().equals(newGalleryItems[0].getHash())) {//basically if the top one is the same
                    changed = false;
                } else {
                    int diffCount = 0;
                    for (int i = 1; i < 10; i++) {
                        if (i >= newGalleryItems.length || i >= savedCount) {
                            break;
                        } else if (!pagerAdapter.getContentAt(i).getHash().equals(newGalleryItems[i].getHash())) {
                            diffCount++;
                        }
                    }
                    changed = diffCount >= 3;
                }
                break;
            // For newest sorts, at least three fresh items are needed. The feed counts as changed
            // unless the current top hash appears among the first three fresh items; if it sits at
            // index 2, the result is false.
            case VIRAL_NEWEST:
            case USER_SUB_NEWEST:
            case TOPIC_NEWEST:
                if (newGalleryItems.length >= 3) {
                    changed = true;//initialize as changed, if we find something we've seen we set it false
                    String topItem = pagerAdapter.getContentAt(0).getHash();
                    for (int i = 0; i < 3; i++) {//check first 3
                        if (topItem.equals(newGalleryItems[i].getHash())) {
                            changed = false;//if we've seen this item before set it as not changed
                            break;
                        }
                    }
                }
                break;
            // TOP_DAY needs ten fresh items. With fewer than ten held items it reports a change;
            // otherwise five or more mismatches among the first ten positions count as one.
            case TOP_DAY: {
                if (newGalleryItems.length >= 10) {
                    int hits = 0;
                    if (pagerAdapter.getCount() < 10) {
                        changed = true;
                    } else {
                        for (int i = 0; i < 10; i++) {
                            if (!pagerAdapter.getContentAt(i).getHash().equals(newGalleryItems[i].getHash())) {
                                hits++;
                            }
                        }
                        if (hits >= 5) {
                            changed = true;
                        }
                    }
                }
                break;
            }
            // USER_SUB_RISING needs ten fresh items and counts as changed unless the current top
            // hash appears among the first ten.
            case USER_SUB_RISING: {
                if (newGalleryItems.length >= 10) {
                    changed = true;//initialize as changed, if we find something we've seen we set it false
                    String topItem = pagerAdapter.getContentAt(0).getHash();
                    for (int i = 0; i < 10; i++) {//check first 10
                        if (topItem.equals(newGalleryItems[i].getHash())) {
                            changed = false;//if we've seen this item before set it as not changed
                            break;
                        }
                    }
                }
                break;
            }
        }
        return changed;
    }

    /**
     * The indicator is made visible before it slides in from -newPostIndicatorWidth to 0; the end
     * listener pins the translation at 0.
     */
    private void showNewPostIndicator() {
        newPostIndicator.setVisibility(View.VISIBLE);
        newPostIndicator.animate()
                .translationX(0)
                .setDuration(AnimationConstants.getEnterAnimationDuration())
                .setInterpolator(decelerateInterpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        newPostIndicator.setTranslationX(0);
                    }
                });
    }

    /**
     * Slides the indicator back out past its width and hides it once the animation ends.
     */
    final void hideNewPostIndicator() {
        newPostIndicator.animate()
                .translationX(-newPostIndicatorWidth)
                .setDuration(AnimationConstants.getAnimationDuration())
                .setInterpolator(accelerateInterpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        newPostIndicator.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The scale factor builds up across events until one is consumed. A steady pinch at 0.95,
        // then 0.9, keeps building until it reaches 0.8 or less; onPinchIn then fires once and the
        // count starts over. Only the list detail fragment reacts to it.
        if(detailFragment instanceof GalleryInsideListFragment && detector.getScaleFactor() <= .8f) {
            ((GalleryInsideListFragment) detailFragment).onPinchIn();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true is what lets onScale receive the rest of the gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
