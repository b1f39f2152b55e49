/*
 * A frame layout that shows a staggered grid of favorited posts under a header and lets the user
 * select posts, either to unfavorite them or to move them into a folder. onFinishInflate builds
 * the presenter and adapter and registers both with the host activity's lifecycle. The mode is set
 * later by initFolderInfo or by a restored state, which also set up the header. The initial post
 * load waits until the activity is resumed: isWaitingForPosts marks it as pending and is cleared
 * only when setPostItems delivers. Folder info and scroll position are kept across pause and
 * instance-state saving in an EasySavedState bundle.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.ui.animation.SlideInUpAndOutDownItemAnimator;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.imageloader.GridViewRecyclerViewPreloader;
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment;
import com.fenbelio.mobile.common.ui.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderPickerView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.SnackbarUtils;

import java.util.Collections;
import java.util.List;

/**
 * This view consists of the following components:
 * 1. A header, that basically shows the current folder the UI is in
 * 2. The main view (RecyclerView) where the posts are shown
 * Refer to the layout XML for more information
 */
public class MultiSelectFavoriteGalleryView extends FrameLayout
        implements MultiSelectFavoriteGalleryPresenter.View,
        BaseLifecycleListener.ResumePauseListener,
        MultiSelectFavoriteGalleryGridAdapter.SelectionPostClickListener,
        LoadMoreListener {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String EXTRA_INITIALIZED = "EXTRA_INITIALIZED";
    private static final String EXTRA_FOLDER_NAME = "EXTRA_FOLDER_NAME";
    private static final String EXTRA_FOLDER_ID = "EXTRA_FOLDER_ID";
    private static final String EXTRA_IS_ADDING_TO_FOLDER = "EXTRA_IS_ADDING_TO_FOLDER";
    private static final String EXTRA_RECYCLER_VIEW_STATE = "EXTRA_RECYCLER_VIEW_STATE";

    boolean isAddingToFolder; //is the user trying to move posts to a folder?
    String folderId; //if user is in view mode, shows the current folder the user is in
    String folderName; //name of the current folder
    boolean isActivityResumed; //keep track of activity lifecycle
    boolean isInitialized; //when saved, this tells you whether or not the folder info has been set
    boolean isWaitingForPosts; //if this is set to true, we will fetch favorites when the activity resumes

    /**
     * Created in onFinishInflate; every method that touches it needs inflation to have finished.
     */
    MultiSelectFavoriteGalleryGridAdapter favItemsAdapter;
    MultiSelectFavoriteGalleryPresenter presenter;

    //The View's header
    ImageView backButtonImageView;
    FavoriteFolderPickerView pickerView;
    ProgressBar loadingIndicator;
    TextView actionTextView;
    TextView unfavTitleTextView;

    //the View's RecyclerView
    RecyclerView favItemsRecyclerView;
    /**
     * The last instance set in onFinishInflate, built with the resource span count, is the one
     * attached to the grid and whose state is saved and restored.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * Scroll state captured on pause and on save and reapplied on resume and on restore; null
     * until first captured.
     */
    Parcelable layoutManagerState;

    /**
     * Faded in when a folder load returns no posts.
     */
    TextView emptyFolderTextView;

    /**
     * The children exist by the time onFinishInflate looks them up.
     */
    public MultiSelectFavoriteGalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.activity_multi_select_favorite_gallery, this);
    }


    /**
     * Sets up the header for the current mode; it needs onFinishInflate's views and presenter and
     * needs isAddingToFolder set first. Move mode shows the folder picker seeded with the virtual
     * folders, starts the real-folder load, sets the picker title and reloads the last chosen
     * folder's posts. The other mode shows a plain title with a delete action that first asks for
     * confirmation.
     */
    private void setUpHeaderViews() {
        if (isAddingToFolder) {
            pickerView.setVisibility(VISIBLE);
            unfavTitleTextView.setVisibility(GONE);
            actionTextView.setText(R.string.favorite_move);
            pickerView.setPresenter(presenter);
            List<FolderPickerItem> virtualFolders = presenter.getVirtualFolders();
            pickerView.setFolderList(virtualFolders);
            presenter.loadRealFolders();
            String title = presenter.getCurrentFolderPickerTitle();
            pickerView.setPickerTitle(title);
            // This starts a post fetch through onFolderSelected. If the resume-time initial load
            // runs afterwards, it disposes this fetch and loads the unorganized folder instead.
            presenter.reselectLastSelectedFolder();
            actionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserConfirmedFolderChanges();
                }
            });
        } else {
            pickerView.setVisibility(GONE);
            unfavTitleTextView.setVisibility(VISIBLE);
            actionTextView.setText(R.string.toolbar_selection_count_action_mode_delete_favorite_option);
            actionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDeleteDialog();
                }
            });
        }
        //set initial selection states
        boolean isAnythingSelected = presenter.isAnythingSelected();
        setActionButtonEnabled(isAnythingSelected);
        backButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performBackPress();
            }
        });
    }

    @Override
    public void addFolderPickerItems(List<FolderPickerItem> list) {
        // A null or empty page means no more folders, so the picker's load-more indicator is
        // turned off; the list is still passed on, null included.
        if (list == null || list.size() == 0) {
            pickerView.setLoadMoreIndicator(false);
        }
        pickerView.addFolderItemsToList(list);
    }

    @Override
    public void addPostItems(List<PostViewModel> list) {
        // An empty page ends paging by disabling the footer; nothing is added.
        if (list == null || list.size() == 0) {
            favItemsAdapter.setLoadMoreFooterEnabled(false);
        } else {
            favItemsAdapter.addPostViewModels(list);
        }
    }

    @Override
    public void clearPostItems() {
        // The footer stays off until setPostItems receives a non-empty list.
        favItemsAdapter.setLoadMoreFooterEnabled(false);
        favItemsAdapter.setPostViewModels(Collections.EMPTY_LIST);
        //if posts are cleared, then nothing is selected
        setActionButtonEnabled(false);
    }

    /**
     * Called after inflation to store the folder and mode and to set up the header and adapter.
     * The initial post load starts now if the activity is already resumed, and otherwise
     * isWaitingForPosts leaves it to onActivityResumed. Until the first list arrives,
     * isWaitingForPosts also blocks paging.
     */
    public void initFolderInfo(String folderName, String folderId, boolean isAddingToFolder) {
        this.folderName = folderName;
        this.folderId = folderId;
        this.isAddingToFolder = isAddingToFolder;
        //posts are fetched once the activity is resumed
        isWaitingForPosts = true;
        isInitialized = true;
        setUpHeaderViews();
        favItemsAdapter.setUserIsAddingToAFolder(isAddingToFolder);
        favItemsAdapter.setLoadMoreFooterEnabled(true);
        if (isActivityResumed) {
            onResumedAndWaitingForInitialResults();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Captures the scroll position so onActivityResumed can put it back.
        isActivityResumed = false;
        if (layoutManager != null) {
            layoutManagerState = layoutManager.onSaveInstanceState();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isActivityResumed = true;
        // Restores the scroll position saved on pause or in onSaveInstanceState.
        if (layoutManagerState != null && layoutManager != null) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
        }
        // isWaitingForPosts stays true until setPostItems runs, so each resume before the first
        // list arrives restarts the initial load.
        if (isWaitingForPosts) {
            onResumedAndWaitingForInitialResults();
        }
    }

    /**
     * @return - true if the view has consumed the back press
     */
    public boolean onBackPressed() {
        // Back is consumed only when the folder picker handles it; otherwise the activity carries
        // on with its own back handling.
        boolean consumed = pickerView.shouldConsumeBackPress();
        if (!consumed) {
            return false;
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        // Looks up the header and grid views and creates the presenter with the activity-scoped
        // model. It registers this view for resume and pause, and the presenter for stop. It
        // throws if the context does not lead to the required base activity, because the model and
        // the lifecycle hooks come from it.
        super.onFinishInflate();
        backButtonImageView = findViewById(R.id.back);
        pickerView = findViewById(R.id.header_folder_picker);
        actionTextView = findViewById(R.id.select_all_text_view);
        loadingIndicator = findViewById(R.id.loading_indicator);
        favItemsRecyclerView = findViewById(R.id.recycler_view);
        unfavTitleTextView = findViewById(R.id.header_title);
        emptyFolderTextView = findViewById(R.id.empty_folder);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        favItemsRecyclerView.setLayoutManager(layoutManager);

        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(getContext());
        if (activity == null) {
            throw new RuntimeException(getClass().getSimpleName() + " must be used with an ImgurBaseActivity");
        }

        // The model is keyed on the activity through its view-model provider, while the presenter
        // holds this view only weakly.
        MultiSelectFavoriteGalleryActivityModel model = ImgurApplication.component()
                .viewModelProvider()
                .getViewModelFor(activity, MultiSelectFavoriteGalleryActivityModel.class);
        presenter = new MultiSelectFavoriteGalleryPresenter(this, model);
        activity.addLifecycleListener(this);
        activity.addLifecycleListener(presenter);

        // Receives this view, which implements the adapter's click and load-more listener
        // interfaces, and the presenter, which is a SelectionStateProvider.
        favItemsAdapter = new MultiSelectFavoriteGalleryGridAdapter(null, this, presenter, this, getContext());


        Resources resources = getResources();
        // The column count is read from a resource and also given to the preloader, so both use
        // the same grid width.
        int spanCount = resources.getInteger(R.integer.gallery_grid_view_num_columns);
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        favItemsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.gallery_grid_view_spacing)));
        favItemsRecyclerView.setItemAnimator(new SlideInUpAndOutDownItemAnimator());
        favItemsRecyclerView.setLayoutManager(layoutManager);
        favItemsRecyclerView.setAdapter(favItemsAdapter);
        GridViewRecyclerViewPreloader.applyGridViewRecyclerViewPreloader(favItemsRecyclerView, favItemsAdapter, favItemsAdapter, 10, spanCount);
    }

    @Override
    public void onFolderChangesCommitFailed() {
        setActionButtonEnabled(true);
        loadingIndicator.clearAnimation();
        actionTextView.clearAnimation();
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                AnimationUtils.fadeOutAndSetGone(loadingIndicator);
                AnimationUtils.fadeIn(actionTextView);
            }
        });
    }

    @Override
    public void onFolderChangesCommitted() {
        //give the folder picker a chance to close before leaving
        pickerView.shouldConsumeBackPress();
        Activity activity = ContextExtensionsKt.scanForActivity(getContext());
        if (activity != null) {
            // When the launching intent carried the request-code extra, that intent is sent back
            // as the result data; either way the result is OK.
            if (activity.getIntent().hasExtra("EXTRA_REQUEST_CODE")) {
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
        }
        // Leaves the screen through the activity's normal back handling.
        performBackPress();
    }

    @Override
    public void onLoadMoreSpinnerShown() {
        // While the initial list is pending, a page load would dispose favFetchSub, which holds
        // that initial fetch, so paging is skipped. Posting runs the fetch as a later message on
        // this thread's looper, not inside the current call.
        if (!isWaitingForPosts) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    presenter.onLoadMorePosts();
                }
            };
            handler.post(r);
        }
    }

    @Override
    public void onPostClick(int position, PostViewModel postViewModel, View itemView) {
        // The model toggles the tapped post. The item is redrawn with a non-null payload, so
        // RecyclerView passes it to a partial bind of the same holder.
        boolean isAnythingSelected = presenter.postClicked(position);
        setActionButtonEnabled(isAnythingSelected);
        favItemsAdapter.notifyItemChanged(position, new Object());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only state written by onSaveInstanceState is handled here; anything else goes to the
        // superclass unchanged.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        EasySavedState savedState = (EasySavedState) state;

        isAddingToFolder = savedState.getStateBundle().getBoolean(EXTRA_IS_ADDING_TO_FOLDER, false);
        isInitialized = savedState.getStateBundle().getBoolean(EXTRA_INITIALIZED, false);
        // A missing or null id or name is restored as an empty string.
        folderId = savedState.getStateBundle().getString(EXTRA_FOLDER_ID, "");
        folderName = savedState.getStateBundle().getString(EXTRA_FOLDER_NAME, "");

        // The post list itself is not saved, so a restored screen that had been set up reloads its
        // posts on the next resume.
        if (isInitialized) {
            isWaitingForPosts = true;
        }

        // When isInitialized is false, isAddingToFolder is false too, so the unfavorite header is
        // shown.
        setUpHeaderViews();
        favItemsAdapter.setUserIsAddingToAFolder(isAddingToFolder);
        favItemsAdapter.setLoadMoreFooterEnabled(true);

        // The scroll position is applied now and kept in layoutManagerState, so onActivityResumed
        // applies it again.
        layoutManagerState = savedState.getStateBundle().getParcelable(EXTRA_RECYCLER_VIEW_STATE);
        if (layoutManager != null) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
        }
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    /**
     * Move mode records the destination folder and starts from the unorganized favorites;
     * unfavorite mode loads the folder being viewed.
     */
    void onResumedAndWaitingForInitialResults() {
        if (isAddingToFolder) {
            presenter.setViewIsInAddingMode(folderId);
            presenter.onViewResumedAndWaitingForInitialPosts(UnorganizedFolderPickerItem.FOLDER_ID_STRING);
        } else {
            presenter.onViewResumedAndWaitingForInitialPosts(folderId);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves the folder info, the mode flags and fresh scroll state; posts and selection are
        // not saved here.
        Parcelable superState = super.onSaveInstanceState();
        Bundle stateBundle = new Bundle();
        stateBundle.putBoolean(EXTRA_INITIALIZED, isInitialized);
        stateBundle.putString(EXTRA_FOLDER_NAME, folderName);
        stateBundle.putString(EXTRA_FOLDER_ID, folderId);
        stateBundle.putBoolean(EXTRA_IS_ADDING_TO_FOLDER, isAddingToFolder);
        // Without a layout manager, the last captured state is saved, which may be null.
        if (layoutManager != null) {
            layoutManagerState = layoutManager.onSaveInstanceState();
        }
        stateBundle.putParcelable(EXTRA_RECYCLER_VIEW_STATE, layoutManagerState);
        return new EasySavedState(superState, stateBundle);
    }

    void onUserConfirmedFolderChanges() {
        // The action is disabled and hidden before the presenter is called, so a second tap cannot
        // start another commit; the commit callbacks then restore the action or leave the screen.
        actionTextView.setClickable(false);
        actionTextView.setEnabled(false);
        AnimationUtils.fadeOutAndSetGone(actionTextView);
        AnimationUtils.fadeIn(loadingIndicator);
        presenter.userConfirmedChanges();
    }

    void performBackPress() {
        // Does nothing if the context does not lead to an activity.
        Activity activity = ContextExtensionsKt.scanForActivity(getContext());
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Clickable, enabled and text color always change together; callers pass the model's
     * anything-selected answer.
     */
    void setActionButtonEnabled(boolean enabled) {
        if (enabled) {
            actionTextView.setClickable(true);
            actionTextView.setEnabled(true);
            actionTextView.setTextColor(getResources().getColor(R.color.black_solidish));
        } else {
            actionTextView.setClickable(false);
            actionTextView.setEnabled(false);
            actionTextView.setTextColor(getResources().getColor(R.color.white_fifty_percent_opacity));
        }
    }

    @Override
    public void setPostItems(List<PostViewModel> list) {
        // Any delivery, even an empty one, ends the wait for initial posts and so allows paging.
        // An empty list disables the footer and shows the empty-folder text without touching the
        // adapter's items.
        isWaitingForPosts = false;
        if (list == null || list.size() == 0) {
            favItemsAdapter.setLoadMoreFooterEnabled(false);
            AnimationUtils.fadeIn(emptyFolderTextView);
        } else {
            favItemsAdapter.setLoadMoreFooterEnabled(true);
            favItemsAdapter.setPostViewModels(list);
            AnimationUtils.fadeOutAndSetGone(emptyFolderTextView);
        }
    }

    void showConfirmDeleteDialog() {
        // Used only in unfavorite mode; "yes" runs the same commit path as move mode, and the
        // dialog is tagged with this class's simple name.
        FragmentActivity activity = ContextExtensionsKt.scanForActivity(getContext());
        if (activity != null) {
            ImgurAlertDialogFragment dialogFragment = new ImgurAlertDialogFragment.Builder(getContext())
                    .title(R.string.favorite_confirm_unfavorite_title)
                    .text(R.string.favorite_confirm_unfavorite_text)
                    .positiveAction(R.string.yes, dialog -> {
                        onUserConfirmedFolderChanges();
                        dialog.dismiss();
                        return null;
                    })
                    .negativeAction(R.string.cancel, dialog -> {
                        dialog.dismiss();
                        return null;
                    }).build();
            dialogFragment.show(activity.getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Shows a short snackbar anchored on this view.
        SnackbarUtils.showDefaultSnackbar(this, msg, Snackbar.LENGTH_SHORT);
    }

}
