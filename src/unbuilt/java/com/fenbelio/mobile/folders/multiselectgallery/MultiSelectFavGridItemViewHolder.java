/*
 * Binds one post cell in the multi-select favorites grid and shows whether that cell is selected.
 * bind asks the SelectionStateProvider for the state at the adapter position. It then sets the
 * checkmark, overlay alpha and elevation at once, or animates them for the two transition states.
 * The overlay drawable is built once per holder and installed as the container foreground, so only
 * its alpha needs changing to show or hide the border. Clicks go through the inner listener to the
 * adapter's SelectionPostClickListener, with the position and the last bound model.
 */
package com.fenbelio.mobile.folders.multiselectgallery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import b.a.a.a.a_2;
import b.i.h.A;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.SelectionState;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.view.grid.BaseGridItemView;

public class MultiSelectFavGridItemViewHolder extends BaseViewHolder<PostViewModel> {
    private BaseGridItemView<PostViewModel> view;
    private MultiSelectFavoriteGalleryGridAdapter.SelectionPostClickListener clickListener;

    /**
     * Last model passed to bind. It stays null until the first bind, so taps before then do
     * nothing.
     */
    private PostViewModel viewModel;

    private SelectionStateProvider selectionStateProvider;

    private AppCompatImageView selectionImageView;

    private Drawable foregroundSelectionDrawable;

    /**
     * translationZ for a selected cell: 4dp converted to pixels once, in the constructor.
     */
    private float selectedElevation;

    public MultiSelectFavGridItemViewHolder(BaseGridItemView<PostViewModel> view, MultiSelectFavoriteGalleryGridAdapter.SelectionPostClickListener clickListener, SelectionStateProvider selectionStateProvider, boolean isAddingToFolder) {
        super(view);
        this.view = view;
        this.view.setOnClickListener(new ClickListener());
        this.clickListener = clickListener;
        this.selectionStateProvider = selectionStateProvider;
        selectionImageView = view.findViewById(R.id.selection_iv);

        // ###### Selection Border Gradient overlay #########
        FrameLayout viewContainer = view.findViewById(R.id.gallery_grid_item_view_container);
        foregroundSelectionDrawable = a_2.b(view.getContext(), R.drawable.shape_gallery_grid_item_selected_overlay);
        // Starts fully transparent so a cell shows no border until bind or the animator raises
        // this alpha.
        foregroundSelectionDrawable.setAlpha(0);
        viewContainer.setForeground(foregroundSelectionDrawable);

        // The checkmark icon is fixed for the life of the holder: one drawable when adding to a
        // folder, another when deleting.
        selectionImageView.setImageResource(isAddingToFolder ? R.drawable.ic_grid_item_selected_for_add_checkmark : R.drawable.ic_grid_item_selected_for_delete_checkmark);


        selectedElevation = UnitUtils.dpToPx(4.0F);

        // We must allow the Selected Image View to extend outsize of the child bounds
        // So we can't clip this view to padding
        this.view.setClipChildren(false);
        this.view.setClipToPadding(false);

        // We need to manually set the Outline Provider so that our
        // Elevation animations to work properly.
        // Explicit shadow elevation is needed to change elevation, so we just set 0 as it's initial value
        this.view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        this.view.setElevation(0f);
    }

    /**
     * Fades the overlay alpha between 0 and 255 and moves translationZ to selectedElevation or 0,
     * both over the short animation duration. The alpha animation always starts from an end value.
     * Selecting fades from 0 to 255 even if the overlay was partly visible. The translationZ
     * animator is given only a target value, so it starts from the current value.
     */
    private void animateSelectionDrawable(boolean animateForSelection) {
        ObjectAnimator selectionAnimator;
        if (animateForSelection) {
            selectionAnimator = ObjectAnimator.ofPropertyValuesHolder(foregroundSelectionDrawable, PropertyValuesHolder.ofInt("alpha", 0, 255));
        } else {
            selectionAnimator = ObjectAnimator.ofPropertyValuesHolder(foregroundSelectionDrawable, PropertyValuesHolder.ofInt("alpha", 255, 0));
        }

        selectionAnimator.setTarget(foregroundSelectionDrawable);
        selectionAnimator.setDuration(ResourceConstants.getAnimDurationShort());
        selectionAnimator.start();

        if (animateForSelection) {
            ObjectAnimator.ofFloat(view, "translationZ", selectedElevation).setDuration(ResourceConstants.getAnimDurationShort()).start();
        } else {
            ObjectAnimator.ofFloat(view, "translationZ", 0f).setDuration(ResourceConstants.getAnimDurationShort()).start();
        }
    }

    @Override
    public void bind(PostViewModel viewModel) {
        this.viewModel = viewModel;
        view.bind(viewModel);

        // State is looked up by adapter position, not by model, so the provider must be indexed
        // the same way as the adapter's data.
        SelectionState currentSelectionState = selectionStateProvider.getSelectionState(getAdapterPosition());
        switch (currentSelectionState) {
            // Steady selected state sets every visual at once without animation, so rebinding a
            // selected cell while scrolling does not replay the transition.
            case SELECTED:
                selectionImageView.setAlpha(1f);
                selectionImageView.setVisibility(View.VISIBLE);
                foregroundSelectionDrawable.setAlpha(255);
                A.d(view, selectedElevation);
                break;
            case TRANSITION_UNSELECTED_TO_SELECTED:
                AnimationUtils.fadeIn(selectionImageView);
                animateSelectionDrawable(true);
                break;
            case TRANSITION_SELECTED_TO_UNSELECTED:
                AnimationUtils.fadeOutAndSetGone(selectionImageView);
                animateSelectionDrawable(false);
                break;
            // Any other state clears the overlay and elevation that a recycled cell may still
            // carry. The checkmark alpha is reset to 1 while the checkmark is hidden, so a later
            // fadeIn or SELECTED bind starts from a known value.
            default:
                selectionImageView.setAlpha(1f);
                selectionImageView.setVisibility(View.GONE);
                foregroundSelectionDrawable.setAlpha(0);
                // Reset translationZ to 0, we're not selected
                A.d(view, 0.0F);
        }
    }

    /**
     * Forwards a tap only when both a listener and a bound model exist. The position is read from
     * getAdapterPosition at the moment of the click.
     */
    private class ClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (clickListener != null && viewModel != null) {
                clickListener.onPostClick(getAdapterPosition(), viewModel, v);
            }
        }
    }
}
