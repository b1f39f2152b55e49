/*
 * Grid adapter for the multi-select favorites screen. It inflates selectable grid items and wires
 * each holder to the click listener, the selection state provider and the adding-to-folder flag,
 * while view type 2 is left to the base GridAdapter.
 */
package com.fenbelio.mobile.folders.multiselectgallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.view.grid.BaseGridItemView;
import com.fenbelio.mobile.view.gridadapter.GridAdapter;
import com.fenbelio.mobile.view.gridadapter.LoadMoreListener;

import java.util.List;

public class MultiSelectFavoriteGalleryGridAdapter extends GridAdapter {

    SelectionPostClickListener postClickListener;
    SelectionStateProvider selectionStateProvider;
    // whether the user is adding posts to a folder
    boolean isUserAddingPosts;


    /**
     * The listener and provider are stored here and handed to every item holder created later.
     */
    public MultiSelectFavoriteGalleryGridAdapter(List<PostViewModel> posts,
                                                 SelectionPostClickListener postClickListener,
                                                 SelectionStateProvider selectionStateProvider,
                                                 LoadMoreListener loadMoreListener,
                                                 Context context) {
        super(posts, null, loadMoreListener, context);
        this.postClickListener = postClickListener;
        this.selectionStateProvider = selectionStateProvider;
    }

    /**
     * The flag is copied into each holder when it is created, so a change affects only holders
     * made afterwards; existing holders keep the old value.
     */
    public void setUserIsAddingToAFolder(boolean isAddingToAFolder) {
        isUserAddingPosts = isAddingToAFolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position, List<Object> payloads) {
        // Payloads are ignored, so every partial rebind becomes a full bind through the
        // two-argument overload.
        onBindViewHolder(baseViewHolder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view type 2 is handled by the base adapter
        if (viewType == 2) {
            return super.onCreateViewHolder(parent, viewType);
        }

        BaseGridItemView baseGridItemView = (BaseGridItemView) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_multi_select_fav_gallery, parent, false);
        return new MultiSelectFavGridItemViewHolder(
                baseGridItemView,
                postClickListener,
                selectionStateProvider,
                isUserAddingPosts);
    }

    /**
     * Receives taps on grid items, together with the item's list position, post and view.
     */
    interface SelectionPostClickListener {
        /**
         * Callback invoked when user clicks a post
         *
         * @param position listview's position
         * @param postViewModel the clicked post
         * @param view the clicked view
         */
        void onPostClick(int position, PostViewModel postViewModel, View view);
    }
}
