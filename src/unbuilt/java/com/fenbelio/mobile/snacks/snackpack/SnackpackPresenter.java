/*
 * Drives a full-screen snack viewer: it loads pages of snacks from the model into the view, moves
 * the model's current position in answer to taps, flings, finished videos and playback errors, and
 * opens sign-in, post detail, profile and link screens. Moves feed SnackpackAnalytics and the
 * viewing summary, and each shown snack gets new repeat rules and a pre-cache of the next video.
 * The model's current position is the state almost every handler reads. Boolean flags block
 * duplicate navigation and page fetches, and the three subscriptions are replaced per request and
 * cancelled in onActivityDestroyed.
 */
package com.fenbelio.mobile.snacks.snackpack;

import android.net.Uri;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.analytics.SnackAnalytics;
import com.fenbelio.mobile.snacks.EndSnackAction;
import com.fenbelio.mobile.snacks.Snacks;
import com.fenbelio.mobile.snacks.snack.model.SnackViewModel;
import com.fenbelio.mobile.snacks.snackpack.view.Presenter;
import com.fenbelio.mobile.util.RxUtils;

import f.j.a.d.c.VideoPlayer;
import f.j.a.d.c.VideoView;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

import p.Observer;
import p.Subscriber;
import p.Subscription;

import q.a.Timber;

public class SnackpackPresenter implements Snacks.Presenter {

    /**
     * Receives snack pages; onFinished runs after both completion and error, so a caller can clear
     * its own request flag either way.
     */
    class SnacksSubscriber extends Subscriber<List<SnackViewModel>> {
        Runnable onFinished;

        public SnacksSubscriber(Runnable onFinished) {
            this.onFinished = onFinished;
        }

        @Override
        public void onCompleted() {
            if (this.onFinished != null) {
                onFinished.run();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Shows a fixed localized message rather than the exception text, and logs the cause.
            String errorMessage = ImgurApplication.component().app().getString(R.string.snacks_data_fetch_error);
            Timber.d(e, "Error fetching snacks");
            view.onDataFetchError(errorMessage);

            if (this.onFinished != null) {
                this.onFinished.run();
            }
        }

        @Override
        public void onNext(List<SnackViewModel> snacks) {
            view.onSnacksLoaded(snacks);
        }
    }

    /**
     * Results are applied to the model's current position at request time, not at delivery time.
     */
    class SnackUpdateSubscriber extends Subscriber<SnackViewModel> {
        final int position = model.getCurrentSnackPosition();
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Unlike page loads, this path shows the raw exception message.
            view.onDataFetchError(e.getMessage());
        }

        @Override
        public void onNext(SnackViewModel snack) {
            view.onSnackUpdate(position, snack);
        }
    }

    private final Snacks.View view;
    private Snacks.Model model;

    private final VideoPlayerManager videoPlayerManager;
    private final SnackpackAnalytics analytics;
    private SnackRepeatRules snackRepeatRules;

    /**
     * True only between onActivityCreated starting the first fetch and the next onActivityResumed,
     * so that resume does not play before the fetch callback selects a snack.
     */
    private boolean isInitialLoad = false;
    private boolean isNextPageRequested = false;
    /**
     * This flag and isOpenProfileRequested are set when post detail or a profile is opened and
     * cleared in onActivityPaused, so repeated taps open only one screen.
     */
    private boolean isOpenGalleryDetailRequested = false;
    /**
     * Set once onSaveViewState runs; release then keeps the video cache.
     */
    private boolean isSaveStateRequested = false;
    /**
     * While true, resume and onSnackVisible leave the snack paused.
     */
    private boolean isWelcomeDialogVisible = false;
    private boolean isOpenProfileRequested = false;
    private boolean isRestoringState = false;

    /**
     * Hold page fetches, the latest favorite toggle and the latest snack refresh; each is
     * cancelled before being replaced.
     */
    private Subscription snackpackSubscription;
    private Subscription favoriteSubscription;
    private Subscription snackUpdateSubscription;

    public SnackpackPresenter(Snacks.View view, Snacks.Model model) {
        this.view = view;
        this.model = model;
        videoPlayerManager = new VideoPlayerManager();
        analytics = new SnackpackAnalytics();
    }

