/*
 * Shows gallery posts one per page in a ViewPager and lets the user vote, favorite, share, report,
 * remove, delete or download them. onCreate works out what to show from the intent extras and then
 * from the intent's URI. It builds the pager adapter over either the shared cache list or a single
 * post, and it picks the public or the unlisted button set. currentGalleryItem and mPagerPosition
 * are shared state that page selection, grid selection, cache reloads and the vote handlers all
 * rewrite. Bus subscribers run only between onResume and onPause, and a one-time onboarding footer
 * and voting overlay hide and restore the floating buttons.
 */
package com.fenbelio.mobile.gallery.inside;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.analytics.GalleryDetailAnalytics;
import com.fenbelio.mobile.analytics.GridViewAnalytics;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.auth.LoginReason;
import com.fenbelio.mobile.creation.upload.tasks.DeleteImagesTask;
import com.fenbelio.mobile.gallery.GalleryCache;
import com.fenbelio.mobile.gallery.GalleryGridHost;
import com.fenbelio.mobile.gallery.GalleryItemProvider;
import com.fenbelio.mobile.gallery.GalleryRequest;
import com.fenbelio.mobile.gallery.GallerySection;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.OnVoteDataChangeListener;
import com.fenbelio.mobile.gallery.detailgrid.GalleryDetailGridView;
import com.fenbelio.mobile.gallery.fab.FabVisibilityEvent;
import com.fenbelio.mobile.gallery.tasks.DeleteUnlistedAlbumTask;
import com.fenbelio.mobile.gallery.tasks.RemoveFromGalleryTask;
import com.fenbelio.mobile.model.Album;
import com.fenbelio.mobile.model.DetailItem;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.tutorial.OnboardingAnaltyics;
import com.fenbelio.mobile.tutorial.OnboardingFooterFrameLayout;
import com.fenbelio.mobile.tutorial.OnboardingHelper;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UrlRouter;
import com.fenbelio.mobile.web.EndpointConfig;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import rx.Subscription;

import timber.log.Timber;

/**
 * Detailed view of gallery items. This Activity plays host to a ViewPager to show detail of individual items and
 * enable swiping between items if viewed from a gallery section.
 */
@RuntimePermissions
public class GalleryDetailActivity extends ImgurBaseActivity implements GalleryGridHost, OnVoteDataChangeListener {

    /**
     * Carries the pager index both ways: in the launch intent it picks the start page, and in the
     * result set by finish and onGalleryPageOrTopicLoaded it reports where the user stopped.
     */
    public static final String EXTRA_POSITION = "com.fenbelio.mobile.EXTRA_POSITION";

    // information required to store the gallery that we came from
    public static final String EXTRA_SECTION_ID = "com.fenbelio.mobile.EXTRA_SECTION_ID";
    public static final String EXTRA_SECTION_NAME = "com.fenbelio.mobile.EXTRA_SECTION_NAME";
    /**
     * Holds GallerySort.name() and is read back with valueOf, so the string must match an enum
     * constant exactly or valueOf throws.
     */
    public static final String EXTRA_GALLERY_SORT = "com.fenbelio.mobile.EXTRA_GALLERY_SORT";

    // information specific to the gallery item being viewed
    public static final String KEY_GALLERY_ITEM = "com.fenbelio.mobile.KEY_GALLERY_ITEM";
    /**
     * Read into galleryId and looked up in the provider to choose the start page; finish also
     * returns it with the id of the post at the final position.
     */
    public static final String KEY_GALLERY_ITEM_ID = "com.fenbelio.mobile.KEY_GALLERY_ITEM_ID";

    // search query from which the user reached this item
    public static final String EXTRA_QUERY  = "query";

    // unlisted album or image to show
    public static final String EXTRA_ALBUM = "com.fenbelio.mobile.EXTRA_ALBUM";
    /**
     * The presence of EXTRA_ALBUM or EXTRA_IMAGE_ITEM marks the screen unlisted. Only the parcel's
     * id is copied into a stub GalleryItem.
     */
    public static final String EXTRA_IMAGE_ITEM = "com.fenbelio.mobile.EXTRA_IMAGE_ITEM";

