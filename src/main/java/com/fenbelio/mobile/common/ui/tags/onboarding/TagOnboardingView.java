/*
 * Tag onboarding screen: a grid of followable tags and a continue button that turns on once more
 * than two tags are followed. The view forwards user actions to a presenter, which fetches items,
 * toggles follows and confirms the continue step. The presenter calls back through the MVP view
 * methods to update the grid, the button, the loading state and errors. The view must sit inside
 * the app's base activity, which triggers a refetch on each resume, and it needs a view ID because
 * it saves scroll position and button state. On a confirmed continue it notifies a weakly held
 * finish listener.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceIds;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.ui.animation.SlideInUpAndOutDownItemAnimator;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.BaseTagOnboardingAdapterItem;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.TagOnboardingAdapter;
import com.fenbelio.mobile.common.ui.tags.onboarding.mvp.TagOnboardingMVP;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class TagOnboardingView extends FrameLayout implements TagOnboardingMVP.View, TagOnboardingAdapter.TagOnboardingAdapterListener,
                                                              BaseLifecycleListener.ResumeListener {

    /**
     * Keys in the Bundle wrapped by EasySavedState. onSaveInstanceState writes them and
     * onRestoreInstanceState reads them.
     */
    private static final String EXTRA_RECYCLER_VIEW_STATE =
            "EXTRA_RECYCLER_VIEW_STATE";
    private static final String EXTRA_CONTINUE_BUTTON_ENABLED =
            "EXTRA_CONTINUE_BUTTON_ENABLED";
    private static final String EXTRA_CONTINUE_BUTTON_WAITING =
            "EXTRA_CONTINUE_BUTTON_WAITING";

    /**
     * Layout manager state restored before the items exist. onTagItemsFetched applies it after
     * setting the items and then clears it, so it is used once.
     */
    Parcelable             layoutManagerState;
    TagOnboardingAdapter   adapter;
    RecyclerView           tagRecyclerView;
    TagOnboardingMVP.Presenter presenter;
    TextView                   continueButtonTextView;
    FrameLayout                continueButtonContainer;
    View                       continueButtonShadowContainer;
    ProgressBar                progressBar;
    Drawable                   buttonArrowDrawable;
    /**
     * Held weakly so this view does not keep the finish listener alive.
     */
    WeakReference<FinishedTagOnboardingListener> listenerRef;
    /**
     * These mirror the button's enabled and loading states so they can be saved.
     * setContinueButtonEnabled and the loading-state callbacks keep them current.
     */
    boolean isContinueButtonEnabled;
    boolean isContinueButtonWaiting;

    public TagOnboardingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TagOnboardingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        String subtitle = null;
        String title    = null;
        boolean shouldShowShadowContainer = true;
        // Styled attributes are read by index: 2 for the title, 1 for the subtitle and 0 for
        // whether the shadow container shows, which defaults to shown.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                ResourceIds.styleable.TagOnboardingView,
                0, 0
        );
        // The recycle call in finally returns the TypedArray even if a read throws.
        try {
            title    = a.getString(2);
            subtitle = a.getString(1);
            shouldShowShadowContainer = a.getBoolean(0, true);
        } finally {
            a.recycle();
        }

        inflate(context, R.layout.view_tag_onboarding, this);

        // Registering here is what triggers fetches on resume. Without the base activity somewhere
        // in the context chain, construction fails.
        ImgurBaseActivity baseActivity = ContextExtensionsKt.scanForImgurBaseActivity(getContext());
        if (baseActivity != null) {
            baseActivity.addLifecycleListener(this);
        } else {
            throw new RuntimeException("TagOnboardingView must be used with an ImgurBaseActivity");
        }
        Resources res = context.getResources();
        presenter = new TagOnboardingMVP.PresenterFactory().getPresenter(baseActivity, this, title, subtitle);

        continueButtonTextView = findViewById(R.id.text_view_continue_button);
        continueButtonContainer = findViewById(R.id.container_continue_button);
        continueButtonShadowContainer = findViewById(R.id.container_shadow_button);
        if (!shouldShowShadowContainer) {
            continueButtonShadowContainer.setVisibility(GONE);
        }
        progressBar = findViewById(R.id.progress_bar);
        tagRecyclerView = findViewById(R.id.recycler_view);
        // The column count comes from an integer resource, so it can vary by configuration.
        GridLayoutManager layoutManager = new GridLayoutManager(baseActivity, res.getInteger(R.integer.tag_onboarding_grid_num_column));
        tagRecyclerView.setLayoutManager(layoutManager);
        adapter = new TagOnboardingAdapter(layoutManager, this);
        tagRecyclerView.setAdapter(adapter);
        tagRecyclerView.addItemDecoration(
                new GridSpacingItemDecoration(res.getDimensionPixelOffset(R.dimen.item_spacing)));
        tagRecyclerView.setItemAnimator(new SlideInUpAndOutDownItemAnimator());


        buttonArrowDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.right_arrow);
        // 10000 is the top of a drawable's level range, so a level-dependent arrow draws in full.
        buttonArrowDrawable.setLevel(10000);
        // Sets the disabled text, tint and flag without animation. The early return in
        // setContinueButtonEnabled skips this only if the layout already left the container
        // disabled.
        setContinueButtonEnabled(false, false);
        continueButtonContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onContinueButtonClicked();
            }
        });

        // Let the enclosing scroll container do the scrolling.
        tagRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setTintedContinueButtonDrawable(@ColorRes int tintColor) {
        if (buttonArrowDrawable != null) {
            buttonArrowDrawable = ViewUtils.tintedImage(buttonArrowDrawable, tintColor);
            continueButtonTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    buttonArrowDrawable,
                    null
            );
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        presenter.fetchTagOnboardingItems();
        // Throws after the fetch has started if this view has no ID, because the platform saves
        // and restores view state by ID.
        if (getId() == View.NO_ID) {
            throw new RuntimeException("TagOnboardingView: View requires an ID to save state.");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fetches again on attach. onTagItemsFetched adds items only to an empty adapter, so the
        // fetches from attach and resume do not duplicate the grid.
        presenter.fetchTagOnboardingItems();
    }

    @Override
    public void onContinueConfirmFailed() {
        // Undoes onShowContinueButtonLoadingState: the text comes back, the progress bar hides,
        // and the button and grid respond again.
        isContinueButtonWaiting = false;
        continueButtonContainer.setClickable(true);
        AnimationUtils.fadeOutAndSetGone(progressBar);
        AnimationUtils.fadeIn(continueButtonTextView);
        // More than two followed tags, so three or more, turns the button back on.
        setContinueButtonEnabled(presenter.getNumberOfFollowedTags() > 2, true);
        adapter.setEnabled(true);
    }

    @Override
    public void onContinueConfirmedAndSafe() {
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            listenerRef.get().onFinishedWithTagOnboarding();
        }
    }

    @Override
    public void onFollowButtonClicked(View followButton, int position, FollowableTagItemViewModel adapterItem) {
        int numberOfFollowedTags = presenter.getNumberOfFollowedTags();
        boolean isFollowedBeforeClick = adapterItem.getTagFollowState().getFollowState().isToggledOn();

        // Predicts the count after this toggle before the presenter answers. Following a third tag
        // when two are followed enables the button, and unfollowing one when three are followed
        // disables it. Other counts leave the button alone here; onTagFollowStatusUpdated applies
        // the same rule once the update arrives.
        if (numberOfFollowedTags == 2 && !isFollowedBeforeClick) {
            setContinueButtonEnabled(true, true);
        } else if (numberOfFollowedTags == 3 && isFollowedBeforeClick) {
            setContinueButtonEnabled(false, true);
        }
        presenter.onTagFollowToggle(
                position,
                adapterItem
        );
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States not written by onSaveInstanceState go straight to the superclass.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        EasySavedState savedState = (EasySavedState) state;

        layoutManagerState = savedState.getStateBundle().getParcelable(EXTRA_RECYCLER_VIEW_STATE);
        // The field keeps the saved state even after this call, so onTagItemsFetched can apply it
        // again once items arrive.
        if (tagRecyclerView.getLayoutManager() != null) {
            tagRecyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
        }

        // Restored without animation, so the button appears directly in its saved look.
        setContinueButtonEnabled(savedState.getStateBundle().getBoolean(EXTRA_CONTINUE_BUTTON_ENABLED, false), false);
        isContinueButtonWaiting = savedState.getStateBundle().getBoolean(EXTRA_CONTINUE_BUTTON_WAITING, false);
        if (isContinueButtonWaiting) {
            // When restoring from state, the button should be in the loading state until we know the result of the
            // request made previously.
            onShowContinueButtonLoadingState();
            // Sends the continue request again, so the waiting state ends through
            // onContinueConfirmedAndSafe or onContinueConfirmFailed.
            presenter.onContinueButtonClicked();
        }

        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle     state      = new Bundle();
        if (tagRecyclerView.getLayoutManager() != null) {
            // Fresh scroll state is taken on every save. If there were no layout manager the key
            // would be absent, and restore would read null.
            layoutManagerState = tagRecyclerView.getLayoutManager().onSaveInstanceState();
            state.putParcelable(EXTRA_RECYCLER_VIEW_STATE, layoutManagerState);
        }
        state.putBoolean(EXTRA_CONTINUE_BUTTON_ENABLED, isContinueButtonEnabled);
        state.putBoolean(EXTRA_CONTINUE_BUTTON_WAITING, isContinueButtonWaiting);
        return new EasySavedState(superState, state);
    }

    /**
     * Sets the waiting flag first so a save during loading records it. It then blocks the button
     * and the grid while the continue request is pending.
     */
    @Override
    public void onShowContinueButtonLoadingState() {
        isContinueButtonWaiting = true;
        continueButtonContainer.setClickable(false);
        AnimationUtils.fadeOutAndSetGone(continueButtonTextView);
        AnimationUtils.fadeIn(progressBar);
        adapter.setEnabled(false);
    }

    @Override
    public void onTagFollowStatusUpdated(int positionInAdapter, BaseTagOnboardingAdapterItem adapterItem) {
        // The item is passed as the change payload to the adapter, and then the button is
        // re-evaluated with the three-tag rule.
        adapter.notifyItemChanged(positionInAdapter, adapterItem);
        setContinueButtonEnabled(presenter.getNumberOfFollowedTags() > 2, true);
    }

    @Override
    public void onTagItemsFetched(List<? extends BaseTagOnboardingAdapterItem> tagItemsFetched) {
        // With a pending restored position, items are set without notifying and the saved layout
        // state is applied right away, so the grid returns to its old scroll position. The state
        // is then dropped.
        if (layoutManagerState != null) {
            adapter.setItemsWihtoutNotify((List) tagItemsFetched);
            tagRecyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
            layoutManagerState = null;
        } else if (adapter.getItemCount() == 0) {
            adapter.addItems((List<BaseTagOnboardingAdapterItem>) tagItemsFetched);
        }
    }

    void setContinueButtonEnabled(boolean isEnabled, boolean animated) {
        // Does nothing when the container already has the requested state, so the ripple and
        // elevation animation play only on a real change.
        if (continueButtonContainer.isEnabled() == isEnabled) {
            return;
        }

        if (animated) {
            showFakeTouchRippleInCenterOfButton();
            // Elevation target is 6dp when enabling and 0 when disabling, animated over the short
            // duration.
            float shadowDPSize = 0;
            if (isEnabled) {
                shadowDPSize = UnitUtils.dpToPx(6.0f);
            }
            continueButtonContainer.animate()
                    .z(shadowDPSize)
                    .setDuration(ResourceConstants.getAnimDurationShort());
        }

        continueButtonContainer.setEnabled(isEnabled);
        continueButtonContainer.setClickable(isEnabled);
        if (isEnabled) {
            setTintedContinueButtonDrawable(R.color.white);
            continueButtonTextView.setText(R.string.imgur_got_it);
        } else {
            setTintedContinueButtonDrawable(R.color.light_black_5);
            continueButtonTextView.setText(R.string.img_please_follow_one_sub);
        }
        continueButtonTextView.setEnabled(isEnabled);
        isContinueButtonEnabled = isEnabled;
    }

    public void setOnFinishedListener(@NonNull FinishedTagOnboardingListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Fakes a press ripple from the button's centre so an enable or disable change is visible. For
     * example, a 300 by 48 px button gets its hotspot at (150, 24). Backgrounds that are not a
     * RippleDrawable are left untouched.
     */
    void showFakeTouchRippleInCenterOfButton() {
        Drawable continueButtonBackground = continueButtonContainer.getBackground();
        if (continueButtonBackground instanceof RippleDrawable) {
            continueButtonContainer.drawableHotspotChanged(
                    continueButtonContainer.getWidth() / 2,
                    continueButtonContainer.getHeight() / 2
            );
            int[] stateSet = {
                    android.R.attr.state_pressed,
                    android.R.attr.state_enabled
            };
            ((RippleDrawable) continueButtonContainer.getBackground()).setState(stateSet);
        }
    }

    @Override
    public void showFetchError(String message) {
        // The retry action reruns the same fetch the view uses on attach and resume.
        SnackbarUtils.getDefaultSnackbar(this, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.fetchTagOnboardingItems();
                            }
                        }
                )
                .show();
    }

    @Override
    public void showFollowError(String message) {
        // Unlike fetch errors, follow errors come with no retry action.
        SnackbarUtils.showDefaultSnackbar(this, message, Snackbar.LENGTH_LONG);
    }

    public interface FinishedTagOnboardingListener {
        /**
         * Called when the tag onboarding view finishes successfully.
         */
        void onFinishedWithTagOnboarding();
    }
}
