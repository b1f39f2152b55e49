package com.fenbelio.mobile.gallery.comments.reactions;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.comments.CommentAnalytics;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.ReactionModel;
import com.fenbelio.mobile.model.ReactionTypeArrayResponse;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.view.BetterViewAnimator;

import timber.log.Timber;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Grid of reaction categories. A tap asks the host activity to search gifs for that category.
 */
public class ReactionTypesView extends BetterViewAnimator implements ReactionsAdapter.ReactionClickListener {

    private Subscription reactionFetchSub;
    private ReactionsAdapter reactionsAdapter;

    @BindView(R.id.reaction_types_list)
    RecyclerView reactionTypesRv;

    public ReactionTypesView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.reaction_types_view, this);
        ButterKnife.bind(this);
        // Unlike the gif view, the grid and adapter are built once in the constructor.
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
        // The types are fetched again on every attach, showing the loading child until they
        // arrive.
        loadReactions();
    }

    private void loadReactions() {
        setDisplayedChildId(R.id.loading);

        // Cancels a previous fetch so two responses cannot both fill the adapter.
        RxUtils.safeUnsubscribe(reactionFetchSub);
        reactionFetchSub = ImgurApis.getApi().fetchReactionTypes()
                .compose(RxUtils.<ReactionTypeArrayResponse>applyApiRequestSchedulers())
                .subscribe(new Action1<ReactionTypeArrayResponse>() {
                    @Override
                    public void call(ReactionTypeArrayResponse reactionTypeArrayResponse) {
                        List<ReactionModel> reactionModels = reactionTypeArrayResponse.getData();
                        reactionsAdapter.setItems(reactionModels);
                        setDisplayedChildId(R.id.reaction_types_list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, with no error child shown.
                        Timber.d(throwable, "Error loading reactions");
                    }
                });
    }

    @Override
    public void onReactionTypeClick(String query) {
        // "collectionSet" marks the search as coming from a reaction type tap rather than typed
        // text.
        CommentAnalytics.trackReactionSearch("collectionSet", query);

        Context context = getContext();
        // The query is forwarded only when the host is a ReactionsActivity.
        if (context instanceof ReactionsActivity) {
            ((ReactionsActivity) context).loadReactionGifs(query);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        RxUtils.safeUnsubscribe(reactionFetchSub);
        super.onDetachedFromWindow();
    }
}