    /**
     * Request code used by chooseAccount when it starts the account chooser.
     */
    private static final int VOTE_LOGIN_REQUEST_CODE = 25801;
    /**
     * Set the first time the onboarding footer is shown, so onCreate shows the footer at most once
     * for this preferences store.
     */
    private static final String USER_CHOICE_ONBOARDING_FOOTER_SHOWN = "com.fenbelio.mobile.PREF_ONBOARDING_FOOTER_SHOWN";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.detail_grid)
    GalleryDetailGridView detailGrid;
    @Bind(R.id.detail_content)
    ViewGroup detailContent;
    @Bind(R.id.gallery_pager)
    ViewPager mGalleryPager;

    /**
     * One result intent shared by finish, onBackPressed, the up arrow and page loads. Extras pile
     * up on it, and a later putExtra replaces an earlier value under the same key.
     */
    private Intent mResultData = new Intent();

    private GallerySection mGallerySection;
    private GallerySort mGallerySort;
    /**
     * -1 means no known position. setupPagerAndAdapter then shows only currentGalleryItem, and
     * finish returns no id.
     */
    private int mPagerPosition = -1;

    /**
     * Either a singleton list for a parceled post or the provider's list; it stays null for
     * unlisted and URI-only launches. finish and updateGalleryItem index the provider with the
     * same positions used here.
     */
    private List<GalleryItem> galleryItems;
    private GalleryDetailPagerAdapter adapter;
    /**
     * The in-flight page request. loadGalleryPage unsubscribes it before starting another, and
     * onDestroy unsubscribes it.
     */
    private Subscription gallerySubscription;

    /**
     * The post that the buttons and menu act on. It is replaced on page selection, on grid
     * selection and when onGalleryItemLoaded receives a copy with the same id.
     */
    private GalleryItem currentGalleryItem;
    private GalleryItemProvider galleryItemProvider;
    /**
     * unlistedAlbum and unlistedImage choose the form of the share link; unlisted chooses the
     * unlisted button set in onCreate.
     */
    private boolean unlistedAlbum, unlistedImage;
    private boolean unlisted = false;
    private String galleryId;

    /**
     * Kept so that showRetryLoaderSnackbar shows at most one retry snackbar at a time.
     */
    private Snackbar mSnackbarLoaderError;

    @Bind(R.id.fabs_container)
    ViewGroup fabsContainer;
    @Bind(R.id.unlisted_fabs_container)
    ViewGroup unlistedFabsContainer;
    @Bind(R.id.upvote_button)
    FloatingActionButton upvoteButton;
    @Bind(R.id.downvote_button)
    FloatingActionButton downvoteButton;
    @Bind(R.id.favorite_button)
    FloatingActionButton favoriteButton;
    @Bind(R.id.unlisted_favorite_button)
    FloatingActionButton unlistedFavoriteButton;

    /**
     * Found in initToolbar; updateDeleteMenu sets its title and checkGalleryOwner sets its
     * visibility.
     */
    private MenuItem removeGalleryMenu;
    @Bind(R.id.onboarding_container)
    OnboardingFooterFrameLayout onboardingContainer;
    @Bind(R.id.onboarding_voting_overlay)
    LinearLayout onboardingVotingOverlay;
    @Bind(R.id.voting_overlay_bubble)
    LinearLayout onboardingVotingOverlayBubble;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery_detail);
        galleryItemProvider = getGalleryItemProvider(); // pull cache depending on referrer.
        // Extras are read before the intent data, so loadFromIntentData builds a stub item only
        // when the extras produced none. The provider has to be set first because the cache branch
        // of loadItemSpecificExtras reads its items.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loadFromExtras(extras);     // load from mandatory extras
        }
        loadFromIntentData();           // load from intent data (may override extras)
        setupPagerAndAdapter();         // setup the pager for sliding through items

        // only show the detail grid when opened from the gallery grid
        if (getGalleryDetailReferrer() != GalleryDetailPagerAdapter.GalleryDetailReferrer.GRID) {
            detailGrid.setVisibility(View.GONE);
        }

        // Title comes from the section name, or from a fixed default string when there is no
        // section or the name is empty. It replaces any topic title that loadItemSpecificExtras
        // set.
        toolbar.setTitle(getToolbarTitle(mGallerySection));

        // updateDeleteMenu dereferences currentGalleryItem without checking, hence this check.
        if (currentGalleryItem != null) {
            updateDeleteMenu();
        }

        // ensure Fabs reflect things like votes.
        updateFabColors();

        // hide public and show unlisted fabs.
        if (unlisted) {
            showUnlistedFabContainer();
        }

        // hide the public fabs if it's the first time showing the footer
        final SharedPreferences userChoices = ImgurSharedPrefs.getDefaultPrefs();
        // The footer needs more than one post to swipe through and a caller that started this
        // screen for a result. The preference check keeps it from showing a second time.
        if (galleryItems != null
                && galleryItems.size() > 1
                && getCallingActivity() != null
                && !userChoices.getBoolean(USER_CHOICE_ONBOARDING_FOOTER_SHOWN, false)) {
            // An instant hide sets alpha to 0 and shifts the public buttons down by the onboarding
            // dimension. showFabs restores the alpha, and the translationY(0) in
            // onOnboardingFooterDismissed restores the position.
            hideFabs(true);
            // mark the footer and the detail page onboarding as seen
            userChoices.edit()
                    .putBoolean(USER_CHOICE_ONBOARDING_FOOTER_SHOWN, true)
                    .putBoolean("com.fenbelio.mobile.PREF_SEEN_DETAIL_PAGE", true)
                    .apply();
            OnboardingHelper.showOnboardingFooter(onboardingContainer);
            onboardingContainer.setViewPager(mGalleryPager);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // PermissionsDispatcher matches the request code and calls downloadItem when write
        // permission was granted, or onDeniedWriteStoragePermission when it was denied.
        GalleryDetailActivityPermissionsDispatcher.onRequestPermissionsResult(
                this, requestCode, grantResults);
    }

    /**
     * INTENT EXTRA LOADING
     */
    private void loadFromExtras(Bundle bundle) {
        // Left at -1 when absent; the cache branch of loadItemSpecificExtras can still replace it
        // with the index of galleryId.
        if (bundle.containsKey(EXTRA_POSITION)) {
            mPagerPosition = bundle.getInt(EXTRA_POSITION);
        }

        // A missing section id reads as 0 and a missing name as null, so a GallerySection is built
        // whenever extras exist. A missing sort falls back to the section's default.
        final int sectionId = bundle.getInt(EXTRA_SECTION_ID);
        final String name = bundle.getString(EXTRA_SECTION_NAME);
        mGallerySection = new GallerySection(sectionId, name);

        if (bundle.containsKey(EXTRA_GALLERY_SORT)) {
            mGallerySort = GallerySort.valueOf(bundle.getString(EXTRA_GALLERY_SORT));
        } else {
            mGallerySort = GallerySort.defaultSort(mGallerySection);
        }

        if (bundle.containsKey(KEY_GALLERY_ITEM_ID)) {
            galleryId = bundle.getString(KEY_GALLERY_ITEM_ID);
        }

        // Runs after galleryId is read, because the cache branch looks that id up.
        loadItemSpecificExtras(bundle);
    }

    // extras related to specific items were sent over. load.
    private void loadItemSpecificExtras(Bundle bundle) {
        // The first key present wins, in this order: parceled post, unlisted album, unlisted
        // image, and otherwise the shared cache list.
        if (bundle.containsKey(KEY_GALLERY_ITEM)) {
            final GalleryItem item = bundle.getParcelable(KEY_GALLERY_ITEM);
            // A parceled post becomes a one-item list. mPagerPosition keeps its extras value, and
            // setupPagerAndAdapter uses this list only when that value is 0 or more.
            if (item != null) {
                galleryItems = Collections.singletonList(item);
                currentGalleryItem = item;
                toolbar.setTitle(getToolbarTitle(item.getTopic()));
            }
        } else if (bundle.containsKey(EXTRA_ALBUM)) {
            Album album = bundle.getParcelable(EXTRA_ALBUM);
            // Only the album id is copied into a stub marked as not in the gallery. galleryItems
            // stays null, so the pager gets a singleton of this stub.
            if (currentGalleryItem == null) {
                currentGalleryItem = new GalleryItem();
                currentGalleryItem.setId(album.getId());
                currentGalleryItem.setAlbum(true);
                currentGalleryItem.setInGallery(false);
            }

            unlistedAlbum = true;
            unlisted = true;
        } else if (bundle.containsKey(EXTRA_IMAGE_ITEM)) {
            final ImageItem imageItem = bundle.getParcelable(EXTRA_IMAGE_ITEM);
            if (currentGalleryItem == null) {
                currentGalleryItem = new GalleryItem();
                currentGalleryItem.setId(imageItem.getId());
                currentGalleryItem.setAlbum(false);
                currentGalleryItem.setInGallery(false);
            }
            unlistedImage = true;
            unlisted = true;
        } else {
            // For example, if the id is found at index 7, mPagerPosition becomes 7 and the pager
            // opens there. If it is not found, the position keeps its EXTRA_POSITION value and
            // currentGalleryItem stays null.
            galleryItems = galleryItemProvider.getItems();
            final int indexOfId = galleryItemProvider.indexOfId(galleryId);
            if (indexOfId >= 0) {
                mPagerPosition = indexOfId;
                currentGalleryItem = galleryItems.get(mPagerPosition);
            }

            if (currentGalleryItem != null) {
                toolbar.setTitle(getToolbarTitle(currentGalleryItem.getTopic()));
            }
        }
    }

    private void loadFromIntentData() {
        final Intent intent = getIntent();
        // A URI replaces the unlisted flags set from the extras. A stub item is built from the URL
        // id only when the extras gave no post.
        if (intent.getData() != null) {
            final Uri data = getIntent().getData();
            final int type = UrlRouter.getUrlType(data);

            // url types 2 and 3 are unlisted albums and images, 8 is another album type
            unlistedAlbum =  type == 2;
            unlistedImage = type == 3;
            unlisted = unlistedAlbum || unlistedImage;

            if (currentGalleryItem == null) {
                final String id = UrlRouter.getIdFromUrl(data);
                final boolean isAlbum =  (type == 2 || type == 8);
                currentGalleryItem = new GalleryItem();
                currentGalleryItem.setId(id);
                currentGalleryItem.setAlbum(isAlbum);
                currentGalleryItem.setInGallery(!unlisted);    // if unlisted, in public gallery == false
            }
        }
    }

    /**
     * PAGER AND ADAPTER
     */
    private void setupPagerAndAdapter() {
        // Falls back to a one-item list of currentGalleryItem when there is no list or no known
        // position. For example, a URI launch leaves galleryItems null, so the pager has a single
        // page.
        final List<GalleryItem> items = (ListUtils.isEmpty(galleryItems) || mPagerPosition < 0) ?
                Collections.singletonList(currentGalleryItem) : galleryItems;
        adapter = new GalleryDetailPagerAdapter(getSupportFragmentManager(), items, getGalleryDetailReferrer());
        mGalleryPager.setAdapter(adapter);

        // Index 0 is the pager's default, so only positive indices are applied. post runs
        // setCurrentItem on a later main-thread pass after the adapter has been set, and false
        // skips the scroll animation.
        if (mPagerPosition > 0) {
            mGalleryPager.post(new Runnable() {
                @Override
                public void run() {
                    mGalleryPager.setCurrentItem(mPagerPosition, false);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The @Subscribe handlers below receive bus events only while the screen is resumed.
        BusProvider.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Notifies the provider of access each time the screen leaves the foreground, before the
        // bus registration is dropped.
        galleryItemProvider.updateLastAccessTime();
        BusProvider.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends any in-flight page request, so its onNext and onError no longer reach this
        // activity.
        RxUtils.safeUnsubscribe(gallerySubscription);

        if (mGalleryPager != null) {
            // The null check allows for a pager field that is unset or has already been cleared.
            mGalleryPager.clearOnPageChangeListeners();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only section and sort are written, under the same keys that loadFromExtras reads.
        if (mGallerySection != null) {
            outState.putInt(EXTRA_SECTION_ID, mGallerySection.getId());
            outState.putString(EXTRA_SECTION_NAME, mGallerySection.getName());
        }
        if (mGallerySort != null) {
            outState.putString(EXTRA_GALLERY_SORT, mGallerySort.name());
        }
    }

    @Override
    public void finish() {
        // The id is returned only when the position indexes the provider's list. For example,
        // position 4 with 10 cached posts returns the id at index 4, while -1 returns only the
        // position.
        if (mPagerPosition >= 0 && mPagerPosition < galleryItemProvider.size()) {
            GalleryItem item = galleryItemProvider.getItems().get(mPagerPosition);
            mResultData.putExtra(KEY_GALLERY_ITEM_ID, item.getId());
        }
        mResultData.putExtra(EXTRA_POSITION, mPagerPosition);
        setResult(RESULT_OK, mResultData);
        super.finish();
    }

    // up and back do different things.
    @Override
    public void onBackPressed() {
        // Marks the result as a system back. super.onBackPressed closes the activity through
        // finish, which adds the position and the id to the same intent.
        mResultData.putExtra("gridInvokedBy", "systemArrow");
        setResult(RESULT_OK, mResultData);
        super.onBackPressed();
    }

    /**
     * ONPAGECHANGED
     */
    @OnPageChange(R.id.gallery_pager)
    protected void onGalleryPageSelected(int position) {
        // Bounds check: with a singleton list only position 0 updates the current post and its
        // buttons.
        if (galleryItems != null && position < galleryItems.size()) {
            currentGalleryItem = galleryItems.get(position);
            updateDeleteMenu();
            updateFabColors();
            updateFabMode(); // unlisted vs. public fabs
        }

        // handles loading of pages in list when viewing from grid
        if (galleryItems != null
                && mGalleryPager != null
                && getGalleryDetailReferrer() == GalleryDetailPagerAdapter.GalleryDetailReferrer.GRID
                && adapter != null
                && position == adapter.getCount()- 1) {
            loadNextPage();
        }

        // analytics
        trackInsideNav(position);

        // cleanup
        final boolean positionChanged = position != mPagerPosition;
        // trackInsideNav and positionChanged both compare against the previous value, so this
        // assignment has to come after them.
        mPagerPosition = position;

        // only take action if user really swiped to a diff page. do not favor duplicate work here.
        if (positionChanged) {
            // Reselecting the same index, as updateAdapterData does after a reload, skips the
            // footer transition and the swipe event; updateAdapterData posts its own event when
            // asked.
            doOnboardingFooterTransition();
            BusProvider.post(new GalleryDetailPageSwipedEvent(currentGalleryItem != null ?
                    currentGalleryItem.getId() : null ));
        }
    }

    private void trackInsideNav(int position) {
        // No event fires when the position is unchanged. The first selection after a launch with
        // -1 counts as next.
        if (position > mPagerPosition) {
            GridViewAnalytics.trackGalleryInsideNav("next", mGallerySection);
        } else if (position < mPagerPosition){
            GridViewAnalytics.trackGalleryInsideNav("prev", mGallerySection);
        }
    }

    /**
     * UI INTERACTION
     */
    @OnClick(R.id.upvote_button)
    void doUpvote(final View upvoteButton) {
        // With no post or no id there is nothing to vote on.
        if (currentGalleryItem == null || currentGalleryItem.getId() == null) {
            return;
        }

        // The pulse and the onboarding event come before the login check, so they run even when an
        // account has to be chosen first.
        AnimationUtils.animateFloatingButtonPulse(upvoteButton);
        BusProvider.post(new OnboardingHelper.OnboardingFabEvent());

        // When logged in, the vote is toggled locally, the icons are refreshed, the post is
        // written back to the provider at the current position and listeners are told. Otherwise
        // the same steps are handed to chooseAccount in a runnable.
        if (ImgurAuthorization.getInstance().isLoggedIn()) {
            currentGalleryItem.toggleUpvote();
            updateFabColors();
            updateGalleryItem(mPagerPosition, currentGalleryItem);
            BusProvider.post(new FabClickedEvent(currentGalleryItem));
            onSuccessfulOnboardingUpvote();
        } else {
            // Captured now so the toggle and the provider write use the post and the slot that
            // were on screen when the button was tapped, even if the user pages away in the
            // meantime.
            final GalleryItem item = currentGalleryItem;
            final int position = mPagerPosition;
            chooseAccount(new Runnable() {
                @Override
                public void run() {
                    item.toggleUpvote();
                    updateFabColors();
                    updateGalleryItem(position, item);
                    // The event names no post and goes to the page on screen, so it carries that
                    // page's post.
                    BusProvider.post(new FabClickedEvent(currentGalleryItem));
                    onSuccessfulOnboardingUpvote();
                }
            }, 1);
        }
    }


    @OnClick(R.id.downvote_button)
    void doDownvote(final View downvoteButton) {
        if (currentGalleryItem == null || currentGalleryItem.getId() == null) {
            return;
        }

        AnimationUtils.animateFloatingButtonPulse(downvoteButton);
        BusProvider.post(new OnboardingHelper.OnboardingFabEvent());

        // Same flow as doUpvote, without the onboarding success overlay.
        if (ImgurAuthorization.getInstance().isLoggedIn()) {
            currentGalleryItem.toggleDownvote();
            updateFabColors();
            updateGalleryItem(mPagerPosition, currentGalleryItem);
            BusProvider.post(new FabClickedEvent(currentGalleryItem));
        } else {
            final GalleryItem item = currentGalleryItem;
            final int position = mPagerPosition;
            chooseAccount(new Runnable() {
                @Override
                public void run() {
                    item.toggleDownvote();
                    updateFabColors();
                    updateGalleryItem(position, item);
                    // The event names no post and goes to the page on screen, so it carries that
                    // page's post.
                    BusProvider.post(new FabClickedEvent(currentGalleryItem));
                }
            }, 1);
        }
    }

    // allow toggle from either the public or the unlisted favorite fab (favorite star).
    @OnClick({R.id.favorite_button, R.id.unlisted_favorite_button})
    void toggleFavorite(final View favoriteButton) {
        if (currentGalleryItem == null || currentGalleryItem.getId() == null) {
            return;
        }

        AnimationUtils.animateFloatingButtonPulse(favoriteButton);
        BusProvider.post(new OnboardingHelper.OnboardingFabEvent());

        // Same flow as doDownvote; chooseAccount gets reason 2 here instead of 1.
        if (ImgurAuthorization.getInstance().isLoggedIn()) {
            currentGalleryItem.toggleFavorite();
            updateFabColors();
            updateGalleryItem(mPagerPosition, currentGalleryItem);
            BusProvider.post(new FabClickedEvent(currentGalleryItem));
        } else {
            final GalleryItem item = currentGalleryItem;
            final int position = mPagerPosition;
            chooseAccount(new Runnable() {
                @Override
                public void run() {
                    item.toggleFavorite();
                    updateFabColors();
                    updateGalleryItem(position, item);
                    // The event names no post and goes to the page on screen, so it carries that
                    // page's post.
                    BusProvider.post(new FabClickedEvent(currentGalleryItem));
                }
            }, 2);
        }
    }

    /**
     * The parameters shadow the fields of the same names. Callers pass either the live fields or
     * the copies captured before login.
     */
    private void updateGalleryItem(int mPagerPosition, GalleryItem currentGalleryItem) {
        galleryItemProvider.updateItem(mPagerPosition, currentGalleryItem);
    }

    /**
     * TOOLBAR CONTENT
     */
    @Override
    protected void initToolbar() {

        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = getIntent();

                // Stays -1 when there is no intent or no request-code extra, which skips both of
                // the code-specific branches below.
                int requestCode = -1;

                if (intent != null) {
                    requestCode = intent.getIntExtra("com.fenbelio.mobile.EXTRA_REQUEST_CODE", -1);
                }

                // requestCode == 1 is default for when gallery detail activity is opened from gallery grid
                if (requestCode == 1) {
                    mResultData.putExtra("gridInvokedBy", "appArrow");
                    // The result code here is the request code, 1, not RESULT_OK. finish then
                    // calls setResult again with RESULT_OK on the same intent.
                    setResult(requestCode, mResultData);
                    finish();
                    return;
                }

                // Request code 2 restarts the parent with section and sort so it reopens on the
                // same gallery. CLEAR_TOP brings an existing parent to the front and closes the
                // activities above it.
                if (requestCode == 2) {
                    Intent pictureActivityIntent = NavUtils.getParentActivityIntent(GalleryDetailActivity.this);
                    pictureActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pictureActivityIntent.putExtra("gridInvokedBy", "appArrow");
                    pictureActivityIntent.putExtra(EXTRA_SECTION_ID, mGallerySection.getId());
                    pictureActivityIntent.putExtra(EXTRA_SECTION_NAME, mGallerySection.getName());
                    pictureActivityIntent.putExtra(EXTRA_GALLERY_SORT, mGallerySort.name());
                    startActivity(pictureActivityIntent);
                    finish();
                    return;
                }

                // Otherwise up behaves as back when the caller asked for that, and in every other
                // case it opens the declared parent activity with CLEAR_TOP.
                if (intent != null && intent.getBooleanExtra("com.fenbelio.mobile.EXTRA_TREAT_UP_AS_BACK", false)) {
                    onBackPressed();
                } else {
                    Intent upIntent = NavUtils.getParentActivityIntent(GalleryDetailActivity.this);
                    upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(upIntent);
                    finish();
                }
            }
        });

        toolbar.inflateMenu(R.menu.gallery_inside_fragment);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return toolbarMenuClicked(item);
            }
        });
        // Looked up after the menu is inflated, so checkGalleryOwner can set its visibility
        // straight away.
        removeGalleryMenu = toolbar.getMenu().findItem(R.id.menu_remove_from_gallery);
        checkGalleryOwner();
    }

    private String getToolbarTitle(GallerySection galleryFilter) {
        // A null section leads to the null-topic case below.
        return getToolbarTitle(galleryFilter != null ? galleryFilter.getName() : null);
    }

    private String getToolbarTitle(String topic) {
        // A null or empty topic yields the fixed default string.
        return TextUtils.isEmpty(topic) ? getString(R.string.imgur) : topic;
    }

    private boolean toolbarMenuClicked(MenuItem item) {
        // Unknown ids return false so that the toolbar reports the click as not handled.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.menu_share:
                shareGalleryLink();
                break;
            case R.id.menu_report:
                showReportDialog();
                break;
            case R.id.menu_remove_from_gallery:
                showRemoveDialog();
                break;
            default:
                consumed = false;
                break;
        }
        return consumed;
    }

    private void shareGalleryLink() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, currentGalleryItem.getTitle());
        String text;
        // The link form follows the unlisted flags: an unlisted image links to the web root plus
        // the id, an unlisted album to a plus the id, and anything else to gallery plus the id.
        if (unlistedImage) {
            text = EndpointConfig.getWebUri().buildUpon()
                    .appendPath(currentGalleryItem.getId())
                    .build()
                    .toString();

        } else if (unlistedAlbum) {
            text = EndpointConfig.getWebUri().buildUpon()
                    .appendPath("a")
                    .appendPath(currentGalleryItem.getId())
                    .build()
                    .toString();
        } else
            text = EndpointConfig.getWebUri().buildUpon()
                    .appendPath("gallery")
                    .appendPath(currentGalleryItem.getId())
                    .build()
                    .toString();
        // With a title, the shared text becomes the title, a space and then the link; without one
        // it is the link alone.
        if (!TextUtils.isEmpty(currentGalleryItem.getTitle())) {
            text = new StringBuilder(currentGalleryItem.getTitle())
                    .append(" ")
                    .append(text)
                    .toString();
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.share_to)));
        loadExtrasAndTrackShare("galleryPost", "shareButton", null);
    }

    private void shareDirectLink(ImageItem item) {
        if (item == null) {
            return;
        }
        String link;
        // Animated posts with a gifv link share that link; all others share the plain link. No
        // chooser opens when the chosen link is null.
        if (item.isAnimated() && !TextUtils.isEmpty(item.getGifv())) {
            link = item.getGifv();
        }  else {
            link = item.getLink();
        }
        if (link == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.share_to)));
    }

    private void showRemoveDialog() {
        // Tracked as soon as the dialog opens, before the user confirms or cancels.
        GalleryDetailAnalytics.trackPostDelete(currentGalleryItem.getId());
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ImgurAlertDialogStyle);
        builder.setNegativeButton(R.string.cancel, null);
        // A post in the gallery is offered removal from the gallery. Any other post is offered
        // deletion of the post itself, either as an album with its images or as a single image.
        if (currentGalleryItem.isInGallery()) {
            builder.setTitle(R.string.remove_from_gallery_title);
            builder.setMessage(R.string.remove_from_gallery_message);
            builder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new MyRemoveFromGalleryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
        } else {
            builder.setTitle(R.string.delete_post_title);
            builder.setMessage(R.string.delete_post_message);

            if (currentGalleryItem.isAlbum()) {
                builder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The album's image ids are collected so they can be deleted after the
                        // album. The array stays null when the post carries no images.
                        String[] idsOfImagesToDelete = null;
                        if (currentGalleryItem != null && currentGalleryItem.getImages() != null) {
                            idsOfImagesToDelete = new String[currentGalleryItem.getImages().length];
                            int i = 0;
                            for (ImageItem imageItem : currentGalleryItem.getImages()) {
                                idsOfImagesToDelete[i++] = imageItem.getId();
                            }
                        }
                        // Reads currentGalleryItem when the button is clicked, not when the dialog
                        // was built.
                        new MyDeleteAlbumTask(GalleryDetailActivity.this, currentGalleryItem.getId(), idsOfImagesToDelete).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
            } else {
                builder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new MyDeleteImageTask(GalleryDetailActivity.this, currentGalleryItem.getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
            }

        }
        builder.show();
    }

    private void showReportDialog() {
        GalleryDetailAnalytics.trackReportInvoked("galleryPost", currentGalleryItem.isAlbum(),
                currentGalleryItem.getId(), null /* commentID */);
        final Activity context = this;
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                // getNsfw returns a Boolean that may be null, and null counts as not mature.
                Boolean isNsfw = currentGalleryItem.getNsfw();
                Intent intent = new Intent(context, ReportReasonsActivity.class)
                        .putExtra("item_type", "galleryPost")
                        .putExtra("gallery_post_id", currentGalleryItem.getId())
                        .putExtra("is_mature", isNsfw != null && isNsfw.booleanValue())
                        .putExtra("is_album", currentGalleryItem.isAlbum());
                startActivity(intent);
            }
        };

        // A logged-out user picks an account first, with reason 5; a logged-in user opens the
        // report screen at once.
        if (!ImgurAuthorization.getInstance().isLoggedIn()) {
            chooseAccount(r, 5);
        } else {
            r.run();
        }

    }

    private void checkGalleryOwner() {
        // Shown only to the poster, and only while the post has not been removed. The field is
        // null until initToolbar has found the menu item.
        if (removeGalleryMenu != null) {
            if (isUserOp() && !isPostRemoved()) {
                removeGalleryMenu.setVisible(true);
            } else {
                removeGalleryMenu.setVisible(false);
            }
        }
    }

    private boolean isUserOp() {
        // A public post counts as owned when its accountUrl equals the username, ignoring case. A
        // post outside the public gallery counts as owned when it carries a deletehash. With no
        // post or no login the user is never the owner.
        boolean isOp = true;
        if (currentGalleryItem == null || !ImgurAuthorization.getInstance().isLoggedIn()) {
            isOp = false;
        } else if (currentGalleryItem.isInPublicGallery()) {
            if (currentGalleryItem.getAccountUrl() == null || !currentGalleryItem.getAccountUrl().equalsIgnoreCase(ImgurAuthorization.getInstance().getUsername())) {
                isOp = false;
            }
        } else {
            if (TextUtils.isEmpty(currentGalleryItem.getDeletehash())) {
                isOp = false;
            }
        }
        return isOp;
    }

    private boolean isPostRemoved() {
        return currentGalleryItem != null && currentGalleryItem.isRemovedFromGallery();
    }

    /**
     * Carries a loaded post. onGalleryItemLoaded swaps it in only when its id matches the post on
     * screen.
     */
    public static class GalleryItemLoadFinishedEvent {
        GalleryItem galleryItem;

        GalleryItemLoadFinishedEvent(GalleryItem galleryItem) {
            this.galleryItem = galleryItem;
        }
    }

    /**
     * Kept non-static so it can mark currentGalleryItem as removed and finish this activity. The
     * id is read when the task is built.
     */
    private final class MyRemoveFromGalleryTask extends RemoveFromGalleryTask {
        private MyRemoveFromGalleryTask() {
            super(currentGalleryItem.getId());
        }

        @Override
        protected void onPostExecute(Boolean _success) {
            super.onPostExecute(_success);
            // Boolean.TRUE.equals treats a null result as a failure.
            if (Boolean.TRUE.equals(_success)) {
                Toast.makeText(GalleryDetailActivity.this, R.string.removed_from_gallery, Toast.LENGTH_LONG).show();
                currentGalleryItem.setRemovedFromGallery(true);
                finish();
            } else {
                Toast.makeText(GalleryDetailActivity.this, R.string.error_removing_from_gallery, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Holds the activity only weakly, so a task that finishes after the activity is gone still
     * shows its toast but finishes nothing. The toasts use the application context.
     */
    private static class MyDeleteImageTask extends DeleteImagesTask {

        WeakReference<Activity> activityRef;

        public MyDeleteImageTask(final Activity activity, final String idToDelete) {
            super(new String[]{idToDelete});
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // A null result counts as a failure.
            if (Boolean.TRUE.equals(result)) {
                Toast.makeText(ImgurApplication.getAppContext(), R.string.post_deleted, Toast.LENGTH_LONG).show();

                if (activityRef.get() != null) {
                    activityRef.get().finish();
                }
            } else {
                Toast.makeText(ImgurApplication.getAppContext(), R.string.error_deleting_post, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Deletes the album first. Deletion of its images starts only after the album deletion
     * succeeds, as a separate task whose result is not checked here.
     */
    private static class MyDeleteAlbumTask extends DeleteUnlistedAlbumTask {

        WeakReference<Activity> activityRef;
        String[] imageIdsToDelete;

        public MyDeleteAlbumTask(final Activity activity, final String idToDelete, final String[] _imageIdsToDelete) {
            super(idToDelete, null);
            this.imageIdsToDelete = _imageIdsToDelete;
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (Boolean.TRUE.equals(result)) {
                Toast.makeText(ImgurApplication.getAppContext(), R.string.post_deleted, Toast.LENGTH_LONG).show();

                // A null or empty id list skips the image deletion.
                if (imageIdsToDelete != null && imageIdsToDelete.length > 0) {
                    new DeleteImagesTask(imageIdsToDelete).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                if (activityRef.get() != null) {
                    activityRef.get().finish();
                }
            } else {
                Toast.makeText(ImgurApplication.getAppContext(), R.string.error_deleting_post, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The reason and the runnable are stored before the chooser opens. The chooser offers only
     * "com.fenbelio" accounts and always prompts, even when one account exists.
     */
    private void chooseAccount(Runnable loginRunnable, int reason) {
        // The reason and the runnable are stored before the chooser starts.
        LoginReason.setLoginReasonPref(reason);
        setOnLoginRunnable(loginRunnable);
        // The current account is passed as the preselected one, and oauth2 is the token type used
        // if the user adds an account. The chooser's result comes back under
        // VOTE_LOGIN_REQUEST_CODE.
        final Intent signInIntent = AccountManager.newChooseAccountIntent(ImgurAuthorization.getInstance().getAccount(), null, new String[]{"com.fenbelio"}, true, null, "oauth2", null, null);
        startActivityForResult(signInIntent, VOTE_LOGIN_REQUEST_CODE);
    }

    private void updateFabColors() {
        // Changes icons only: each action shows its active drawable when the post has that state.
        // The unlisted set has only a star.
        if (currentGalleryItem != null) {
            favoriteButton.setImageResource(currentGalleryItem.isFavorite() ?
                    R.drawable.post_favorite_active : R.drawable.post_favorite);
            upvoteButton.setImageResource(currentGalleryItem.isUpvoted() ?
                    R.drawable.post_upvote_active : R.drawable.post_upvote);
            downvoteButton.setImageResource(currentGalleryItem.isDownvoted() ?
                    R.drawable.post_downvote_active : R.drawable.post_downvote);

            // update unlisted fabs
            // note about favorites. only star - no vote.
            unlistedFavoriteButton.setImageResource(currentGalleryItem.isFavorite() ?
                    R.drawable.post_favorite_active : R.drawable.post_favorite);
        }
    }
    private void updateFabMode() {
        // Leaves the buttons alone while the onboarding footer is visible, so page changes during
        // onboarding keep them hidden.
        if (currentGalleryItem == null || onboardingContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        // in gallery? show public fabs. not in gallery? show unlisted fabs.
        if (currentGalleryItem.isInGallery()) {
            // Posts in the gallery get the public vote and favorite set; all others get the
            // unlisted set with only the star.
            showPublicFabContainer();
        } else {
            showUnlistedFabContainer();
        }
    }

    // hide public fabs and make unlisted fabs visible.
    private void showUnlistedFabContainer() {
        // Only the unlisted set is visible after this.
        fabsContainer.setVisibility(View.GONE);
        unlistedFabsContainer.setVisibility(View.VISIBLE);
    }

    // hide ALL fabs.
    private void hideAllFabContainers() {
        // Both sets are gone after this.
        fabsContainer.setVisibility(View.GONE);
        unlistedFabsContainer.setVisibility(View.GONE);
    }

    // hide unlisted fabs and make public fabs visible.
    private void showPublicFabContainer() {
        // Only the public set is visible after this.
        fabsContainer.setVisibility(View.VISIBLE);
        unlistedFabsContainer.setVisibility(View.GONE);
    }

    /**
     * ONBOARDING FOOTER
     */
    private void hideFabs(boolean isInstant) {
        // An instant hide sets alpha and offset at once. An animated hide fades first and applies
        // the offset only when the fade ends.
        final int translationDelta = getResources().getDimensionPixelSize(R.dimen.onboarding_translate_detail_fab);
        if (isInstant) {
            fabsContainer.setAlpha(0f);
            fabsContainer.setTranslationY(translationDelta);
            return;
        }
        fabsContainer.animate()
                .alpha(0f)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        fabsContainer.setTranslationY(translationDelta);
                    }
                });
    }

    private void showFabs(boolean isInstant) {
        // Restores only the alpha. The offset is reset separately in onOnboardingFooterDismissed.
        if (isInstant) {
            fabsContainer.setAlpha(1f);
            return;
        }
        fabsContainer.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationShort());
    }

    private boolean isFirstOnboardingFooterShown() {
        // True while the footer is visible and has not yet reported isTransitioned.
        return (onboardingContainer.getVisibility() == View.VISIBLE &&
                !onboardingContainer.isTransitioned());
    }

    @Subscribe
    public void setFabVisibility(FabVisibilityEvent event) {
        // Public posts show the public set, but it stays hidden while the first footer stage is
        // up. Unlisted posts either show the unlisted set or hide both sets.
        if (event.isPublicGallery()) {
            if(event.isVisible()) {
                showPublicFabContainer();
                if (!isFirstOnboardingFooterShown()) {
                    showFabs(event.isImmediate());
                } else {
                    hideFabs(true);
                }
            } else {
                hideFabs(event.isImmediate());
            }
        } else {
            if (event.isVisible()) {
                showUnlistedFabContainer();
            } else {
                hideAllFabContainers();
            }
        }
    }

    private void doOnboardingFooterTransition() {
        // Waits 800 ms on the main looper after a page change. A logged-out user gets the footer's
        // next stage, and a logged-in user gets the fade-out and dismissal described below.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // logged-in users skip the footer transition; the footer is just closed.
                if (!ImgurAuthorization.getInstance().isLoggedIn()) {
                    onboardingContainer.startTransition();
                } else {
                    onboardingContainer
                            .animate()
                            .alpha(0f)
                            .setDuration(ResourceConstants.getAnimDurationMediumShort())
                            .setStartDelay(0)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    if (onboardingContainer != null) {
                                        onboardingContainer.setVisibility(View.GONE);
                                    }
                                }
                            });
                    onOnboardingFooterDismissed(new OnboardingHelper.OnFooterDismissedEvent(false));
                }
            }
        }, 800);
    }

    @Subscribe
    public void onClickedFab(OnboardingHelper.OnboardingFabEvent event) {
        // Any vote or favorite tap fades the footer out and then removes it from layout. The
        // dismissal handler is called directly, with no voting overlay.
        onboardingContainer
                .animate()
                .alpha(0f)
                .setDuration(ResourceConstants.getAnimDurationMediumShort())
                .setStartDelay(0)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (onboardingContainer != null) {
                            onboardingContainer.setVisibility(View.GONE);
                        }
                    }
                });
        onOnboardingFooterDismissed(new OnboardingHelper.OnFooterDismissedEvent(false));
    }

    @Subscribe
    public void onOnboardingFooterDismissed(OnboardingHelper.OnFooterDismissedEvent event) {
        // Fades the public buttons back in. Without the overlay only the offset is reset; with it,
        // the overlay appears after the slide back up has finished.
        showFabs(false);
        if (!event.showVotingOverlay) {
            fabsContainer.animate().translationY(0f);
        } else {
            if (currentGalleryItem != null) {
                OnboardingAnaltyics.trackLikeClicked(currentGalleryItem.getId(),
                        currentGalleryItem.isAnimated(),
                        currentGalleryItem.isAlbum());
            }
            fabsContainer.animate().translationY(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    onboardingVotingOverlay.setVisibility(View.VISIBLE);

                    // Pivot and scale need the measured size, so they are set in the next layout
                    // pass, and the listener removes itself so this runs once. The bottom-centre
                    // pivot makes the bubble grow upward from its base.
                    onboardingVotingOverlayBubble.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            onboardingVotingOverlayBubble.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            onboardingVotingOverlayBubble.setPivotX(
                                    onboardingVotingOverlayBubble.getWidth() / 2);
                            onboardingVotingOverlayBubble.setPivotY(
                                    onboardingVotingOverlayBubble.getHeight());
                            onboardingVotingOverlayBubble.setScaleX(0f);
                            onboardingVotingOverlayBubble.setScaleY(0f);
                            onboardingVotingOverlayBubble.animate()
                                    .scaleX(1f)
                                    .setDuration(ResourceConstants.getAnimDurationMediumShort())
                                    .setInterpolator(new DecelerateInterpolator(1f));
                            onboardingVotingOverlayBubble.animate()
                                    .scaleY(1f)
                                    .setDuration(ResourceConstants.getAnimDurationMediumShort())
                                    .setInterpolator(new DecelerateInterpolator(1.5f));
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.onboarding_voting_overlay)
    void hideOnboardingVotingOverlay(View v) {
        // The overlay ends INVISIBLE rather than GONE. onSuccessfulOnboardingUpvote returns early
        // only when it is GONE.
        onboardingVotingOverlay.animate()
                .alpha(0f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        onboardingVotingOverlay.setVisibility(View.INVISIBLE);
                    }
                });
    }

    private void onSuccessfulOnboardingUpvote() {
        // Nothing happens while the overlay is GONE. Otherwise the overlay is shown again with the
        // success texts, the triangle and fake button are hidden, and the bubble loses its click
        // action.
        int visibility = onboardingVotingOverlay.getVisibility();
        if (visibility == View.GONE) {
            return;
        }
        onboardingVotingOverlay.clearAnimation();
        onboardingVotingOverlayBubble.findViewById(R.id.voting_overlay_triangle)
                .setVisibility(View.INVISIBLE);
        onboardingVotingOverlay.findViewById(R.id.fake_upvote_button).setVisibility(View.INVISIBLE);
        onboardingVotingOverlay.setVisibility(View.VISIBLE);
        onboardingVotingOverlay.setAlpha(1f);
        TextView topLabel = ButterKnife.findById(onboardingVotingOverlayBubble, R.id.onboarding_voting_top_text);
        TextView bottomLabel = ButterKnife.findById(onboardingVotingOverlayBubble, R.id.onboarding_voting_bottom_text);

        onboardingVotingOverlayBubble.setScaleX(0f);
        onboardingVotingOverlayBubble.setScaleY(0f);
        // The pivot here is the centre, unlike the bottom-centre pivot used when the overlay first
        // appears.
        onboardingVotingOverlayBubble.setPivotX(onboardingVotingOverlayBubble.getWidth() / 2);
        onboardingVotingOverlayBubble.setPivotY(onboardingVotingOverlayBubble.getHeight() / 2);
        onboardingVotingOverlayBubble.animate()
                .scaleX(1f)
                .setDuration(ResourceConstants.getAnimDurationMediumShort())
                .setInterpolator(new DecelerateInterpolator(1f));
        onboardingVotingOverlayBubble.animate()
                .scaleY(1f)
                .setDuration(ResourceConstants.getAnimDurationMediumShort())
                .setInterpolator(new DecelerateInterpolator(1.5f));
        // Clears the listener set by bind, so tapping the success bubble no longer casts a vote.
        onboardingVotingOverlayBubble.setOnClickListener(null);

        topLabel.setText(R.string.onboarding_overlay_finished_success_title);
        bottomLabel.setText(R.string.onboarding_overlay_finished_success_message);
    }

    @OnClick({R.id.fake_upvote_button, R.id.voting_overlay_bubble})
    void onFakeUpvoteButtonClicked(View v) {
        // Tracks the tap, hides the overlay and then casts a real upvote through doUpvote, which
        // calls onSuccessfulOnboardingUpvote once the vote is applied.
        if (currentGalleryItem != null) {
            OnboardingAnaltyics.trackUpvoteAfterLike(currentGalleryItem.getId(),
                    currentGalleryItem.isAnimated(),
                    currentGalleryItem.isAlbum());
        }
        hideOnboardingVotingOverlay(onboardingVotingOverlay);
        doUpvote(upvoteButton);
    }

    @Subscribe
    public void onOnboardingFooterShrink(OnboardingHelper.OnFooterShrinkEvent event) {
        // A shrinking footer no longer covers the buttons, so the public set fades back in.
        showFabs(false);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only image, tiled-image and video views get this menu. Each carries its ImageItem under
        // TAG_ITEM, and it is kept for the choice that comes later.
        if ((v.getId() == R.id.image) || (v.getId() == R.id.tiled_image) || (v.getId() == R.id.video)) {
            getMenuInflater().inflate(R.menu.image_context, menu);
            final ImageItem item = (ImageItem) v.getTag(R.id.TAG_ITEM);
            mImageItemToDownload = item;

            // the detail item is taken from the current gallery item, which matches the page being shown.
            mDetailItemForImageItemToDownload = currentGalleryItem;

            // An animated post shows the video download, and its image download is renamed to a
            // GIF save or hidden when no original gif exists. A still post hides the video
            // download.
            if (item.isAnimated()) {
                menu.findItem(R.id.menu_download_video).setVisible(true);
                if (item.isOriginalGifAvailable()) {
                    menu.findItem(R.id.menu_download_image).setTitle(R.string.menu_save_gif);
                } else {
                    menu.findItem(R.id.menu_download_image).setVisible(false);
                }
            } else {
                menu.findItem(R.id.menu_download_video).setVisible(false);
            }
        }
    }

    /**
     * DOWNLOAD FUNCTIONALITY
     */
    private ImageItem mImageItemToDownload;
    /**
     * Set in onCreateContextMenu and read after the menu choice, possibly later again once
     * permission has been granted.
     */
    private DetailItem mDetailItemForImageItemToDownload;
    private boolean isItemToDownloadVideo;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The kind of download is stored before the permission check, because downloadItem may
            // run later from onRequestPermissionsResult.
            case R.id.menu_download_image:
                isItemToDownloadVideo = false;
                GalleryDetailActivityPermissionsDispatcher.downloadItemWithCheck(GalleryDetailActivity.this);
                return true;
            case R.id.menu_download_video:
                isItemToDownloadVideo = true;
                GalleryDetailActivityPermissionsDispatcher.downloadItemWithCheck(GalleryDetailActivity.this);
                return true;
            case R.id.menu_share_link:
                shareDirectLink(mImageItemToDownload);
                loadExtrasAndTrackShare("galleryPost", "longPress", null);
                return true;
        }
        return super.onContextItemSelected(item);
    }

    protected void downloadImageOrVideo(Uri uri, Boolean isNsfw, String type) {
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Saves under the public directory for the given type, named after the URI's last path
        // segment.
        request.setDestinationInExternalPublicDir(type, uri.getLastPathSegment());
        // A null NSFW flag counts as safe. NSFW downloads stay out of the Downloads UI and show a
        // notification only while they run, not when they complete.
        if (isNsfw == null) {
            isNsfw = false;
        }
        request.setVisibleInDownloadsUi(!isNsfw);
        request.setNotificationVisibility(isNsfw ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        dm.enqueue(request);
        GalleryDetailAnalytics.trackDownloadImage(mImageItemToDownload, mDetailItemForImageItemToDownload);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    protected void downloadItem() {
        // Runs only once write permission is held. isItemToDownloadVideo chooses between the video
        // and image URIs and between the Movies and Pictures folders.
        Uri uri = isItemToDownloadVideo ? mImageItemToDownload.getDownloadVideoUri()
                : mImageItemToDownload.getDownloadImageUri();
        String type = isItemToDownloadVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        downloadImageOrVideo(uri, mImageItemToDownload.getNsfw(), type);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onDeniedWriteStoragePermission() {
        // Reports the denial on the content view; no download is started.
        Snackbar.make(detailContent, R.string.download_image_permission_denied, Snackbar.LENGTH_LONG).show();
    }

    /**
     * PAGING
     */
    private void loadNextPage() {
        // A request needs both section and sort, so screens opened without them never load more
        // pages. For example, provider page 3 leads to a request for page 4.
        if (mGallerySection != null && mGallerySort != null) {
            final int nextPage = galleryItemProvider.getPage() + 1;
            loadGalleryPage(nextPage);
        }
    }

    public void loadGalleryPage(int page) {
        // Cancels any earlier request so that only the latest page result updates the adapter.
        RxUtils.safeUnsubscribe(gallerySubscription);

        final GalleryRequest request = GalleryRequest.create(mGallerySection, mGallerySort, page);
        gallerySubscription = galleryItemProvider.loadGalleryPage(request)
                .compose(RxUtils.<List<GalleryItem>>applyApiRequestSchedulers())
                .subscribe(new GalleryCache.GallerySubscriber(request) {
                    @Override
                    public void onNext(List<GalleryItem> galleryItems) {
                        // The adapter is reloaded from the provider's whole list rather than from
                        // this page's list.
                        onGalleryPageOrTopicLoaded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d(e, "Error fetching gallery items!");
                        // Logs the error and offers a retry snackbar; the adapter is left
                        // unchanged.
                        showRetryLoaderSnackbar(R.string.snackbar_error_loading_gallery);
                    }
                });
    }

    private void onGalleryPageOrTopicLoaded() {
        // Acts only when the pager still holds this adapter type. It then stores the current
        // position in the pending result.
        if (mGalleryPager != null && mGalleryPager.getAdapter() instanceof GalleryDetailPagerAdapter) {
            updateAdapterData(true /* notifyPageSwiped */);
            mResultData.putExtra(EXTRA_POSITION, mPagerPosition);
            setResult(RESULT_OK, mResultData);
        }
    }

    /**
     * Update the adapter with full dataset from the cache when changes occur. DO NOT make assumptions about
     * pages.
     */
    private void updateAdapterData(boolean notifyPageSwiped) {
        // The adapter is given the provider's full list every time, so removed or reordered posts
        // are picked up as well as new ones.
        galleryItems = galleryItemProvider.getItems();
        adapter.setItems(galleryItems);
        adapter.notifyDataSetChanged();

        // handles the case when an item has been removed and it's not ensured that the onPageSelected will
        // be triggered.
        onGalleryPageSelected(mGalleryPager.getCurrentItem());

        // Page loads pass true and bus updates pass false. The event is posted even when the
        // position is unchanged, unlike in onGalleryPageSelected.
        if (notifyPageSwiped) {
            BusProvider.post(new GalleryDetailPageSwipedEvent(currentGalleryItem != null ?
                    currentGalleryItem.getId() : null ));
        }
    }

    private void showRetryLoaderSnackbar(int message) {
        // Skipped while a retry snackbar is already showing. Retry asks for the provider's current
        // getPage value, whereas loadNextPage asked for one more than that.
        if (mSnackbarLoaderError == null || !mSnackbarLoaderError.isShown()) {
            mSnackbarLoaderError = Snackbar
                    .make(detailContent, message, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(getResources().getColor(R.color.green_imgur))
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSnackbarLoaderError = null;
                            loadGalleryPage(galleryItemProvider.getPage());
                        }
                    });

            mSnackbarLoaderError.show();
        }
    }

    /**
     * HELPER METHODS
     */
    private GalleryDetailPagerAdapter.GalleryDetailReferrer getGalleryDetailReferrer() {
        // GRID only when the launch request-code extra is 1, the same value that the up arrow's
        // grid branch checks.
        Bundle extras = getIntent().getExtras();
        return ((extras != null) && (extras.getInt("com.fenbelio.mobile.EXTRA_REQUEST_CODE", -1) ==  1)) ? GalleryDetailPagerAdapter.GalleryDetailReferrer.GRID : GalleryDetailPagerAdapter.GalleryDetailReferrer.OTHER;
    }

    /**
     * EVENTS
     */
    @Subscribe
    public void onGalleryItemLoaded(GalleryItemLoadFinishedEvent event) {
        // Ignored unless the loaded post is the one on screen. The pager's list itself is not
        // changed here.
        if (currentGalleryItem != null && TextUtils.equals(currentGalleryItem.getId(), event.galleryItem.getId())) {
            this.currentGalleryItem = event.galleryItem;
            updateDeleteMenu();
        }

    }

    private void updateDeleteMenu() {
        // Needs both currentGalleryItem and removeGalleryMenu to be set; the callers check only
        // the first.
        if (currentGalleryItem.isInPublicGallery()) {
            removeGalleryMenu.setTitle(R.string.remove_from_gallery_title);
        } else {
            removeGalleryMenu.setTitle(R.string.delete_post_title);
        }
        checkGalleryOwner();
    }

    @Override
    public void onVoteDataChange(String vote, boolean favorite) {
        // Applies a vote and favorite state from elsewhere to the current post and refreshes the
        // icons; the provider is not written here.
        if (currentGalleryItem != null) {
            currentGalleryItem.setVote(vote);
            currentGalleryItem.setFavorite(favorite);
            updateFabColors();
        }
    }

    @Subscribe
    public void onDetailGridItemSelected(GalleryDetailGridView.DetailGridItemSelectedEvent event) {
        // The index comes from the provider but is used on galleryItems, so both must hold the
        // same list. mPagerPosition is set before setCurrentItem, so the onGalleryPageSelected
        // that follows sees no change and posts no swipe event.
        final int indexOfId = galleryItemProvider.indexOfId(event.galleryId);
        if (indexOfId >= 0) {
            mPagerPosition = indexOfId;
            currentGalleryItem = galleryItems.get(mPagerPosition);
            mGalleryPager.setCurrentItem(mPagerPosition, true);
        }
    }

    @Subscribe
    public void onGalleryDetailUpdated(GalleryDetailUpdatedEvent event) {
        // Reloads from the cache only for grid launches, and only when the change did not come
        // from the pager itself.
        if (event.updateSource != GalleryDetailUpdateSource.PAGER &&
                getGalleryDetailReferrer() == GalleryDetailPagerAdapter.GalleryDetailReferrer.GRID) {
            updateAdapterData(false /* notifyPageSwiped */);
        }
    }

    public static class GalleryDetailPageSwipedEvent {
        /**
         * Id of the post now on screen, or null when there is none.
         */
        public String galleryId;

        public GalleryDetailPageSwipedEvent(String galleryId) {
            this.galleryId = galleryId;
        }
    }

    public static class GalleryDetailUpdatedEvent {
        public GalleryDetailUpdateSource updateSource;

        public GalleryDetailUpdatedEvent(GalleryDetailUpdateSource r) {
            updateSource = r;
        }
    }

    /**
     * Tells onGalleryDetailUpdated which side made the change, so the pager can skip its own
     * updates.
     */
    public enum GalleryDetailUpdateSource {
        GRID,
        PAGER
    }

    /**
     * INTERFACE IMPLEMENTATION
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public GallerySection getGallerySection() {
        return mGallerySection;
    }

    @Override
    public GallerySort getGallerySort() {
        return mGallerySort;
    }

    @Override
    public GalleryItemProvider getGalleryItemProvider() {
        // Both referrer cases return GalleryCache.get(), so every entry point reads and writes the
        // same cache.
        GalleryItemProvider galleryItemProvider = null;
        switch (getGalleryDetailReferrer()) {
            case GRID:
                galleryItemProvider = GalleryCache.get();
                break;
            case OTHER:
            default:
                galleryItemProvider = GalleryCache.get();
                break;
        }
        return galleryItemProvider;
    }

    @Override
    public String getCurrentGalleryId() {
        return currentGalleryItem != null ? currentGalleryItem.getId() : null;
    }

    // event: FabClickedEvent
    // payload: the vote state of the gallery item that was voted on, favorited.
    public static class FabClickedEvent {
        /**
         * A snapshot of vote, points and favorite, with final fields, so later toggles on the post
         * do not change an event already posted.
         */
        private final String vote;
        private final int points;
        private final boolean favorite;

        public FabClickedEvent(String vote, int points, boolean favorite) {
            this.vote = vote;
            this.points = points;
            this.favorite = favorite;
        }

        public FabClickedEvent(GalleryItem item) {
            // The post's state is read when the event is built.
            this.vote = item.getVote();
            this.points = item.getPoints();
            this.favorite = item.isFavorite();
        }

        public String getVote() {
            return vote;
        }

        public int getPoints() {
            return points;
        }

        public boolean isFavorite() {
            return favorite;
        }
    }

    // shareable event
    public static class ShareClickedEvent {
        /**
         * Id of the shared comment, passed on to share tracking.
         */
        private String commentId;
        public ShareClickedEvent(String commentId) {
            this.commentId = commentId;
        }
        public String getCommentId() {
            return commentId;
        }
    }

    @Subscribe
    public void onShareClicked(ShareClickedEvent event) {
        // Comment shares use the same tracking as post shares, with the type comment and the
        // comment's id.
        loadExtrasAndTrackShare("comment", "shareButton", event.getCommentId());
    }

    /**
     * ANALYTICS HELPERS
     */
    private void loadExtrasAndTrackShare(String type, String attribution, String commentId) {
        final Intent intent = getIntent();
        // The source defaults to gallery when it is absent or empty.
        String detailSource = intent.getStringExtra("com.fenbelio.mobile.DETAIL_SOURCE");
        if (TextUtils.isEmpty(detailSource)) {
            detailSource = "gallery";
        }
        String query = intent.getStringExtra(EXTRA_QUERY);
        String searchType = intent.getStringExtra("com.fenbelio.mobile.SEARCH_TYPE");
        boolean isSub = intent.getBooleanExtra("com.fenbelio.mobile.IS_SUBREDDIT", false);


        // A non-empty search query selects the search tracking call, which receives the query,
        // search type and subreddit flag but not the detail source.
        if (!TextUtils.isEmpty(query)) {
            GalleryDetailAnalytics.trackShareFromSearch(currentGalleryItem, type, attribution, commentId, query,
                    searchType, isSub);
        } else {
            GalleryDetailAnalytics.trackShare(currentGalleryItem, type, detailSource, attribution, commentId);
        }
    }
}
