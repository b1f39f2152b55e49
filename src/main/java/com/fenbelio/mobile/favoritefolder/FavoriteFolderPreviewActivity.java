/*
 * Creates or edits a favorites folder: the user types a name, picks public or private in a picker,
 * then saves or deletes. Static helpers build the launching intent with a mode and, in edit mode,
 * the folder. onCreate builds a presenter over a view model and fills the views from the intent.
 * Each keystroke and privacy choice is pushed to the presenter. Save or delete locks the controls,
 * swaps a button for a loading indicator and waits for the presenter's created, updated or deleted
 * callback; success sets a result code and finishes, failure shows a snackbar and unlocks the
 * controls.
 */
package com.fenbelio.mobile.favoritefolder;

import org.koin.java.KoinJavaComponent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider;
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment;
import com.fenbelio.mobile.creation.preview.PostVisibilityPickerView;
import com.fenbelio.mobile.databinding.ActivityFavoriteFolderPreviewBinding;
import com.fenbelio.mobile.databinding.PostVisibilityOptionsLayoutBinding;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ToolbarUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WindowUtils;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Serves as the presenter's view, as the privacy toggle's touch and click listener, and as the
 * picker's visibility listener, so all these callbacks share the fields below.
 */
public class FavoriteFolderPreviewActivity extends ImgurBaseActivity
        implements
                FavoriteFolderPresenter.View,
                View.OnTouchListener,
                View.OnClickListener,
                PostVisibilityPickerView.VisibilityClickListener {
    /**
     * Names are limited to 36 characters as counted by getCharacterCount, where a surrogate pair
     * counts once; both the text watcher and the save check compare against this.
     */
    private static final int MAX_FOLDER_NAME_LENGTH = 36;

    /**
     * Holds either FF_EDIT_FOLDER_MODE or FF_CREATE_FOLDER_MODE; createPresenter treats any value
     * other than the create mode as edit mode.
     */
    static final String EXTRA_PREVIEW_MODE = "com.fenbelio.mobile.favoritefolder.EXTRA_PREVIEW_MODE";
    public static final String EXTRA_SELECTED_PRIVACY = "com.fenbelio.mobile.favoritefolder.EXTRA_SELECTED_PRIVACY";
    public static final String EXTRA_FOLDER = "com.fenbelio.mobile.favoritefolder.EXTRA_FOLDER";
    public static final String EXTRA_FOLDER_API_MODEL = "com.fenbelio.mobile.favoritefolder.EXTRA_FOLDER_API_MODEL";

    public static final String FF_EDIT_FOLDER_MODE = "com.fenbelio.mobile.favoritefolder.FF_EDIT_FOLDER_MODE";
    public static final String FF_CREATE_FOLDER_MODE = "com.fenbelio.mobile.favoritefolder.FF_CREATE_FOLDER_MODE";

    /**
     * Result codes are returned to the caller with the launching intent. RESULT_CANCELED, set in
     * onCreate, stays in place unless a save or delete succeeds.
     */
    public static final int EDIT_FOLDER_DELETE_RESULT = 101;
    public static final int EDIT_FOLDER_UPDATED_RESULT = 102;

    /**
     * Request code used by every launch helper below and also put into the intent as an extra.
     */
    public static final int EDIT_FOLDER_REQ_CODE = 3001;

    /**
     * Holds a string resource id rather than a flag. Favorites_ListEditor_None means nothing is
     * chosen yet; Public_Title or Private_Title is shown on the toggle and decides its icon.
     */
    @StringRes
    int selectedPrivacyState = R.string.Favorites_ListEditor_None;
    /**
     * Folder being edited, or an empty Folder on a first start without one; saved and restored
     * with the instance state.
     */
    Folder folderApiModel;
    private PostVisibilityPickerView privacyPickerView;
    private FavoriteFolderPresenter presenter;
    private ActivityFavoriteFolderPreviewBinding binding;
    /**
     * Written by the text watcher on every change and read by the save button, so it reflects the
     * last text the watcher saw.
     */
    int folderNameCharacterCount = 0;

    private TextWatcher folderNameWatcher;

    /**
     * Both points are set by onTouch on ACTION_DOWN and read by onClick, which the framework
     * delivers after the touch, to anchor the picker and start its ripple.
     */
    private Point privacyPickerTopRight, privacyPickerRippleStart;

    /**
     * Shortcut that opens the given folder in edit mode.
     */
    public static Intent getIntent(Activity context, Folder folder) {
        return getIntent(context, FF_EDIT_FOLDER_MODE, folder);
    }

    /**
     * Edit mode attaches the folder only when one is given; create mode never does, so
     * getActivityModel then starts from an empty Folder.
     */
    public static Intent getIntent(Activity context, String mode, Folder folder) {
        Intent intent = new Intent(context, FavoriteFolderPreviewActivity.class);
        intent.putExtra(EXTRA_PREVIEW_MODE, mode);
        intent.putExtra("EXTRA_REQUEST_CODE", EDIT_FOLDER_REQ_CODE);

        if (mode.equals(FF_EDIT_FOLDER_MODE) && folder != null) {
            intent.putExtra(EXTRA_FOLDER, folder);
        }

        return intent;
    }

    /**
     * The create flag needs an exact string match, so a missing or unknown mode gives an edit-mode
     * presenter.
     */
    private FavoriteFolderPresenter createPresenter(Intent activityIntent, boolean isFirstCreation) {
        boolean isCreateMode = FF_CREATE_FOLDER_MODE.equals(activityIntent.getStringExtra(EXTRA_PREVIEW_MODE));
        return new FavoriteFolderPresenter(
                this,
                getActivityModel(activityIntent, isFirstCreation),
                isCreateMode
        );
    }

    /**
     * After the drawing delay the window background drawable is removed, so only the layout's own
     * views paint the screen. The null check covers the activity no longer having a window by
     * then.
     */
    private void doOptimizations() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getWindow() != null) {
                    getWindow().setBackgroundDrawable(null);
                }
            }
        }, ResourceConstants.getDrawingDelay());
    }

    /**
     * Reverses the locked, loading state set by the save and delete handlers. It runs after failed
     * saves and also after successful ones, which have already called finish().
     */
    private void enableViews() {
        setSaveButtonEnabled(true);
        binding.folderNameEditView.setEnabled(true);
        binding.privacyToggleView.setEnabled(true);
        setDeleteButtonEnabled(true);

        // Clear animations from views
        binding.loadingIndicator.clearAnimation();
        binding.doneButton.clearAnimation();
        binding.deleteLoadingIndicator.clearAnimation();
        binding.deleteButton.clearAnimation();

        // Swap the loading indicators back for the buttons on the next animation frame
        binding.mainContainer.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                AnimationUtils.fadeOutAndSetGone(binding.loadingIndicator);
                AnimationUtils.fadeIn(binding.doneButton);
                // Delete only has a loading state to undo in the edit layout.
                if (!presenter.isCreateMode()) {
                    AnimationUtils.fadeOutAndSetGone(binding.deleteLoadingIndicator);
                    AnimationUtils.fadeIn(binding.deleteButton);
                    binding.deleteButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * The folder is read from the intent only on first creation. On recreation the field is still
     * null here, because onRestoreInstanceState runs after onCreate, so init is skipped and the
     * view model is returned with whatever state it already holds.
     */
    private FavoriteFolderPresenter.Model getActivityModel(Intent activityIntent, boolean isFirstCreation) {
        FavoriteFolderViewModel activityViewModel = ImgurApplication.component().viewModelProvider().getViewModelFor(
                this,
                FavoriteFolderViewModel.class);

        if (isFirstCreation) {
            if (activityIntent == null || !activityIntent.hasExtra(EXTRA_FOLDER)) {
                folderApiModel = new Folder();
            } else {
                folderApiModel = (Folder) activityIntent.getParcelableExtra(EXTRA_FOLDER);
            }
        }
        if (folderApiModel != null) {
            activityViewModel.init(folderApiModel);
        }
        return activityViewModel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN on the toggle is handled; other events leave the stored points as they
        // were.
        if (v.getId() == R.id.privacy_toggle_view && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Remember where the press happened so the picker's ripple can start from there.
            privacyPickerRippleStart = ViewUtils.convertLocalPointToGlobalPoint(
                    new Point(
                            (int) event.getX(),
                            (int) event.getY()
                    ),
                    binding.privacyToggleView
            );

            // Vertical offset: the toggle's top padding, height and bottom margin.
            int y = binding.privacyToggleView.getPaddingTop()
                    + binding.privacyToggleView.getHeight()
                    + ((FrameLayout.LayoutParams) binding.privacyToggleView.getLayoutParams()).bottomMargin;
            // Anchor the picker at the toggle's global position.
            privacyPickerTopRight = ViewUtils.convertLocalPointToGlobalPoint(
                    new Point(),
                    binding.privacyToggleView
            );
            // Shift the anchor up by the offset computed above.
            privacyPickerTopRight.y -= y;
        }
        // Returning false lets the toggle keep handling the event, so the click that opens the
        // picker still fires.
        return false;
    }

    @Override
    public void onClick(View v) {
        // A click on any other view closes an open picker; before the picker is first inflated
        // there is nothing to close.
        if (v.getId() == R.id.privacy_toggle_view) {
            showPrivacyOptionsView(privacyPickerTopRight, privacyPickerRippleStart);
        } else if (privacyPickerView != null) {
            privacyPickerView.closePickerIfOpen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFavoriteFolderPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaulting to canceled means leaving through back or the cancel dialog tells the caller
        // nothing changed.
        setResult(RESULT_CANCELED);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_24dp);

        binding.privacyToggleView.setOnClickListener(this);
        binding.privacyToggleView.setOnTouchListener(this);
        // The watcher is added before the presenter exists. This works only because no text is set
        // until after createPresenter; setText in edit mode then fires the watcher and sends the
        // folder name to the presenter.
        folderNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String folderName = text.toString();
                folderNameCharacterCount = getCharacterCount(folderName);

                // Fires only when the count reaches exactly 37, the first character past the
                // limit. The filter caps the text at its current length in chars, not characters.
                // For example, 36 letters plus one more give count 37 and length 37, so further
                // typing is blocked.
                if (folderNameCharacterCount == MAX_FOLDER_NAME_LENGTH + 1) {
                    // exceeded max character count, display error
                    hideKeyboardShowLengthError();

                    // apply max length input filters
                    binding.folderNameEditView.setFilters(getMaxLengthInputFilter(text.length()));
                }

                // The cap is lifted only once the count falls to 35 or lower; at exactly 36 the
                // filter stays in place.
                if (folderNameCharacterCount < MAX_FOLDER_NAME_LENGTH
                        && binding.folderNameEditView.getFilters().length > 0) {
                    // Remove the LengthFilter
                    binding.folderNameEditView.setFilters(new InputFilter[0]);
                }

                // persist the folder name
                presenter.updateFolderName(folderName);
            }
        };
        binding.folderNameEditView.addTextChangedListener(folderNameWatcher);

        Intent intent = getIntent();
        // Read here because onRestoreInstanceState comes after onCreate, and the value is needed
        // below to choose the toggle text.
        if (savedInstanceState != null) {
            selectedPrivacyState = savedInstanceState.getInt(EXTRA_SELECTED_PRIVACY, R.string.Favorites_ListEditor_None);
        }
        // A null savedInstanceState marks first creation, the only case in which getActivityModel
        // reads the folder from the intent.
        presenter = createPresenter(intent, savedInstanceState == null);

        binding.deleteButton.setOnClickListener(onClickToDelete());
        binding.cancelButton.setOnClickListener(onClickToCancel());
        binding.doneButton.setOnClickListener(onClickToSave());

        // Apply settings if applicable.
        if (intent != null && intent.getExtras() != null) {
            if (presenter.isCreateMode()) {
                // Create mode defaults to public unless a restored state already holds a choice.
                if (selectedPrivacyState == R.string.Favorites_ListEditor_None) {
                    selectedPrivacyState = R.string.Public_Title;
                }

                // Handle create mode.
                binding.privacyToggleView.setText(selectedPrivacyState);
                updatePrivateToggleViewImage(selectedPrivacyState);
                toolbar.setTitle(R.string.ff_create_name);
            } else {
                toolbar.setTitle(R.string.Favorites_ListEditor_Title);

                // Load the folder being edited from the intent.
                folderApiModel = getIntent().getParcelableExtra(EXTRA_FOLDER);

                // Only a fresh start derives privacy from the folder and tells the presenter;
                // after recreation the restored choice is kept and not pushed again.
                if (selectedPrivacyState == R.string.Favorites_ListEditor_None) {
                    selectedPrivacyState = folderApiModel.getIsPrivate() ? R.string.Private_Title : R.string.Public_Title;
                    presenter.updateFolderPrivacy(folderApiModel.getIsPrivate());
                }

                // Edit mode.
                binding.privacyToggleView.setText(selectedPrivacyState);
                updatePrivateToggleViewImage(selectedPrivacyState);
                // Setting the text fires the watcher, so the name is counted and sent to the
                // presenter; the next line moves the cursor to the end.
                binding.folderNameEditView.setText(folderApiModel.getName());
                binding.folderNameEditView.setSelection(binding.folderNameEditView.getText().length());
                // Delete and its divider are shown only in edit mode.
                binding.deleteButton.setVisibility(View.VISIBLE);
                binding.dividerView.setVisibility(View.VISIBLE);
            }
        }
        doOptimizations();

        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class))
                .addWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the insets listener added in onCreate and drops the text watcher, so neither
        // keeps calling into this destroyed activity.
        super.onDestroy();
        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class))
                .removeWindowInsetsChangedListener(windowInsetsChangedListener);

        if (folderNameWatcher != null) {
            binding.folderNameEditView.removeTextChangedListener(folderNameWatcher);
            folderNameWatcher = null;
        }
    }

    /**
     * Success returns EDIT_FOLDER_UPDATED_RESULT, the same code an update uses, so the caller
     * cannot tell create from update by the code. Failure shows the presenter's message.
     */
    @Override
    public void onFolderCreated(boolean wasSuccess, @StringRes int messageResId) {
        if (wasSuccess) {
            setResult(EDIT_FOLDER_UPDATED_RESULT, this.getIntent());
            finish();
        } else {
            SnackbarUtils.showDefaultSnackbar(binding.mainContainer, messageResId, Snackbar.LENGTH_LONG);
        }
        enableViews();
    }

    /**
     * Unlike the create and update callbacks, success returns before enableViews. Failure always
     * shows the fixed delete error text.
     */
    @Override
    public void onFolderDeleted(boolean wasSuccess) {
        if (wasSuccess) {
            setResult(EDIT_FOLDER_DELETE_RESULT, this.getIntent());
            finish();
            return;
        }
        SnackbarUtils.showDefaultSnackbar(binding.mainContainer, R.string.ff_delete_error, Snackbar.LENGTH_LONG);
        enableViews();
    }

    @Override
    public void onFolderUpdated(boolean wasSuccess, @StringRes int messageResId) {
        if (wasSuccess) {
            setResult(EDIT_FOLDER_UPDATED_RESULT, this.getIntent());
            finish();
        } else {
            SnackbarUtils.showDefaultSnackbar(binding.mainContainer, messageResId, Snackbar.LENGTH_LONG);
        }
        enableViews();
    }

    /**
     * Called by the picker, where true maps to Private_Title. The label, icon and presenter are
     * updated together so they stay in step, and then the picker is closed.
     */
    @Override
    public void onPostVisibilitySelected(boolean privacySelected) {
        // set privacy
        selectedPrivacyState = privacySelected ? R.string.Private_Title : R.string.Public_Title;
        binding.privacyToggleView.setText(selectedPrivacyState);
        updatePrivateToggleViewImage(selectedPrivacyState);
        presenter.updateFolderPrivacy(privacySelected);
        if (privacyPickerView != null) {
            privacyPickerView.closePickerIfOpen();
        }
    }

    /**
     * Fields are set before super.onRestoreInstanceState restores the view hierarchy.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        folderApiModel = savedInstanceState.getParcelable(EXTRA_FOLDER_API_MODEL);
        selectedPrivacyState = savedInstanceState.getInt(EXTRA_SELECTED_PRIVACY, R.string.Favorites_ListEditor_None);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the folder model and the privacy choice are written here; the typed name is not
        // saved by this method.
        outState.putParcelable(EXTRA_FOLDER_API_MODEL, folderApiModel);
        outState.putInt(EXTRA_SELECTED_PRIVACY, selectedPrivacyState);
        super.onSaveInstanceState(outState);
    }

    // Counts characters, treating a surrogate pair as a single character.
    private int getCharacterCount(String folderName) {
        // Walks the UTF-16 chars and skips the low half of each surrogate pair. For example, "a",
        // one character outside the Basic Multilingual Plane, then "b" has length 4: i jumps from
        // 1 to 3, so the result is 3. A lone surrogate still counts as one.
        int count = 0;
        int codePointLength = folderName.length();
        for (int i = 0; i < codePointLength; i++) {
            if ((codePointLength > 1)
                    && ((i + 1) < codePointLength)
                    && (Character.isSurrogatePair(folderName.charAt(i), folderName.charAt(i + 1)))) {
                i += 1;
            }
            count++;
        }
        return count;
    }

    /**
     * Builds a create-mode intent with no folder attached.
     */
    public static Intent getIntentForFolderCreation(Activity activity) {
        return FavoriteFolderPreviewActivity.getIntent(activity, FavoriteFolderPreviewActivity.FF_CREATE_FOLDER_MODE, null);
    }

    /**
     * maxLength is in chars, the same units LengthFilter counts.
     */
    private InputFilter[] getMaxLengthInputFilter(int maxLength) {
        return new InputFilter[] {new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Hides the keyboard only when the height check says it is up, then sets the field error with
     * the limit of 36 formatted into the message.
     */
    private void hideKeyboardShowLengthError() {
        if (isSoftwareKeyboardShowing()) {
            InputMethodUtils.hideSoftInput(binding.folderNameEditView);
        }

        String outOfRangeError = getString(
                R.string.Favorites_ListEditor_ListnameTooLong,
                MAX_FOLDER_NAME_LENGTH
        );
        binding.folderNameEditView.setError(outOfRangeError);
    }

    /**
     * Inflates the stub once, or fetches the view already inflated, and binds the picker. The
     * field is then non-null, so the call to showPrivacyOptionsView takes its second branch and
     * shows the picker.
     */
    private void inflatePrivacyPickerView(Point anchorPoint, Point floodFillStart) {
        privacyPickerView = ViewStubUtils.INSTANCE
                .getOrInflateAndBind(
                        binding.getRoot(),
                        binding.privacyPickerStub,
                        PostVisibilityOptionsLayoutBinding::bind)
                .postVisibilityPickerView;
        privacyPickerView.setVisibilityClickListener(this);
        showPrivacyOptionsView(anchorPoint, floodFillStart);
    }

    /**
     * The keyboard counts as showing when the container is shorter than the device height minus
     * the toolbar height minus 32 dp. Example: a 2000 px device, a 150 px toolbar and 32 dp = 96
     * px give a threshold of 1754, so a 1100 px container counts as keyboard up.
     */
    private boolean isSoftwareKeyboardShowing() {
        return binding.mainContainer.getHeight() < (WindowUtils.getDeviceHeightPx() - ToolbarUtils.getToolbarHeight()  - UnitUtils.dpToPx(32f));
    }

    @Override
    public void onBackPressed() {
        if (privacyPickerView != null && privacyPickerView.closePickerIfOpen()) {
            //  The close picker call will return true if there was an open picker view.
            //  If that's the case, then we're done. If not, i.e., the view wasn't open, then
            //  we'll default to this activity's normal behavior.
            return;
        }
        // With no picker open, back asks for confirmation instead of finishing right away; the
        // exit transition is set here.
        showCancelDialog();
        overridePendingTransition(R.anim.stay_in_place, R.anim.slide_down);
    }

    private View.OnClickListener onClickToCancel() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        };
    }

    private View.OnClickListener onClickToDelete() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        };
    }

    /**
     * Save validates first. An empty name shows a snackbar and a name over 36 characters shows the
     * field error; either stops the save with all controls still enabled.
     */
    private View.OnClickListener onClickToSave() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.folderNameEditView.getText().toString())) {
                    if (isSoftwareKeyboardShowing()) {
                        InputMethodUtils.hideSoftInput(binding.folderNameEditView);
                    }
                    showErrorSnackbar(getString(R.string.Favorites_ListEditor_ListnameCannotBeEmpty), v);
                    return;
                } else if (folderNameCharacterCount > MAX_FOLDER_NAME_LENGTH) {
                    hideKeyboardShowLengthError();
                    return;
                }

                // Controls are locked and the done button swapped for a spinner before
                // saveChanges, so repeated taps cannot start a second save; enableViews reverses
                // this when the presenter reports back.
                binding.doneButton.setClickable(false);
                setSaveButtonEnabled(false);

                binding.folderNameEditView.setEnabled(false);
                binding.privacyToggleView.setEnabled(false);
                setDeleteButtonEnabled(false);

                AnimationUtils.fadeOutAndSetGone(binding.doneButton);
                AnimationUtils.fadeIn(binding.loadingIndicator);
                presenter.saveChanges();
            }
        };
    }

    /**
     * Both open helpers launch for result with EDIT_FOLDER_REQ_CODE, so the caller receives the
     * result codes above.
     */
    public static void openCreateFolderScreen(Activity context) {
        startForResult(context, FF_CREATE_FOLDER_MODE, null);
    }

    public static void openEditFolderScreen(Activity context, Folder folder) {
        startForResult(context, FF_EDIT_FOLDER_MODE, folder);
    }

    /**
     * Logs the call, then returns without starting anything when the intent is null.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Replaces the caller's pending transition so this screen slides up.
     */
    private static void startForResult(Activity context, String mode, Folder folder) {
        safeStartActivityForResult(context, FavoriteFolderPreviewActivity.getIntent(context, mode, folder), EDIT_FOLDER_REQ_CODE);
        context.overridePendingTransition(R.anim.slide_up, R.anim.hold);
    }

    /**
     * Acts only in edit mode and only while the button is visible, so create mode never touches
     * delete.
     */
    private void setDeleteButtonEnabled(boolean isEnabled) {
        if (!presenter.isCreateMode()) {
            if (binding.deleteButton.getVisibility() == View.VISIBLE) {
                binding.deleteButton.setEnabled(isEnabled);
            }
        }
    }

    /**
     * The enabled state also switches the text color between blue and gray.
     */
    private void setSaveButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            binding.doneButton.setClickable(true);
            binding.doneButton.setEnabled(true);
            binding.doneButton.setTextColor(getResources().getColor(R.color.imgurBlue));
        } else {
            binding.doneButton.setClickable(false);
            binding.doneButton.setEnabled(false);
            binding.doneButton.setTextColor(getResources().getColor(R.color.ui_gray));
        }
    }

    /**
     * The message depends on the mode. Yes finishes with the result still RESULT_CANCELED; no only
     * dismisses.
     */
    private void showCancelDialog() {
        @StringRes
        int messageTextResource;

        if (presenter.isCreateMode()) {
            messageTextResource = R.string.ff_cancel_create_message_text;
        } else {
            messageTextResource = R.string.ff_cancel_folder_message_text;
        }

        new ImgurAlertDialogFragment.Builder(getApplicationContext())
                .title(getString(R.string.ff_cancel_action))
                .text(getString(messageTextResource))
                .positiveAction(getString(R.string.yes), fragment -> {
                    fragment.dismiss();
                    finish();
                    return null;
                })
                .negativeAction(getString(R.string.no), fragment -> {
                    fragment.dismiss();
                    return null;
                })
                .build()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void showDeleteDialog() {
        new ImgurAlertDialogFragment.Builder(getApplicationContext())
                .title(getString(R.string.ff_delete_title))
                .text(getString(R.string.ff_delete_text))
                .positiveAction(getString(R.string.ok), fragment -> {
                    // Confirming locks the controls, swaps delete for its spinner and asks the
                    // presenter to delete; onFolderDeleted then finishes or restores the controls.
                    binding.doneButton.setClickable(false);
                    setSaveButtonEnabled(false);

                    binding.folderNameEditView.setEnabled(false);
                    binding.privacyToggleView.setEnabled(false);
                    setDeleteButtonEnabled(false);

                    AnimationUtils.fadeOutAndSetGone(binding.deleteButton);
                    AnimationUtils.fadeIn(binding.deleteLoadingIndicator);

                    presenter.deleteFolder();
                    fragment.dismiss();
                    return null;
                })
                .negativeAction(getString(R.string.no), fragment -> {
                    fragment.dismiss();
                    return null;
                })
                .build()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void showErrorSnackbar(String errorText, View anchorView) {
        SnackbarUtils.showDefaultSnackbar(anchorView, errorText, Snackbar.LENGTH_LONG);
    }

    /**
     * Refreshes the picker to the presenter's current privacy so it matches the toggle, hides the
     * keyboard, then shows the picker at the anchor.
     */
    private void showPrivacyOptionsView(Point anchorPoint, Point floodFillStart) {
        if (privacyPickerView == null) {
            inflatePrivacyPickerView(anchorPoint, floodFillStart);
        } else {
            privacyPickerView.updatePickerUI(presenter.getFolderPrivacy());

            if (isSoftwareKeyboardShowing()) {
                InputMethodUtils.hideSoftInput(binding.folderNameEditView);
            }

            privacyPickerView.showAt(anchorPoint, floodFillStart);
        }
    }

    /**
     * Private gets the lock at the start and the chevron at the end, public gets only the chevron,
     * and any other id leaves the drawables unchanged.
     */
    private void updatePrivateToggleViewImage(@StringRes int resourceId) {
        if (resourceId == R.string.Private_Title) {
            binding.privacyToggleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_small, 0, R.drawable.ic_expand_more_24dp, 0);
        } else if (resourceId == R.string.Public_Title) {
            binding.privacyToggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_24dp, 0);
        }
    }

    /**
     * Pads the root view by the system insets whenever they change; registered in onCreate and
     * removed in onDestroy.
     */
    private final Function1<SystemWindowInsets, Unit> windowInsetsChangedListener = insets -> {
        View container = requireViewById(R.id.root);
        container
                .setPadding(
                        insets.getLeftInset(),
                        insets.getTopInset(),
                        insets.getRightInset(),
                        insets.getBottomInset()
                );
        return Unit.INSTANCE;
    };
}
