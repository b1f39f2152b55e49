/*
 * Shows the user's favorite folders in a vertical list so one post or album can be added to a
 * folder, and hands the chosen folder back to the caller. The two static startForResult overloads
 * pack the item id, its type, tags, analytics location and trigger name into extras and launch
 * with ADD_FAVORITE_TO_FOLDER_REQ_CODE. onCreate copies those extras into a
 * UserFolderListPresenter, wires the adapter and asks the presenter for folders. The presenter
 * then drives the screen through the IView callbacks, and a successful add sets
 * ADD_FAVORITE_TO_FOLDER_RESULT_CODE with folder name, item id and cover hash, then finishes. A
 * window-insets listener is added in onCreate and removed in onDestroy.
 */
package com.fenbelio.mobile.favoritefolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.engine.analytics.FavoriteFolderAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.functions.Function1;

/**
 * Lists the user's favorite folders so that an item can be added to one of them.
 */
public class FavoriteFolderListActivity extends ImgurBaseActivity implements UserFolderListPresenter.IView {

    /**
     * Callers match this request code in their own onActivityResult; on success the result code is
     * ADD_FAVORITE_TO_FOLDER_RESULT_CODE, not RESULT_OK, so callers must compare against it.
     */
    public static final int ADD_FAVORITE_TO_FOLDER_REQ_CODE = 3002;
    public static final int ADD_FAVORITE_TO_FOLDER_RESULT_CODE = 3003;
    /**
     * EXTRA_ITEM_ID is used both in the launch intent and in the result intent; the folder name
     * and cover hash appear only in the result, location and trigger only in the launch intent.
     */
    public static final String EXTRA_FOLDER_NAME = "EXTRA_FOLDER_NAME";
    public static final String EXTRA_FOLDER_COVER_HASH = "EXTRA_FOLDER_COVER_HASH";
    public static final String EXTRA_ITEM_ID = "EXTRA_ITEM_ID";
    public static final String EXTRA_FOLDER_LOCATION = "EXTRA_FOLDER_LOCATION";
    public static final String EXTRA_TRIGGER_NAME = "EXTRA_TRIGGER_NAME";

    /**
     * These keys are written by startForResult and read only in onCreate, so they stay private.
     */
    private static final String EXTRA_ITEM_TYPE = "EXTRA_ITEM_TYPE";
    private static final String SINGLE_IMAGE_TYPE = "image";
    private static final String ALBUM_TYPE = "album";
    private static final String EXTRA_ITEM_TAGS = "EXTRA_ITEM_TAGS";

    private UserFavoriteFolderListAdapter adapter;
    private UserFolderListPresenter presenter;
    private AppCompatImageView closeButton;
    private RecyclerView favoriteFoldersRv;
    /**
     * Restored from extras in onCreate and used only for the analytics event in onAddedToFolder.
     */
    private Location location;
    private PostAnalytics.PostInteractionTrigger trigger;

    /**
     * One id serves two roles: it finds the RecyclerView and it names the child the view switcher
     * shows in refreshFolders.
     */
    @IdRes
    static final int RESID_FAVORITE_FOLDERS_LIST = R.id.favorite_folders_list;

    /**
     * Also the anchor view for the snackbar shown when adding to a folder fails.
     */
    private BetterViewAnimator viewSwitcher;

    private View toolbar;

    /**
     * Activity overload; a null tags, location or trigger simply leaves that extra out, and
     * onCreate then reads it back as null.
     */
    public static void startForResult(final Activity activity, String itemHash, boolean isAlbum,
                                          @Nullable final Location location,
                                          final PostAnalytics.PostInteractionTrigger trigger,
                                          final List<String> tags) {
        final Intent intent = new Intent(activity, FavoriteFolderListActivity.class);
        intent.putExtra(FavoriteFolderListActivity.EXTRA_ITEM_ID, itemHash);
        intent.putExtra(EXTRA_ITEM_TYPE, getItemType(isAlbum));
        if (tags != null) {
            // putStringArrayListExtra needs an ArrayList, so any List is copied into one.
            intent.putStringArrayListExtra(EXTRA_ITEM_TAGS, new ArrayList<>(tags));
        }
        if (location != null) {
            intent.putExtra(EXTRA_FOLDER_LOCATION, location.getValue());
        }
        if (trigger != null) {
            intent.putExtra(EXTRA_TRIGGER_NAME, trigger.getTriggerName());
        }

        // Starts through the logging wrapper so the result returns to this activity's
        // onActivityResult.
        safedkActivityStartActivityForResult(activity, intent, ADD_FAVORITE_TO_FOLDER_REQ_CODE);

        // The transition must follow the start call to apply to this launch.
        activity.overridePendingTransition(R.anim.stay_the_same, R.anim.reappear_over_time);
    }

