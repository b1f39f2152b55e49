/*
 * Full-screen multi-select grid of a folder's posts that either adds the selected posts to a
 * folder or removes them from the current one, depending on the mode given to initFolderInfo.
 * onFinishInflate wires the child views, a presenter built on an activity-scoped view model, and
 * the grid adapter. The presenter then pushes posts and folder items back through the View
 * callbacks. The first page loads only once the folder info is set (by initFolderInfo or a
 * restore) and the activity is resumed, as tracked by isWaitingForPosts and isActivityResumed. The
 * action button starts a commit that the presenter answers with onFolderChangesCommitted or
 * onFolderChangesCommitFailed.
 */
package com.fenbelio.mobile.folders.multiselectgallery;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.ImgurDialogFragment;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.imageloader.GridViewRecyclerViewPreloader;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderPickerView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.animation.SlideInUpAndOutDownItemAnimator;
import com.fenbelio.mobile.view.gridadapter.LoadMoreListener;

import icepick.Icepick;
import icepick.State;

import java.util.Collections;
import java.util.List;

public class MultiSelectFavoriteGalleryView extends FrameLayout
        implements MultiSelectFavoriteGalleryPresenter.View, BaseLifecycleListener.ResumePauseListener, MultiSelectFavoriteGalleryGridAdapter.SelectionPostClickListener, LoadMoreListener {

    MultiSelectFavoriteGalleryPresenter presenter;

    @State
    String folderName;
    @State
    String folderId;
    @State
    boolean isAddingToFolder;
    @State
    boolean isInitialized;

    MultiSelectFavoriteGalleryGridAdapter favItemsAdapter;
    TextView unfavTitleTextView;
    TextView emptyFolderTextView;
    TextView actionTextView;
    ImageView backButtonImageView;
    ProgressBar loadingIndicator;
    FavoriteFolderPickerView pickerView;
    RecyclerView favItemsRecyclerView;
    /**
     * True from initFolderInfo, or from restoring an initialized view, until setPostItems arrives;
     * while true, a resume starts the first load and load-more requests are ignored.
     */
    boolean isWaitingForPosts;

    RecyclerView.LayoutManager layoutManager;
    @State
    Parcelable layoutManagerState;

    /**
     * Mirrors the host activity's resume and pause callbacks, so initFolderInfo can start loading
     * at once only when the activity is already resumed.
     */
    boolean isActivityResumed;

    public MultiSelectFavoriteGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Children are inflated in the constructor so the lookups in onFinishInflate find them.
        FrameLayout.inflate(context, R.layout.view_folders_multi_select_gallery, this);
    }

    /**
     * Needs the presenter and views from onFinishInflate, so it runs only from initFolderInfo or a
     * restore. Adding mode shows the folder picker and an Add button that commits at once; remove
     * mode hides the picker and routes Save through a confirmation dialog.
     */
    private void setUpHeaderViews() {
        if (isAddingToFolder) {
            pickerView.setVisibility(View.VISIBLE);
            unfavTitleTextView.setVisibility(View.GONE);
            actionTextView.setText(R.string.add);
            pickerView.setPresenter(presenter);

            // Virtual folders appear at once, and the real folders arrive later through
            // addFolderPickerItems.
            List<FolderPickerItem> virtualFolders = presenter.getVirtualFolders();
            pickerView.setFolderList(virtualFolders);

            // Start loading the real folders
            presenter.loadRealFolders();

            pickerView.setPickerTitle(presenter.getCurrentFolderPickerTitle());

            presenter.reselectLastSelectedFolder();

            actionTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserConfirmedFolderChanges();
                }
            });
        } else {
            pickerView.setVisibility(View.GONE);
            unfavTitleTextView.setVisibility(View.VISIBLE);
            actionTextView.setText(R.string.save_text);

            actionTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDeleteDialog();
                }
            });
        }

        // Button state follows the presenter's current selection, so a selection kept across
        // recreation leaves it enabled.
        setActionButtonEnabled(presenter.isAnythingSelected());

        backButtonImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performBackPress();
            }
        });
    }

    @Override
    public void addFolderPickerItems(List<FolderPickerItem> folderItems) {
        // A null or empty page means there are no more folders, so the picker's load-more
        // indicator is turned off.
        if (folderItems == null || folderItems.size() == 0) {
            pickerView.setLoadMoreIndicator(false);
        }
        pickerView.addFolderItemsToList(folderItems);
    }

    @Override
    public void addPostItems(List<PostViewModel> postViewModels) {
        // An empty page ends paging by hiding the footer; non-empty pages are appended to the
        // grid.
        if (postViewModels == null || postViewModels.size() == 0) {
            favItemsAdapter.setLoadMoreFooterEnabled(false);
        } else {
            favItemsAdapter.addPostViewModels(postViewModels);
        }
    }

    @Override
    public void clearPostItems() {
        // disable the action button until the user selects an image
        favItemsAdapter.setLoadMoreFooterEnabled(false);
        favItemsAdapter.setPostViewModels(Collections.<PostViewModel>emptyList());
        setActionButtonEnabled(false);
    }

    /**
     * Entry point for a fresh screen. If the activity is already resumed, the first load starts
     * here; otherwise onActivityResumed starts it because isWaitingForPosts is now true.
     */
    public void initFolderInfo(String folderName, String folderId, boolean isAdding) {
        this.folderName = folderName;
        this.folderId = folderId;
        this.isAddingToFolder = isAdding;
        this.isWaitingForPosts = true;
        this.isInitialized = true;

        setUpHeaderViews();

        favItemsAdapter.setUserIsAddingToAFolder(isAdding);
        favItemsAdapter.setLoadMoreFooterEnabled(true);

        if (isActivityResumed) {
            onResumedAndWaitingForInitialResults();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isActivityResumed = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isActivityResumed = true;
        // Reapplies the scroll position captured in onSaveInstanceState; the state is only set
        // after a save and restore, hence the null check.
        if (null != layoutManagerState && null != layoutManager) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
        }
        if (isWaitingForPosts) {
            onResumedAndWaitingForInitialResults();
        }
    }

    /**
     * Returns true when the folder picker handled the back press itself, so the caller should not
     * close the screen.
     */
    public boolean onBackPressed() {
        return pickerView.shouldConsumeBackPress();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        backButtonImageView = (ImageView) findViewById(R.id.back_button_iv);
        pickerView = (FavoriteFolderPickerView) findViewById(R.id.picker_view);
        actionTextView = (TextView) findViewById(R.id.action_tv);
        loadingIndicator = (ProgressBar) findViewById(R.id.loading_indicator);
        favItemsRecyclerView = (RecyclerView) findViewById(R.id.fav_items_rv);
        unfavTitleTextView = (TextView) findViewById(R.id.unfavorite_title_tv);
        emptyFolderTextView = (TextView) findViewById(R.id.empty_state_tv);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        favItemsRecyclerView.setLayoutManager(layoutManager);

        // The host must be an ImgurBaseActivity, both for the view-model scope and for lifecycle
        // callbacks; any other context fails fast with a RuntimeException.
        ImgurBaseActivity lifecycleActivity = ContextUtils.getImgurBaseActivityFromContext(getContext());
        if (null == lifecycleActivity) {
            throw new RuntimeException(MultiSelectFavoriteGalleryView.class.getSimpleName() + " must be used with an ImgurBaseActivity");
        }
        MultiSelectFavoriteGalleryActivityModel viewModel =
                ImgurApplication.component().viewModelProvider().getViewModelFor(lifecycleActivity, MultiSelectFavoriteGalleryActivityModel.class);
        presenter = new MultiSelectFavoriteGalleryPresenter(this, viewModel);

        // These registrations drive onActivityResumed and onActivityPaused, and through them the
        // deferred first load.
        lifecycleActivity.addLifecycleListener(this);
        lifecycleActivity.addLifecycleListener(presenter);

        favItemsAdapter = new MultiSelectFavoriteGalleryGridAdapter(null, this, presenter, this, getContext());


        Resources res = getResources();
        // Column count comes from resources, and the same value sizes the preloader below.
        int numColumns = res.getInteger(R.integer.gallery_grid_num_columns);
        layoutManager = new StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL);
        favItemsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(res.getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing)));
        favItemsRecyclerView.setItemAnimator(new SlideInUpAndOutDownItemAnimator());
        favItemsRecyclerView.setLayoutManager(layoutManager);
        favItemsRecyclerView.setAdapter(favItemsAdapter);

        GridViewRecyclerViewPreloader.applyGridViewRecyclerViewPreloader(getContext(), favItemsRecyclerView, favItemsAdapter, favItemsAdapter, 10, numColumns);
    }

    @Override
    public void onFolderChangesCommitFailed() {
        // Reverses onUserConfirmedFolderChanges. It re-enables the button and cancels running
        // fades on the spinner and the button, then on the next animation frame swaps the spinner
        // back for the button.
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
        pickerView.shouldConsumeBackPress(); // reset back button consumer in case it was still toggled
        // Sets RESULT_OK on the host activity before closing through the back path; the result is
        // skipped if no activity is found.
        Activity act = ContextUtils.getActivityFromContext(getContext());
        if (null != act) {
            act.setResult(Activity.RESULT_OK);
        }
        performBackPress();
    }

    @Override
    public void onLoadMoreSpinnerShown() {
        // Ignored while the first page is pending, so no extra page is requested before
        // setPostItems. The request is posted to the current thread's looper rather than run
        // inside the spinner callback.
        if (!isWaitingForPosts) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    presenter.onLoadMorePosts();
                }
            });
        }
    }

    @Override
    public void onPostClick(int position, PostViewModel postViewModel, View imageView) {
        // postClicked toggles the item and reports whether any item is still selected, which
        // drives the action button.
        boolean isSelectionActive = presenter.postClicked(position);
        setActionButtonEnabled(isSelectionActive);
        favItemsAdapter.notifyItemChanged(position, new Object()); // non-null payload to mark this is a selection state change
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Icepick fills the @State fields and returns the parent state for the superclass. An
        // initialized view goes back to waiting for posts, so the next resume reloads the first
        // page; header and adapter are rebuilt from the restored mode.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));

        if (isInitialized) {
            this.isWaitingForPosts = true;
        }

        setUpHeaderViews();
        favItemsAdapter.setUserIsAddingToAFolder(isAddingToFolder);
        favItemsAdapter.setLoadMoreFooterEnabled(true);
    }

    void onResumedAndWaitingForInitialResults() {
        // In adding mode the grid lists Unorganized posts, and folderId goes to the presenter as
        // the adding-mode folder. In remove mode the grid lists folderId's own posts.
        if (isAddingToFolder) {
            presenter.setViewIsInAddingMode(folderId);
            presenter.onViewResumedAndWaitingForInitialPosts(UnorganizedFolderPickerItem.FOLDER_ID_STRING);
        } else {
            presenter.onViewResumedAndWaitingForInitialPosts(folderId);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Scroll state is copied into a @State field first, so Icepick saves it with the rest.
        this.layoutManagerState = layoutManager.onSaveInstanceState();
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    void onUserConfirmedFolderChanges() {
        // Disabling the button before the presenter call stops a second tap from starting another
        // commit while the spinner shows.
        actionTextView.setClickable(false);
        actionTextView.setEnabled(false);

        AnimationUtils.fadeOutAndSetGone(actionTextView);
        AnimationUtils.fadeIn(loadingIndicator);

        presenter.userConfirmedChanges();
    }

    void performBackPress() {
        Activity act = ContextUtils.getActivityFromContext(getContext());
        if (null != act) {
            act.onBackPressed();
        }
    }

    void setActionButtonEnabled(boolean isEnabled) {
        // Clickable and enabled always change together, and the text color switches between two
        // resource colors to show the state.
        if (isEnabled) {
            actionTextView.setClickable(true);
            actionTextView.setEnabled(true);
            actionTextView.setTextColor(getResources().getColor(R.color.dataWhite));
        } else {
            actionTextView.setClickable(false);
            actionTextView.setEnabled(false);
            actionTextView.setTextColor(getResources().getColor(R.color.tricorderMediumLightGrey));
        }
    }

    @Override
    public void setPostItems(List<PostViewModel> postViewModels) {
        // Any response ends the waiting state. An empty first page shows the empty-folder text and
        // stops paging; otherwise the list is replaced and paging stays on.
        isWaitingForPosts = false;

        if (postViewModels == null || postViewModels.size() == 0) {
            favItemsAdapter.setLoadMoreFooterEnabled(false);
            AnimationUtils.fadeIn(emptyFolderTextView);

        } else {
            favItemsAdapter.setLoadMoreFooterEnabled(true);
            favItemsAdapter.setPostViewModels(postViewModels);
            AnimationUtils.fadeOutAndSetGone(emptyFolderTextView);

        }
    }

    void showConfirmDeleteDialog() {
        Activity act = ContextUtils.getActivityFromContext(getContext());
        // The dialog needs the support fragment manager, so a host that is not an
        // AppCompatActivity gets no dialog and no commit.
        if (null != act && act instanceof AppCompatActivity) {
            Resources res = getResources();
            ImgurDialogFragment.newInstance()
                    .setTitle(res.getString(R.string.confirm_remove_favorites_from_folder_title))
                    .setText(res.getString(R.string.confirm_remove_favorites_from_folder_message))
                    .setPositiveActionText(res.getString(R.string.remove))
                    .setNegativeActionText(res.getString(R.string.cancel))
                    .setPositiveAction(new Runnable() {
                        @Override
                        public void run() {
                            onUserConfirmedFolderChanges();
                        }
                    })
                    .show(((AppCompatActivity) act).getSupportFragmentManager());
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        SnackbarUtils.showDefaultSnackbar(this, errorMessage, Snackbar.LENGTH_SHORT);
    }
}
