/*
 * Binds a post view model into a grid item view and forwards taps to a PostClickListener. bind
 * stores the model for the click handler and passes it to the view. Taps are ignored until a model
 * is bound, or when no listener was given.
 */
package com.fenbelio.mobile.view.gridadapter;

import android.view.View;

import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.view.grid.BaseGridItemView;

/**
 * ViewHolder for showing an individual grid item (image or album)
 */
public class BasePostViewHolder extends BaseViewHolder<PostViewModel> {

    private BaseGridItemView<PostViewModel> view;
    private PostViewModel vm;
    /**
     * Callback to notify for clicks
     */
    private PostClickListener clickListener;

    public BasePostViewHolder(BaseGridItemView<PostViewModel> itemView, PostClickListener clickListener) {
        super(itemView);
        view = itemView;
        // The click handler reads vm at click time, so a recycled holder reports the post it was
        // last bound to.
        view.setOnClickListener(new ClickListener());
        this.clickListener = clickListener;
    }

    @Override
    public void bind(PostViewModel object) {
        vm = object;
        view.bind(object);
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (clickListener != null && vm != null) {
                clickListener.onPostClick(vm);
            }
        }
    }
}
