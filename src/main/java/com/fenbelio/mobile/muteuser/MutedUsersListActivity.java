/*
 * Hosts the muted-users screen for a logged-in account, wires a RecyclerView, its adapter and the
 * presenter, and acts as the presenter's view. Loading starts in onCreate through the presenter,
 * and the scroll listener pulls later pages. An unmute tap goes from a row through the presenter
 * back here, which calls the unblock API and drops the row. Successful unmutes are counted and
 * reported to analytics on each pause.
 */
package com.fenbelio.mobile.muteuser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.messaging.muteuser.MutedUserElement;
import com.fenbelio.mobile.util.NextPageListRecyclerViewScrollListener;
import com.fenbelio.mobile.util.RxUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public class MutedUsersListActivity extends ImgurBaseActivity implements MutedUsers.View {

    private MutedUsersAdapter adapter;
    private MutedUsersPresenter presenter;
    private int countUnmuted = 0;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_state_text)
    TextView emptyStateTextView;

    /**
     * Opens the screen with a slide-in animation; finish uses the matching exit animation.
     */
    public static void start(Activity activity) {
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, new Intent(activity, MutedUsersListActivity.class));
        activity.overridePendingTransition(R.anim.enter, R.anim.nothing);
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.nothing, R.anim.popexit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A logged-out user leaves at once and the presenter is never created, which is why
        // onDestroy checks it for null.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_chat_block_list);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The model comes from the view-model provider for this activity, and the presenter
        // receives this activity as its view.
        presenter = new MutedUsersPresenter(this, ImgurApplication.component().viewModelProvider()
                .getViewModelFor(this, MutedUsersModel.class));
        adapter = new MutedUsersAdapter(presenter);
        recyclerView.setAdapter(adapter);

        // The scroll listener may fire many times; the presenter's loading flag drops repeat
        // requests while a page is in flight or after the last page.
        recyclerView.addOnScrollListener(new NextPageListRecyclerViewScrollListener(recyclerView, presenter::fetchMutedUsersNext));

        // Runs last because its results go to the adapter, which must already exist.
        presenter.onActivityCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onActivityDestroyed();
        }
    }

    /**
     * {@link MutedUsers.View}
     */

    @Override
    public void onMutedUsersLoaded(List<MutedUserElement> resultList) {
        adapter.addAll(resultList);
    }

    @Override
    public void onLoadError(Throwable error) {
        error.printStackTrace();
        Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnmuteClicked(String url) {
        // The row is removed, matched by url, only on success; on failure it stays and a toast is
        // shown.
        ImgurApis.getPrivateApi().unblockUser(url)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(() -> {
                    countUnmuted++;
                    adapter.removeItem(url);
                }, error -> {
                    error.printStackTrace();
                    Toast.makeText(MutedUsersListActivity.this, R.string.unmute_user_failure_text, Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void showEmptyView() {
        emptyStateTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the unmutes since the last pause and then resets, so each count is sent once.
        SettingsAnalytics.trackMuteListEdited(countUnmuted);
        countUnmuted = 0;
    }

    /**
     * Logs the call and starts the activity unless the intent is null.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