    /**
     * Fragment overload with the same extras; the result is delivered to the fragment's
     * onActivityResult rather than its activity's.
     */
    public static void startForResult(final Fragment fragment, String itemHash, boolean isAlbum,
                                      @Nullable final Location location,
                                      final PostAnalytics.PostInteractionTrigger trigger,
                                      final List<String> tags) {
        final Intent intent = new Intent(fragment.getContext(), FavoriteFolderListActivity.class);
        intent.putExtra(FavoriteFolderListActivity.EXTRA_ITEM_ID, itemHash);
        intent.putExtra(EXTRA_ITEM_TYPE, getItemType(isAlbum));
        if (tags != null) {
            intent.putStringArrayListExtra(EXTRA_ITEM_TAGS, new ArrayList<>(tags));
        }
        if (location != null) {
            intent.putExtra(EXTRA_FOLDER_LOCATION, location.getValue());
        }
        if (trigger != null) {
            intent.putExtra(EXTRA_TRIGGER_NAME, trigger.getTriggerName());
        }

        safedkFragmentStartActivityForResult(fragment, intent, ADD_FAVORITE_TO_FOLDER_REQ_CODE);

        // A fragment not attached to an activity gets no transition, but the launch above still
        // happens.
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(R.anim.stay_the_same, R.anim.reappear_over_time);
        }
    }

    // Logs the call, then starts the activity if there is an intent
    public static void safedkActivityStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // Logs the call, then starts the activity if there is an intent
    public static void safedkFragmentStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * true gives "album", false gives "image"; onCreate passes this string to
     * presenter.setItemType.
     */
    private static String getItemType(boolean isAlbum) {
        return isAlbum ? ALBUM_TYPE : SINGLE_IMAGE_TYPE;
    }

    /**
     * Pads the view with that numeric id by the current system-bar insets; each change replaces
     * all four paddings rather than adding to them.
     */
    private final Function1<SystemWindowInsets, Unit> windowInsetsChangedListener = insets -> {
        requireViewById(2131428399).setPadding(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
        return Unit.INSTANCE;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_favorite_folders);
        // The view model comes from the application component's provider for this activity; the
        // presenter is built before the extras are applied to it.
        FolderListViewModel favoriteFolderListViewModel = ImgurApplication.component().viewModelProvider().getViewModelFor(this, FolderListViewModel.class);
        presenter = new UserFolderListPresenter(this, favoriteFolderListViewModel);
        // Without extras the presenter's item hash, type and tags are never set.
        if(getIntent() != null && getIntent().getExtras() != null){
            String itemHash = getIntent().getExtras().getString(EXTRA_ITEM_ID);
            presenter.setItemHash(itemHash);
            String itemType = getIntent().getExtras().getString(EXTRA_ITEM_TYPE);
            presenter.setItemType(itemType);
            ArrayList<String> tags = getIntent().getExtras().getStringArrayList(EXTRA_ITEM_TAGS);
            presenter.setItemTags(tags);
        }

        // Both values are parsed back from the names that startForResult stored.
        location = Location.fromName(getIntent().getStringExtra(EXTRA_FOLDER_LOCATION));
        trigger = PostAnalytics.PostInteractionTrigger.fromName(getIntent().getStringExtra(EXTRA_TRIGGER_NAME));

        viewSwitcher = findViewById(R.id.favorite_folders_view_switcher);
        toolbar = findViewById(R.id.toolbar);
        closeButton = findViewById(R.id.toolbar_close_btn);
        // Closing goes through onBackPressed so the close button and the back key share one exit
        // path.
        closeButton.setOnClickListener(onClickCloseView());
        favoriteFoldersRv = findViewById(RESID_FAVORITE_FOLDERS_LIST);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        favoriteFoldersRv.setLayoutManager(linearLayoutManager);
        // The adapter starts with no items; refreshFolders fills it once the presenter has data.
        adapter = new UserFavoriteFolderListAdapter(presenter, null);
        favoriteFoldersRv.setAdapter(adapter);

        // Fetching comes last so the adapter and view switcher exist before any IView callback
        // arrives.
        presenter.fetchFolderList();

        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class)).addWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    /**
     * Removal uses the same listener field that onCreate registered, so the provider can match and
     * drop it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class)).removeWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    @Override
    public void onBackPressed() {
        // Plays the exit animation and finishes without setResult, so the caller receives
        // RESULT_CANCELED.
        overridePendingTransition(2130772039, 2130772008);
        finish();
    }

    private View.OnClickListener onClickCloseView() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        };
    }
    /**
     * Adds the all-folders header only when there are at least two items and the second is a
     * favorite folder; for example [X, FolderA, FolderB] becomes [X, header, FolderA, FolderB],
     * while [X] alone stays unchanged.
     */
    private void addHeader() {
        if (!ListUtils.isEmpty(adapter.getItems()) && adapter.getItems().size() > 1 && (adapter.getItems().get(1) instanceof FolderViewModel) && ((FolderViewModel) adapter.getItems().get(1)).getViewType() == FolderPickerItem.ViewType.FAVORITE_FOLDER) {
            adapter.addHeader();
        }
    }

    @Override
    public void appendMoreFolders(List<FolderViewModel> folders) {
        // addItems merges and re-sorts the whole list, so the full data set is redrawn rather than
        // a range.
        adapter.addItems(folders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void disableNextPageLoadingIndicator() {
        // Called when the presenter has no further page, so the adapter stops showing its paging
        // indicator.
        adapter.setLoadingIndicator(false);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
       // Only EDIT_FOLDER_REQ_CODE reloads the folders; results of other requests are ignored.
       if(requestCode == FavoriteFolderPreviewActivity.EDIT_FOLDER_REQ_CODE) {
            // The reload comes back through refreshFolders, which replaces the items and re-adds
            // the header.
            presenter.refreshFolderList();
        }
    }

    @Override
    public void onAddedToFolder(Boolean success, String folderName, String folderCoverHash, String itemHash, List<String> tags) {
        // On failure the activity stays open with a snackbar naming the folder, so the user can
        // pick another one.
        if (success) {
            // The tags list is turned into an array for the analytics call; it must be non-null
            // here.
            PostAnalytics.trackPostInteraction(PostAnalytics.InteractionType.FOLDER, location, trigger, itemHash, tags.toArray(new String[0]));

            Intent intent = new Intent();
            intent.putExtra(EXTRA_FOLDER_NAME, folderName);
            // The item id in the result is read from the presenter, not from the itemHash
            // parameter.
            intent.putExtra(FavoriteFolderListActivity.EXTRA_ITEM_ID, presenter.getItemHash());
            intent.putExtra(EXTRA_FOLDER_COVER_HASH, folderCoverHash);
            setResult(ADD_FAVORITE_TO_FOLDER_RESULT_CODE, intent);

            // Logs one added media item.
            FavoriteFolderAnalytics.logMediaAdded(1, false);

            finish();
        } else {
            SnackbarUtils.showDefaultSnackbar(viewSwitcher, getString(R.string.favorite_folders_failed_to_add_item_to_folder, folderName), Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void openCreateFolderScreen() {
        // Whatever that screen returns is handled in onActivityResult above.
        FavoriteFolderPreviewActivity.openCreateFolderScreen(this);
    }

    @Override
    public void refreshFolders(List<FolderViewModel> folders) {
            // Re-enables the paging indicator that disableNextPageLoadingIndicator may have
            // cleared, replaces the items (which the adapter sorts), inserts the header, then
            // switches to the list child.
            adapter.setLoadingIndicator(true);
            adapter.setItems(folders);
            addHeader();
            viewSwitcher.setDisplayedChildId(RESID_FAVORITE_FOLDERS_LIST);
    }
}
