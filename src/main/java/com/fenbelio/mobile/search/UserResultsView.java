/*
 * Shows user search results by switching, by id, among a loading child, the results list, an empty
 * state and an error state. performSearch removes a hash from the query, shows loading and starts
 * a request; the mapped results are cached in SearchDataFragment and handed to the adapter, and an
 * observer on the adapter then picks the child. The last error is a field shared by the request
 * callbacks and that observer. The query survives view state saving through Icepick, the request
 * is replaced on each search and disposed on detach, and the empty and error layouts come from
 * view stubs.
 */
package com.fenbelio.mobile.search;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.util.ProfileUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SearchUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class UserResultsView extends BetterViewAnimator implements SearchPagerAdapter.SearchResultView {

    @BindDimen(R.dimen.search_user_divider_padding_left)
    float dividerPaddingLeft;
    @BindView(R.id.rv_user_search_results)
    RecyclerView recyclerView;

    private UserResultsAdapter userResultsAdapter;
    private Disposable searchSub;
    /**
     * Error of the latest search, or null; while it is set, the adapter observer shows the error
     * child instead of the list or the empty state.
     */
    private Throwable throwable;
    /**
     * Saved and restored by UserResultsView$$Icepick; holds the query after hash removal.
     */
    @State
    String query;

    public UserResultsView(Context context) {
        this(context, null);
    }

    public UserResultsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserResultsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        // The framework only saves state for views that have an id, and this view's state carries
        // the query.
        setId(R.id.search_users_view);
        inflate(context, R.layout.view_user_search_results, this);
        // Binding must come before setupResultsGrid, which uses the bound recyclerView.
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);

        setInAnimation(getContext(), android.R.anim.fade_in);
        setOutAnimation(getContext(), android.R.anim.fade_out);

        setupResultsGrid();

        // Loading stays visible until a search or restored cached results change the adapter.
        setDisplayedChildId(R.id.loading);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Retrieve any previous searches.
        SearchDataFragment dataFragment = SearchDataFragment.get(getContext());
        if (dataFragment != null) {
            List<UserViewModel> models = dataFragment.getUserResults();
            // Cached results are applied only to an empty adapter, so a list already shown is not
            // replaced by an older cache.
            if (models != null && userResultsAdapter.getItemCount() == 0) {
                userResultsAdapter.setItems(models);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops a pending request so it cannot deliver results to a detached view.
        RxUtils.safeDispose(searchSub);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Icepick restores query first and returns the parent state, which the superclass then
        // restores.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    @Override
    public void onRetryClicked() {
        // Retry only goes anywhere when the hosting context implements OnRetrySearchListener;
        // otherwise the click does nothing.
        if (getContext() instanceof OnRetrySearchListener) {
            ((OnRetrySearchListener) getContext()).onRetrySearch();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is saved first and then wrapped together with query by Icepick.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onReturnFromDetail(String query, int position) {

    }

    @Override
    public void performSearch(String query, SearchSortType sort) {
        // The cleaned query is what gets stored, saved and searched; sort is not passed on for
        // user search.
        this.query = TagUtils.removeHashIfPresent(query);
        setDisplayedChildId(R.id.loading);
        search(this.query);
    }

    private void search(String query) {
        // Cleared first so the results of this search are not shown as an error left over from the
        // last one.
        throwable = null;
        // Disposing the previous request keeps its late result from overwriting this one.
        RxUtils.safeDispose(searchSub);
        // The response is mapped to view models and cached through doOnNext before any subscriber
        // sees it, then given the API schedulers from RxUtils.
        searchSub = ImgurApis.getApi().userSearch(query)
                .flatMap(new ProfileUtils.MapUserResponseToViewModels())
                .doOnNext(cacheUsers())
                .compose(RxUtils.<List<UserViewModel>>applyApiRequestSchedulers())
                .subscribe(new Consumer<List<UserViewModel>>() {
                    @Override
                    public void accept(List<UserViewModel> userViewModels) {
                        // Only the list is set here; the observer registered in setupResultsGrid
                        // chooses which child to show.
                        userResultsAdapter.setItems(userViewModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Stored before the adapter is cleared so the observer, seeing a
                        // throwable, takes the error branch instead of the empty one.
                        UserResultsView.this.throwable = throwable;
                        // clear the cached results after a failed search
                        SearchDataFragment dataFragment = SearchDataFragment.get(getContext());
                        if (dataFragment != null) {
                            // Clearing the cache keeps a later attach from restoring results that
                            // belong to an earlier search.
                            dataFragment.setUserResults(null);
                        }
                        userResultsAdapter.setItems(null);

                        // The error child is also selected here directly, after its stub is set
                        // up.
                        setUpErrorState();
                        setDisplayedChildId(R.id.error);
                    }
                });
    }

    private Consumer<List<UserViewModel>> cacheUsers() {
        return new Consumer<List<UserViewModel>>() {
            @Override
            public void accept(List<UserViewModel> userViewModels) {
                // Without a data fragment the results are simply not cached.
                SearchDataFragment dataFragment = SearchDataFragment.get(getContext());
                if (dataFragment != null) {
                    dataFragment.setUserResults(userViewModels);
                }
            }
        };
    }

    private void setUpEmptyState() {
        // The texts, image and call-to-action are filled only when ViewStubUtils.inflate returns
        // true for the empty stub; otherwise this step is skipped.
        if (ViewStubUtils.inflate(this, R.id.stub_results_empty)) {
            TextView topTextView = (TextView) safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(this,
                    R.id.top_empty_text);
            TextView bottomTextView = (TextView) safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(this,
                    R.id.bottom_empty_text);
            TextView ctaTextView = (TextView) safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(this,
                    R.id.empty_text_cta);
            AppCompatImageView emptyStateImageView = (AppCompatImageView) safedk_ButterKnife_findById_660030e3a45b96b631a599d890e88200(this,
                    R.id.empty_state_image);

            Resources resources = getResources();
            topTextView.setText(resources.getString(R.string.search_users_empty_top));
            bottomTextView.setText(resources.getString(R.string.search_users_empty_bottom));
            emptyStateImageView.setImageResource(R.drawable.ic_planets);

            TextViewUtils.initEmptySearchCtaTextView(ctaTextView, R.string.search_empty_cta_prefix, R.string.search_empty_cta);
        }
    }

    private void setUpErrorState() {
        // Same gate as the empty state: the error text and retry click are set up only when the
        // error stub inflates.
        if (ViewStubUtils.inflate(this, R.id.stub_results_error)) {
            Resources resources = getResources();
            TextView errorTextView = (TextView) safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(this,
                    R.id.error_text);
            // The underline span is pushed after the first string, so only the search-again part
            // is underlined.
            errorTextView.setText(new Truss()
                    .append(resources.getString(R.string.search_error))
                    .pushSpan(new UnderlineSpan())
                    .append(resources.getString(R.string.search_error_search_again))
                    .build());

            // The whole error child is the retry target, and its listener is given this view.
            View retry = safedk_ButterKnife_findById_813669816f60b5a0075e30a1f3218e00(this, R.id.error);
            retry.setOnClickListener(new SearchUtils.OnRetryClickedListener(this));
        }
    }

    private void setupResultsGrid() {
        UserResultsAdapter.UserResultClickListener userResultClickListener = new UserResultsAdapter.UserResultClickListener() {
            @Override
            public void onUserResultClick(UserViewModel viewModel, int position) {
                Context context = getContext();
                // Opens the clicked user's profile by name, with a fade transition when the host
                // is a SearchActivity.
                ProfileActivity.startProfile(context, viewModel.getName());
                if (context instanceof SearchActivity) {
                    ((SearchActivity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    String searchTrigger = ((SearchActivity) context).searchTrigger;
                }
            }
        };

        userResultsAdapter = new UserResultsAdapter(new ArrayList<UserViewModel>(), userResultClickListener);
        userResultsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The list child is the default. Example: with throwable null and 0 items the
                // empty child is shown; with throwable null and 5 items the list is shown; with
                // any throwable the error child is shown, whatever the count.
                int childId = R.id.rv_user_search_results;
                if (throwable != null) {
                    setUpErrorState();
                    childId = R.id.error;
                } else if (userResultsAdapter.getItemCount() == 0) {
                    setUpEmptyState();
                    childId = R.id.empty;
                }

                setDisplayedChildId(childId);
            }
        });

        // Rows are stacked vertically, one user per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(userResultsAdapter);
    }

    // Binds through SafeDK, which skips the call when the SDK is disabled.
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View view) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        // On this path the fields stay unassigned, including the recyclerView used by
        // setupResultsGrid.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The bind is bracketed by start and stop measurements naming the same signature.
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(view);
        startTimeStats.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    // Finds the view through SafeDK; falls back to an empty image view when the SDK is disabled.
    public static View safedk_ButterKnife_findById_660030e3a45b96b631a599d890e88200(View parent, int id) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The fallback is an image view so that the cast to AppCompatImageView in
            // setUpEmptyState holds.
            return new AppCompatImageView(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View view = ButterKnife.findById(parent, id);
        startTimeStats.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return view;
    }

    // Finds the view through SafeDK; falls back to an empty view when the SDK is disabled.
    public static View safedk_ButterKnife_findById_813669816f60b5a0075e30a1f3218e00(View parent, int id) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // A plain View is enough here, since the caller only sets a click listener on it.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View view = ButterKnife.findById(parent, id);
        startTimeStats.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return view;
    }

    // Finds the view through SafeDK; falls back to an empty text view when the SDK is disabled.
    public static View safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(View parent, int id) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The fallback is a TextView because every caller casts the result to TextView.
            return new TextView(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View view = ButterKnife.findById(parent, id);
        startTimeStats.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return view;
    }
}
