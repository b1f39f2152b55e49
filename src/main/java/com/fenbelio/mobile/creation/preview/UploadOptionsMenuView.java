/*
 * Shows an overlay whose options container appears with a reveal animation, and passes option
 * choices to an UploadOptionsClickListener. showAt places and reveals the container, while a tap
 * on the overlay itself or a call to closeOptionsMenuIfOpen starts the conceal. The reveal and
 * conceal callbacks switch whether the overlay is clickable, and onReveal re-enables the items
 * that a click may have disabled. setPostVisibility picks which items show and how they are
 * spaced, and clicks made before a listener is set are dropped.
 */
package com.fenbelio.mobile.creation.preview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout;
import com.fenbelio.mobile.databinding.UploadOptionsViewBinding;

public class UploadOptionsMenuView extends FrameLayout
        implements RippleRevealLinearLayout.OnRevealedOrConcealedListener, View.OnClickListener {

    private UploadOptionsViewBinding binding;

    private UploadOptionsClickListener listener;

    public interface UploadOptionsClickListener {
        void onRearrangeClick();
        void onMatureCheckChange(boolean checked);
        void onCommunityRulesClick();
        void onDeletePostClick();
    }

    public UploadOptionsMenuView(@NonNull Context context) {
        this(context, null);
    }

    public UploadOptionsMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadOptionsMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attach set to true adds the layout under this FrameLayout, so the
        // binding's views become children of this view.
        binding = UploadOptionsViewBinding.inflate(LayoutInflater.from(context), this, true);

        setOnClickListener(this);
        binding.optionsContainer.setOnRevealedOrConcealedListener(this);

        binding.rearrangeItemsTv.setOnClickListener(v -> onRearrangeItemsClick());

        binding.communityRulesIv.setOnClickListener(v -> onCommunityRulesClick());
        binding.deletePostTv.setOnClickListener(v -> onDeletePostClick());

        binding.matureCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onMatureCheckChange(isChecked);
            }
        });
    }

    /**
     * Returns true only when this call starts a conceal. It returns false when the container is
     * not revealed or is already concealing, so repeated calls during the animation do nothing.
     */
    public boolean closeOptionsMenuIfOpen() {
        if (binding.optionsContainer.isRevealed()) {
            if (!binding.optionsContainer.isConcealing()) {
                binding.optionsContainer.startConceal();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        closeOptionsMenuIfOpen();
    }

    public void onCommunityRulesClick() {
        if (listener != null) {
            listener.onCommunityRulesClick();
        }
    }

    @Override
    public void onConceal(RippleRevealLinearLayout v) {
        // With clicking off, the overlay no longer handles taps through onClick while the menu is
        // hidden.
        setClickable(false);
    }

    public void onDeletePostClick() {
        if (listener != null) {
            listener.onDeletePostClick();
        }
    }

    /**
     * The rearrange item stays disabled until the next onReveal enables it again, so a second tap
     * during the conceal cannot send a second callback.
     */
    public void onRearrangeItemsClick() {
        // disable the button only after it has been clicked
        binding.rearrangeItemsTv.setEnabled(false);
        binding.optionsContainer.startConceal();

        if (listener != null) {
            listener.onRearrangeClick();
        }
    }

    @Override
    public void onReveal(RippleRevealLinearLayout v) {
        // Clickable again so that taps on the overlay reach onClick and close the menu.
        setClickable(true);

        // re-enable the items
        binding.optionsContainer.setEnabled(true);
        binding.rearrangeItemsTv.setEnabled(true);
        binding.deletePostTv.setEnabled(true);
    }

    /**
     * hideOptions overrides hiddenPosts, and when it is set only the delete item shows. Otherwise
     * rearrange always shows and the mature row shows only for posts that are not hidden. For
     * example, a standard margin of 32 pixels gives rearrange a bottom padding of 16 and the
     * mature row a top padding of 16, so the gap between them adds up to the full 32. The cast
     * drops any fraction of the dimension.
     */
    public void setPostVisibility(boolean hiddenPosts, boolean hideOptions) {
        int padding = (int) getContext().getResources().getDimension(R.dimen.standard_margin);
        if (hideOptions) {
            // hide all menu items except the delete post option
            binding.rearrangeItemsTv.setVisibility(View.GONE);
            binding.matureContainer.setVisibility(View.GONE);

            binding.deletePostTv.setPadding(padding, padding, padding, padding);
            binding.deletePostTv.setVisibility(View.VISIBLE);
        } else {
            // hide the delete post option
            binding.deletePostTv.setVisibility(View.GONE);
            binding.rearrangeItemsTv.setVisibility(View.VISIBLE);

            if (hiddenPosts) {
                binding.rearrangeItemsTv.setPadding(padding, padding, padding, padding);
                binding.matureContainer.setVisibility(View.GONE);
            } else {
                binding.rearrangeItemsTv.setPadding(padding, padding, padding, padding / 2);
                binding.matureContainer.setPadding(padding, padding / 2, padding, padding);
                binding.matureContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setUploadOptionsClickListener(UploadOptionsClickListener listener) {
        this.listener = listener;
    }

    /**
     * yOrigin sets the container's Y within this view, and the center's x and y are passed to
     * startReveal.
     */
    public void showAt(int yOrigin, Point center) {
        binding.optionsContainer.setY(yOrigin);
        binding.optionsContainer.startReveal(center.x, center.y);
    }
}
