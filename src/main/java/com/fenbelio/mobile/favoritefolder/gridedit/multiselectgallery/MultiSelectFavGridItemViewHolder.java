/*
 * A RecyclerView holder for one post cell in the multi-select favorites grid that shows whether
 * the post is selected. Each bind stores the post, binds the cell, then asks the
 * SelectionStateProvider for the state at the current adapter position. Steady states set the
 * selection icon, a tinted foreground overlay and a raised translationZ directly, while transition
 * states animate them. Taps reach the click listener with position, post and view once a post has
 * been bound.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.databinding.ItemMultiSelectFavGalleryBinding;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.SelectionState;
import com.fenbelio.mobile.util.UnitUtils;

public class MultiSelectFavGridItemViewHolder extends BaseViewHolder<PostViewModel> {

    private BaseGridItemView<PostViewModel> view;
    private PostViewModel viewModel;
    private MultiSelectFavoriteGalleryGridAdapter.SelectionPostClickListener clickListener;
    /**
     * Gives the state for each adapter position, which picks the branch taken in bind.
     */
    private SelectionStateProvider selectionStateProvider;

    private AppCompatImageView selectionImageView;
    private float selectedElevation;
    /**
     * Shared by the direct and animated paths; its alpha, from 0 to 255, shows or hides the
     * selection tint over the cell.
     */
    private Drawable foregroundSelectionDrawable;



    public MultiSelectFavGridItemViewHolder(ItemMultiSelectFavGalleryBinding binding,
                                            MultiSelectFavoriteGalleryGridAdapter.SelectionPostClickListener clickListener,
                                            SelectionStateProvider selectionStateProvider, boolean isAddingToFolder) {
        super(binding.getRoot());
        view = binding.getRoot();
        view.setOnClickListener(new ClickListener());
        this.clickListener = clickListener;
        this.selectionStateProvider = selectionStateProvider;
        // The selection icon sits inside the cell view's own binding, reached through the root
        // view.
        this.selectionImageView = binding.getRoot().binding.selectionIv;

        // We need to manually set the drawable on the foreground.
        foregroundSelectionDrawable = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.shape_multi_selection_tint);
        foregroundSelectionDrawable.setAlpha(0); // 0 is invisible, 255 (default) is opaque
        binding.getRoot().binding.gridItemContainer.setForeground(foregroundSelectionDrawable);

        // add to folder show checkmark for selectionImageView. move to folder shows check circle.
        selectionImageView.setImageResource(isAddingToFolder ? R.drawable.ic_check_24dp : R.drawable.ic_check_circle_24dp);

        // 4 dp in pixels, used as the translationZ that lifts a selected cell above its
        // neighbours.
        selectedElevation = UnitUtils.dpToPx(4);

        // necessary for translationZ to work
        view.setClipChildren(false);
        view.setClipToPadding(false);

        // A bounds outline lets the lifted cell cast a shadow around its whole rectangle.
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        // The base elevation is 0, so a selected cell gets its lift from translationZ.
        view.setElevation(0);
    }

    @Override
    public void bind(final PostViewModel viewModel) {
        this.viewModel = viewModel;
        view.bind(viewModel);

        // The state is looked up by adapter position, so the provider's states must be indexed
        // like the adapter's items.
        SelectionState selectionState = selectionStateProvider.getSelectionState(getAdapterPosition());

        switch (selectionState) {
            // Set directly with no animation, so a recycled cell shows the right state at once.
            case SELECTED:
                selectionImageView.setAlpha(1f);
                selectionImageView.setVisibility(View.VISIBLE);
                foregroundSelectionDrawable.setAlpha(255);
                ViewCompat.setTranslationZ(view, selectedElevation);
                break;
            case TRANSITION_SELECTED_TO_UNSELECTED:
                // Transition states animate away from the opposite state, so they assume the cell
                // was just showing it; here the icon fades out and ends GONE.
                AnimationUtils.fadeOutAndSetGone(selectionImageView);
                animateSelectionDrawable(false);
                break;
            case TRANSITION_UNSELECTED_TO_SELECTED:
                AnimationUtils.fadeIn(selectionImageView);
                animateSelectionDrawable(true);
                break;
            // Unselected and any other state reset the icon, overlay and lift; like SELECTED, this
            // sets the icon alpha to 1 so a steady state does not depend on what an earlier
            // animation left behind.
            default:
                selectionImageView.setAlpha(1f);
                selectionImageView.setVisibility(View.GONE);
                foregroundSelectionDrawable.setAlpha(0);
                ViewCompat.setTranslationZ(view, 0);
        }
    }

    /**
     * Runs the overlay alpha animation and the translationZ animation side by side, both over the
     * short animation duration. The alpha always starts from a fixed end, 0 to 255 or 255 to 0.
     * The translationZ animator has only one value, so it starts from the view's current
     * translationZ. For example, selecting a cell at translationZ 0 raises it to
     * selectedElevation.
     */
    private void animateSelectionDrawable(boolean isSelecting) {
        ObjectAnimator objectAnimator;
        if (isSelecting) {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(foregroundSelectionDrawable, PropertyValuesHolder.ofInt("alpha", 0, 255));
        }
        else {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(foregroundSelectionDrawable, PropertyValuesHolder.ofInt("alpha", 255, 0));
        }

        objectAnimator.setTarget(foregroundSelectionDrawable);
        objectAnimator.setDuration(ResourceConstants.getAnimDurationShort());
        objectAnimator.start();

        if (isSelecting) {
            ObjectAnimator.ofFloat(view, "translationZ", selectedElevation)
                    .setDuration(ResourceConstants.getAnimDurationShort())
                    .start();

        } else {
            ObjectAnimator.ofFloat(view, "translationZ", 0f)
                    .setDuration(ResourceConstants.getAnimDurationShort())
                    .start();
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A click before the first bind, or with no listener set, is dropped.
            if (clickListener == null || viewModel == null) {
                return;
            }

            // The position is read at click time rather than stored at bind, so it follows the
            // item if the list shifts.
            clickListener.onPostClick(getAdapterPosition(), viewModel, view);
        }
    }
}
