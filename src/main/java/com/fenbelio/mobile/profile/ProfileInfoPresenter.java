/*
 * Loads a user's profile for a view and lets the viewer follow it or, when it is their own, edit
 * its username, email, bio, avatar and cover. loadProfileInfo zips four profile requests into a
 * ProfileViewModel through ZipProfileResponses, adds the email from the user settings when the
 * logged-in user owns the profile, caches the model in a field and then notifies the
 * ProfileInfoListener. The validation, save and follow methods read or change that cached model,
 * so they expect a load to have succeeded first, while clearProfileInfo and onNewIntent drop it.
 * Edits are staged in temp fields by setAvatar, setCover and saveProfile, sent as one update and
 * copied into the model only when the update succeeds. Follow and unfollow outcomes go to a
 * separate FollowerInfoListener, and every subscription is registered through addDisposable.
 */
package com.fenbelio.mobile.profile;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function4;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.http.ProfileApi;
import com.fenbelio.mobile.common.model.GalleryProfileResponse;
import com.fenbelio.mobile.common.model.ImgurAccountInfo;
import com.fenbelio.mobile.common.model.ImgurAccountInfoResponse;
import com.fenbelio.mobile.common.model.ProfileAvatarV3Response;
import com.fenbelio.mobile.common.model.ProfileCoverV3Response;
import com.fenbelio.mobile.common.model.Trophy;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.model.V3BooleanDataResponse;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.ui.follower.IFollowerButton;
import com.fenbelio.mobile.engine.analytics.FollowAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.profile.trophies.TrophyModel;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Handles interactions between the view and the model.
 */
@SuppressWarnings("ConstantConditions")
public class ProfileInfoPresenter extends BasePresenter implements IFollowerButton.Presenter {

    /**
     * Held weakly so the presenter does not keep the view alive; callbacks are guarded by
     * WeakRefUtils.isWeakRefSafe before get() is used.
     */
    private WeakReference<ProfileInfoListener> listenerRef;
    /**
     * Set only by the two-argument setListener; if it was never set, the follow and unfollow
     * results are silently dropped.
     */
    private WeakReference<FollowerInfoListener> followerInfoListenerRef;
    /**
     * The cached profile, null until a load succeeds and again after clearProfileInfo; the
     * validation, saveProfile and follow methods dereference it without a null check.
     */
    private ProfileViewModel profileViewModel;
    /**
     * Staged text edits, where null means no change; saveProfile recomputes all three on every
     * call.
     */
    private String tempUsername;
    private String tempEmail;
    private String tempBio;
    /**
     * Written inside the load chain before the profile is stored, and false until the first load
     * gets that far.
     */
    private boolean isLoggedUserSameAsProfile;
    /**
     * tempAvatar is the avatar still waiting to be sent and avatarName the last one chosen; a
     * successful save clears only tempAvatar, and the cover pair works the same way.
     */
    private String tempAvatar;
    private String tempCover;
    private String avatarName;
    private String coverName;
    /**
     * Record which text fields successful saves changed; they accumulate across saves until
     * trackProfileEdited reports and resets them.
     */
    boolean isBioChanged = false, isUserNameChanged = false, isEmailChanged = false;

