/*
 * A grid cell view for one post in the multi-select favorites gallery. Each constructor chains to
 * the three-argument one, which inflates the item layout into this view, and bind passes the post
 * model on to the inflated grid item container.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.databinding.ViewMultiSelectFavGalleryItemBinding;
import com.fenbelio.mobile.search.PostViewModel;

/**
 * Grid view of a gallery image in the grid view of a multi select gallery from favorites screen.
 */
public class MultiSelectFavGridItemView extends BaseGridItemView<PostViewModel> {

    /**
     * Package-visible because the view holder reaches the selection icon and the grid item
     * container through it.
     */
    ViewMultiSelectFavGalleryItemBinding binding;

    public MultiSelectFavGridItemView(Context context) {
        this(context, null);
    }

    public MultiSelectFavGridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectFavGridItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as parent attaches the layout's views to it as children.
        binding = ViewMultiSelectFavGalleryItemBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    @Override
    public void bind(PostViewModel viewModel) {
       binding.gridItemContainer.bind(viewModel);
    }

}
