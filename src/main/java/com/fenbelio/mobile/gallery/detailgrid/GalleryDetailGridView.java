/*
 * Shows gallery posts as a staggered grid or a vertical list, and swaps between loading, empty and
 * posts children with fade animations. The constructor reads the column count and spacing, then
 * setupPostsGrid wraps the post adapter in a footer-capable adapter and adds a scroll listener
 * whose callback shows a loading footer and asks the hosting context for another page. Callers
 * fill the list with setPosts or addPosts, and addPosts takes the footer away again. The selected
 * gallery id lives in the post adapter and is mirrored onto visible item views. Clicks and
 * onPageSelected both clear the previous item before selecting the new one.
 */
package com.fenbelio.mobile.gallery.detailgrid;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.RecyclerViewHeaderFooterAdapter;
import com.fenbelio.mobile.databinding.ViewGalleryDetailGridBinding;
import com.fenbelio.mobile.gallery.GalleryGridHost;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.NextPageGridRecyclerViewScrollListener;
import com.fenbelio.mobile.util.NextPageListRecyclerViewScrollListener;
import com.fenbelio.mobile.util.Truss;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailGridView extends BetterViewAnimator {
    private DetailGridPostAdapter detailGridPostsAdapter;

    /**
     * Wraps detailGridPostsAdapter and is the adapter actually set on the RecyclerView; it holds
     * only the loading footer, so its positions match the post adapter's.
     */
    private RecyclerViewHeaderFooterAdapter footerAdapter;
    /**
     * Kept so removeLoadingFooter can hand the same view back to removeFooter; it is null whenever
     * no footer is shown.
     */
    private View loadingFooter;

    private int gridItemSpacing;
    private RecyclerView recyclerView;
    /**
     * A value above 1 selects the staggered grid layout manager and grid scroll listener; 1 or
     * less selects a linear list.
     */
    private int numColumns;

    public GalleryDetailGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewGalleryDetailGridBinding binding = ViewGalleryDetailGridBinding.inflate(LayoutInflater.from(context), this);

        recyclerView = binding.recyclerview;

        Resources res = getResources();

        numColumns = res.getInteger(R.integer.detail_grid_num_columns);
        gridItemSpacing = res.getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing);

        // pushSpan underlines only the text appended after it, so the load-error message stays
        // plain and the try-again part is underlined.
        binding.errorText.setText(new Truss()
                .append(res.getString(R.string.profile_tab_load_error))
                .pushSpan(new UnderlineSpan())
                .append(res.getString(R.string.profile_tab_load_error_try_again))
                .build());

        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
        // The grid must be set up before the first child is shown; the loading child stays visible
        // until the adapter reports a change.
        setupPostsGrid();
        setDisplayedChildId(R.id.loading);
    }

    private void addLoadingFooter() {
        // Inflates only when no footer exists, so repeated next-page triggers before posts arrive
        // don't stack spinners.
        if (footerAdapter.getFooterCount() == 0) {
            loadingFooter = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gallery_grid_loading_footer, recyclerView, false);
            footerAdapter.addFooter(loadingFooter);
        }
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        if (useGridLayoutManager()) {
            return new StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL);
        } else {
            return new LinearLayoutManager(getContext());
        }
    }

    private RecyclerView.OnScrollListener createNextPageScrollListener() {
        if (useGridLayoutManager()) {
            // Both branches test useGridLayoutManager, which keeps the scroll listener type
            // matched to the layout manager from createLayoutManager.
            return new NextPageGridRecyclerViewScrollListener(recyclerView, new NextPageGridRecyclerViewScrollListener.OnReadyToLoadNextPageCallback() {
                @Override
                public void onReadyToLoadNextPage() {
                    requestLoadNextPage();
                }
            });
        } else {
            return new NextPageListRecyclerViewScrollListener(recyclerView, new NextPageListRecyclerViewScrollListener.OnReadyToLoadNextPageCallback() {
                @Override
                public void onReadyToLoadNextPage() {
                    requestLoadNextPage();
                }
            });
        }
    }

    private void removeLoadingFooter() {
        if (footerAdapter.getFooterCount() > 0) {
            footerAdapter.removeFooter(loadingFooter);
            loadingFooter = null;
        }
    }

    private void requestLoadNextPage() {
        // The footer is added even when the context is not a GalleryDetailGridHost; in that case
        // it stays until addPosts removes it.
        addLoadingFooter();

        if (getContext() instanceof GalleryDetailGridHost) {
            ((GalleryDetailGridHost) getContext()).requestLoadNextPage();
        }
    }

    private void selectItem(String galleryId) {
        detailGridPostsAdapter.setSelectedGalleryId(galleryId);
        int index = detailGridPostsAdapter.indexOf(galleryId);
        if (index >= 0) {
            // Only a holder that is currently laid out is returned, so off-screen items get no
            // direct setSelected call here.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null && holder.itemView != null) {
                holder.itemView.setSelected(true);
            }
        }
    }

    private void setupPostsGrid() {
        DetailGridPostAdapter.DetailGridPostClickListener postClickListener = new DetailGridPostAdapter.DetailGridPostClickListener() {
            @Override
            public void onDetailGridPostClick(PostViewModel postViewModel) {
                // A null model or empty id is ignored, as is any click when the context does not
                // implement GalleryDetailGridHost.
                String galleryId = postViewModel != null ? postViewModel.getId() : null;
                if (!TextUtils.isEmpty(galleryId) && getContext() instanceof GalleryDetailGridHost) {
                    unselectPreviousItem();
                    selectItem(galleryId);

                    ((GalleryDetailGridHost) getContext()).onDetailGridItemSelected(galleryId);
                }
            }
        };

        detailGridPostsAdapter = new DetailGridPostAdapter(new ArrayList<PostViewModel>(), postClickListener);
        // Only onChanged is overridden, so only full data-set notifications switch children: a
        // count of 0 shows the empty child, and anything more shows the posts.
        detailGridPostsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setDisplayedChildId(detailGridPostsAdapter.getItemCount() > 0 ? R.id.layout_posts : R.id.empty);
            }
        });
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        // The same layout manager instance goes to both the wrapper and the RecyclerView.
        footerAdapter = new RecyclerViewHeaderFooterAdapter(getContext(), layoutManager, detailGridPostsAdapter);
        footerAdapter.setHasStableIds(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(createNextPageScrollListener());
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(gridItemSpacing));
        recyclerView.setAdapter(footerAdapter);
    }

    private void unselectPreviousItem() {
        String selectedItemId = detailGridPostsAdapter.getSelectedGalleryId();
        if (!TextUtils.isEmpty(selectedItemId)) {
            int index = detailGridPostsAdapter.indexOf(selectedItemId);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null && holder.itemView != null) {
                holder.itemView.setSelected(false);
            }
        }
    }

    private boolean useGridLayoutManager() {
        return numColumns > 1;
    }

    /**
     * Maps one item and inserts it at the given adapter index; the loading footer and the
     * selection are left as they are.
     */
    public void addPostAtWithoutCheck(int index, GalleryItem galleryItem) {
        PostViewModel postViewModel = MapPostResponseToViewModels.createPostViewModel(galleryItem);
        detailGridPostsAdapter.addItemAt(index, postViewModel);
    }

    public void addPosts(List<GalleryItem> galleryItems) {
        // The footer goes first so the new posts are appended after the last post, and
        // notifyDataSetChanged on the wrapper then refreshes positions including the footer.
        removeLoadingFooter();

        ArrayList<PostViewModel> detailGridItems = MapPostResponseToViewModels.createPostViewModels(galleryItems);
        detailGridPostsAdapter.addItems(detailGridItems);

        footerAdapter.notifyDataSetChanged();
    }

    /**
     * An empty id clears the selection, and an id equal to the current one does nothing. An id not
     * in the list leaves the old selection. For example, with "a" selected and "b" at index 7, "a"
     * is unselected, "b" is selected and the list scrolls to 7.
     */
    public void onPageSelected(String galleryId) {
        String selectedItemId = detailGridPostsAdapter.getSelectedGalleryId();
        if (TextUtils.isEmpty(galleryId)) {
            unselectPreviousItem();
            selectItem(null);
        } else if (TextUtils.isEmpty(selectedItemId) || !selectedItemId.equals(galleryId)) {
            int index = detailGridPostsAdapter.indexOf(galleryId);

            if (index >= 0) {
                unselectPreviousItem();
                selectItem(galleryId);

                recyclerView.getLayoutManager().scrollToPosition(index);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Icepick restores this view's saved fields and passes the remaining state on to the
        // superclass.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return Icepick.saveInstanceState(this, superState);
    }

    /**
     * Replaces all posts without touching the loading footer; the selected id comes from a
     * GalleryGridHost context, and is null otherwise.
     */
    public void setPosts(List<GalleryItem> galleryItems) {
        ArrayList<PostViewModel> detailGridItems = MapPostResponseToViewModels.createPostViewModels(galleryItems);
        detailGridPostsAdapter.setItems(detailGridItems);

        String currentGalleryId = null;
        if (getContext() instanceof GalleryGridHost) {
            currentGalleryId = ((GalleryGridHost) getContext()).getCurrentGalleryId();
        }

        detailGridPostsAdapter.setSelectedGalleryId(currentGalleryId);

        int index = detailGridPostsAdapter.indexOf(currentGalleryId);

        // The list scrolls only when the current id is found within the adapter's item range.
        if (index >= 0 && index < detailGridPostsAdapter.getItemCount()) {
            recyclerView.getLayoutManager().scrollToPosition(index);
        }
    }

    /**
     * Carries the gallery id of a selected grid item.
     */
    public static class DetailGridItemSelectedEvent {
        public String galleryId;

        public DetailGridItemSelectedEvent(String galleryId) {
            this.galleryId = galleryId;
        }
    }

    /**
     * The hosting Context must implement this for clicks and next-page requests to go anywhere;
     * otherwise they are dropped.
     */
    public interface GalleryDetailGridHost {
        void onDetailGridItemSelected(String galleryId);
        void requestLoadNextPage();
    }
}
