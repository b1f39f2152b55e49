/*
 * Runs the image picker screen: a three-column image grid, a folder list that reveals with a
 * ripple, a Next button that follows the current selection, and a storage-permission dialog.
 * During construction the view gets its presenter from the hosting PresentableActivity, registers
 * itself with it, and binds its child views. The presenter then hands results back through
 * onImageFolderListLoaded and onImageListLoaded. Attaching to a window registers with the event
 * bus and checks storage permission, which either shows the dialog or starts loading folders and
 * images. Detaching undoes the bus and presenter registration, and bus events from the view
 * holders drive selection, folder switching and camera actions.
 */
package com.fenbelio.mobile.creation.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.mvp.PresentableActivity;
import com.fenbelio.mobile.common.ui.view.ImgurButton;
import com.fenbelio.mobile.common.ui.view.RippleFrameLayout;
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.AppUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.MediaStoreBucket;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.otto.Subscribe;

import java.util.List;

import static com.fenbelio.mobile.ResourceConstants.getAnimDurationMedium;
import static com.fenbelio.mobile.ResourceConstants.getAnimDurationShort;

/**
 * Implements the reveal/conceal listener so the outside touch catcher is clickable only while the
 * folder list is open.
 */
public class ImagePickerView extends FrameLayout implements ImagePickerViewInterface, RippleRevealLinearLayout.OnRevealedOrConcealedListener {

    public static final int REQUEST_CODE_CAMERA = 27;

