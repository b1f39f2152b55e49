/*
 * Lets the user pick a new avatar or cover image from a grid and hands the choice back to the
 * activity that started it. start() packs the image type id and username into the intent, and
 * onCreate reads them back, sets the toolbar title, builds the grid for that type through
 * initImageGrid and then creates the presenter. The presenter reports through
 * onFetchAvatarsSuccess, onItemsFetchedSuccess or onItemsFetchedError. initImageGrid runs before
 * the presenter is built, and those callbacks write into the adapters it creates. The done button
 * reads the selection from the avatar view model or the cover adapter, puts the chosen name and
 * URL into the result intent and finishes.
 */
package com.fenbelio.mobile.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.model.NameLocation;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics;
import com.fenbelio.mobile.profile.avatar.presentation.content.AvatarContent;
import com.fenbelio.mobile.profile.avatar.presentation.content.ProfileAvatarPickerContent;
import com.fenbelio.mobile.profile.avatar.presentation.view.ProfileAvatarPickerAdapter;
import com.fenbelio.mobile.profile.avatar.presentation.view.util.ProfileAvatarPickerSelectionManager;
import com.fenbelio.mobile.profile.avatar.presentation.view.viewmodel.ProfileAvatarPickerViewModel;
import com.fenbelio.mobile.util.SnackbarUtils;

import java.util.List;

public class EditProfileImageActivity extends ImgurBaseActivity implements EditProfileImagePresenter.View {
    /**
     * start() passes this to startActivityForResult when it is called from an Activity.
     */
    public static final int IMAGE_TYPE_REQUEST_CODE = 10;

    public static final String EXTRA_INT_IMAGE_TYPE = "int_image_type";

    public static final String EXTRA_STRING_USERNAME = "string_username";

    /**
     * Resolved from the intent's int extra in onCreate. If it is neither AVATAR nor COVER,
     * initImageGrid returns early and the done button does nothing.
     */
    private EditProfileImagePresenter.ImageType imageType;

    private RecyclerView imageGrid;
    /**
     * Set only for COVER. It supplies the selected cover and receives the fetched cover list.
     */
    private EditProfileImageAdapterInterface editProfileImageAdapterInterface;
    private ProfileAvatarPickerAdapter avatarPickerAdapter;
    /**
     * Holds the selected avatar index, where -1 means nothing is chosen. It comes from
     * ViewModelProvider, so it is scoped to this activity and outlives configuration changes.
     */
    private ProfileAvatarPickerViewModel avaterPickerViewModel;

    /**
     * Created only for AVATAR and given the grid together with the avatar adapter.
     */
    private ProfileAvatarPickerSelectionManager avatarSelectionManager;

    private String username;

    private EditProfileImagePresenter presenter;

    /**
     * Picks the column count from resources for the current type, installs the matching adapter,
     * then sets a span lookup so the layout knows how many cells each item takes.
     */
    private void initImageGrid() {
        int columns;
        if (imageType == EditProfileImagePresenter.ImageType.AVATAR) {
            columns = getResources().getInteger(R.integer.avatar_image_grid_num_columns);
        }
        else if (imageType == EditProfileImagePresenter.ImageType.COVER) {
            columns = getResources().getInteger(R.integer.cover_image_grid_num_columns);
        }
        else {
            // An unknown type returns before the grid is given a layout manager or an adapter.
            return;
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        imageGrid.setLayoutManager(layoutManager);

        if (this.imageType == EditProfileImagePresenter.ImageType.AVATAR) {
            this.avatarPickerAdapter = new ProfileAvatarPickerAdapter();
            avatarSelectionManager = new ProfileAvatarPickerSelectionManager(imageGrid, avatarPickerAdapter);
            // After the adapter is set, change animations are turned off so that item updates
            // redraw in place instead of cross-fading. The cast relies on the grid's default item
            // animator, which is a SimpleItemAnimator.
            imageGrid.setAdapter(this.avatarPickerAdapter);
            ((SimpleItemAnimator) imageGrid.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        else if (this.imageType == EditProfileImagePresenter.ImageType.COVER) {
            final EditProfileCoverAdapter coverAdapter = new EditProfileCoverAdapter();
            imageGrid.setAdapter(coverAdapter);
            editProfileImageAdapterInterface = coverAdapter;
        }


        // Copied into a final local so the anonymous lookup can capture it.
        final int spanCount = columns;
        // Avatar items take one cell each; other avatar list entries span the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // Example: with 3 avatar columns, an AvatarContent at position 2 takes 1 of 3
                // cells, and a non-avatar entry at position 0 takes all 3. Every cover item takes
                // 1 cell.
                if (imageType == EditProfileImagePresenter.ImageType.COVER) {
                    return 1;
                }
                else if (avatarPickerAdapter.getItemList().get(position) instanceof AvatarContent) {
                    return 1;
                }
                else {
                    return spanCount;
                }
            }
        });
    }

    /**
     * Anchored to the grid and coloured red. It is shown when done is pressed with nothing
     * selected.
     */
    private void showNoImageSelectedError() {
        final Snackbar snackbar = Snackbar
                .make(imageGrid, R.string.no_image_selected, Snackbar.LENGTH_SHORT);
        SnackbarUtils.setSnackbarColors(snackbar, R.color.shieldsUpRedAlert2, R.color.dataWhite, null).show();
    }

