/*
 * Shows the user's posts in a two-column staggered grid with a folder dropdown, and hands the
 * chosen post back to the activity that opened it. Callers start it for result through
 * openFavorites or openSubmittedPosts. onCreate finishes at once for a logged-out user; otherwise
 * it builds the presenter from a view model and the intent extra, wires the top bar and grid, then
 * reports CREATED. After that the presenter drives the View methods, and closeView sets the result
 * and finishes.
 */
package com.fenbelio.mobile.view.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.imageloader.GridViewRecyclerViewPreloader;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderPickerView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.view.BetterViewAnimator;
import com.fenbelio.mobile.view.gridadapter.GridAdapter;

import java.util.List;

/**
 * Post Picker view allows user to select post from specific set, such as their submitted posts, favorites, single folder.
 */
public class PostPickerActivity extends ImgurBaseActivity implements PostPicker.View {
    /**
     * Carries the InitialDisplay constant name that createPresenter parses.
     */
    private static final String EXTRA_STRING_INITIALDISPLAY = "post_type";
    /**
     * Callers read the chosen post from this extra when the result code is SELECTED_POST_RES_CODE.
     */
    public static final String EXTRA_STRING_SELECTED_POST = "selected_post";
    private static final int GRID_COLUMN_COUNT = 2;

    public static final int ADD_POST_REQ_CODE = 120;
    /**
     * A custom result code rather than RESULT_OK, so callers must compare resultCode against 121.
     */
    public static final int SELECTED_POST_RES_CODE = 121;

    //UI
    private GridAdapter gridPostAdapter;
    private RecyclerView postsGridRv;
    private ProgressBar gridLoadingIndicator;
    BetterViewAnimator viewSwitcher;

    FavoriteFolderPickerView<PickerViewModel> pickerView;

    private PostPicker.Presenter presenter;

    @LayoutRes
    private static final int ID_LAYOUT = R.layout.posts_grid_activity;


    public static void openFavorites(Activity passingActivity) {
        Intent openPostsPickerIntent = new Intent(passingActivity, PostPickerActivity.class);
        // The enum does not override toString, so this yields the constant name (for example
        // "ALL_FAVORITES"), which valueOf in createPresenter accepts.
        openPostsPickerIntent.putExtra(EXTRA_STRING_INITIALDISPLAY, PostPicker.InitialDisplay.ALL_FAVORITES.toString());
        passingActivity.startActivityForResult(openPostsPickerIntent, ADD_POST_REQ_CODE);
    }

    public static void openSubmittedPosts(Activity passingActivity) {
        Intent openPostsPickerIntent = new Intent(passingActivity, PostPickerActivity.class);
        openPostsPickerIntent.putExtra(EXTRA_STRING_INITIALDISPLAY, PostPicker.InitialDisplay.SUBMITTED_POSTS.toString());
        passingActivity.startActivityForResult(openPostsPickerIntent, ADD_POST_REQ_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ID_LAYOUT);

        // We want to completely block this screen before a user logs in
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            // Returning here skips building the presenter and views, so presenter stays null on
            // this path.
            finish();
            return;
        }

