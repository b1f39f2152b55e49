/*
 * Drives a full-screen sequence of short video items, called snacks, by reacting to view callbacks
 * such as taps, flings, video completion and activity lifecycle. Each callback moves the model's
 * current position, tells the view which item to play, pause or stop, and reports analytics.
 * Content arrives through model fetches whose observers, SnacksSubscriber and
 * SnackUpdateSubscriber, push results into the view. The disposables they return are kept in
 * fields, so a new fetch, refresh or favorite update cancels the pending one, and all of them are
 * disposed on destroy. Request flags block duplicate navigation until the activity pauses, and
 * welcome-dialog state holds back playback until the dialog closes.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import android.net.Uri;
import android.text.TextUtils;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.HttpClientFactory;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.analytics.SnackAnalytics;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

import io.reactivex.rxjava3.disposables.Disposable;

public class SnackpackPresenter implements Snacks.Presenter {

  private final Snacks.View view;
  private final SnackpackAnalytics analytics;
  private final VideoPlayerManager videoPlayerManager;
  /**
   * Set just before the first fetch and cleared by the next onActivityResumed, so that first
   * resume does not call playSnack.
   */
  private boolean isInitialLoad = false;
  /**
   * True while a next-page fetch is pending; cleared by the fetch's finish runnable or by
   * fetchSnacks, so determineNextPageFetch starts at most one at a time.
   */
  private boolean isNextPageRequested = false;
  /**
   * Set when the post detail opens and cleared in onActivityPaused, so repeated taps or flings
   * before the screen leaves open it only once.
   */
  private boolean isOpenGalleryDetailRequested = false;
  /**
   * Set by onSaveViewState and passed to the video player manager when it is released on destroy.
   */
  private boolean isSaveStateRequested = false;
  /**
   * While true, neither onSnackVisible nor onActivityResumed starts playback;
   * onWelcomeDialogClosed clears it.
   */
  private boolean isWelcomeDialogVisible = false;
  private boolean isOpenProfileRequested = false;
  private boolean isRestoringState = false;
  private Snacks.Model model;
  private Disposable snackpackDisposable;
  private Disposable snackUpdateDisposable;
  private Disposable favoriteDisposable;
  /**
   * Rebuilt for the current snack each time onSnackVisible runs and null before the first run,
   * hence the null checks in the long-press and video-update handlers.
   */
  private SnackRepeatRules snackRepeatRules;
  private Location location;

  /**
   * Production constructor that creates its own analytics and player manager; the package-private
   * one below lets tests inject both.
   */
  public SnackpackPresenter(Snacks.View view, Snacks.Model model, Location location) {
    this(view, model, new SnackpackAnalytics(), new VideoPlayerManager(), location);
  }

  @VisibleForTesting
  SnackpackPresenter(Snacks.View view,
                     Snacks.Model model,
                     SnackpackAnalytics analytics,
                     VideoPlayerManager videoPlayerManager,
                     Location location) {
    this.view = view;
    this.model = model;
    this.videoPlayerManager = videoPlayerManager;
    this.analytics = analytics;
    this.location = location;
  }

  /**
   * Fires analytics event and closes screen.
   */
  private void closeView() {
    analytics.onSnackAction(EndSnackAction.CLOSEBUTTON, model.getCurrentSnack(), true);
    view.close();
  }

  /**
   * Starts a next-page fetch once few snacks remain after currentPosition: with the threshold of
   * 2, remaining counts of 2, 1 or 0 trigger it and 3 does not.
   */
  private void determineNextPageFetch(int currentPosition) {
    if (isNextPageRequested) return;

    if (model.getRemainingSnacks(currentPosition) <= Snacks.Presenter.MIN_REMAINING_SNACKS_BEFORE_FETCH) {
      // Any fetch still pending on the shared disposable is disposed before the next page is
      // requested.
      RxUtils.safeDispose(snackpackDisposable);

      isNextPageRequested = true;
      // SnacksSubscriber runs this runnable on both completion and error, so a failed page fetch
      // can be retried on a later advance.
      snackpackDisposable = model.fetchNextSnackpack(new SnacksSubscriber(() -> isNextPageRequested = false));
    }
  }

  /**
   * Tells the Snack Model to fetch snack content.
   *
   * @param onComplete a runnable to run upon the completion of the network call
   */
  private void fetchSnacks(@Nullable Runnable onComplete) {
    RxUtils.safeDispose(snackpackDisposable);
    // Disposing the previous observer can stop its finish runnable from running, so the next-page
    // flag is reset here rather than left set.
    isNextPageRequested = false;

    snackpackDisposable = model.fetchSnacks(new SnacksSubscriber(onComplete));
  }

  private void onSwipeDown() {
    analytics.onSnackAction(EndSnackAction.SWIPEDOWN, model.getCurrentSnack(), true);
    view.close();
  }

  /**
   * Advances to the next item: reports the outgoing snack as viewed, moves the position, checks
   * whether to prefetch, then closes the screen or switches the view to the new item.
   */
  private void presentNextSnack() {
    reportSnackViewed(model.getCurrentSnack());
    int previousPosition = model.getCurrentSnackPosition();
    // Read before the increment so it can be compared with the new position: the snackbar event
    // fires when the new item is a transition or is the first item of the next snackpack.
    int nextSnackPackPosition = model.getNextSnackpackPosition();
    int currentPosition = model.incrementSnackPosition();
    SnackViewModel nextViewModel = model.getCurrentSnack();
    if (nextViewModel != null && (nextViewModel.isTransition()
        || (currentPosition == nextSnackPackPosition))) {
      analytics.onNewSnackbarEntered(nextViewModel.isTransition());
    }
    // The prefetch check uses the position being left, not the new one.
    determineNextPageFetch(previousPosition);

    // There are no more snacks.
    if (currentPosition == Snacks.Model.INVALID_POSITION) {
      closeView();
    } else {
      trackSnacksViewed();
      // The outgoing item is paused before the view animates to the new position.
      view.pauseSnack(previousPosition);
      view.setCurrentSnack(currentPosition, true);
    }
  }

  /**
   * Report that the specified snack has been viewed.
   *
   * @param snackViewModel The view model representing the snack that was viewed.
   */
  private void reportSnackViewed(SnackViewModel snackViewModel) {
    // Fire-and-forget: the request is mapped to a blocking HTTP call, moved onto API schedulers,
    // and any error is only logged.
    if (snackViewModel == null || snackViewModel.getViewedRequest() == null) {
      return;
    }
    snackViewModel.getViewedRequest().map((request) -> {
      try {
        return executeViewedRequest(request);
      } catch (Throwable throwable) {
        // executeViewedRequest declares Throwable, which the lambda cannot throw; rethrow passes
        // it on unchecked so it reaches the error handler below.
        throw rethrow(throwable);
      }
    }).compose(RxUtils.applyApiRequestSchedulers()).subscribe(
        response -> { }, throwable -> Timber.e(throwable, "Error sending snack viewed request"));
  }

  /**
   * Fires analytics and launches post detail screen.
   */
  private void stopSnackAndOpenPostDetailScreen() {
    SnackViewModel activeSnack = model.getCurrentSnack();
    // Ignores repeat requests, a missing snack and transition items, which have no post to open.
    if (isOpenGalleryDetailRequested || activeSnack == null || activeSnack.isTransition()) {
      return;
    }
    isOpenGalleryDetailRequested = true;
    view.pauseSnack(model.getCurrentSnackPosition());
    view.openGalleryDetail(activeSnack);
    analytics.onSnackAction(EndSnackAction.OPENPOSTDETAIL, activeSnack, true);
  }

  private void trackSnacksViewed() {
    SnackViewModel active = model.getCurrentSnack();
    // With no current snack an empty hash is still reported, so the summary is tracked either way.
    String imageHash = active == null ? "" : active.getVideoId();
    SnackAnalytics.trackViewingSummary(location, view.getSnackpackTitle(), imageHash);
  }

  @Override
  @Nullable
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
    String username = ImgurApplication.component().imgurAuth().getUsernameSafe();
    return model.isUserAuthorOfCurrentPost(username);
  }

  @Override
  public void onActivityCreated(boolean previouslyStopped) {
    // Returning from a stopped state keeps the content already loaded; only a fresh creation
    // fetches.
    if (previouslyStopped) {
      return;
    }

    isInitialLoad = true;
    fetchSnacks(() -> {
      // Runs after the fetch completes or fails, and jumps to the model's position without a
      // transition animation.
      view.setCurrentSnack(model.getCurrentSnackPosition(), false);
    });
  }

  @Override
  public void onActivityDestroyed() {
    RxUtils.safeDispose(snackpackDisposable);
    RxUtils.safeDispose(snackUpdateDisposable);
    RxUtils.safeDispose(favoriteDisposable);
    videoPlayerManager.release(isSaveStateRequested);
  }

  @Override
  public void onActivityPaused() {
    view.pauseSnack(model.getCurrentSnackPosition());
    isOpenGalleryDetailRequested = false;
    isOpenProfileRequested = false;
  }

  @Override
  public void onActivityResumed() {
    // The first resume after creation and any resume while the welcome dialog shows leave playback
    // to the visibility callbacks.
    if (!isInitialLoad && !isWelcomeDialogVisible) {
      view.playSnack(model.getCurrentSnackPosition());
    }
    isInitialLoad = false;
  }

  @Override
  public void onAddedToFavoriteFolder() {
    // Marks the current snack favorited locally and hands the changed model to the view at the
    // same position.
    model.getCurrentSnack().setFavorited(true);
    view.onSnackUpdate(model.getCurrentSnackPosition(), model.getCurrentSnack());
  }

  @Override
  public void onBottomBarClicked() {
    stopSnackAndOpenPostDetailScreen();
  }

  @Override
  public void onClickFavoriteButton(DisposableSingleObserver disposableObserver) {
    // if user is not logged in, ask them to log in or sign up
    if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
      // When sign-in succeeds the favorite is toggled against the snack's current state; playback
      // resumes whether or not it succeeds.
      view.openSignInScreen(isUserLogInOrSignUp -> {
        if (isUserLogInOrSignUp) {
          // if the result is a log in + sign up success, we need to trigger favorite button clicked
          // again.
          SnackViewModel snack = model.getCurrentSnack();
          model.updateFavoritePostStatus(disposableObserver, snack, !snack.isFavorited());
        }
        view.playSnack(model.getCurrentSnackPosition());
      }, 2, OnboardingAnalytics.Source.ACTION_FAVORITE);
      return;
    }

    // user is logged in, continue to favorite logic
    SnackViewModel snack = model.getCurrentSnack();
    // An earlier favorite update still pending is disposed before the new toggle starts.
    RxUtils.safeDispose(favoriteDisposable);
    favoriteDisposable = model.updateFavoritePostStatus(disposableObserver, snack, !snack.isFavorited());
    trackSnacksViewed();
  }

  @Override
  public void onDataFetchRetryClicked() {
    fetchSnacks(null);
  }

  @Override
  public void onFirstSnackVisible() {
    // First-time users get the welcome dialog instead, and the normal first-snack flow runs later
    // from onWelcomeDialogClosed.
    if (!model.isFirstTimeUser()) {
      onSnackVisible();
      analytics.onFirstSnackShown(model.getCurrentSnackPosition());
      trackSnacksViewed();
    } else {
      view.showWelcomeDialog();
      isWelcomeDialogVisible = true;
    }
  }

  @Override
  public void onFling(Presenter.FlingDirection direction) {
    // LEFT advances like a right-half tap and RIGHT goes back like a left-half tap; UP opens the
    // post detail and DOWN closes the screen.
    switch (direction) {
      case UP:
        stopSnackAndOpenPostDetailScreen();
        break;
      case DOWN:
        onSwipeDown();
        break;
      case LEFT:
        onTapRightHalf();
        break;
      case RIGHT:
        onTapLeftHalf();
        break;
    }
  }

  @Override
  public void onFollowUserButtonClicked(DisposableSingleObserver disposableObserver) {
    // if user is not logged in, ask them to log in or sign up
    if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
      // After sign-in the follow toggle is sent only on success; playback resumes in both cases.
      view.openSignInScreen(isUserLogInOrSignUp -> {
        if (isUserLogInOrSignUp) {
          // if the result is a log in + sign up success, we need to trigger follow user button clicked
          // again.
          model.toggleCurrentPostAuthorFollow(disposableObserver);
        }
        view.playSnack(model.getCurrentSnackPosition());
      }, 9, OnboardingAnalytics.Source.ACTION_FOLLOW);
      return;
    }

    // user is logged in, continue to follow user logic
    model.toggleCurrentPostAuthorFollow(disposableObserver);
  }

  /**
   * Both paths report the long click as consumed, and the folder picker opens either at once or
   * after a successful sign-in.
   */
  @Override
  public boolean onLongClickFavoriteButton() {
    // if user is not logged in, ask them to login/signup. need to come back and open up dialog!
    if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
      view.openSignInScreen(isUserLogInOrSignUp -> {
        if (isUserLogInOrSignUp) {
          view.openAddToFavoriteFolder(model.getCurrentSnack());
        }
        view.playSnack(model.getCurrentSnackPosition());
      }, 2, OnboardingAnalytics.Source.ACTION_FOLDER);
      // View needs to know that the event has been consumed.
      return true;
    }

    view.openAddToFavoriteFolder(model.getCurrentSnack());
    // View needs to know that the event has been consumed.
    return true;
  }

  @Override
  public void onLongPress() {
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
    SnackViewModel activeSnack = model.getCurrentSnack();
    if (activeSnack == null || activeSnack.isTransition()) {
      return;
    }
    view.pauseSnack(model.getCurrentSnackPosition());
    // Opens a fixed link from resources rather than one taken from the snack.
    view.openLink(Uri.parse(ImgurApplication.component().resources()
        .getString(R.string.default_promoted_post_link)));
  }

  @Override
  public void onRequestSnackRefresh() {
    // A refresh still pending is disposed so only the latest one updates the view.
    RxUtils.safeDispose(snackUpdateDisposable);

    snackUpdateDisposable = model.updateCurrentSnack(new SnackUpdateSubscriber());
  }

  /**
   * Looks up the model stored by onSaveViewState under this id; if one is found it replaces the
   * field and snacks are refetched, otherwise the constructor's model stays and nothing else
   * happens.
   */
  @Override
  public void onRestoreViewState(int id) {
    isRestoringState = true;
    final Snacks.Model model = (Snacks.Model) ImgurApplication.component().storagePod().getData(id);
    if (model != null) {
      this.model = model;
      fetchSnacks(() -> {
        view.setCurrentSnack(model.getCurrentSnackPosition(), false);
      });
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
  public void onSnackPlaybackError(SnackViewModel snackViewModel, Exception exception) {
    // Only an error from the current item shows the error and advances; errors from other items,
    // such as a preloaded next one, are just logged.
    if (snackViewModel != null && snackViewModel.equals(model.getCurrentSnack())) {
      view.onPlaybackError();
      presentNextSnack();
    }
    // Log exception
    ImgurApplication.component().crashlytics().logException(exception);
  }

  @Override
  public void onSnackVisible() {
    if (isWelcomeDialogVisible) {
      return;
    }

    // Starts the current item, builds repeat rules for it, then pre-caches the next item; at the
    // end of the list getSnack yields null and nothing is cached.
    SnackViewModel current = model.getCurrentSnack();
    int currentPosition = model.getCurrentSnackPosition();
    view.playSnack(currentPosition);
    if (current != null) {
      snackRepeatRules = new SnackRepeatRules(current, currentPosition, view);
    }

    // Start preloading the next video
    SnackViewModel next = model.getSnack(model.getCurrentSnackPosition() + 1);
    if (next != null) {
      this.videoPlayerManager.preCacheVideo(next);
    }
  }

  /**
   * Go back one position, and re-visit the previous snack. If already at the first position,
   * re-visit the current snack.
   */
  @Override
  public void onTapLeftHalf() {
    SnackViewModel currentSnack = model.getCurrentSnack();
    if (currentSnack == null) {
      return; // No current snack
    }

    trackSnacksViewed();

    int previousPosition = model.getCurrentSnackPosition();
    // Returns INVALID_POSITION when already at the first item, in which case the same item is
    // played again.
    int currentSnackPosition = model.decrementSnackPosition();
    analytics.onVideoPositionUpdate(currentSnack); // Report our current viewing time.

    // The item being left is stopped in both branches before playback or the view position
    // changes.
    view.stopSnack(previousPosition);
    // Already at starting position. Re-start the snack.
    if (currentSnackPosition == Snacks.Model.INVALID_POSITION) {
      view.playSnack(previousPosition);
    } else {
      view.pauseSnack(previousPosition);
      view.setCurrentSnack(currentSnackPosition, true);
    }

    // The skip is reported against the snack that was showing, not the one returned to.
    analytics.onSnackAction(EndSnackAction.SKIP, currentSnack, true);
  }

  /**
   * Skip over the current snack and move to the next snack.
   */
  @Override
  public void onTapRightHalf() {
    SnackViewModel currentSnack = model.getCurrentSnack();
    if (currentSnack == null) {
      return; // no snack to skip
    }

    analytics.onVideoPositionUpdate(currentSnack); // Report our current viewing time.
    analytics.onSnackAction(EndSnackAction.SKIP, currentSnack, true);

    // The current item is stopped before presentNextSnack pauses it and switches the view.
    view.stopSnack(model.getCurrentSnackPosition());
    presentNextSnack();
  }

  @Override
  public void onUserAvatarClicked() {
    SnackViewModel activeSnack = model.getCurrentSnack();
    // Make sure:
    // - Not request twice.
    // - Snack is valid and not a transition.
    // - Account url is valid
    if (isOpenProfileRequested || activeSnack == null || activeSnack.isTransition() ||
        activeSnack.getModel() == null ||
        TextUtils.isEmpty(activeSnack.getModel().getAccountUrl())) {
      return;
    }
    // Cleared in onActivityPaused, which allows the profile to open again after returning.
    isOpenProfileRequested = true;
    view.pauseSnack(model.getCurrentSnackPosition());
    view.openUserDetail(activeSnack.getModel().getAccountUrl(), isFollowing());
  }

  @Override
  public void onVideoFinished(int ownerId) {
    // ownerId is the player's adapter position; finish events from non-current items are ignored.
    if (ownerId != model.getCurrentSnackPosition()) {
      return; // Not the current snack
    }

    view.stopSnack(ownerId);
    analytics.onSnackAction(EndSnackAction.COMPLETE, model.getCurrentSnack(), false);
    presentNextSnack();
  }

  @Override
  public void onVideoUpdate(SnackViewModel snack) {
    // The snack must be non-null here, since equals is called on it.
    if (!snack.equals(model.getCurrentSnack())) {
      return; // Mismatched snack
    }

    analytics.onVideoPositionUpdate(snack);

    if (snackRepeatRules != null) {
      snackRepeatRules.onVideoUpdate();
    }
  }

  @Override
  public void onWelcomeDialogClosed(boolean isConfirmed) {
    // The flag is cleared first, because onSnackVisible returns early while it is set.
    isWelcomeDialogVisible = false;
    onSnackVisible();
    analytics.onFirstSnackShown(model.getCurrentSnackPosition());
    model.onWelcomeDialogSeen();
  }

  @Override
  public VideoPlayer2 registerPlayer(VideoPlayerViewModel listener) {
    return videoPlayerManager.registerPlayer(listener);
  }

  @Override
  public void unregisterPlayer(VideoPlayer2 player) {
    // The cast holds for players made by registerPlayer; any other VideoPlayer2 would throw
    // ClassCastException.
    videoPlayerManager.unregisterPlayer((VideoPlayerManager.SnackVideoPlayer) player);
  }

  /**
   * Delivers a refreshed copy of one snack to the view; on error the raw exception message is
   * shown, unlike the fixed string used for list fetches.
   */
  class SnackUpdateSubscriber extends DisposableObserver<SnackViewModel> {
    // The refreshed snack's position, read when the refresh is requested.
    private final int position = model.getCurrentSnackPosition();

    @Override
    public void onComplete() {
      // no op
    }

    @Override
    public void onError(Throwable e) {
      view.onDataFetchError(e.getMessage());
    }

    @Override
    public void onNext(@NonNull SnackViewModel snackViewModel) {
      view.onSnackUpdate(position, snackViewModel);
    }
  }

  /**
   * Hands every fetched list to the view and runs the optional finish runnable after completion or
   * after an error, but not after disposal.
   */
  class SnacksSubscriber extends DisposableObserver<List<SnackViewModel>> {

    Runnable onFinished;

    public SnacksSubscriber(Runnable onFinished) {
      this.onFinished = onFinished;
    }

    @Override
    public void onComplete() {
      if (onFinished != null) {
        onFinished.run();
      }
    }

    @Override
    public void onError(@NonNull Throwable e) {
      // A fixed resource message is shown rather than the exception text, which only goes to the
      // log.
      final String error = ImgurApplication.component().app().getString(R.string.snacks_data_fetch_error);
      Timber.e(e, "Error fetching snacks");
      view.onDataFetchError(error);
      if (onFinished != null) {
        onFinished.run();
      }
    }

    @Override
    public void onNext(@NonNull List<SnackViewModel> snacks) {
      view.onSnacksLoaded(snacks);
    }
  }

  /**
   * Throws the given throwable unchanged while the compiler treats it as unchecked, since the cast
   * to T is erased; the RuntimeException return type only lets callers write throw rethrow(...),
   * and the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(
      Throwable throwable) throws T {
    throw (T) throwable;
  }

  /**
   * Executes the request synchronously through the Firebase Performance wrapper and closes the
   * response at once because its body is not used. An IOException is logged and null is returned;
   * any other throwable propagates, and a returned response is already closed.
   */
  private static Response executeViewedRequest(Request request)
      throws Throwable {
    OkHttpClient mClient = HttpClientFactory.getOkHttpClient();
    Response retVal = null;
    try {
      retVal = FirebasePerfOkHttpClient.execute(mClient.newCall(request));
      if (retVal != null) {
        retVal.close();
      }
    } catch (IOException e) {
      // handles connection timeouts for viewed
      ImgurApplication.component().crashlytics().logException(e);
    }
    return retVal;
  }
}
