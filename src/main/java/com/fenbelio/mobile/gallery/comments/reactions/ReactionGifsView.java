/*
 * Shows the reaction GIF search results for one query in a staggered grid, switching the animator
 * among its loading, empty, error and list children. dispatchLoadReactionGifs resets paging and
 * fetches page 0. Scrolling near the end calls loadMoreReactionGifs, which fetches the page after
 * pageNum and appends it while a loading footer is shown. The two requests are tracked in separate
 * disposables, and both are cancelled by a new query or by detaching. Taps on a GIF are recorded
 * with the current query and passed on to a hosting ReactionsActivity. setupView runs on first
 * attach and must come before any load.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import android.content.Context;
import android.content.res.Resources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.comments.CommentAnalytics;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.ReactionGifArrayResponse;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.NextPageGridRecyclerViewScrollListener;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.RecyclerViewHeaderFooterAdapter;

import timber.log.Timber;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Registers itself as the GIF adapter's click listener in setupView.
 */
public class ReactionGifsView extends BetterViewAnimator implements ReactionGifsAdapter.ReactionGifClickListener {

    @BindView(R.id.reaction_gifs_list)
    RecyclerView reactionGifsRv;

    /**
     * First-page request for the current query; it is disposed and replaced on each new query.
     */
    private Disposable reactionGifFetchSub;

    /**
     * Read only when the empty or error stub is set up, to switch their text to black.
     */
    private boolean isLightBackground = false;

    private String query;
    /**
     * Next-page request; only one can be in flight, because each new one disposes the previous.
     */
    private Disposable reactionGifFetchMoreSub;
    private ReactionGifsAdapter reactionGifsAdapter;
    private RecyclerViewHeaderFooterAdapter footerAdapter;
    /**
     * Index of the last page that returned items for the current query; reset to 0 with each
     * query.
     */
    private int pageNum = 0;
    /**
     * Held so that removeLoadingFooter removes exactly the view that addLoadingFooter added.
     */
    private View loadingFooter;