        // The presenter has to exist before initTopbar and initPostGrid, because both hand it to
        // listeners and the adapter.
        presenter = createPresenter(getIntent());
        initTopbar();
        initPostGrid();
        // Sent only after the top bar and grid have been set up.
        presenter.onViewStatechanged(PostPicker.Presenter.State.CREATED);
    }

    private PostPicker.Presenter createPresenter(Intent intent) {
        PostPickerModel viewModel = ImgurApplication.component().viewModelProvider()
                .getViewModelFor(this, PostPickerModel.class);

        String stringExtra = intent.getStringExtra(EXTRA_STRING_INITIALDISPLAY);
        // A missing extra falls back to SUBMITTED_POSTS; a string that matches no constant makes
        // valueOf throw IllegalArgumentException.
        PostPicker.InitialDisplay passedDisplay = stringExtra == null ? PostPicker.InitialDisplay.SUBMITTED_POSTS : PostPicker.InitialDisplay.valueOf(stringExtra);

        return new PostPickerPresenter(this, viewModel, passedDisplay);
    }

    private void initTopbar() {
        ImageButton closeBtn = (ImageButton) findViewById(R.id.close_button);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCloseButtonClicked();
            }
        });


        pickerView = (FavoriteFolderPickerView) findViewById(R.id.picker_favorite_folder);
        // The runnable is queued on the view's message loop, so setPresenter runs after onCreate
        // returns, which is after CREATED has already been sent.
        pickerView.post(new Runnable() {
            @Override
            public void run() {
                pickerView.setPresenter(presenter);
            }
        });

    }

    private void initPostGrid() {
        viewSwitcher = (BetterViewAnimator) findViewById(R.id.view_switcher);

        postsGridRv = (RecyclerView) findViewById(R.id.rv_posts_grid);
        gridLoadingIndicator = (ProgressBar) findViewById(R.id.loading);

        // If the layout has no grid view, this returns before the adapter is created.
        if (postsGridRv == null) {
            return;
        }

        //todo move all this stuff into an abstract base class
        gridPostAdapter = new GridAdapter(null, presenter, presenter, this);

        StaggeredGridLayoutManager gridLM = new StaggeredGridLayoutManager(GRID_COLUMN_COUNT,
                StaggeredGridLayoutManager.VERTICAL);

        postsGridRv.setAdapter(gridPostAdapter);
        postsGridRv.addItemDecoration(new GridSpacingItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing)));
        postsGridRv.setLayoutManager(gridLM);
        // Receives the same column count as the layout manager, so both work from the same
        // two-column grid.
        GridViewRecyclerViewPreloader.applyGridViewRecyclerViewPreloader(
                this,
                postsGridRv,
                gridPostAdapter,
                gridPostAdapter,
                10,
                GRID_COLUMN_COUNT);

    }

    @Override
    public void setGridLoadingIndicator(boolean isLoading) {
        // Showing resets alpha to 0 and fades it to 1, and sets VISIBLE only when that animation
        // ends.
        if (isLoading) {
            gridLoadingIndicator.setAlpha(0f);
            gridLoadingIndicator.setAlpha(0f);
            gridLoadingIndicator.animate().alpha(1F).withEndAction(new Runnable() {
                @Override
                public void run() {
                    gridLoadingIndicator.setVisibility(View.VISIBLE);
                }
            });

        } else {
            // Hiding fades to 0 first, then sets GONE so the indicator stops taking layout space.
            gridLoadingIndicator.animate().alpha(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    gridLoadingIndicator.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setGridLoadMoreIndiciator(boolean isLoading) {
        // The adapter's load-more footer stands for the paging indicator.
        gridPostAdapter.setLoadMoreFooterEnabled(isLoading);
    }

    @Override
    public void setPickerLoadingIndicator(boolean isLoading) {
        pickerView.setLoadMoreIndicator(isLoading);
    }

    @Override
    public void addGridPosts(boolean isRefresh, List<PostViewModel> posts) {
        if (isRefresh) {
            gridPostAdapter.setPostViewModels(posts);
        } else {
            gridPostAdapter.addPostViewModels(posts);
        }
    }

    @Override
    public void addPickerItems(boolean isRefresh, List<PickerViewModel> items) {
        // true replaces the folder list, false appends to it, matching addGridPosts.
        if (isRefresh) {
            pickerView.setFolderList(items);
        } else {
            pickerView.addFolderItemsToList(items);
        }
    }

    @Override
    public void setDropdownSelection(String dropdownTxt) {
        pickerView.setPickerTitle(dropdownTxt);
    }

    @Override
    public void closeDropdownList() {
        pickerView.shouldConsumeBackPress();
    }

    @Override
    public void closeView(@Nullable String selectedPost) {
        // With no post chosen, setResult is never called, so the caller receives Android's default
        // cancelled result with no data.
        if (selectedPost != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(EXTRA_STRING_SELECTED_POST, selectedPost);
            setResult(SELECTED_POST_RES_CODE, returnIntent);
        }
        finish();
    }

}
