/*
 * Hosts the post picker screen, which is opened for a result so a caller can receive one post
 * chosen from submitted posts or favorites. onCreate finishes at once for a logged-out user.
 * Otherwise it builds a presenter from the launch Intent and a model, and only then wires the
 * close button, folder picker and two-column grid, since each holds the presenter. The presenter
 * drives the screen through the View methods here, which forward to the grid adapter, picker view
 * and loading indicator. An insets listener is registered in onCreate and removed in onDestroy.
 */
package com.fenbelio.mobile.common.ui.view.picker;

import org.koin.java.KoinJavaComponent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.imageloader.GridViewRecyclerViewPreloader;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.gridadapter.GridAdapter;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderPickerView;
import com.fenbelio.mobile.search.PostViewModel;
import com.safedk.android.utils.Logger;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PostPickerActivity extends ImgurBaseActivity
    implements PostPicker.View {

    /**
     * Request code used by every open method here, which callers match in their result callback.
     */
    public final static int ADD_POST_REQ_CODE = 120;
    /**
     * Extra key under which closeView stores the selected post.
     */
    public final static String EXTRA_STRING_SELECTED_POST = "selected_post";
    /**
     * Custom result code, set only when a post was selected; a plain close leaves the activity's
     * default result.
     */
    public final static int SELECTED_POST_RES_CODE = 121;
    private static final int GRID_COLUMN_COUNT = 2;
    /**
     * Holds the name of a PostPicker.InitialDisplay constant, not its title.
     */
    private final static String EXTRA_STRING_INITIALDISPLAY = "post_type";
    @LayoutRes
    private final static int ID_LAYOUT = R.layout.picker_view_layout_v2;
    private GridAdapter gridPostAdapter;
    private ProgressBar gridLoadingIndicator;
    FavoriteFolderPickerView<PickerViewModel> pickerView;
    private PostPicker.Presenter presenter;
    private RecyclerView postsGridRv;
    BetterViewAnimator viewSwitcher;
    /**
     * Kept in a final field so the same instance passed to addWindowInsetsChangedListener can be
     * removed in onDestroy.
     */
    private final Function1<SystemWindowInsets, Unit> windowInsetsChangedListener;

    public static void openFavorites(Activity activity) {
        Intent intent = new Intent(activity, PostPickerActivity.class);
        intent.putExtra(EXTRA_STRING_INITIALDISPLAY, PostPicker.InitialDisplay.ALL_FAVORITES.toString());
        startActivityForResultFromActivity(activity, intent, ADD_POST_REQ_CODE);
    }

    public static void openFavorites(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), PostPickerActivity.class);
        intent.putExtra(EXTRA_STRING_INITIALDISPLAY, PostPicker.InitialDisplay.ALL_FAVORITES.toString());
        startActivityForResultFromFragment(fragment, intent, ADD_POST_REQ_CODE);
    }

    public PostPickerActivity() {
        // Pads the content container by the system window insets so it stays clear of the system
        // bars. requireViewById throws if that view is absent, so this relies on setContentView
        // having run.
        windowInsetsChangedListener = (insets) -> {
            View contentView = requireViewById(R.id.add_post_content);
            contentView.setPadding(
                insets.getLeftInset(),
                insets.getTopInset(),
                insets.getRightInset(),
                insets.getBottomInset());
            return Unit.INSTANCE;
        };
    }

    private PostPicker.Presenter createPresenter(Intent intent) {
        PostPickerModel model = ImgurApplication.component().viewModelProvider().getViewModelFor(this, PostPickerModel.class);
        String initialDisplayStringValue = intent.getStringExtra(EXTRA_STRING_INITIALDISPLAY);
        // A missing extra falls back to submitted posts, while an extra that names no constant
        // makes valueOf throw IllegalArgumentException.
        PostPicker.InitialDisplay initialDisplay = initialDisplayStringValue == null ? PostPicker.InitialDisplay.SUBMITTED_POSTS : PostPicker.InitialDisplay.valueOf(initialDisplayStringValue);
        return new PostPickerPresenter(this, model, initialDisplay);
    }

    private void initPostGrid() {
        viewSwitcher = findViewById(R.id.switcher);
        postsGridRv = findViewById(R.id.post_picker_grid);
        gridLoadingIndicator = findViewById(R.id.grid_loading_indicator);
        // Returns before the adapter is created when the layout has no grid view, although the
        // switcher and indicator lookups above still run.
        if (postsGridRv == null) {
            return;
        }
        gridPostAdapter = new GridAdapter(null,
            presenter,
            presenter,
            this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
            GRID_COLUMN_COUNT,
            StaggeredGridLayoutManager.VERTICAL);
        postsGridRv.setAdapter(gridPostAdapter);
        postsGridRv.addItemDecoration(new GridSpacingItemDecoration(
            getResources()
                .getDimensionPixelOffset(R.dimen.grid_item_margin)));
        postsGridRv.setLayoutManager(layoutManager);
        GridViewRecyclerViewPreloader
            .applyGridViewRecyclerViewPreloader(
                postsGridRv,
                gridPostAdapter,
                gridPostAdapter,
                10,
                GRID_COLUMN_COUNT);

    }

    private void initTopbar() {
        ImageButton closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is routed through the presenter rather than finishing here.
                presenter.onCloseButtonClicked();
            }
        });

        pickerView = findViewById(R.id.favorite_folder_list);

        pickerView.post(new Runnable() {
            @Override
            public void run() {
                // Deferred via post() so it runs after the view is attached.
                pickerView.setPresenter(presenter);
            }
        });
    }

    public static void openSubmittedPosts(Activity activity) {
        Intent intent = new Intent(activity, PostPickerActivity.class);
        intent.putExtra(EXTRA_STRING_INITIALDISPLAY, PostPicker.InitialDisplay.SUBMITTED_POSTS.toString());
        startActivityForResultFromActivity(activity, intent, ADD_POST_REQ_CODE);
    }

    /**
     * Starts the activity for a result from another activity after writing a debug log line; a
     * null intent is ignored and nothing starts.
     */
    public static void startActivityForResultFromActivity(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment counterpart of the helper above, so the result is delivered to the fragment rather
     * than its host activity.
     */
    public static void startActivityForResultFromFragment(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public void addGridPosts(boolean shouldClear, List<PostViewModel> list) {
        // When shouldClear is set, the list replaces the grid's posts; otherwise it is appended
        // after them, as a further page would be.
        if (shouldClear) {
            gridPostAdapter.setPostViewModels(list);
        } else {
            gridPostAdapter.addPostViewModels(list);
        }
    }

    public void addPickerItems(boolean shouldClear, List<PickerViewModel> list) {
        // Applies the same replace-or-append rule as addGridPosts to the folder picker.
        if (shouldClear) {
            pickerView.setFolderList(list);
        } else {
            pickerView.addFolderItemsToList(list);
        }
    }

    public void closeDropdownList() {
        pickerView.shouldConsumeBackPress();
    }

    public void closeView(@Nullable String selectedPost) {
        // With no selection no result is set, so the caller receives the default cancelled result.
        if (selectedPost != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_STRING_SELECTED_POST, selectedPost);
            setResult(SELECTED_POST_RES_CODE, intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ID_LAYOUT);

        // Logged-out users are sent straight back, and returning here skips presenter creation and
        // all view wiring.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            finish();
            return;
        }
        // The presenter must exist before initTopbar and initPostGrid, which hand it to the close
        // button, picker view and grid adapter.
        presenter = createPresenter(getIntent());
        initTopbar();
        initPostGrid();
        // Notified only after the views are wired, so the presenter can call the View methods
        // immediately.
        presenter.onViewStatechanged(PostPicker.Presenter.State.CREATED);
        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class)).addWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class)).removeWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    public void setDropdownSelection(String selection) {
        pickerView.setPickerTitle(selection);
    }

    public void setGridLoadMoreIndiciator(boolean isLoading) {
        // The load-more state shows as a footer inside the grid adapter rather than as a separate
        // view.
        gridPostAdapter.setLoadMoreFooterEnabled(isLoading);
    }

    public void setGridLoadingIndicator(boolean isLoading) {
        // Starts fully transparent and visible, then fades to opaque so the indicator does not
        // appear abruptly.
        if (isLoading) {
            gridLoadingIndicator.setAlpha(0);
            gridLoadingIndicator.setVisibility(View.VISIBLE);
            gridLoadingIndicator.animate().alpha(1.0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    gridLoadingIndicator.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Fades out from the current alpha and only then sets GONE, so the indicator leaves
            // the layout once the fade has finished.
            gridLoadingIndicator.animate().alpha(0.0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    gridLoadingIndicator.setVisibility(View.GONE);
                }
            });
        }
    }

    public void setPickerLoadingIndicator(boolean isLoading) {
        pickerView.setLoadMoreIndicator(isLoading);
    }
}
