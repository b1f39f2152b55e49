/*
 * Lets the user search for another user by typed name and pick one to open a conversation,
 * optionally carrying text that was shared into the app. onCreate may prompt for login, inflates
 * the binding, reads any shared text, builds the adapter whose click handler navigates through
 * userList, and then starts the search stream. That stream debounces text changes, switches each
 * one to an API search and moves the screen between loading, list, empty and error states. Those
 * state helpers post to the UI thread because they are called from background schedulers. The
 * subscription is disposed in onDestroy.
 */
package com.fenbelio.mobile.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.ui.share.ShareUtils;
import com.fenbelio.mobile.databinding.SearchUserActivityBinding;
import com.fenbelio.mobile.destinations.messaging.presentation.ConversationDestinationFragment;
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.notifications.NotificationsHelper;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ProfileUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;

import com.jakewharton.rxbinding4.widget.RxTextView;

import icepick.State;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class UserSearchActivity extends ImgurBaseActivity {

    /**
     * Milliseconds the input must stay unchanged before a search is sent, so typing "alice"
     * quickly sends one request, not five.
     */
    public static final int DEBOUNCE_TIMEOUT = 500;

    private UserSearchAdapter adapter;
    /**
     * List the click handler indexes into; it is replaced by each non-empty result, and onResume
     * copies the adapter's items into it until a search first succeeds.
     */
    private List<UserViewModel> userList;
    private Disposable userSearchSubscription;

    /**
     * Persisted across recreation by UserSearchActivity$$Icepick; once true, onResume no longer
     * overwrites userList from the adapter.
     */
    @State
    boolean userHasPerformedSuccessfulSearch;
    /**
     * Stays null unless the activity was opened with ACTION_SEND and a MIME type, and even then is
     * null if EXTRA_TEXT is absent.
     */
    protected String sharedText = null;

    private SearchUserActivityBinding binding;

    // The views that the ButterKnife form of this screen binds (UserSearchActivity_ViewBinding).
    TextView emptyResultsView;
    ProgressBar loadingIndicator;
    EditText searchInput;
    RecyclerView userRecyclerView;

    private void getSharedText(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            // getReferrer exists only from API 22, so on older devices the share is not reported
            // but the text is still kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                ShareUtils.reportShareToImgurChat(getReferrer(), intent);
            }
        }
    }

    private void initTextView() {
        // The binding is set in onCreate before this runs; without it no subscription is made and
        // typing never searches.
        if (binding != null) {
            userSearchSubscription = RxTextView.textChangeEvents(binding.searchInput)
                    .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .switchMap(textViewTextChangeEvent -> {
                        String searchText = textViewTextChangeEvent.getText().toString();
                        Timber.d("Entered text: %s", searchText);
                        // Clearing the box shows the list view without calling the API, so the
                        // adapter keeps its previous results.
                        if (!TextUtils.isEmpty(searchText)) {
                            // debounce emits on a background scheduler, which is why every show
                            // method posts through runOnUiThread.
                            showLoadingIndicator();
                            return ImgurApis.getApi().userSearch(searchText)
                                    .compose(RxUtils.applyApiRequestSchedulers())
                                    .flatMap(new ProfileUtils.MapUserResponseToViewModels())
                                    .onErrorResumeNext(throwable -> {
                                        Timber.e(throwable, "Error fetching user list");
                                        showUserSearchError(throwable);
                                        showUsersList();
                                        return Observable.<List<UserViewModel>>empty();
                                    });
                        } else {
                            showUsersList();
                            // RxJava 3 carries no null: an empty stream is the "no list" that null was.
                            return Observable.<List<UserViewModel>>empty();
                        }
                    })
                    .onErrorResumeNext(throwable -> {
                        Timber.e(throwable, "Error fetching user list");
                        showUserSearchError(throwable);
                        showUsersList();
                        return Observable.empty();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            userViewModels -> {
                                if (userViewModels != null) {
                                    for (UserViewModel viewModel : userViewModels) {
                                        Timber.d("Found user: name=%s, id=%d", viewModel.getName(), viewModel.getUserId());
                                    }
                                    // An empty result shows the empty view and leaves userList and
                                    // the adapter holding the earlier results.
                                    if (userViewModels.size() == 0) {
                                        showEmptyView();
                                    } else {
                                        showUsersList();
                                        userHasPerformedSuccessfulSearch = true;
                                        // userList and the adapter get the same list so that a
                                        // clicked position maps to the user shown at that row.
                                        this.userList = userViewModels;
                                        adapter.setItems(userViewModels);
                                    }
                                }
                            },
                            error -> {
                                showUserSearchError(error);
                                Timber.e(error, "Exception while fetching user list");
                            }
                    );
        }
    }

    private void maybeAskToLogin() {
        // The literal 8 is passed through unchanged; if login fails, onLoginFailed below closes
        // the screen.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            AccountUtils.chooseAccount(this, null, 8, OnboardingAnalytics.Source.ACTION_CHAT);
        }
    }

    /**
     * Starts the screen with no action, so it runs without shared text.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserSearchActivity.class));
    }

    @Override
    protected void checkForAppOpenAnalytics() {
        // A share that launches the app from the background counts as SHARE_TO_APP; every other
        // open goes through the base tracking.
        if (!NotificationsHelper.isAppInForeground() && Intent.ACTION_SEND.equals(
                getIntent().getAction())) {
            LifecycleAnalytics.trackApplicationOpenedByUser(LifecycleAnalytics.AppOpenMethod.SHARE_TO_APP);
        } else {
            super.checkForAppOpenAnalytics();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login prompt is requested before the layout is built, but the screen is still set up
        // fully behind it.
        maybeAskToLogin();

        binding = SearchUserActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Shared text is read before the adapter exists so that the click handler can forward it
        // to the conversation.
        getSharedText(getIntent());

        // The size check keeps a click from indexing past the end of userList; after navigating,
        // finish removes this screen from the back stack.
        adapter = new UserSearchAdapter(new ArrayList<>(), position -> {
            if (userList != null && userList.size() > position) {
                ConversationDestinationFragment.navigateTo(
                        UserSearchActivity.this,
                        userList.get(position).getName(),
                        sharedText);
                finish();
            }
        });

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(adapter);

        // This must run after the adapter is created, because the subscriber calls
        // adapter.setItems.
        initTextView();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending request from calling back into the views of a destroyed
        // activity.
        RxUtils.safeDispose(userSearchSubscription);
        super.onDestroy();
    }

    @Override
    protected void onLoginFailed() {
        super.onLoginFailed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until a search succeeds, userList mirrors the adapter's items, which start as the empty
        // list created in onCreate.
        if (!userHasPerformedSuccessfulSearch) {
            this.userList = adapter.getItems();
        }
    }

    /**
     * Each show method fades in one of the three views (progress bar, list, empty text) and hides
     * the other two.
     */
    void showEmptyView() {
        runOnUiThread(() -> {
            AnimationUtils.fadeOutAndSetGone(binding.loadingProgressbar);
            AnimationUtils.fadeOutAndSetGone(binding.recyclerview);
            AnimationUtils.fadeIn(binding.emptyResultsTextview);
        });
    }

    void showLoadingIndicator() {
        runOnUiThread(() -> {
            AnimationUtils.fadeOutAndSetGone(binding.recyclerview);
            AnimationUtils.fadeOutAndSetGone(binding.emptyResultsTextview);
            AnimationUtils.fadeIn(binding.loadingProgressbar);
        });
    }

    /**
     * The snackbar is anchored to the search input, and the message comes from the throwable, with
     * network and unknown error strings as fallbacks.
     */
    void showUserSearchError(Throwable error) {
        runOnUiThread(() -> {
            String errorMsg = ResponseUtils.getErrorMsgFromThrowable(error, R.string.chat_user_search_network_error, R.string.chat_user_search_unknown_error);
            SnackbarUtils.showDefaultSnackbar(binding.searchInput, errorMsg, Snackbar.LENGTH_LONG);
        });
    }

    void showUsersList() {
        runOnUiThread(() -> {
            AnimationUtils.fadeOutAndSetGone(binding.loadingProgressbar);
            AnimationUtils.fadeOutAndSetGone(binding.emptyResultsTextview);
            AnimationUtils.fadeIn(binding.recyclerview);
        });
    }
}
