/*
 * Grid adapter for the multi-select favorites screen. It builds item holders that take clicks and
 * selection state from the supplied callbacks, and leaves view type 2 to the base GridAdapter.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.gridadapter.GridAdapter;
import com.fenbelio.mobile.common.ui.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.databinding.ItemMultiSelectFavGalleryBinding;
import com.fenbelio.mobile.search.PostViewModel;

import java.util.List;

public class MultiSelectFavoriteGalleryGridAdapter extends GridAdapter {

    SelectionPostClickListener postClickListener;
    SelectionStateProvider selectionStateProvider;
    /**
     * Copied into each holder when it is created, so setUserIsAddingToAFolder must be called
     * before holders are made. Holders that already exist keep the value they were given.
     */
    boolean isUserAddingPosts; // or else they're removing

    public MultiSelectFavoriteGalleryGridAdapter(@Nullable List<PostViewModel> postList,
                                                 @NonNull SelectionPostClickListener postClickListener,
                                                 @NonNull SelectionStateProvider selectionStateProvider,
                                                 @NonNull LoadMoreListener loadMoreListener,
                                                 @NonNull Context context) {
        super(postList, null, loadMoreListener, context);

        this.postClickListener = postClickListener;
        this.selectionStateProvider = selectionStateProvider;
    }

    public void setUserIsAddingToAFolder(boolean isUserAddingPosts) {
        this.isUserAddingPosts = isUserAddingPosts;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 is created by the base GridAdapter. Every other type gets a multi-select
        // item holder.
        if (viewType == 2) {
            return super.onCreateViewHolder(parent, viewType);
        }

        ItemMultiSelectFavGalleryBinding itemBinding = ItemMultiSelectFavGalleryBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new MultiSelectFavGridItemViewHolder(itemBinding, postClickListener, selectionStateProvider, isUserAddingPosts);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so every partial update does a full rebind.
        onBindViewHolder(holder, position);
    }

    /**
     * Receives the adapter position, the post at that position and the view that was clicked.
     */
    interface SelectionPostClickListener {
        void onPostClick(int position, PostViewModel postViewModel, View clickedView);
    }

}
