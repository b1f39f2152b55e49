/*
 * Hosts the muted-users screen for a logged-in account. It wires the list, the adapter and the
 * presenter, and loads further pages as the list scrolls. It also sends each unmute request
 * itself. A successful unmute drops the user from the local blocked-user store, adds to a tally
 * that is reported and reset on each pause, and removes the matching row through the adapter.
 * Every request handle is kept so that onDestroy can dispose of it.
 */
package com.fenbelio.mobile.messaging.muteuser;

import Ab.b_2;

import Xb.a_2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.databinding.ActivityChatBlockListBinding;
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics;
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdateBlockedUsersUseCase;
import com.fenbelio.mobile.util.NextPageListRecyclerViewScrollListener;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MutedUsersListActivity extends ImgurBaseActivity implements MutedUsers.View {
    private MutedUsersPresenter presenter;
    private MutedUsersAdapter adapter;
    private b_2 unmuteDisposable = null;
    private final List<b_2> unmuteDisposables = new ArrayList<>();
    TextView emptyStateTextView;
    /**
     * Counts successful unmutes since the last pause. Because it is reported and zeroed on every
     * pause, leaving the screen and coming back splits the unmutes across several analytics
     * events.
     */
    private int countUnmuted = 0;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MutedUsersListActivity.class));
    }
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        super.onCreate(savedInstanceState);

        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            //can't view users muted list if not logged in. So don't let them even get to it.
            finish();
            return;
        }

        ActivityChatBlockListBinding binding = ActivityChatBlockListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        emptyStateTextView = binding.emptyStateText;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The model comes from the view-model provider, keyed to this activity. The adapter holds
        // the presenter weakly and uses it to ask for the next page and for the empty view.
        this.presenter = new MutedUsersPresenter(this, ImgurApplication.component().viewModelProvider().getViewModelFor(this, MutedUsersModel.class));
        this.adapter = new MutedUsersAdapter(presenter);
        binding.recyclerView.setAdapter(adapter);
        // The scroll listener calls fetchMutedUsersNext. The presenter's flag turns repeat calls
        // into no-ops while a load is running or after an empty page has arrived.
        binding.recyclerView.addOnScrollListener(new NextPageListRecyclerViewScrollListener(binding.recyclerView, presenter::fetchMutedUsersNext));
        // Clears any stored next-page link, then starts the first-page fetch.
        presenter.onActivityCreated();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingsAnalytics.trackMuteListEdited(countUnmuted);
        countUnmuted = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate returned early for a logged-out user.
        if (presenter != null) {
            presenter.onActivityDestroyed();
        }

        RxUtils.safeDispose(unmuteDisposable);
        for (b_2 disposable : unmuteDisposables) {
            RxUtils.safeDispose(disposable);
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMutedUsersLoaded(List<MutedUserElement> mutedUsers) {
        // An empty or null list drops the trailing loader, or shows the empty state if nothing was
        // ever listed. Otherwise the new rows go in before the loader.
        adapter.addAll(mutedUsers);
    }

    @Override
    public void onUnmuteClicked(String username) {
        // Besides sending the request, the chain drops this username from the locally stored
        // blocked users. One callback counts the unmute and removes the row whose url field equals
        // the username. The other logs the error and shows a generic retry toast.
        unmuteDisposable = ImgurApis.getPrivateApi()
                .unblockUser(username)
                .o(a_2.b())
                .c(() -> {
                    // update the locally stored blocked users
                    new UpdateBlockedUsersUseCase().execute(null, Collections.singletonList(username), false);
                })
                .j(yb.b_2.c())
                .m(() -> {
                    countUnmuted++;
                    adapter.removeItem(username);
                }, t -> {
                    t.printStackTrace();
                    Toast.makeText(this, R.string.unknown_error_please_try_again, Toast.LENGTH_SHORT).show();
                });
        // Appended so that onDestroy disposes of every request, not only the latest one held in
        // unmuteDisposable.
        unmuteDisposables.add(unmuteDisposable);
    }

    @Override
    public void showEmptyView() {
        // Reached from the adapter, through the presenter, when the first page arrives empty or
        // the last row is removed.
        emptyStateTextView.setVisibility(View.VISIBLE);
    }
}
