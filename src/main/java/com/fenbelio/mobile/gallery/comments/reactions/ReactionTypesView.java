/*
 * Lists reaction types in a fixed-column grid, fetching them from the API each time the view is
 * attached. It shows the loading child, then either the list or the error child. A tapped type is
 * recorded as a search, and its query is handed to a hosting ReactionsActivity's loadReactionGifs.
 * The fetch is held in one disposable, which a refetch or a detach cancels.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.comments.CommentAnalytics;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.ReactionApiModel;
import com.fenbelio.mobile.common.model.ReactionTypeArrayResponse;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;

import timber.log.Timber;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class ReactionTypesView extends BetterViewAnimator implements ReactionsAdapter.ReactionClickListener {

    private Disposable reactionFetchSub;
    private ReactionsAdapter reactionsAdapter;

    @BindView(R.id.reaction_types_list)
    RecyclerView reactionTypesRv;

    public ReactionTypesView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.reaction_types_view, this);
        ButterKnife.bind(this);
        // Unlike the GIF view, setup happens in the constructor, so the adapter exists before any
        // attach starts a load.
        setupView();
    }

    private void setupView() {
        Resources resources = getResources();
        int columns = resources.getInteger(R.integer.reaction_type_num_columns);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        reactionTypesRv.setLayoutManager(layoutManager);

        int gridSpacing = resources.getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing);
        reactionTypesRv.addItemDecoration(new GridSpacingItemDecoration(gridSpacing));

        reactionsAdapter = new ReactionsAdapter(null, this);
        reactionTypesRv.setAdapter(reactionsAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach fetches again, so detaching and reattaching the view reloads the types.
        loadReactions();
    }

    private void loadReactions() {
        setDisplayedChildId(R.id.loading);

        // Cancels a request still running from an earlier attach before starting the new one.
        RxUtils.safeDispose(reactionFetchSub);
        reactionFetchSub = ImgurApis.getApi().fetchReactionTypes()
                .compose(RxUtils.<ReactionTypeArrayResponse>applyApiRequestSchedulers())
                .subscribe(new Consumer<ReactionTypeArrayResponse>() {
                    @Override
                    public void accept(ReactionTypeArrayResponse reactionTypeArrayResponse) {
                        // The data replaces the adapter's items directly. There is no empty-state
                        // branch, so an empty list still shows the list child.
                        List<ReactionApiModel> reactionModels = reactionTypeArrayResponse.getData();
                        reactionsAdapter.setItems(reactionModels);
                        setDisplayedChildId(R.id.reaction_types_list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure shows the error child in place of the loading one.
                        Timber.d(throwable, "Error loading reactions");
                        setDisplayedChildId(R.id.error);
                    }
                });
    }

    @Override
    public void onReactionTypeClick(String query) {
        // The fixed collectionSet label marks searches that start from a reaction type.
        CommentAnalytics.trackReactionSearch("collectionSet", query);

        Context context = getContext();
        // Only a context that is itself a ReactionsActivity receives the query; otherwise only the
        // analytics event is sent.
        if (context instanceof ReactionsActivity) {
            ((ReactionsActivity) context).loadReactionGifs(query);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the fetch so its callbacks cannot change the displayed child after detach.
        RxUtils.safeDispose(reactionFetchSub);
        super.onDetachedFromWindow();
    }
}