    /**
     * Entry point for starting this Activity
     *
     * @param context a Context object.
     */
    public static void start(final Context context, final String username, final EditProfileImagePresenter.ImageType type) {
        // The type travels as its numeric id and is mapped back with getTypeById in onCreate.
        final Intent intent = new Intent(context, EditProfileImageActivity.class);
        intent.putExtra(EXTRA_INT_IMAGE_TYPE, type.getId());
        intent.putExtra(EXTRA_STRING_USERNAME, username);
        // From an Activity, the launch waits for the click delay, then runs for a result with the
        // slide-up transition. The no-argument Handler binds to the calling thread's Looper, so
        // this needs a thread that has one, such as the main thread.
        if (context instanceof Activity) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity)context).startActivityForResult(intent, IMAGE_TYPE_REQUEST_CODE);
                    ((Activity)context).overridePendingTransition(R.anim.enter_up, R.anim.fade_out);
                }
            }, ResourceConstants.getActivityStartingClickDelay());
        } else {
            // A non-Activity context has no task of its own, so NEW_TASK is required, and no
            // result comes back to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected Location getLocation() {
        return Location.PROFILE;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_images);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);

        avaterPickerViewModel = new ViewModelProvider(this).get(ProfileAvatarPickerViewModel.class);
        imageGrid = (RecyclerView) findViewById(R.id.profile_images_grid);

        // The done handler treats index -1 (avatar) or a null selection (cover) as nothing chosen
        // and shows the error instead of finishing.
        toolbar.findViewById(R.id.done_button).setOnClickListener(view -> {
            if (imageType == EditProfileImagePresenter.ImageType.AVATAR) {
                if (avaterPickerViewModel.getSelectedItemIndex() == -1) {
                    showNoImageSelectedError();
                }
                else {
                    int selectedIndex = avaterPickerViewModel.getSelectedItemIndex();
                    // The index refers to the adapter's list, so the entry is read back from there
                    // and cast to reach its name and URL.
                    AvatarContent content = (AvatarContent) (avatarPickerAdapter.getItemList().get(selectedIndex));
                    Intent intent = new Intent();
                    intent.putExtra("string_avatar_name", content.getData().getName());
                    intent.putExtra("string_avatar_url", content.getData().getUrl());
                    SettingsAnalytics.trackAvatarChanged(content.getData().getName());
                    // Both branches finish with result code RESULT_SUCCESS plus name and URL extras.
                    setResult(EditProfileActivity.RESULT_SUCCESS, intent);
                    finish();
                }
            }
            else if (imageType == EditProfileImagePresenter.ImageType.COVER) {
                // The cover adapter tracks its own selection, and null means no cover was tapped.
                NameLocation selectedImage = editProfileImageAdapterInterface.getSelectedImage();
                if (selectedImage != null) {
                    Intent intent = new Intent();
                    intent.putExtra("string_cover_name", selectedImage.getName());
                    intent.putExtra("string_cover_url", selectedImage.getLocation());
                    SettingsAnalytics.trackCoverPhotoChanged(selectedImage.getName());
                    setResult(EditProfileActivity.RESULT_SUCCESS, intent);
                    finish();
                }
                else {
                    showNoImageSelectedError();
                }
            }
        });

        // The default is 0 when the extra is missing. imageType must be read before the title is
        // set and before initImageGrid, because both branch on it.
        imageType = EditProfileImagePresenter.ImageType.getTypeById(getIntent().getIntExtra(EXTRA_INT_IMAGE_TYPE, 0));
        username = getIntent().getStringExtra(EXTRA_STRING_USERNAME);
        if (imageType == EditProfileImagePresenter.ImageType.AVATAR) {
            toolbar.setTitle(R.string.edit_avatar);
        }
        else if (imageType == EditProfileImagePresenter.ImageType.COVER) {
            toolbar.setTitle(R.string.edit_cover);
        }

        initImageGrid();

        // This is a separate view model from the application component. It goes to the presenter
        // with the username and type.
        ProfileImagesViewModel viewModel = ImgurApplication.component().viewModelProvider().getViewModelFor(this, ProfileImagesViewModel.class);

        presenter = new EditProfileImagePresenter(this, viewModel, username, imageType);
    }

    @Override
    public void onFetchAvatarsSuccess(final List<ProfileAvatarPickerContent> avatarList) {
        // Replaces the whole list in place and then redraws every item.
        avatarPickerAdapter.getItemList().clear();
        avatarPickerAdapter.getItemList().addAll(avatarList);
        avatarPickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemsFetchedError(final Throwable error) {
        timber.log.Timber.e(error, "Error fetching profile images");
        // Without the grid there is no view to anchor the snackbar to.
        if (imageGrid == null) {
            return;
        }

        // The snackbar stays until it is acted on, and retry fetches again with the same username
        // and type.
        SnackbarUtils.showRetrySnackbar(imageGrid,
                R.string.error_fetching_images,
                Snackbar.LENGTH_INDEFINITE,
                (v) -> {
                    if (presenter != null) {
                        presenter.fetchProfileImages(username, imageType);
                    }
                });
    }

    @Override
    public void onItemsFetchedSuccess(List<NameLocation> imageList) {
        // This path serves COVER only, because the cover adapter field stays null for avatars.
        editProfileImageAdapterInterface.setImageList(imageList);
    }
}