    /**
     * Replaces only the profile listener and leaves any earlier follower listener in place.
     */
    public void setListener(ProfileInfoListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setListener(ProfileInfoListener listener, FollowerInfoListener followerListener) {
        this.listenerRef = new WeakReference<>(listener);
        this.followerInfoListenerRef = new WeakReference<>(followerListener);
    }

    /**
     * Updates the cached follow state locally without a request, and does nothing when no profile
     * is loaded.
     */
    public void updateFollowStatus(boolean following, int type) {
        if (profileViewModel != null) {
            profileViewModel.setFollowed(following);
            profileViewModel.setFollowedType(type);
        }
    }

    /**
     * Toggles the follow state: a followed profile is unfollowed and any other profile is
     * followed, so a loaded profile is required.
     */
    private void updateFollowStatus() {
        if (profileViewModel.isFollowed()) {
            requestUnfollowUser();
        } else {
            requestFollowUser();
        }
    }

    /**
     * Shared by username and email validation, since the same existence endpoint is queried with
     * either value; the scheduler choice comes from RxUtils.
     */
    private Observable<V3BooleanDataResponse> checkIfAccountExists(String username) {
        return ImgurApis.getApi().accountExists(username)
                .compose(RxUtils.applyApiRequestSchedulers());
    }

    /**
     * Single.zip subscribes to all four requests and emits one combined model only when every one
     * succeeds, so a single failure fails the whole load.
     */
    private Single<ProfileViewModel> getProfileObsv(String username) {
        ProfileApi profileApi = ImgurApplication.component().profileApi();
        return Single.zip(
                profileApi.profile(username),
                profileApi.galleryProfile(username),
                profileApi.avatar(username),
                profileApi.cover(username),
                new ZipProfileResponses()).doOnSuccess(profileViewModel -> {
            // Reputation is stored for the logged-in user only when the fetched name matches
            // theirs.
            ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
            if (username.equals(imgurAuth.getUsernameSafe())) {
                imgurAuth.saveUserReputation(profileViewModel.getReputation());
            }
        });
    }

    /**
     * Sends the follow request for the cached account id on the io scheduler and handles the
     * result on the main thread, because the listener touches the view.
     */
    private void requestFollowUser() {
        addDisposable(
                ImgurApplication.component().profileApi()
                        .followUser(profileViewModel.getAccountId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UserFollow>() {
                            @Override
                            public void accept(UserFollow userFollow) {
                                // A response whose status is false changes nothing and triggers
                                // neither the success nor the failure callback.
                                if (userFollow.isStatus()) {
                                    profileViewModel.setFollowed(true);
                                    FollowAnalytics.trackUserFollowed(
                                            String.valueOf(profileViewModel.getAccountId()),
                                            Location.PROFILE,
                                            ""
                                    );
                                    if (WeakRefUtils.isWeakRefSafe(followerInfoListenerRef)) {
                                        followerInfoListenerRef.get().onFollowUserSuccess();
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // The failure text is a string resource formatted with the
                                // profile's username, so the view gets a ready-to-show message.
                                Resources r = ImgurApplication.getAppContext().getResources();
                                String textToShow = r.getString(R.string.profile_follow_failed_prefix, profileViewModel.getUsername());
                                if (WeakRefUtils.isWeakRefSafe(followerInfoListenerRef)) {
                                    followerInfoListenerRef.get().onFollowUserFailure(textToShow);
                                }
                                Timber.w(throwable, "Error following %1$s (%2$s)", profileViewModel.getUsername(), profileViewModel.getAccountId());
                            }
                        })
        );
    }

    /**
     * The unfollow call completes without a body, so success is taken as the request finishing
     * without an error.
     */
    private void requestUnfollowUser() {
        addDisposable(ImgurApplication.component().profileApi()
                .unfollowUser(profileViewModel.getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                            // The model is flipped only after the server confirms, keeping
                            // isFollowing in step with the server.
                            profileViewModel.setFollowed(false);
                            FollowAnalytics.trackUserUnfollowed(
                                    String.valueOf(profileViewModel.getAccountId()),
                                    Location.PROFILE
                            );
                            if (WeakRefUtils.isWeakRefSafe(followerInfoListenerRef)) {
                                followerInfoListenerRef.get().onUnfollowUserSuccess();
                            }
                        }, throwable -> {
                            Resources r = ImgurApplication.getAppContext().getResources();
                            String textToShow = r.getString(R.string.profile_unfollow_failed_prefix, profileViewModel.getUsername());
                            if (WeakRefUtils.isWeakRefSafe(followerInfoListenerRef)) {
                                followerInfoListenerRef.get().onUnfollowUserFailure(textToShow);
                            }
                            Timber.w(throwable, "Error unfollowing %1$s (%2$s)", profileViewModel.getUsername(), profileViewModel.getAccountId());
                        }
                ));
    }

    /**
     * Takes an email and checks if it is not empty and is valid.
     * Validity here is checked against the format of a valid email.
     * <p>
     * Returns the result to the view along with a message to the user
     * in case the email is empty, in incorrect format or already in use.
     *
     * @param email the email to validate
     */

    public void checkEmailValidity(String email) {
        // Checks run in order: empty, unchanged from the cached email, then format, and only then
        // a network lookup, so cheap cases never hit the server.
        if (TextUtils.isEmpty(email)) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onEmailValidated(false, R.string.email_cannot_be_blank_message);
            }
        } else if (profileViewModel.getEmail().equals(email)) {
            //no need to check validity of same email
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                // Keeping the current email counts as valid, and 0 is passed because no message is
                // needed.
                listenerRef.get().onEmailValidated(true, 0);
            }
        } else {
            if (StringUtils.isValidEmail(email)) {
                // The email is valid only if no account exists for it: a true response becomes
                // false with the exists message. The message is passed even when the email is
                // valid, so the listener must look at the flag.
                addDisposable(checkIfAccountExists(email).subscribe(response -> {
                    if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                        listenerRef.get().onEmailValidated(!response.getData(), R.string.email_address_exists_message);
                    }
                }, throwable -> {
                    // On a request error the view gets no validation result at all, and the error
                    // is only logged.
                    Timber.e(throwable, "Failed to check if username - '%1$s' exists", email);
                }));
            } else {
                if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                    // A non-empty value that fails the email format check is rejected without any
                    // network request.
                    listenerRef.get().onEmailValidated(false, R.string.email_validation_message);
                }
            }
        }
    }

    /**
     * Takes a username and checks if it is not empty and is valid.
     * Validity here is checked against the format of a valid username.
     * <p>
     * Returns the result to the view along with a message to the user
     * in case the username is empty, in incorrect format or already taken.
     *
     * @param username the username to be validated
     */

    public void checkUsernameValidity(final String username) {
        // Same order as email validation, with the username format rules from LoginViewUtils in
        // place of the email check.
        if (TextUtils.isEmpty(username)) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onUsernameValidated(false, R.string.username_cannot_blank_message);
            }
        } else if (profileViewModel.getUsername().equals(username)) {
            //no need to check validity of same username
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                // Keeping the current username counts as valid, with 0 meaning there is no message
                // to show.
                listenerRef.get().onUsernameValidated(true, 0);
            }
        } else {
            if (LoginViewUtils.isValidUsername(username)) {
                addDisposable(
                        checkIfAccountExists(username).subscribe(new Consumer<V3BooleanDataResponse>() {
                            @Override
                            public void accept(V3BooleanDataResponse response) {
                                // Sent with both outcomes: the boolean says whether the name is
                                // free, and the message only matters when it is taken.
                                int message = R.string.username_exists_message;
                                if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                                    listenerRef.get().onUsernameValidated(!response.getData(), message);
                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Timber.e(throwable, "Failed to check if username - '%1$s' exists", username);
                            }
                        }));
            } else {
                if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                    listenerRef.get().onUsernameValidated(false, R.string.username_validation_message);
                }
            }
        }
    }

    /**
     * Resets the cached model, staged edits and change flags, but keeps the listeners and
     * isLoggedUserSameAsProfile.
     */
    public void clearProfileInfo() {
        profileViewModel = null;
        tempUsername = null;
        tempEmail = null;
        tempBio = null;
        tempAvatar = null;
        tempCover = null;
        avatarName = null;
        coverName = null;
        isBioChanged = false;
        isUserNameChanged = false;
        isEmailChanged = false;
    }

    @Nullable
    public Long getAccountId() {
        return profileViewModel == null ? null : profileViewModel.getAccountId();
    }

    /**
     * Returns the last link passed to setAvatar, not the avatar of the loaded model, and is null
     * until setAvatar is called.
     */
    public String getAvatar() {
        return avatarName;
    }

    public String getCover() {
        return coverName;
    }

    /**
     * Boxed so that a missing profile can be reported as null instead of a default type.
     */
    public Integer getFollowingType() {
        return profileViewModel == null ? null : profileViewModel.getFollowedType();
    }

    public ProfileViewModel getProfileInfo() {
        return profileViewModel;
    }

    @Override
    @Nullable
    public String getUsername() {
        // The username here is the account's url field, which ZipProfileResponses puts in the
        // username slot.
        return profileViewModel == null ? null : profileViewModel.getUsername();
    }

    /**
     * Checks if the profile being viewed has the user following it
     */
    @Override
    public boolean isFollowing() {
        // False when no profile is loaded, so the follow button shows the not-following state by
        // default.
        return profileViewModel != null && profileViewModel.isFollowed();
    }

    @Override
    public boolean isLoggedIn() {
        ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
        return imgurAuth.isLoggedIn();
    }

    @Override
    public boolean isUserAuthorOfPost() {
        // On a profile page the "author" is the profile's owner, so this reuses the ownership
        // flag.
        return isUserProfileOwner();
    }

    public boolean isUserProfileOwner() {
        // Reflects the most recent load that got past the zip step.
        return isLoggedUserSameAsProfile;
    }

    /**
     * Loads the profile information asynchronously, reusing the cached profile unless forced.
     * It stores the profile and notifies the listener, which is responsible for binding the
     * information with the view.
     *
     * @param username       the username to fetch the profile of a user
     * @param forceNewFromWs to see if the ws call needs to be forced.
     */
    public void loadProfileInfo(String username, boolean forceNewFromWs) {
        // The cache is checked only while a listener is alive; with no listener the profile is
        // always fetched again.
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            // A cached profile is reused only for the same username and when no refresh is forced;
            // for example, loading "sam" twice without forcing makes one request.
            if (profileViewModel != null && profileViewModel.getUsername().equals(username) && !forceNewFromWs) {
                listenerRef.get().onProfileInfoFetched();
                return;
            } else {
                listenerRef.get().onProfileInfoFetchStarted();
            }
        }
        // The load runs in two stages: the zipped profile, then an optional settings request for
        // the owner's email.
        addDisposable(getProfileObsv(username)
                .flatMap(profileViewModel -> {
                    ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
                    // Logged in as "sam" and viewing "sam" gives true and adds the settings
                    // request; viewing anyone else skips it.
                    isLoggedUserSameAsProfile = imgurAuth.isLoggedIn() && imgurAuth.getUsernameSafe().equals(profileViewModel.getUsername());
                    if (isLoggedUserSameAsProfile) {
                        return ImgurApis.getApi()
                                .getUserSettings("me", null)
                                .flatMap(userSettingsV3Response -> {
                                    // The email comes only from the settings response, because the
                                    // zipped responses do not set it.
                                    profileViewModel.setEmail(String.valueOf(userSettingsV3Response.getData().get("email")));
                                    return Single.just(profileViewModel);
                                });
                    } else {
                        return Single.just(profileViewModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileViewModel -> {
                    // The cached model is replaced only on success, so a failed reload keeps the
                    // previous profile.
                    this.profileViewModel = profileViewModel;
                    if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                        listenerRef.get().onProfileInfoFetched();
                    }
                }, t -> {
                    // Network errors are expected on mobile and are not reported; other errors are
                    // passed to CrashlyticsUtils.
                    if (!NetworkUtils.isNetworkError(t)) {
                        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(t, "Error fetching profile info");
                    }
                    if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                        listenerRef.get().onProfileInfoFetchFailed();
                    }
                }));
    }

    @Override
    public void onFollowUserButtonClicked(@Nullable DisposableSingleObserver disposableObserver) {
        // A logged-in user toggles at once; otherwise the sign-in screen opens and the toggle runs
        // only if its callback reports true.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            updateFollowStatus();
        } else {
            listenerRef.get().openSignInScreen(shouldAddDeepLinkToUri -> {
                if (shouldAddDeepLinkToUri) {
                    updateFollowStatus();
                }
            }, 9, OnboardingAnalytics.Source.ACTION_FOLLOW);
        }
    }

    /**
     * A new intent may show a different profile, so cached state and the view's metadata are both
     * cleared.
     */
    public void onNewIntent() {
        clearProfileInfo();
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            listenerRef.get().clearMetadata();
        }
    }

    public void saveProfile(String username, String email, String bio) {
        tempUsername = username;
        tempEmail = email;
        tempBio = bio;

        // An empty or unchanged username is not sent.
        if (TextUtils.isEmpty(username) || username.equals(profileViewModel.getUsername())) {
            tempUsername = null;
        }

        // An empty or unchanged email is not sent.
        if (TextUtils.isEmpty(email) || email.equals(profileViewModel.getEmail())) {
            tempEmail = null;
        }
        // The bio is compared exactly and may be empty to clear it; a null bio never equals the
        // stored one, yet tempBio is already null, so it is not sent.
        if (profileViewModel.getBio().equals(bio)) {
            tempBio = null;
        }
        // Avatar or cover links staged earlier also count as changes; with none at all, no request
        // is made.
        if (tempUsername == null && tempEmail == null && tempBio == null && tempAvatar == null && tempCover == null) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onNoProfileChanges();
            }
            return;
        }
        // Only non-empty values are sent, except the bio, which may be empty to clear it. The
        // request holds just the fields that changed.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tempUsername)) {
            map.put("username", tempUsername);
        }
        if (!TextUtils.isEmpty(tempEmail)) {
            map.put("email", tempEmail);
        }
        // An empty bio still goes into the map, which is what lets the user clear it.
        if (tempBio != null) {
            map.put("bio", tempBio);
        }
        if (!TextUtils.isEmpty(tempAvatar)) {
            map.put("avatar", tempAvatar);
        }
        if (!TextUtils.isEmpty(tempCover)) {
            map.put("cover", tempCover);
        }
        addDisposable(
                ImgurApplication.component().profileApi()
                        .updateProfile(map)
                        .compose(RxUtils.applyApiRequestSchedulers())
                        .subscribe(v3Response -> {
                            // The model, the stored username and the change flags are updated only
                            // after the server accepts the whole map.
                            if (!TextUtils.isEmpty(tempUsername)) {
                                profileViewModel.setUsername(tempUsername);
                                ImgurApplication.component().imgurAuth().updateUsername(tempUsername);
                                isUserNameChanged = true;
                            }
                            if (!TextUtils.isEmpty(tempEmail)) {
                                profileViewModel.setEmail(tempEmail);
                                // The new email is also cached in the auth object, so later reads
                                // see it without a reload.
                                ImgurApplication.component().imgurAuth().cacheUserEmail(tempEmail);
                                isEmailChanged = true;
                            }
                            if (tempBio != null) {
                                profileViewModel.setBio(tempBio);
                                isBioChanged = true;
                            }
                            // Avatar and cover are unstaged after success so the next save does
                            // not send them again; after a failure they stay staged and are
                            // retried on the next save.
                            if (tempAvatar != null) {
                                profileViewModel.setAvatarName(tempAvatar);
                                tempAvatar = null;
                            }
                            if (tempCover != null) {
                                profileViewModel.setCoverName(tempCover);
                                tempCover = null;
                            }
                            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                                listenerRef.get().onSaveProfileSuccess();
                            }
                        }, throwable -> {
                            // On failure the model and staged fields keep their values, so the
                            // user can retry.
                            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                                listenerRef.get().onSaveProfileFailure();
                            }
                        }));
    }

    public void setAvatar(String link) {
        // Only stages the link; nothing is sent until saveProfile runs.
        tempAvatar = link;
        avatarName = link;
    }

    public void setCover(String link) {
        tempCover = link;
        coverName = link;
    }

    /**
     * Ignored when no profile is loaded.
     */
    public void setFollowInfo(boolean isFollowed) {
        if (profileViewModel != null) {
            profileViewModel.setFollowed(isFollowed);
        }
    }

    /**
     * Ignored when no profile is loaded, like setFollowInfo.
     */
    public void setIsBlocked(boolean isBlocked) {
        if (profileViewModel != null) {
            profileViewModel.setBlocked(isBlocked);
        }
    }

    /**
     * Reports everything changed since the last call and then resets; for example, one save that
     * changes the bio and another that changes the email are reported together with both flags
     * true.
     */
    public void trackProfileEdited() {
        SettingsAnalytics.trackProfileEdited(isBioChanged, isUserNameChanged, isEmailChanged);
        isBioChanged = false;
        isUserNameChanged = false;
        isEmailChanged = false;
    }

    public interface ProfileInfoListener {
        void onUsernameValidated(boolean isUsernameValidated, @StringRes int message);

        void onEmailValidated(boolean isEmailValidated, @StringRes int message);

        void onProfileInfoFetched();

        void onProfileInfoFetchFailed();

        void onProfileInfoFetchStarted();

        void onNoProfileChanges();

        void onSaveProfileSuccess();

        void onSaveProfileFailure();

        void clearMetadata();

        void openSignInScreen(final AccountUtils.Listener listener, final int requestCode, final OnboardingAnalytics.Source source);
    }

    /**
     * Receives follow and unfollow outcomes, with failure messages already formatted for display.
     */
    public interface FollowerInfoListener {
        void onFollowUserSuccess();

        void onFollowUserFailure(String errorMessage);

        void onUnfollowUserSuccess();

        void onUnfollowUserFailure(String errorMessage);
    }

    /**
     * The Function4 given to Single.zip, combining account info, gallery profile, avatar and cover
     * responses into one view model; a new instance is built for each load.
     */
    private static class ZipProfileResponses implements Function4<ImgurAccountInfoResponse, GalleryProfileResponse, ProfileAvatarV3Response, ProfileCoverV3Response, ProfileViewModel> {

        /**
         * NumberFormat uses the default locale to group reputation digits, while the date pattern
         * is fixed to US locale so month names are always English abbreviations.
         */
        private NumberFormat nf;
        private SimpleDateFormat sdf;

        ZipProfileResponses() {
            this.nf = NumberFormat.getInstance();
            this.sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        }

        @Override
        public ProfileViewModel apply(ImgurAccountInfoResponse imgurAccountInfoResponse,
                                      GalleryProfileResponse galleryProfileResponse,
                                      ProfileAvatarV3Response avatarsResponse,
                                      ProfileCoverV3Response coversResponse) {
            ImgurAccountInfo profile = imgurAccountInfoResponse.getData();
            // Reputation is cast to long, dropping any fraction before it is formatted and stored.
            long reputation = (long) profile.getReputation();
            String reputationName = profile.getReputationName();
            List<TrophyModel> trophies = getTrophyViewModels(galleryProfileResponse.getData().getTrophies());
            int numTrophies = trophies.size();
            Resources r = ImgurApplication.getAppContext().getResources();
            // The singular label is used only for exactly 1, so 0 and 2 both get the plural label.
            String reputationString =
                    reputation == 1 ? r.getString(R.string.label_rep) : r.getString(R.string.label_rep_plural);
            // The count chooses the plural form and is also the format argument, so 3 trophies
            // fills the plural pattern with 3.
            String trophiesString = r.getQuantityString(R.plurals.profile_trophies_formatter, numTrophies, numTrophies);
            // Combines the reputation name, grouped number, label and trophy text into one header
            // line, e.g. 12345 formats as "12,345" in an English locale.
            String superHeaderString = r.getString(R.string.profile_metadata_formatter,
                    reputationName,
                    nf.format(reputation),
                    reputationString,
                    trophiesString);
            // The created value is in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, so 1,000,000,000 seconds becomes 1,000,000,000,000 ms without int
            // overflow.
            String creationDate = r.getString(R.string.signup_date_prefix, sdf.format(new Date(profile.getCreated() * 1000L)));
            // Avatar and cover URLs are built from the account's url field, the same value used as
            // the username.
            final String avatarUrl = String.format("https://fenbelio.com/user/%s/avatar", imgurAccountInfoResponse.getData().getUrl());
            final String coverUrl = String.format("https://fenbelio.com/user/%s/cover", imgurAccountInfoResponse.getData().getUrl());
            String avatar = avatarsResponse.getAvatar().getAvatarName();
            String cover = coversResponse.getCover().getCoverName();
            // A null bio becomes an empty string, which keeps the getBio().equals call in
            // saveProfile from failing.
            return new ProfileViewModel.Builder()
                    .avatarUrlStr(avatarUrl)
                    .coverUrlStr(coverUrl)
                    .avatarName(avatar)
                    .coverName(cover)
                    .accountId(profile.getId())
                    .username(profile.getUrl())
                    .createdOn(creationDate)
                    .trophies(trophies)
                    .followed(profile.getUserFollow().isStatus())
                    .followedType(profile.getUserFollow().getType())
                    .metadata(superHeaderString)
                    .bio(profile.getBio() == null ? "" : profile.getBio())
                    .isBlocked(profile.getIsBlocked())
                    .reputation(reputation)
                    .build();
        }

        /**
         * A null array gives an empty list, so the count becomes 0; null trophies and those
         * without a name or image are skipped.
         */
        private List<TrophyModel> getTrophyViewModels(Trophy[] trophies) {
            List<TrophyModel> trophyViewModels = new ArrayList<>();
            if (trophies != null) {
                for (Trophy trophy : trophies) {
                    if (trophy != null && !TextUtils.isEmpty(trophy.getName()) && !TextUtils.isEmpty(trophy.getImage())) {
                        trophyViewModels.add(new TrophyModel(
                                trophy.getName(),
                                trophy.getDescription(),
                                trophy.getImage(),
                                trophy.getDataLink()));
                    }
                }
            }
            return trophyViewModels;
        }
    }
}