    /**
     * Takes the analytics and player manager from the caller instead of building them.
     */
    SnackpackPresenter(Snacks.View view, Snacks.Model model, SnackpackAnalytics spa, VideoPlayerManager exoPlayerManager) {
        this.view = view;
        this.model = model;
        videoPlayerManager = exoPlayerManager;
        analytics = spa;
    }

    @Override
    public String getUsername() {
        return model.getCurrentPostAuthor();
    }

    @Override
    public boolean isFollowing() {
        return model.isFollowingCurrentPost();
    }

    @Override
    public boolean isLoggedIn() {
        return ImgurApplication.component().imgurAuth().isLoggedIn();
    }

    @Override
    public boolean isUserAuthorOfPost() {
        return model.isUserAuthorOfCurrentPost(ImgurApplication.component().imgurAuth().getUsername());
    }

    @Override
    public void onActivityCreated(boolean isRecreated) {
        // if we're coming back from rotation or some kind of screen destruction event
        // don't do anything because being restored from an our ActivityState
        if (isRecreated) {
            return;
        }

        // Set before fetching so the resume that follows creation skips playSnack; the snack is
        // selected by setCurrentSnack once the fetch finishes or fails.
        isInitialLoad = true;
        fetchSnacks(() -> view.setCurrentSnack(model.getCurrentSnackPosition(), false));
    }

    @Override
    public void onActivityDestroyed() {
        RxUtils.safeUnsubscribe(snackpackSubscription);
        RxUtils.safeUnsubscribe(favoriteSubscription);
        RxUtils.safeUnsubscribe(snackUpdateSubscription);
        // Keeps the video cache only if state was saved for a later restore.
        videoPlayerManager.release(isSaveStateRequested);
    }

    @Override
    public void onActivityPaused() {
        view.pauseSnack(model.getCurrentSnackPosition());

        // Clearing the guards here lets the user open detail or a profile again after coming back.
        isOpenGalleryDetailRequested = false;
        isOpenProfileRequested = false;
    }

    @Override
    public void onActivityResumed() {
        if (!isInitialLoad) {
            // If the welcome dialog shown to a first time visitor is showing,
            // we want the RecyclerView snack behind it to stay paused.
            if (!isWelcomeDialogVisible) {
                view.playSnack(model.getCurrentSnackPosition());
            }
        }

        // Cleared after every resume, so only the first resume after creation is skipped.
        isInitialLoad = false;
    }

    @Override
    public void onAddedToFavoriteFolder() {
        model.getCurrentSnack().setFavorited(true);
        // Pushes the changed snack back to the view at the current position so its favorite state
        // redraws.
        view.onSnackUpdate(model.getCurrentSnackPosition(), model.getCurrentSnack());
    }

    @Override
    public void onBottomBarClicked() {
        stopSnackAndOpenPostDetailScreen();
    }

    @Override
    public void onClickFavoriteButton(Observer<Boolean> favoriteObserver) {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            // The callback plays the current snack again whether or not sign-in succeeded, and
            // toggles the favorite only if it did.
            view.openSignInScreen(isUserLoggedIn -> {
                if (isUserLoggedIn) {
                    SnackViewModel snack = model.getCurrentSnack();
                    model.updateFavoritePostStatus(favoriteObserver, snack, !snack.isFavorited());
                }
                view.playSnack(model.getCurrentSnackPosition());
            }, 2, OnboardingAnalytics.Source.ACTION_FAVORITE);

            return;
        }

        final SnackViewModel snack = model.getCurrentSnack();

        // Only the newest toggle's subscription is kept; an earlier pending one is cancelled.
        RxUtils.safeUnsubscribe(favoriteSubscription);
        favoriteSubscription = model.updateFavoritePostStatus(favoriteObserver, snack, !snack.isFavorited());

