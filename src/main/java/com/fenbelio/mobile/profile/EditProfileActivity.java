/*
 * Lets the signed-in user edit their username, email, bio, avatar and cover. onCreate binds the
 * views and asks the presenter to load the profile. The presenter answers through the
 * ProfileInfoListener callbacks: onProfileInfoFetched fills the fields and starts debounced
 * username and email checks, and the validation callbacks turn the save button on or off. Avatar
 * and cover changes go out to EditProfileImageActivity and come back through onActivityResult,
 * which passes the image names to the presenter and reloads the images. onCreate needs presenter
 * to be non-null already, and only providePresenter assigns it.
 */
package com.fenbelio.mobile.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.mvp.PresentableActivity;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.creation.ImgurDialogFragment;
import com.fenbelio.mobile.databinding.EditProfileActivityBinding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.settings.SettingsActivity;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.AvatarUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import icepick.State;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class EditProfileActivity extends PresentableActivity implements ProfileInfoPresenter.ProfileInfoListener,
        View.OnClickListener {
    private static final String LOG_TAG = EditProfileActivity.class.getSimpleName();

    public static final int RESULT_SUCCESS = 100;
    public static final String EXTRA_STRING_AVATAR_NAME = "string_avatar_name";
    public static final String EXTRA_STRING_COVER_NAME = "string_cover_name";
    public static final String EXTRA_STRING_AVATAR_URL = "string_avatar_url";
    public static final String EXTRA_STRING_COVER_URL = "string_cover_url";

    public static final String EXTRA_BOOLEAN_USERNAME_CHANGED = "boolean_username_changed";
    /**
     * Text must stay unchanged for this long before a check is sent, so typing "bob" quickly
     * triggers one check for "bob" instead of three.
     */
    private static final int DEBOUNCE_DELAY = 500; //in ms

    @State
    String avatarName;
    @State
    String coverName;
    @State
    String avatarUrl;
    @State
    String coverUrl;

    private EditProfileActivityBinding binding;
    private EditText usernameEd;

    private EditText bioEd;

    private EditText emailEd;

    private View progress;
    private View rootView;
    private AppCompatImageView avatarIv;
    private AppCompatImageView coverIv;
    private TextView editCoverPhotoButton;
    private View saveChangesTv;
    private ScrollView scrollView;
    private Subscription usernameEdSub, emailEdSub;

    private ProfileInfoPresenter presenter;
    /**
     * True while finish() should report a profile edit. It is cleared when the user opens an image
     * picker and set again in onResume, so leaving for a picker does not count as finishing.
     */
    private boolean maybeNeedTrackProfileEdited = true;

    /**
     * Sends all five buttons to onClick and turns the password and delete buttons back on, since
     * onClick disables each of them when tapped.
     */
    private void setupClickListeners() {
        editCoverPhotoButton.setOnClickListener(this);

        binding.avatarContainer.setOnClickListener(this);
        saveChangesTv.setOnClickListener(this);
        binding.changePwdTv.setEnabled(true);
        binding.changePwdTv.setOnClickListener(this);
        binding.deleteAccountTv.setEnabled(true);
        binding.deleteAccountTv.setOnClickListener(this);
    }

    private void setupTextChangeListeners() {
        // Drops any earlier watchers first, because onProfileInfoFetched can run again after a
        // retried load and would otherwise stack duplicate subscriptions that each call the
        // presenter.
        RxUtils.safeUnsubscribe(usernameEdSub, emailEdSub);
        // debounce in RxJava emits on a background scheduler by default, so observeOn brings
        // results back to the main thread before the presenter, and then the view callbacks, touch
        // the UI.
        usernameEdSub = RxTextView.textChangeEvents(usernameEd)
                .debounce(DEBOUNCE_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        //onNext
                        textChangeEvent -> {
                            presenter.checkUsernameValidity(String.valueOf(textChangeEvent.text()));
                        },
                        //onError
                        throwable -> {
                            Log.e(LOG_TAG, "Failed to observe text changes for username edittext", throwable);
                        });
        emailEdSub = RxTextView.textChangeEvents(emailEd)
                .debounce(DEBOUNCE_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        //onNext
                        textChangeEvent -> {
                            presenter.checkEmailValidity(String.valueOf(textChangeEvent.text()));
                        },
                        //onError
                        throwable -> {
                            Log.e(LOG_TAG, "Failed to observe text changes for email edittext", throwable);
                        });
    }

    @Override
    public void finish() {
        // The null check covers a finish that happens before providePresenter has assigned the
        // presenter.
        if (presenter != null && maybeNeedTrackProfileEdited) {
            // If explicit finish is called, we know the user finished editing.
            presenter.trackProfileEdited();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only a RESULT_SUCCESS (100) result with data is handled. Every other result leaves the
        // images and presenter unchanged.
        if (resultCode == RESULT_SUCCESS) {
            if (data == null) {
                return;
            }
            //fetch where the new avatar image is located
            avatarName = data.getStringExtra(EXTRA_STRING_AVATAR_NAME);
            //fetch where the new cover image is located
            coverName = data.getStringExtra(EXTRA_STRING_COVER_NAME);
            // Each of the four fields is overwritten, even when its extra is absent. For example,
            // a result that carries only cover extras sets avatarName and avatarUrl to null, so
            // the presenter's avatar and the avatar image are left as they were.
            avatarUrl = data.getStringExtra(EXTRA_STRING_AVATAR_URL);
            coverUrl = data.getStringExtra(EXTRA_STRING_COVER_URL);

            //set the new avatar image in presenter for future use
            if (!TextUtils.isEmpty(avatarName)) {
                presenter.setAvatar(avatarName);
            }
            //update UI
            if (!TextUtils.isEmpty(avatarUrl)) {
                AvatarUtils.loadAvatar(avatarIv, avatarUrl, avatarName);
            }

            //set the new cover image in presenter for future use
            if (!TextUtils.isEmpty(coverName)) {
                presenter.setCover(coverName);
            }
            //update UI
            if (!TextUtils.isEmpty(coverUrl)) {
                AvatarUtils.loadCover(coverIv, coverUrl, coverName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on disabled views are ignored, and every button does nothing until the profile has
        // loaded, because getProfileInfo returns null before that.
        if (!v.isEnabled()) {
            return;
        }

        ProfileViewModel profileViewModel = presenter.getProfileInfo();
        if (profileViewModel == null) {
            return;
        }

        final String username = profileViewModel.getUsername();
        final int id = v.getId();
        if (id == R.id.change_pwd_tv) {
            // Disabling the button blocks double taps that would open two password screens.
            // onResume turns it back on.
            v.setEnabled(false);
            ChangePasswordActivity.start(EditProfileActivity.this);
        } else if (id == R.id.delete_account_tv) {
            // The delete button stays disabled while the prompt is open.
            // DismissDeletePromptRunnable turns it back on when the dialog is dismissed.
            v.setEnabled(false);
            ImgurDialogFragment.newInstance()
                    .setText(getString(R.string.delete_account_prompt_title))
                    .setSubtext(getString(R.string.delete_account_prompt_text))
                    .setPositiveActionText(getString(R.string.delete_account_positive_action_text))
                    .setPositiveAction(new DeleteUserAccountRunnable(EditProfileActivity.this))
                    .setNegativeActionText(getString(R.string.delete_account_negative_action_text))
                    .setDismissAction(new DismissDeletePromptRunnable(EditProfileActivity.this))
                    .show(getSupportFragmentManager());
        } else if (id == R.id.save_changes_tv) {
            //dismiss keyboard so users see the snackbar status that we show them
            rootView.requestFocus();
            InputMethodUtils.hideSoftInput(rootView);
            // Username and email are trimmed but the bio is sent as typed, so " bob " is saved as
            // "bob".
            presenter.saveProfile(String.valueOf(usernameEd.getText()).trim(),
                    String.valueOf(emailEd.getText()).trim(),
                    String.valueOf(bioEd.getText()));
        } else if (id == R.id.edit_cover) {
            // If the user is entering the upload image screen, we know the user is still editing.
            maybeNeedTrackProfileEdited = false;
            // pop up a photo selector screen for cover photo selection
            EditProfileImageActivity.start(EditProfileActivity.this, username,
                    EditProfileImagePresenter.ImageType.COVER);
        } else if (id == R.id.avatar_container) {
            // User entering the upload image screen, we know the user is still editing.
            maybeNeedTrackProfileEdited = false;
            // pop up a photo selector screen for avatar selection
            EditProfileImageActivity.start(EditProfileActivity.this, username,
                    EditProfileImagePresenter.ImageType.AVATAR);
        }
    }

    /**
     * The views are bound before the presenter's listener is set and the load starts, because the
     * fetch callbacks write to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EditProfileActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.profile_edit_profile);
        usernameEd = binding.usernameEd;
        bioEd = binding.publicBioEd;
        emailEd = binding.emailEd;
        progress = binding.progress;
        rootView = binding.rootView;
        avatarIv = binding.avatarIv;
        coverIv = binding.coverIv;
        final int tintColor = ResourcesCompat.getColor(getResources(), R.color.boldlyGoBlack_20_percent, getTheme());
        // DARKEN keeps the darker of the image and the tint in each channel, so the cover can only
        // get darker.
        coverIv.setColorFilter(tintColor, PorterDuff.Mode.DARKEN);
        editCoverPhotoButton = binding.editCover;
        int pencilIconRes = R.drawable.ic_edit_black;
        editCoverPhotoButton.setCompoundDrawablesWithIntrinsicBounds(
                pencilIconRes, 0, 0, 0);
        saveChangesTv = binding.saveChangesTv;
        scrollView = binding.scrollview;

        //prevent content scroll when scrolling the public bio text box
        bioEd.setOnTouchListener((view, event) -> {
            // Each touch in the bio field stops the scroll view from taking the gesture. ACTION_UP
            // releases that block through the bio field's parent. Returning false lets the
            // EditText still handle the touch for cursor and scrolling.
            scrollView.requestDisallowInterceptTouchEvent(true);
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }

            return false;
        });

        presenter.setListener(this, null);
        // The profile is loaded for the username of the currently authenticated account, not for
        // the text in the username field.
        presenter.loadProfileInfo(ImgurApplication.component().imgurAuth().getUsername(),
                false);

        // Save stays off until onProfileInfoFetched turns it on, so an empty form cannot be
        // submitted.
        saveChangesTv.setEnabled(false);

        setupClickListeners();

        // These are non-empty only when Icepick restored images picked before the activity was
        // recreated.
        if (!TextUtils.isEmpty(avatarUrl)) {
            AvatarUtils.loadAvatar(avatarIv, avatarUrl, avatarName);
        }

        if (!TextUtils.isEmpty(coverUrl)) {
            AvatarUtils.loadCover(coverIv, coverUrl, coverName);
        }
    }

    /**
     * Positive action of the delete prompt. The weak reference keeps the dialog from holding the
     * activity alive, and run does nothing once the activity has been collected.
     */
    protected static class DeleteUserAccountRunnable implements Runnable {

        private WeakReference<Activity> activityRef;

        DeleteUserAccountRunnable(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // open the account deletion screen
            if (activityRef != null && activityRef.get() != null) {
                DeleteAccountActivity.start(activityRef.get());
            }
        }
    }

    /**
     * Dismiss action of the delete prompt. It finds the delete button by id and turns it back on
     * so the user can ask again.
     */
    protected static class DismissDeletePromptRunnable implements Runnable {

        private WeakReference<Activity> activityRef;

        DismissDeletePromptRunnable(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // re-enable the delete account button
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            final View deleteView = activityRef.get().findViewById(R.id.delete_account_tv);
            if (deleteView != null) {
                deleteView.setEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the text watchers so no debounced check reaches the presenter after the activity
        // is destroyed.
        RxUtils.safeUnsubscribe(usernameEdSub, emailEdSub);
        super.onDestroy();
    }

    @Override
    public void onEmailValidated(boolean isValid, int messageResId) {
        TextView emailPromptTv = binding.emailPromptTv;
        // A messageResId of 0 or less keeps the prompt's previous text and only changes its
        // visibility.
        if(messageResId > 0) {
            emailPromptTv.setText(messageResId);
        }
        emailPromptTv.setVisibility(isValid ? View.GONE : View.VISIBLE);
        // Save is enabled only while neither the username nor the email shows an error.
        binding.saveChangesTv.setEnabled(binding.usernamePromptTv.getVisibility() == View.GONE
                && emailPromptTv.getVisibility() == View.GONE);
    }

    @Override
    public void onNoProfileChanges() {
        // Shows a long snackbar whose retry sends the current field values again, trimmed the same
        // way as the save button.
        SnackbarUtils.getDefaultSnackbar(rootView, R.string.edit_profile_no_changes_text, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, v -> {
                    //try saving the changes again
                    presenter.saveProfile(String.valueOf(usernameEd.getText()).trim(),
                            String.valueOf(emailEd.getText()).trim(),
                            String.valueOf(bioEd.getText()));
                })
                .show();
    }

    @Override
    public void onProfileInfoFetchFailed() {
        progress.setVisibility(View.GONE);
        // The snackbar stays up until the user retries, and the retry repeats the same load for
        // the authenticated username.
        SnackbarUtils.showRetrySnackbar(rootView,
                R.string.profile_edit_error,
                Snackbar.LENGTH_INDEFINITE,
                view -> presenter.loadProfileInfo(
                        ImgurApplication.component().imgurAuth().getUsername(),
                        false));
    }

    @Override
    public void onProfileInfoFetchStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProfileInfoFetched() {
        // Assumes getProfileInfo is non-null once this callback fires. Default images are loaded
        // only when no picked image URL is already set, so a restored choice is not replaced.
        saveChangesTv.setEnabled(true);
        progress.setVisibility(View.GONE);
        final ProfileViewModel viewModel = presenter.getProfileInfo();
        final String username = viewModel.getUsername();
        if (TextUtils.isEmpty(avatarUrl)) {
            AvatarUtils.loadAvatar(avatarIv, EndpointConfig.getAvatarUrl(username), viewModel.getAvatarName());
        }

        if (TextUtils.isEmpty(coverUrl)) {
            AvatarUtils.loadCover(coverIv, EndpointConfig.getCoverUrl(username), viewModel.getCoverName());
        }

        // The fields are filled before the watchers are set up again at the end of this method.
        usernameEd.setText(username);
        emailEd.setText(viewModel.getEmail());
        bioEd.setText(viewModel.getBio());

        setupTextChangeListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the password button back on after returning from ChangePasswordActivity, and sets
        // the tracking flag again after returning from an image picker.
        binding.changePwdTv.setEnabled(true);
        maybeNeedTrackProfileEdited = true;
    }

    @Override
    public void onSaveProfileFailure() {
        // The snackbar stays up until the user acts. Retry sends the current field values again.
        SnackbarUtils.getDefaultSnackbar(rootView, R.string.profile_edit_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> {
                    //try saving the changes again
                    presenter.saveProfile(String.valueOf(usernameEd.getText()).trim(),
                            String.valueOf(emailEd.getText()).trim(),
                            String.valueOf(bioEd.getText()));
                })
                .show();
    }

    @Override
    public void onSaveProfileSuccess() {
        // Sets a result but does not finish. The image extras are added only when the presenter
        // holds a name. For example, avatar "x" with an empty cover gives only the avatar extra.
        // The username-changed flag is true whenever presenter.getUsername() is non-empty.
        SnackbarUtils.showDefaultSnackbar(rootView, R.string.edit_profile_success_text, Snackbar.LENGTH_SHORT);
        Intent editProfileResult = new Intent();
        if (!TextUtils.isEmpty(presenter.getAvatar())) {
            editProfileResult.putExtra(EXTRA_STRING_AVATAR_NAME, presenter.getAvatar());
        }
        if (!TextUtils.isEmpty(presenter.getCover())) {
            editProfileResult.putExtra(EXTRA_STRING_COVER_NAME, presenter.getCover());
        }
        //set result flag: update fragment if username changed
        editProfileResult.putExtra(EXTRA_BOOLEAN_USERNAME_CHANGED,
                !TextUtils.isEmpty(presenter.getUsername()));
        setResult(SettingsActivity.PROFILE_EDIT_RES_CODE, editProfileResult);
    }

    @Override
    public void onUsernameValidated(boolean isValid, int messageResId) {
        TextView usernamePromptTv = binding.usernamePromptTv;
        if(messageResId > 0) {
            usernamePromptTv.setText(messageResId);
        }
        usernamePromptTv.setVisibility(isValid ? View.GONE : View.VISIBLE);
        // Same rule as onEmailValidated: save is enabled only while both prompts are hidden.
        binding.saveChangesTv.setEnabled(usernamePromptTv.getVisibility() == View.GONE
                && binding.emailPromptTv.getVisibility() == View.GONE);
    }

    @Override
    public void clearMetadata() {
    }

    @Override
    public void openSignInScreen(AccountUtils.Listener listener, int callingActivityRequestCode,
                                 OnboardingAnalytics.Source source) {
        // Hands account selection to AccountUtils, passing the caller's request code and analytics
        // source unchanged.
        AccountUtils.chooseAccount(this, listener, callingActivityRequestCode, source);
    }

    @Override
    public BasePresenter providePresenter(Bundle savedInstanceState) {
        // The presenter is created lazily from the app component, so repeated calls return the
        // same instance.
        if (presenter == null) {
            presenter = ImgurApplication.component().profileInfoPresenter();
        }
        return presenter;
    }
}