    public ReactionGifsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.reaction_gifs_view, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips setup on a later reattach, which would otherwise add a second item decoration and
        // a second scroll listener to the list.
        if (reactionGifsAdapter == null) {
            setupView();
        }
    }

    private void setupView() {
        int columns = getResources().getInteger(R.integer.reaction_gifs_num_columns);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columns,
                StaggeredGridLayoutManager.VERTICAL);
        reactionGifsRv.setLayoutManager(layoutManager);
        reactionGifsRv.addItemDecoration(new GridSpacingItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing)
        ));
        // This callback fires from scrolling whether or not a request is in flight;
        // loadMoreReactionGifs handles that by disposing the previous next-page request.
        reactionGifsRv.addOnScrollListener(new NextPageGridRecyclerViewScrollListener(reactionGifsRv,
                new NextPageGridRecyclerViewScrollListener.OnReadyToLoadNextPageCallback() {
                    @Override
                    public void onReadyToLoadNextPage() {
                        loadMoreReactionGifs();
                    }
                }));

        // Starts with a null list; items are set when the first page arrives.
        reactionGifsAdapter = new ReactionGifsAdapter(null, this);
        // The list shows the footer adapter, which wraps the GIF adapter, so the loading footer
        // appears after the last GIF.
        footerAdapter = new RecyclerViewHeaderFooterAdapter(getContext(), layoutManager, reactionGifsAdapter);
        reactionGifsRv.setAdapter(footerAdapter);
    }

    public void setIsLightBackground(boolean lightBackground) {
        isLightBackground = lightBackground;
    }

    /**
     * Precondition: the view has been attached once, because removeLoadingFooter and the result
     * callback use the adapters made in setupView.
     */
    protected void dispatchLoadReactionGifs(String query) {
        setDisplayedChildId(R.id.loading);
        this.query = query;
        pageNum = 0;

        // Drops any earlier first-page and next-page requests so an older query's result cannot
        // replace or extend this one.
        RxUtils.safeDispose(reactionGifFetchSub, reactionGifFetchMoreSub);
        // Otherwise a footer left by a cancelled next-page request would stay below the new
        // results.
        removeLoadingFooter();
        reactionGifFetchSub = ImgurApis.getApi().fetchReactionGifs(this.query, pageNum)
                .compose(RxUtils.<ReactionGifArrayResponse>applyApiRequestSchedulers())
                .subscribe(new Consumer<ReactionGifArrayResponse>() {
                    @Override
                    public void accept(ReactionGifArrayResponse reactionGifArrayResponse) {
                        // Results are read from the images entry of the response data.
                        List<ImageItem> gifs = reactionGifArrayResponse.getData().get("images");
                        // An empty result shows the empty child, and the adapter keeps its
                        // previous items underneath.
                        if (ListUtils.isEmpty(gifs)) {
                            setUpEmptyState();
                            setDisplayedChildId(R.id.empty);
                        } else {
                            reactionGifsAdapter.setItems(gifs);
                            // A new query's list starts from the top, not from where the previous
                            // query's list was scrolled.
                            reactionGifsRv.scrollToPosition(0);
                            setDisplayedChildId(R.id.reaction_gifs_list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error child replaces the loading one; the list keeps any earlier
                        // items.
                        setUpErrorState();
                        setDisplayedChildId(R.id.error);
                        Timber.e("Failed to load reaction gifs for " + ReactionGifsView.this.query
                                + " with exception: ", throwable);
                    }
                });
    }

    private void loadMoreReactionGifs() {
        // The footer is shown before the request and removed when a page arrives or it fails.
        addLoadingFooter();

        RxUtils.safeDispose(reactionGifFetchMoreSub);
        // Example: after the first page, pageNum is 0, so this asks for page 1; a non-empty page 1
        // moves pageNum to 1, and the next scroll asks for page 2.
        reactionGifFetchMoreSub = ImgurApis.getApi().fetchReactionGifs(query, pageNum + 1)
                .compose(RxUtils.<ReactionGifArrayResponse>applyApiRequestSchedulers())
                .subscribe(new Consumer<ReactionGifArrayResponse>() {
                    @Override
                    public void accept(ReactionGifArrayResponse response) {
                        removeLoadingFooter();
                        List<ImageItem> gifs = response.getData().get("images");
                        // An empty page leaves pageNum unchanged, so the next scroll asks for the
                        // same page again.
                        if (!ListUtils.isEmpty(gifs)) {
                            pageNum += 1;
                            reactionGifsAdapter.addItems(gifs);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        removeLoadingFooter();
                        // pageNum here is the last page that loaded, not the page that failed.
                        Timber.d(throwable, "Failed to load more reactions for page " + pageNum + " of " + query);
                    }
                });
    }

    private void addLoadingFooter() {
        // Footers are only added here, so the list never gets more than one loading footer,
        // however often the scroll callback fires.
        if (footerAdapter.getFooterCount() == 0) {
            loadingFooter = LayoutInflater.from(reactionGifsRv.getContext())
                    .inflate(R.layout.gallery_grid_loading_footer, reactionGifsRv, false);
            footerAdapter.addFooter(loadingFooter);
        }
    }

    private void removeLoadingFooter() {
        // Does nothing when no footer is present, so both request callbacks and a new query can
        // call it.
        if (footerAdapter.getFooterCount() > 0) {
            footerAdapter.removeFooter(loadingFooter);
            loadingFooter = null;
        }
    }

    @Override
    public void onReactionGifClick(String reactionGifUri) {
        // Analytics receive the hash taken from the CDN URL, together with the query that produced
        // the result.
        String analyticsReactionId = ImgurUrlUtils.getHashFromUrl(reactionGifUri);
        CommentAnalytics.trackReactionSelected(analyticsReactionId, query);

        Context context = getContext();
        // Only a context that is itself a ReactionsActivity receives the selection; any other
        // context gets only the analytics event.
        if (context instanceof ReactionsActivity) {
            ((ReactionsActivity) context).onReactionGifSelected(reactionGifUri);
        }
    }

    private void setUpEmptyState() {
        // When ViewStubUtils.inflate reports false, this call sets none of the text, colours or
        // image below.
        if (!ViewStubUtils.inflate(this, R.id.stub_results_empty)) {
            return;
        }

        TextView emptyImageTop = (TextView) ButterKnife.findById(this, R.id.top_empty_text);
        TextView emptySubImageText = (TextView) ButterKnife.findById(this, R.id.bottom_empty_text);
        TextView emptyTextCta = (TextView) ButterKnife.findById(this, R.id.empty_text_cta);

        TextViewUtils.initEmptySearchCtaTextView(emptyTextCta,
                R.string.reaction_empty_cta_prefix,
                R.string.reaction_empty_cta);

        // Colours change only on a light background, and only in a call where the stub inflate
        // reported true.
        if (isLightBackground) {
            int blackColor = getResources().getColor(R.color.boldlyGoBlack);
            emptyImageTop.setTextColor(blackColor);
            emptySubImageText.setTextColor(blackColor);
            emptyTextCta.setTextColor(blackColor);
        }

        AppCompatImageView emptyImage = (AppCompatImageView) ButterKnife.findById(this, R.id.empty_state_image);

        Resources resources = getResources();
        emptyImageTop.setText(resources.getString(R.string.search_gifs_empty_top));
        emptySubImageText.setText(resources.getString(R.string.search_gifs_empty_bottom));
        emptyImage.setImageResource(R.drawable.search_telescope);
    }

    private void setUpErrorState() {
        // The empty state follows the same rule: a false result from ViewStubUtils.inflate skips
        // the text and colour setup.
        if (!ViewStubUtils.inflate(this, R.id.stub_results_error)) {
            return;
        }

        Resources resources = getResources();
        TextView errorText = (TextView) ButterKnife.findById(this, R.id.error_text);
        // The error message and the search-again prompt are joined into a single text.
        errorText.setText(new Truss()
                .append(resources.getString(R.string.search_error))
                .append(resources.getString(R.string.search_error_search_again))
                .build());

        if (isLightBackground) {
            errorText.setTextColor(getResources().getColor(R.color.boldlyGoBlack));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing both requests stops their callbacks from updating views after detach. The
        // adapters stay, so a reattach does not refetch; only a new dispatchLoadReactionGifs call
        // loads again.
        RxUtils.safeDispose(reactionGifFetchSub, reactionGifFetchMoreSub);
        super.onDetachedFromWindow();
    }
}