        trackSnacksViewed();
    }

    @Override
    public void onDataFetchRetryClicked() {
        fetchSnacks(null);
    }

    @Override
    public void onFirstSnackVisible() {
        // A first-time user sees the welcome dialog first; playback and the first view count then
        // wait for onWelcomeDialogClosed.
        if (model.isFirstTimeUser()) {
            view.showWelcomeDialog();
            isWelcomeDialogVisible = true;
        } else {
            onSnackVisible();

            // only if it's not a first time user should we track an snack we're seeing
            analytics.onFirstSnackShown(model.getCurrentSnackPosition());
        }
    }

    @Override
    public void onFling(Presenter.FlingDirection flingDirection) {
        // A left fling advances like a right-half tap, a right fling goes back like a left-half
        // tap, up opens post detail and down closes the viewer.
        switch (flingDirection) {
            case LEFT:
                onTapRightHalf();
                break;
            case RIGHT:
                onTapLeftHalf();
                break;
            case UP:
                stopSnackAndOpenPostDetailScreen();
                break;
            case DOWN:
                onSwipeDown();
                break;
        }
    }

    @Override
    public void onFollowUserButtonClicked(Subscriber<Boolean> onCompleteSubscriber) {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            view.openSignInScreen(isUserLoggedIn -> {
                if (isUserLoggedIn) {
                    model.toggleCurrentPostAuthorFollow(onCompleteSubscriber);
                }
                view.playSnack(model.getCurrentSnackPosition());
            }, 9, OnboardingAnalytics.Source.ACTION_FOLLOW);
        } else {
            model.toggleCurrentPostAuthorFollow(onCompleteSubscriber);
        }
    }

    @Override
    public boolean onLongClickFavoriteButton() {
        // we want favorite long press to happen only logged in
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            view.openSignInScreen(isUserLoggedIn -> {
                if (isUserLoggedIn) {
                    view.openAddToFavoriteFolder(model.getCurrentSnack());
                }
                view.playSnack(model.getCurrentSnackPosition());
            }, 2, OnboardingAnalytics.Source.ACTION_FOLDER);
        } else {
            view.openAddToFavoriteFolder(model.getCurrentSnack());
        }

        return true;
    }

    @Override
    public void onLongPress() {
        // Repeat rules exist only after onSnackVisible has run with a non-null snack.
        if (snackRepeatRules != null) {
            snackRepeatRules.onLongPress();
        }
    }

    @Override
    public void onLongPressReleased() {
        if (snackRepeatRules != null) {
            snackRepeatRules.onLongPressReleased();
        }
    }

    @Override
    public void onPromotedButtonClicked() {
        SnackViewModel snack = model.getCurrentSnack();
        // Transition snacks get no promoted link; the link opened comes from app resources, not
        // from the snack.
        if (snack == null || snack.isTransition()) {
            return;
        }

        view.pauseSnack(model.getCurrentSnackPosition());
        view.openLink(Uri.parse(ImgurApplication.component().resources().getString(R.string.default_promoted_post_link)));
    }

    @Override
    public void onRequestSnackRefresh() {
        RxUtils.safeUnsubscribe(snackUpdateSubscription);
        // Only one refresh is pending at a time; starting a new one cancels the previous one.
        snackUpdateSubscription = model.updateCurrentSnack(new SnackUpdateSubscriber());
    }

    @Override
    public void onRestoreViewState(int stateId) {
        isRestoringState = true;

        // Reads back the model stored by onSaveViewState under this id; when nothing is stored,
        // the old model stays and no fetch runs.
        Snacks.Model newModel = (Snacks.Model) ImgurApplication.component().storagePod().getData(stateId);

        if (newModel != null) {
            model = newModel;
            // Refetches snacks for the restored model, then returns the view to the saved
            // position.
            fetchSnacks(() -> view.setCurrentSnack(newModel.getCurrentSnackPosition(), false));
        }
    }

    @Override
    public int onSaveViewState() {
        isSaveStateRequested = true;

        // The returned id is what onRestoreViewState later receives.
        return ImgurApplication.component().storagePod().setData(model);
    }

    @Override
    public void onSnackCloseButtonClicked() {
        closeView();
    }

    @Override
    public void onSnackPlaybackError(SnackViewModel errantSnack, Exception e) {
        // Errors from a snack that is not current are only logged; for the current snack the view
        // is told and the viewer skips ahead.
        if (errantSnack != null && errantSnack.equals(model.getCurrentSnack())) {
            view.onPlaybackError();
            presentNextSnack();
        }

        ImgurApplication.component().crashlytics().logException(e);
    }

    @Override
    public void onSnackVisible() {
        if (!isWelcomeDialogVisible) {
            SnackViewModel snack = model.getCurrentSnack();
            final int position = model.getCurrentSnackPosition();

            view.playSnack(position);

            if (snack != null) {
                // Fresh repeat rules are built for each visible snack, bound to its position.
                snackRepeatRules = new SnackRepeatRules(snack, position, view);
            }

            // Pre-cache the following snack's video
            SnackViewModel nextSnack = model.getSnack(model.getCurrentSnackPosition() + 1);
            // Pre-caching is skipped when the model has no snack at position + 1.
            if (nextSnack != null) {
                videoPlayerManager.preCacheVideo(nextSnack);
            }
        }
    }

    @Override
    public void onTapLeftHalf() {
        SnackViewModel currentSnack = model.getCurrentSnack();
        if (currentSnack == null) {
            return;
        }

        // The viewing summary is sent before the position moves back.
        trackSnacksViewed();

        final int currentSnackPosition = model.getCurrentSnackPosition();
        // The current position is captured first because the decrement changes it; a result of -1
        // means there is no earlier snack.
        final int previousSnackPosition = model.decrementSnackPosition();

        // Watch time is added before onSnackAction, which resets it.
        analytics.onVideoPositionUpdate(currentSnack);
        view.stopSnack(currentSnackPosition);

        // At the first snack, going back restarts the current one: stop, then play at the same
        // position. Otherwise the current snack is paused and the previous one shown.
        if (previousSnackPosition == -1) {
            view.playSnack(currentSnackPosition);
        } else {
            view.pauseSnack(currentSnackPosition);
            view.setCurrentSnack(previousSnackPosition, true);
        }

        analytics.onSnackAction(EndSnackAction.SKIP, currentSnack, true);
    }

    @Override
    public void onTapRightHalf() {
        SnackViewModel currentSnack = model.getCurrentSnack();
        if (currentSnack == null) {
            return;
        }

        // Analytics run before presentNextSnack, because that moves the model to the next snack.
        analytics.onVideoPositionUpdate(currentSnack);
        analytics.onSnackAction(EndSnackAction.SKIP, currentSnack, true);
        view.stopSnack(model.getCurrentSnackPosition());
        presentNextSnack();
    }

    @Override
    public void onUserAvatarClicked() {
        SnackViewModel currentSnack = model.getCurrentSnack();
        // Skips when a profile is already opening or the snack has no account to show.
        if (isOpenProfileRequested
                || currentSnack == null
                || currentSnack.isTransition()
                || currentSnack.getModel() == null
                || TextUtils.isEmpty(currentSnack.getModel().getAccountUrl())) {
            return;
        }

        isOpenProfileRequested = true;
        view.pauseSnack(model.getCurrentSnackPosition());
        view.openUserDetail(currentSnack.getModel().getAccountUrl(), isFollowing());
    }

    @Override
    public void onVideoFinished(int indexOfFinishedSnack) {
        // make sure we've only received a callback from the current playing video
        if (indexOfFinishedSnack != model.getCurrentSnackPosition()) {
            return;
        }

        view.stopSnack(indexOfFinishedSnack);

        // Recorded before presentNextSnack advances the position, so the finished snack is the one
        // reported.
        analytics.onSnackAction(EndSnackAction.COMPLETE, model.getCurrentSnack(), false);

        presentNextSnack();
    }

    @Override
    public void onVideoUpdate(SnackViewModel currentSnack) {
        // currentSnack must be non-null here; updates for other snacks are ignored so watch time
        // belongs to the snack on screen.
        if (currentSnack.equals(model.getCurrentSnack())) {
            analytics.onVideoPositionUpdate(currentSnack);

            if (snackRepeatRules != null) {
                snackRepeatRules.onVideoUpdate();
            }
        }
    }

    @Override
    public void onWelcomeDialogClosed(boolean openProfile) {
        // Cleared first so onSnackVisible actually plays the snack.
        isWelcomeDialogVisible = false;
        onSnackVisible();

        // For first-time users the first snack is counted here instead of in onFirstSnackVisible.
        analytics.onFirstSnackShown(model.getCurrentSnackPosition());
        model.onWelcomeDialogSeen();
    }

    @Override
    public VideoPlayer registerPlayer(VideoView videoView) {
        return videoPlayerManager.registerSnackPlayer(videoView);
    }

    @Override
    public void unregisterPlayer(VideoPlayer videoPlayer) {
        // Only players returned by registerPlayer, which are SnackVideoPlayer instances, may be
        // passed here.
        videoPlayerManager.unregisterPlayer((VideoPlayerManager.SnackVideoPlayer) videoPlayer);
    }

    private void closeView() {
        // Used both by the close button and when presentNextSnack runs out of snacks.
        analytics.onSnackAction(EndSnackAction.CLOSEBUTTON, model.getCurrentSnack(), true);
        view.close();
    }

    private void determineNextPageFetch(int currentSnackPosition) {
        // Requests a page when the model reports 2 or fewer remaining from this position; the flag
        // blocks further requests until that subscriber completes or fails.
        if (!isNextPageRequested && model.getRemainingSnacks(currentSnackPosition) <= 2) {
            RxUtils.safeUnsubscribe(snackpackSubscription);
            isNextPageRequested = true;
            snackpackSubscription = model.fetchNextSnackpack(new SnacksSubscriber(() -> isNextPageRequested = false));
        }
    }

    private void fetchSnacks(Runnable onFinished) {
        RxUtils.safeUnsubscribe(snackpackSubscription);
        // Reset because the cancelled subscription may have been a next-page fetch whose finish
        // callback will no longer clear the flag.
        isNextPageRequested = false;
        snackpackSubscription = model.fetchSnacks(new SnacksSubscriber(onFinished));
    }

    private void onSwipeDown() {
        analytics.onSnackAction(EndSnackAction.SWIPEDOWN, model.getCurrentSnack(), true);
        view.close();
    }

    private void presentNextSnack() {
        // The outgoing snack's viewed request is sent before the position moves.
        reportSnackViewed(model.getCurrentSnack());

        final int currentSnackPosition = model.getCurrentSnackPosition();
        // Read before incrementing so the new position can be compared with where the next
        // snackpack starts.
        final int nextSnackpackPosition = model.getNextSnackpackPosition();
        final int nextSnackPosition = model.incrementSnackPosition();

        // After the increment this is the snack being moved to.
        SnackViewModel currentSnack = model.getCurrentSnack();
        if (currentSnack != null) {
            // Example: if the next snackpack starts at 10 and the increment returns 10, a new
            // snackbar begins; reaching a transition snack also starts one.
            if (currentSnack.isTransition() || nextSnackPosition == nextSnackpackPosition) {
                analytics.onNewSnackbarEntered(currentSnack.isTransition());
            }
        }

        // Uses the old position to decide whether another page is needed.
        determineNextPageFetch(currentSnackPosition);

        // -1 means there was no next snack, so the viewer closes.
        if (nextSnackPosition == -1) {
            closeView();
        } else {
            trackSnacksViewed();
            view.pauseSnack(currentSnackPosition);
            view.setCurrentSnack(nextSnackPosition, true);
        }
    }

    private void reportSnackViewed(SnackViewModel snackViewModel) {
        if (snackViewModel == null || snackViewModel.getViewedRequest() == null) {
            return;
        }

        // The call runs synchronously inside map on the schedulers set by
        // applyApiRequestSchedulers; the response is closed at once, and IO failures are only
        // logged.
        snackViewModel.getViewedRequest()
                .map(request -> {
                    Response response = null;
                    try {
                        response = HttpClientFactory.getOkHttpClient().newCall(request)
                                .execute();
                    } catch (IOException e) {
                        ImgurApplication.component().crashlytics().logException(e);
                    } finally {
                        if (response != null) {
                            response.close();
                        }
                    }
                    return response;
                })
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe();
    }

    private void stopSnackAndOpenPostDetailScreen() {
        SnackViewModel currentSnack = model.getCurrentSnack();

        // Guard against opening the detail screen twice
        if (isOpenGalleryDetailRequested || currentSnack == null || currentSnack.isTransition()) {
            return;
        }
        isOpenGalleryDetailRequested = true;
        view.pauseSnack(model.getCurrentSnackPosition());
        view.openGalleryDetail(currentSnack);

        // Recorded as an ending action, so watch time resets but the depth counters do not change.
        analytics.onSnackAction(EndSnackAction.OPENPOSTDETAIL, currentSnack, true);
    }

    private void trackSnacksViewed() {
        SnackAnalytics.trackViewingSummary();
    }
}
