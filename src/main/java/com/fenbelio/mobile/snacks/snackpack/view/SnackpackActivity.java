/*
 * Shows a pack of snacks as the View for a SnackpackPresenter, which drives the screen by calling
 * the View methods here: loading, playing, pausing, scrolling and opening other screens. The
 * launch helpers pass either a snack id or a pack stored in the application storage pod under an
 * int id. onCreate picks that source, gets a SnackpackActivityModel from the view-model provider
 * and hands the new presenter to the snack list. From then on, lifecycle callbacks, back presses
 * and activity results are forwarded to the presenter. Saved state carries the layout manager's
 * state and a storage id produced by the presenter, and immersive mode follows window focus.
 */
package com.fenbelio.mobile.snacks.snackpack.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.feed.FeedItem;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.webview.WebViewActivity;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.util.FeedUtils;
import com.fenbelio.mobile.gallery.inside.SnacksMediator;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.Snacks;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.SnacksRecyclerView;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.SnackpackPresenter;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackpackActivityModel;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackpackViewModel;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;

public class SnackpackActivity extends ImgurBaseActivity
    implements Snacks.View,
        WelcomeDialog.Listener {

    /**
     * Request code for the post detail screen; onActivityResult refreshes the snacks when that
     * screen returns the specific result code it checks.
     */
    public static final int REQUESTCODE_GALLERYDETAIL = 100;
    /**
     * Result set in close() for callers that started this screen for a result, such as the
     * list-based openSnackpack.
     */
    public static final int RESULTCODE_REFRESHSNACKPACKDATA = 100;
    public static final int REQUESTCODE_PROFILEDETAIL = 102;
    /**
     * Extra keys are prefixed with the class name so they do not collide with extras other screens
     * put in the same intent.
     */
    public static final String INTENTKEY_SNACKID = SnackpackActivity.class.getName() + "_snackid";
    public static final String INTENTKEY_FROM_DEEPLINK = SnackpackActivity.class.getName() + "_from_deeplink";
    /**
     * Carries the int id under which a launch helper stored the pack in the application storage
     * pod.
     */
    private static final String INTENTKEY_STORAGEID = SnackpackActivity.class.getName() + "_storageid";
    private static final String INTENTKEY_SNACK_NAME = SnackpackActivity.class.getName() + "_snack_name";

    /**
     * Keys for the instance state bundle: the layout manager's parcel and the storage id returned
     * by presenter.onSaveViewState().
     */
    private static final String STATE_KEY_LAYOUTMANAGER = "layout_manager";
    private static final String STATE_KEY_STORAGEID = "storage_id";

    /**
     * Child ids given to viewSwitcher to choose between the loading indicator and the snack list.
     */
    static final int RESID_LOADING = R.id.loading_indicator;
    static final int RESID_SNACKS = R.id.snacks_recycler;
    private static final String TAG_FRAGMENT_WELCOMEDIALOG = "Welcome Dialog";

    private SnacksRecyclerView snacksRecyclerView;
    private SnackpackPresenter presenter;
    private BetterViewAnimator viewSwitcher;
    private String snackpackName;
    /**
     * -1 means the window's system UI flags have not been captured yet; setImmersiveMode records
     * them once and setDefaultWindowVisibility restores them.
     */
    private int defaultWindowVisibility = -1;
    /**
     * Set only in the snack-id branch of onCreate, and before the presenter is built there, so
     * that snackLocation() and close() both see it.
     */
    private boolean isFromDeepLink = false;

    /**
     * Convenience method to launch Snackspack View
     *
     * @param activity     Activity from which to launch
     * @param snackpackId  Snackpack id
     * @param snackpackName
     */
    public static void openSnackpack(Activity activity, String snackpackId, String snackpackName) {
        // Launches by snack id alone, so onCreate takes the id branch and initialises the model
        // from that id; the screen is started without a result.
        Intent snackpackIntent = new Intent(activity, SnackpackActivity.class);

        snackpackIntent.putExtra(INTENTKEY_SNACKID, snackpackId);
        // The name is added only when it is non-empty; onCreate reads it with an empty default, so
        // a missing name leaves the title blank.
        if (!TextUtils.isEmpty(snackpackName)) {
            snackpackIntent.putExtra(INTENTKEY_SNACK_NAME, snackpackName);
        }
        activity.startActivity(snackpackIntent);
    }

    /**
     * Convenience method to launch Snackspack View
     *
     * @param activity     Activity from which to launch
     * @param requestToken Request code for the result
     * @param items
     * @param index
     * @param source
     * @param snackpackName
     */
    public static void openSnackpack(Activity activity,
                                     int requestToken,
                                     List<BaseFeedAdapterItem> items,
                                     int index,
                                     String source,
                                     String snackpackName) {
        Intent snackpackIntent = new Intent(activity, SnackpackActivity.class);
        if (!TextUtils.isEmpty(snackpackName)) {
            snackpackIntent.putExtra(INTENTKEY_SNACK_NAME, snackpackName);
        }
        // The list, start index and source travel through the storage pod rather than the intent;
        // only the returned int id goes in the extras, and onDestroy removes the entry once the
        // screen finishes.
        SnackpackViewModel model = new SnackpackViewModel(
                items,
                index,
                source);

        // Store data in data repository
        int storageId = ImgurApplication.component()
                .storagePod()
                .setData(model);

        snackpackIntent.putExtra(INTENTKEY_STORAGEID, storageId);
        // Started for a result, so the caller receives RESULTCODE_REFRESHSNACKPACKDATA when
        // close() runs.
        activity.startActivityForResult(snackpackIntent, requestToken);
    }

    /**
     * Convenience method to launch Snackspack View
     *
     * @param activity     Activity from which to launch
     * @param feedItem     FeedItem to be launched
     * @param snackpackName
     */
    public static void openSnackpack(Activity activity,
                                     FeedItem feedItem,
                                     String snackpackName) {
        Intent snackspackIntent = new Intent(activity, SnackpackActivity.class);
        if (!TextUtils.isEmpty(snackpackName)) {
            snackspackIntent.putExtra(INTENTKEY_SNACK_NAME, snackpackName);
        }
        // The feed item is converted to its view model, and its items open from index 0 with no
        // source.
        FeedItemViewModel model = FeedUtils.mapFeedApiModelToViewModel(feedItem);

        // Store data in data repository
        int storageId = ImgurApplication.component()
                .storagePod()
                .setData(new SnackpackViewModel(model.items, 0, null));

        snackspackIntent.putExtra(INTENTKEY_STORAGEID, storageId);
        activity.startActivity(snackspackIntent);
    }

    @Override
    protected Location getLocation() {
        return Location.SNACK;
    }

    /**
     * isFreshState is true only when there is no saved state, and init runs only then, so a
     * recreated activity keeps the model the provider hands back instead of reinitialising it.
     */
    private SnackpackActivityModel retrieveActivityModel(String id, boolean isFreshState) {
        SnackpackActivityModel viewModel = ImgurApplication.component()
            .viewModelProvider()
            .getViewModelFor(this, SnackpackActivityModel.class);

        if (isFreshState) {
            viewModel.init(id);
        }
        return viewModel;
    }

    /**
     * Same rule as the id overload, but this one seeds the model with a pack read from the storage
     * pod.
     */
    private SnackpackActivityModel retrieveActivityModel(SnackpackViewModel snackpackViewModel,  boolean isFreshState) {
        SnackpackActivityModel viewModel =  ImgurApplication.component()
            .viewModelProvider()
            .getViewModelFor(this, SnackpackActivityModel.class);

        if (isFreshState) {
            viewModel.init(snackpackViewModel);
        }
        return viewModel;
    }

    /**
     * Reads the id written by the list or feed-item launch helpers and casts the stored object
     * back to SnackpackViewModel, so that id must come from one of those helpers.
     */
    private SnackpackViewModel retrieveSnackbarItems(Intent intent) {
        int storageId = intent.getIntExtra(INTENTKEY_STORAGEID, 0);

        // Load data from data repository
        return (SnackpackViewModel) ImgurApplication.component()
                .storagePod()
                .getData(storageId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A post detail return with result 101 and a profile return with RESULT_OK both refresh
        // the snacks, while the favorite-folder result tells the presenter the item was filed; any
        // other pair goes to the base class.
        if (requestCode == REQUESTCODE_GALLERYDETAIL
                && resultCode == 101) {
            // Needs to be posted because this requires layout to be complete
            snacksRecyclerView.post(() -> presenter.onRequestSnackRefresh());
        } else if (requestCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_REQ_CODE
            && resultCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_RESULT_CODE) {

            presenter.onAddedToFavoriteFolder();
        } else if (requestCode == REQUESTCODE_PROFILEDETAIL
                && resultCode == RESULT_OK) {
            presenter.onRequestSnackRefresh();
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter hears about the close before super.onBackPressed() finishes the activity.
        presenter.onSnackCloseButtonClicked();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snackpack);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With extras present, a snack id selects the fetch-by-id path; without an id, or with no
        // extras at all, the pack comes from the storage pod.
        if (bundle != null) {
            snackpackName  = bundle.getString(INTENTKEY_SNACK_NAME, "");
            if (bundle.containsKey(INTENTKEY_SNACKID)) {
                String snackId = intent.getExtras().getString(INTENTKEY_SNACKID, "");

                if (TextUtils.isEmpty(snackId)) {
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("Cannot fetch snack: ID is blank"));
                    finish();
                }

                // Read before the presenter is constructed because snackLocation() uses it: a
                // deep-link launch gives Location.DEEPLINK, while the storage-pod branches leave
                // it false and give SNACK_BAR.
                isFromDeepLink = intent.getExtras().getBoolean(INTENTKEY_FROM_DEEPLINK, false);
                presenter = new SnackpackPresenter(this, retrieveActivityModel(snackId, savedInstanceState == null), snackLocation());
            } else {
                SnackpackViewModel model = retrieveSnackbarItems(intent);
                presenter = new SnackpackPresenter(this, retrieveActivityModel(model, savedInstanceState == null), snackLocation());
            }
        } else {
            SnackpackViewModel model = retrieveSnackbarItems(intent);
            presenter = new SnackpackPresenter(this, retrieveActivityModel(model, savedInstanceState == null), snackLocation());
        }
        viewSwitcher = (BetterViewAnimator) findViewById(R.id.view_switcher);
        snacksRecyclerView = (SnacksRecyclerView) findViewById(R.id.snacks_recycler);
        snacksRecyclerView.init(presenter);

        if (savedInstanceState != null) {
            // The scroll position saved in onSaveInstanceState is restored after the list is given
            // the presenter and before the presenter is told the activity was created.
            snacksRecyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable(STATE_KEY_LAYOUTMANAGER));
        }
        // The flag tells the presenter whether this is a recreation, matching the isFreshState
        // choice made above.
        presenter.onActivityCreated(savedInstanceState != null);
    }

    @Override
    public void onDataFetchError(String error) {
        // Restores the system UI flags captured before immersive mode, then shows the snack list
        // rather than the loading indicator.
        setDefaultWindowVisibility();
        viewSwitcher.setDisplayedChildId(RESID_SNACKS);
        // Retry goes back into immersive mode, switches to the loading indicator and asks the
        // presenter to fetch again.
        SnackbarUtils.showRetrySnackbar(viewSwitcher, error, view -> {
                    // Set immersive mode again...
                    setImmersiveMode(true);
                    viewSwitcher.setDisplayedChildId(RESID_LOADING);
                    presenter.onDataFetchRetryClicked();
                }
        );
    }

    @Override
    protected void onDestroy() {
        // The presenter is notified before the activity's own teardown in super. A closed screen
        // lets go of the pack handed to it; a recreated one reads it again.
        presenter.onActivityDestroyed();
        if (isFinishing()) {
            ImgurApplication.component().storagePod().removeData(getIntent().getIntExtra(INTENTKEY_STORAGEID, 0));
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onActivityPaused();
    }

    @Override
    public void onPlaybackError() {
        // A short snackbar using the app's alert and text colors.
        SnackbarUtils.setSnackbarColors(
            Snackbar.make(viewSwitcher, R.string.snackbar_error_snack_video_playback, Snackbar.LENGTH_SHORT),
            R.color.shieldsUpRedAlert,
            R.color.dataWhite,
            R.color.dataWhite).show();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The storage id written in onSaveInstanceState is handed back to the presenter to restore
        // its view state.
        int storageId = savedInstanceState.getInt(STATE_KEY_STORAGEID);
        presenter.onRestoreViewState(storageId);
        snacksRecyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onActivityResumed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values go into the bundle that onCreate and onRestoreInstanceState read back.
        outState.putParcelable(STATE_KEY_LAYOUTMANAGER, snacksRecyclerView.getLayoutManager().onSaveInstanceState());
        int storageId = presenter.onSaveViewState();
        outState.putInt(STATE_KEY_STORAGEID, storageId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSnackUpdate(int position, SnackViewModel item) {
        snacksRecyclerView.updateSnack(position, item);
    }

    @Override
    public void onSnacksLoaded(List<SnackViewModel> snackViewModels) {
        viewSwitcher.setDisplayedChildId(RESID_SNACKS);
        // Emptiness is checked before adding, so the first-visible notice fires only for the first
        // batch: with 0 items and 5 loaded it is posted, but with 5 already present and 5 more
        // loaded it is not. Posting delays it until the new items are laid out.
        final boolean isEmpty = snacksRecyclerView.getAdapter().getItemCount() == 0;
        snacksRecyclerView.addItems(snackViewModels);
        if (isEmpty) {
            snacksRecyclerView.post(() -> presenter.onFirstSnackVisible());
        }
    }

    @Override
    public void onWelcomeDialogClosed(boolean neverShowAgain) {
        presenter.onWelcomeDialogClosed(neverShowAgain);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Gaining focus enters immersive mode; losing focus calls with false, which changes
        // nothing.
        setImmersiveMode(hasFocus);
    }

    /**
     * UI/User interaction calls to present via View happen below
     */
    @Override
    public void openAddToFavoriteFolder(SnackViewModel snackViewModel) {
        GalleryItem item = snackViewModel.getModel();

        ArrayList<String> tags = new ArrayList<>();

        // Only tag names are passed to the folder screen; its result comes back through
        // onActivityResult with ADD_FAVORITE_TO_FOLDER_RESULT_CODE.
        for (TagItem tagItem : item.getTags()) {
            tags.add(tagItem.getName());
        }

        FavoriteFolderListActivity.startForResult(
            this,
            item.getId(),
            item.isAlbum(),
            Location.SNACK,
            PostAnalytics.PostInteractionTrigger.LONG_PRESS,
            tags);
    }

    @Override
    public void openGalleryDetail(SnackViewModel snackViewModel) {
        // Both branches open the new post detail screen for a result, with a SnacksMediator built
        // from the item and the pack name.
        if (FeatureUtils.isNewPostDetailEnabled()) {
            GalleryItem item = snackViewModel.getModel();
            GalleryDetailUtils.openNewPostDetailForResult(
                this,
                item.getId(),
                SnacksMediator.create(item, snackpackName),
                REQUESTCODE_GALLERYDETAIL,
                R.anim.slide_in_bottom,
                R.anim.slide_out_up);
        } else {
            // The older detail screen is in no file: the built post detail opens instead.
            GalleryItem item = snackViewModel.getModel();
            GalleryDetailUtils.openNewPostDetailForResult(
                this,
                item.getId(),
                SnacksMediator.create(item, snackpackName),
                REQUESTCODE_GALLERYDETAIL,
                R.anim.slide_in_bottom,
                R.anim.slide_out_up);
        }
    }

    @Override
    public void openLink(Uri uri) {
        WebViewActivity.startWebView(this, uri);
    }

    @Override
    public void openSignInScreen(AccountUtils.Listener listener, int requestToken, OnboardingAnalytics.Source source) {
        AccountUtils.chooseAccount(this, listener, requestToken, source);
    }

    @Override
    public void openUserDetail(String userName, boolean isVerified) {
        // Started with REQUESTCODE_PROFILEDETAIL, so a RESULT_OK return refreshes the snacks.
        ProfileActivity.startProfileFromSnack(this, userName, "snackpack", REQUESTCODE_PROFILEDETAIL, isVerified);
    }

    @Override
    public void pauseSnack(int position) {
        // The screen is kept on only while a snack plays; pausing releases it.
        snacksRecyclerView.setKeepScreenOn(false);
        snacksRecyclerView.pauseSnack(position);
    }

    @Override
    public void playSnack(int position) {
        snacksRecyclerView.setKeepScreenOn(true);
        snacksRecyclerView.startSnack(position);
    }

    @Override
    public void setCurrentSnack(int position, boolean smoothScroll) {
        snacksRecyclerView.setSnackPosition(position, smoothScroll);
    }

    @Override
    public void setVideoLooping(int position, boolean enable) {
        snacksRecyclerView.enableVideoLooping(position, enable);
    }

    @Override
    public void showWelcomeDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The tag lookup stops a second dialog from being added, for example when the presenter
        // asks twice or a dialog is already attached under that tag.
        if(fragmentManager.findFragmentByTag(TAG_FRAGMENT_WELCOMEDIALOG) == null) {
            WelcomeDialog dialog = new WelcomeDialog();

            dialog.show(fragmentManager, TAG_FRAGMENT_WELCOMEDIALOG);
        }
    }

    @Override
    public void stopSnack(int position) {
        snacksRecyclerView.stopSnack(position);
    }

    @Override
    public void disableSnackRepeat(int position) {
        snacksRecyclerView.disableSnackRepeat(position);
    }

    @Override
    public void enableSnackRepeat(int position) {
        snacksRecyclerView.enableSnackRepeat(position);
    }

    @Override
    public void close() {
        // The refresh result is set before finishing, so a caller that used the list-based
        // openSnackpack receives it.
        setResult(RESULTCODE_REFRESHSNACKPACKDATA);

        // From a deep link, every flag combination starts GridAndFeedNavActivity with the last
        // gallery sort bundle before finishing.
        if(isFromDeepLink) {
            if (FeatureUtils.myFeedEnabled()) {
                if (FeatureUtils.isNewPostDetailEnabled()) {
                    GridAndFeedNavActivity.Companion.start(this, GalleryUtils.getLastGallerySortBundle());
                } else {
                    // The older home (GridAndFeedActivity) is not built: the main activity opens.
                    GridAndFeedNavActivity.Companion.start(this, GalleryUtils.getLastGallerySortBundle());
                }
            } else {
                // The older detail screen is in no file: the main activity opens.
                GridAndFeedNavActivity.Companion.start(this, GalleryUtils.getLastGallerySortBundle());
            }
        }

        finish();
    }

    /**
     * Where the snacks were opened from, for the presenter's analytics: a deep link, else a snack
     * bar.
     */
    private Location snackLocation() {
        return isFromDeepLink ? Location.DEEPLINK : Location.SNACK_BAR;
    }

    @Override
    public String getSnackpackTitle() {
        return snackpackName;
    }

    // immersive mode methods
    private void setDefaultWindowVisibility() {
        // Does nothing until setImmersiveMode has captured the flags.
        if (defaultWindowVisibility != -1) {
            getWindow().getDecorView().setSystemUiVisibility(defaultWindowVisibility);
        }
    }

    // Enable immersive mode if the activity has window focus
    private void setImmersiveMode(boolean enable) {
        if (enable) {
            View currentDecorView = getWindow().getDecorView();
            // Captured only on the first enable, so later restores return to the flags from before
            // immersive mode and not to the immersive flags.
            if (defaultWindowVisibility == -1) {
                defaultWindowVisibility = currentDecorView.getSystemUiVisibility();
            }
            // Hide the navigation bar and enable immersive mode
            currentDecorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
            );
        }
    }
}