    @BindView(R.id.rv)
    RecyclerView imageRecyclerView;
    @BindView(R.id.ripple_fl)
    RippleFrameLayout ctaRippleLayout;
    @BindView(R.id.next_button_tv)
    TextView nextButtonTextView;
    @BindView(R.id.cur_folder_tv)
    TextView curFolderTextView;
    @BindView(R.id.folder_rv)
    RecyclerView folderRecyclerView;
    @BindView(R.id.folder_picker_container)
    RippleRevealLinearLayout pickerContainer;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.touch_catcher)
    FrameLayout outsideTouchCatcher;
    @BindView(R.id.select_folder_click_area)
    FrameLayout selectFolderClickContainer;

    /**
     * Assigned once in init from the hosting activity; every later method assumes it is non-null.
     */
    AbstractImagePickerPresenter presenter;
    FolderAdapter folderAdapter;
    ImagePickerAdapter imageAdapter;
    /**
     * Last ACTION_DOWN position inside the folder click area, in that view's local coordinates,
     * used as the origin of the reveal ripple. It starts at (0, 0), so a click with no recorded
     * touch reveals from the area's top-left corner.
     */
    Point folderTapPoint;


    public ImagePickerView(Context context) {
        super(context);
        init(context);
    }

    public ImagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        folderTapPoint = new Point(0, 0);

        // Inflation has to come before the bind call below, or the bound fields would have no
        // views to find.
        inflate(context, R.layout.view_image_picker, this);
        // Any other context type throws, so this view can only be built inside a
        // PresentableActivity.
        if (context instanceof PresentableActivity) {
            presenter = (AbstractImagePickerPresenter) ((PresentableActivity) context).providePresenter(null);
        } else {
            throw new RuntimeException("A PresentableActivity is required for ImagePickerView");
        }
        presenter.setPickerView(this);

        // Binds the @BindView fields and the click and touch handlers through the wrapper. If the
        // wrapper reports the library as disabled it returns null and the fields stay unset.
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);

        // Sets the Next button to match the presenter's current selection without animation; the
        // animated path is updateNextButtonViewState.
        boolean isAnythingSelected = presenter.isAnythingSelected();
        ctaRippleLayout.setRippleStateImmediate(isAnythingSelected);
        ctaRippleLayout.setEnabled(isAnythingSelected);
        nextButtonTextView.setAlpha(isAnythingSelected ? 1f : 0f);

        // Both adapters start with null items, and their lists arrive later through
        // onImageFolderListLoaded and onImageListLoaded.
        folderAdapter = new FolderAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        folderRecyclerView.setLayoutManager(linearLayoutManager);
        folderRecyclerView.setAdapter(folderAdapter);

        imageAdapter = new ImagePickerAdapter(null, presenter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        imageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.creation_picker_grid_spacing)));
        imageRecyclerView.setAdapter(imageAdapter);

        Drawable tintedDrawable = ViewUtils.tintedImage(getResources(), R.drawable.ic_caret_down, android.R.color.white);
        curFolderTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedDrawable, null);
        pickerContainer.setOnRevealedOrConcealedListener(this);
        // Matches the touch catcher to the picker's current state: clickable only when fully
        // revealed and not in the middle of concealing.
        outsideTouchCatcher.setClickable(pickerContainer.isRevealed() && !pickerContainer.isConcealing());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here pairs with unregistering in onDetachedFromWindow, so the @Subscribe
        // methods run only while the view is attached.
        BusProvider.register(this);
        presenter.onPresentableAttached(this);
        // Runs on every attach, so a permission granted while the view was detached leads to
        // loading on the next attach.
        onHandleStoragePermission();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.unregister(this);
        presenter.onPresentableDetached(this);
    }

    private void onHandleStoragePermission() {
        // Only PERMISSION_DENIED takes the dialog path; any other result counts as granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            onNeedStoragePermission();
        } else {
            onStoragePermissionGranted();
        }
    }

    /**
     * Returns true only when it actually starts a conceal, which tells back presses and folder
     * selections whether the picker was open. Turning off the folder list and the touch catcher at
     * once blocks further taps during the animation, and onReveal turns them back on.
     */
    private boolean hideFolderPickerIfNeeded() {
        if (pickerContainer.isRevealed() && !pickerContainer.isConcealing()) {
            pickerContainer.startConceal();
            folderRecyclerView.setEnabled(false);
            outsideTouchCatcher.setClickable(false);
            return true;
        }
        return false;
    }

    private void animateListIntoViewIfNeeded() {
        // Runs only while the grid is INVISIBLE. After this the grid is VISIBLE, so the cross-fade
        // happens once and later loads only swap the items.
        if (imageRecyclerView.getVisibility() == View.INVISIBLE) {
            Interpolator interpolator = new LinearInterpolator();

            imageRecyclerView.setVisibility(View.VISIBLE);
            imageRecyclerView.setAlpha(0f);
            imageRecyclerView.animate()
                    .alpha(1f)
                    .setDuration(getAnimDurationMedium())
                    .setInterpolator(interpolator);

            progressBar.setAlpha(1f);
            progressBar.animate()
                    .alpha(0f)
                    .setInterpolator(interpolator)
                    .setDuration(getAnimDurationMedium())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Set to GONE after the fade so the spinner no longer takes up layout
                            // space or draws.
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    //region Click

    @Override
    public boolean maybeConsumeBackPress() {
        // Back is consumed only when the folder picker was open and has just started concealing;
        // otherwise the caller handles it.
        return hideFolderPickerIfNeeded();
    }

    @OnClick(R.id.touch_catcher)
    void onTouchCatcherClicked(View expandedSearchRootView) {
        hideFolderPickerIfNeeded();
    }

    @OnClick(R.id.matisse_title_up_button)
    void onUpButtonClick(View titleBar) {
        ((Activity) getContext()).onBackPressed();
    }

    @OnTouch(R.id.select_folder_click_area)
    boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            folderTapPoint.set((int) event.getX(), (int) event.getY());
        }
        // Returns false so the event still reaches the click handler, which reads the point
        // recorded here.
        return false;
    }

    @OnClick(R.id.select_folder_click_area)
    void onFolderPickerClicked(View view) {
        // Converts the recorded local touch to global coordinates so the reveal grows from where
        // the finger landed.
        Point globalPoint = ViewUtils.convertLocalPointToGlobalPoint(folderTapPoint, selectFolderClickContainer);

        pickerContainer.startReveal(globalPoint.x, globalPoint.y);
    }

    @OnClick(R.id.next_button_tv)
    void onNextClicked(View view) {
        // Hands the presenter all of the adapter's current items together with the context.
        presenter.onNextButtonClicked(getContext(), imageAdapter.getItems());
    }

    //endregion

    @Override
    public void onReveal(RippleRevealLinearLayout rippleRevealLinearLayout) {
        // Turns the list and touch catcher back on once the container reports it is revealed,
        // undoing what hideFolderPickerIfNeeded turned off.
        outsideTouchCatcher.setClickable(true);
        pickerContainer.setEnabled(true);
        folderRecyclerView.setEnabled(true);
    }

    @Override
    public void onConceal(RippleRevealLinearLayout rippleRevealLinearLayout) {
        outsideTouchCatcher.setClickable(false);
    }

    //region Subscribe

    @Subscribe
    public void onImageSelectionToggled(ImagePickerImageViewHolder.ImageSelectionToggledEvent event) {
        // Rebinds every item only when the toggled position is now unselected; in both cases the
        // Next button is updated.
        if (!presenter.isImageSelected(event.position)) {
            imageAdapter.notifyDataSetChanged();
        }
        updateNextButtonViewState();
    }

    @Subscribe
    public void onFolderSelected(FolderAdapter.FolderSelectedEvent event) {
        // Ignores the event unless the picker was open and not already concealing, so no reload
        // starts while the picker is closed or closing.
        if (hideFolderPickerIfNeeded()) {
            presenter.loadImages(event.folderName);
            curFolderTextView.setText(event.folderName);
            updateNextButtonViewState();
        }
    }

    @Subscribe
    public void onActionSelected(ImagePickerActionsViewHolder.ActionSelectedEvent event) {
        // Camera action ids: PICKER_ACTION_CAMERA_ID opens the rear camera, PICKER_ACTION_VIDEO_ID
        // the front one
        if (event.id == ImagePickerPresenter.PICKER_ACTION_CAMERA_ID || event.id == ImagePickerPresenter.PICKER_ACTION_VIDEO_ID) {
            boolean isFront = event.id == ImagePickerPresenter.PICKER_ACTION_VIDEO_ID;
            presenter.onCameraActionClicked(getContext(), isFront);
        }
    }

    //endregion

    @Override
    public void onImageFolderListLoaded(List<MediaStoreBucket> bucketList) {
        folderAdapter.setItems(bucketList);
        // With one bucket or none there is nothing to switch to, so the folder area stays
        // unclickable. For example, a list of one bucket disables it and a list of two enables it.
        if (bucketList.size() > 1) {
            selectFolderClickContainer.setClickable(true);
        } else {
            selectFolderClickContainer.setClickable(false);
        }
    }

    @Override
    public void onImageListLoaded(String folderName, List<?> imageList) {
        curFolderTextView.setText(folderName);
        imageAdapter.setItems(imageList);
        // The first list to arrive fades the grid in and the spinner out; later lists only replace
        // the items.
        animateListIntoViewIfNeeded();
    }

    /**
     * Hides the dialog first, then loads the folder list and the images for a null folder name,
     * unlike onFolderSelected, which passes the chosen name.
     */
    public void onStoragePermissionGranted() {
        hidePermissionDialog();
        presenter.loadImageFolders();
        presenter.loadImages(null);
    }

    private void onNeedStoragePermission() {
        // The buttons are wired only when the inflate call returns true; a false result leaves any
        // existing dialog as it is.
        if (!ViewStubUtils.inflate(this, R.id.stub_creation_picker_permission_dialog)) {
            return;
        }

        FrameLayout root = (FrameLayout) safedk_ButterKnife_findById_8e30ef644019252c77a5650cc3db5014(this, R.id.root_permission_dialog_frame);
        // No leaves the screen through the activity's back handling. Yes asks for read permission
        // through the permissions dispatcher, which requires the context to be an
        // ImagePickerActivity.
        safedk_ButterKnife_findById_813669816f60b5a0075e30a1f3218e00(root, R.id.no_button_frame).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });

        safedk_ButterKnife_findById_813669816f60b5a0075e30a1f3218e00(root, R.id.yes_button_frame).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerActivityPermissionsDispatcher.requestReadPermissionWithCheck((ImagePickerActivity) getContext());
            }
        });
    }

    /**
     * Enabled state, ripple and text alpha all follow the presenter's selection. The ripple starts
     * at the layout's center, so a 240x80 layout ripples from (120, 40).
     */
    private void updateNextButtonViewState() {
        nextButtonTextView.clearAnimation();
        if (presenter.isAnythingSelected()) {
            ctaRippleLayout.setEnabled(true);
            ctaRippleLayout.startRippleState(ctaRippleLayout.getWidth() / 2, ctaRippleLayout.getHeight() / 2);
            nextButtonTextView.animate().alpha(1f).setDuration(getAnimDurationShort());
        } else {
            ctaRippleLayout.setEnabled(false);
            ctaRippleLayout.endRippleState();
            nextButtonTextView.animate().alpha(0f).setDuration(getAnimDurationShort());
        }
    }

    public void hidePermissionDialog() {
        if (findViewById(R.id.stub_creation_picker_permission_dialog) != null) {
            // Early out if we never inflated the permission dialog previously
            return;
        }

        // Only reached once the stub has been replaced by the inflated dialog.
        AnimationUtils.fadeOutAndSetGone((FrameLayout) safedk_ButterKnife_findById_8e30ef644019252c77a5650cc3db5014(this, R.id.root_permission_dialog_frame));
    }

    public void showPermissionFooter() {
        if (findViewById(R.id.stub_creation_picker_permission_dialog) != null) {
            // Early out if we never inflated the permission dialog previously
            return;
        }

        // Swaps the dialog card for a footer whose settings button opens the system app settings
        // screen.
        AnimationUtils.fadeOutAndSetGone(findViewById(R.id.picker_permission_card));
        View permissionFooter = findViewById(R.id.permission_footer_layout);

        ImgurButton openSettingsButton = (ImgurButton) safedk_ButterKnife_findById_30abd06119f6ff4e14bfc8ab9332f017(permissionFooter, R.id.settings_button);
        openSettingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.launchOSAppSettingsScreen();
            }
        });

        // The starting offset equals the footer's height, so it begins one full height below its
        // resting spot and slides up to 0.
        permissionFooter.setTranslationY(permissionFooter.getHeight());
        permissionFooter.setVisibility(View.VISIBLE);
        permissionFooter.animate().translationY(0).setDuration(getAnimDurationMedium()).setInterpolator(new FastOutSlowInInterpolator());
        // Turns off folder switching and stops the dialog frame from consuming clicks.
        selectFolderClickContainer.setClickable(false);
        findViewById(R.id.root_permission_dialog_frame).setClickable(false);
    }

    /**
     * Logs the call and returns null when the butterknife SDK is reported disabled. Otherwise it
     * runs ButterKnife.bind between start and stop timing measurements and returns its Unbinder.
     */
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View p0) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(p0);
        instance.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Same pattern for findById, but when disabled it returns a new, unattached button of the type
     * the caller casts to, so the cast and setOnClickListener still succeed.
     */
    public static View safedk_ButterKnife_findById_30abd06119f6ff4e14bfc8ab9332f017(View p0, int p1) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new ImgurButton(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View view = ButterKnife.findById(p0, p1);
        instance.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return view;
    }

    /**
     * Disabled path returns a plain new View, which is enough for callers that only set a click
     * listener.
     */
    public static View safedk_ButterKnife_findById_813669816f60b5a0075e30a1f3218e00(View p0, int p1) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View view = ButterKnife.findById(p0, p1);
        instance.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return view;
    }

    /**
     * Disabled path returns a new FrameLayout, matching the caller's cast to FrameLayout.
     */
    public static View safedk_ButterKnife_findById_8e30ef644019252c77a5650cc3db5014(View p0, int p1) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new FrameLayout(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View view = ButterKnife.findById(p0, p1);
        instance.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return view;
    }
}
