/*
 * Runs an onboarding screen where the user follows tags from a grid and can continue once at least
 * three are followed. Construction reads styled attributes, inflates the layout, registers for
 * resume callbacks from the hosting activity, obtains a presenter, and wires up the grid adapter
 * and the continue button. The presenter drives the view through the MVP callbacks: it delivers
 * items, reports follow updates and errors, and moves the continue button into loading, failed or
 * confirmed states, the last of which notifies a weakly held finish listener. The enabled flag,
 * the waiting flag and the grid scroll position survive state saves through Icepick.
 */
package com.fenbelio.mobile.tags.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.a.a_2;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.tags.onboarding.adapter.BaseTagOnboardingAdapterItem;
import com.fenbelio.mobile.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.tags.onboarding.adapter.TagOnboardingAdapter;
import com.fenbelio.mobile.tags.onboarding.mvp.TagOnboardingMVP;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.animation.SlideInUpAndOutDownItemAnimator;

import icepick.Icepick;
import icepick.State;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The main custom widget that wraps a mostly self contained screen for onboarding new users to follow
 * some default content.
 */
public class TagOnboardingView extends FrameLayout implements TagOnboardingMVP.View,
        TagOnboardingAdapter.TagOnboardingAdapterListener, BaseLifecycleListener.ResumeListener {

    TagOnboardingMVP.Presenter presenter;
    RecyclerView tagRecyclerView;
    FrameLayout continueButtonContainer;
    TextView continueButtonTextView;
    View continueButtonShadowContainer;
    ProgressBar progressBar;

    TagOnboardingAdapter adapter;

    Drawable buttonArrowDrawable;

    /**
     * Written only by setContinueButtonEnabled and reapplied without animation in
     * onRestoreInstanceState.
     */
    @State boolean isContinueButtonEnabled;
    /**
     * True from onShowContinueButtonLoadingState until onContinueConfirmFailed; a restore with it
     * set resends the continue request.
     */
    @State boolean isContinueButtonWaiting;
    /**
     * Captured in onSaveInstanceState and consumed once by onTagItemsFetched, which then sets it
     * back to null.
     */
    @State Parcelable layoutManagerState;

    WeakReference<FinishedTagOnboardingListener> listenerRef;

    public TagOnboardingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public TagOnboardingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        String titleTextCustomViewAttribute, descriptionTextCustomViewAttribute;
        boolean shouldShowContinueButtonShadow;
        TypedArray customViewAttributes = context.getTheme()
                .obtainStyledAttributes(attributeSet, R.styleable.TagOnboardingView, 0, 0);
        try {
            // The indices follow the styleable's attribute order; a missing title or description
            // comes back null, and the shadow flag defaults to true when absent.
            titleTextCustomViewAttribute = customViewAttributes.getString(2);
            descriptionTextCustomViewAttribute = customViewAttributes.getString(1);
            shouldShowContinueButtonShadow = customViewAttributes.getBoolean(0, true);
        } finally {
            // Recycled in finally so the TypedArray is returned even if one of the reads throws.
            customViewAttributes.recycle();
        }

        inflate(context, R.layout.view_tag_follow_onboarding, this);

        // The view has to live in an ImgurBaseActivity to receive its lifecycle callbacks
        ImgurBaseActivity activity = ContextUtils.getImgurBaseActivityFromContext(getContext());

        if (activity == null) {
            throw new RuntimeException("TagOnboardingView must be used with an ImgurBaseActivity");
        }

        // Registering here makes onActivityResumed fire for this view, which refetches items on
        // every resume.
        activity.addLifecycleListener(this);

        Resources resources = context.getResources();
        presenter = new TagOnboardingMVP.PresenterFactory()
                .getPresenter(activity, this, titleTextCustomViewAttribute,
                        descriptionTextCustomViewAttribute);


        continueButtonTextView = (TextView) findViewById(R.id.continue_button_tv);
        continueButtonContainer = (FrameLayout) findViewById(R.id.continue_button_container);
        continueButtonShadowContainer = findViewById(R.id.continue_button_shadow_container);
        if (!shouldShowContinueButtonShadow) {
            continueButtonShadowContainer.setVisibility(GONE);
        }
        progressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);

        tagRecyclerView = (RecyclerView) findViewById(R.id.grid_recycler_view);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,
                resources.getInteger(R.integer.tag_onboarding_grid_num_columns));
        tagRecyclerView.setLayoutManager(gridLayoutManager);

        // The adapter gets the layout manager and this view as its listener, so follow taps arrive
        // in onFollowButtonClicked.
        adapter = new TagOnboardingAdapter(gridLayoutManager, this);
        tagRecyclerView.setAdapter(adapter);

        tagRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.tag_onboarding_grid_spacing)));
        tagRecyclerView.setItemAnimator(new SlideInUpAndOutDownItemAnimator());

        buttonArrowDrawable = a_2.b(getContext(), R.drawable.ic_arrow_back_rotate_forward);
        buttonArrowDrawable.setLevel(10000);  // set arrow to pointing forward instead of backward
        // Starts the button disabled and without animation, so it shows the select-tags text until
        // three tags are followed.
        setContinueButtonEnabled(false, false);
        continueButtonContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onContinueButtonClicked();
            }
        });

        tagRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setTintedContinueButtonDrawable(int colorRes) {
        if (buttonArrowDrawable != null) {
            buttonArrowDrawable = ViewUtils.tintedImage(buttonArrowDrawable, colorRes);
            continueButtonTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, buttonArrowDrawable, null);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Refresh the onboarding items whenever the activity resumes
        presenter.fetchTagOnboardingItems();

        // Android saves view state only for views with an id, so an id-less view would lose its
        // Icepick state; the check runs after the fetch, so one fetch still goes out before the
        // exception.
        if (getId() == NO_ID) {
            throw new RuntimeException("TagOnboardingView: View requires an ID to save state.");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Items are fetched both here and on each activity resume; onTagItemsFetched drops a later
        // result when the adapter already holds items and no saved scroll position is pending.
        presenter.fetchTagOnboardingItems();
    }

    @Override
    public void onContinueConfirmFailed() {
        isContinueButtonWaiting = false;
        continueButtonContainer.setClickable(true);
        AnimationUtils.fadeOutAndSetGone(progressBar);
        AnimationUtils.fadeIn(continueButtonTextView);
        // Recomputes from the presenter's count instead of the saved flag, so the button is
        // enabled only with three or more followed tags: a count of 3 gives true, 2 gives false.
        setContinueButtonEnabled(presenter.getNumberOfFollowedTags() > 2, true);
        adapter.setEnabled(true);  // Re-enable follow button presses
    }

    @Override
    public void onContinueConfirmedAndSafe() {
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            listenerRef.get().onFinishedWithTagOnboarding();
        }
    }

    @Override
    public void onFollowButtonClicked(View v, int position, FollowableTagItemViewModel tagItemViewModel) {
        int followedTags = presenter.getNumberOfFollowedTags();
        // Read before the presenter toggles the tag, so it reflects the state the tap is leaving.
        boolean isFollowToggledOn = tagItemViewModel.tagFollowState.followState.isToggledOn();

        // Case for following a third tag
        if (followedTags == 2 && !isFollowToggledOn) {
            // Enables the button at once for the third follow, ahead of the presenter's update;
            // onTagFollowStatusUpdated later recomputes the same result from the count.
            setContinueButtonEnabled(true, true);
        } else if (followedTags == 3 && isFollowToggledOn) {
            // Case for unfollowing a tag, leading to less than 3 tags
            setContinueButtonEnabled(false, true);
        }

        presenter.onTagFollowToggle(position, tagItemViewModel);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
        // Set text state
        setContinueButtonEnabled(isContinueButtonEnabled, false);
        // A save taken while a continue request was pending restores the loading look and asks the
        // presenter to continue again.
        if (isContinueButtonWaiting) {
            onShowContinueButtonLoadingState();
            presenter.onContinueButtonClicked();
        }

    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Captured before Icepick runs, so the @State field holds the current scroll position when
        // the state is bundled.
        layoutManagerState = tagRecyclerView.getLayoutManager().onSaveInstanceState();
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onShowContinueButtonLoadingState() {
        isContinueButtonWaiting = true;
        continueButtonContainer.setClickable(false);
        AnimationUtils.fadeOutAndSetGone(continueButtonTextView);
        AnimationUtils.fadeIn(progressBar);
        adapter.setEnabled(false);  // Disable follow button
    }

    @Override
    public void onTagFollowStatusUpdated(int position, BaseTagOnboardingAdapterItem tagItemViewModel) {
        // Passing the item as a payload lets the adapter update just that row.
        adapter.notifyItemChanged(position, tagItemViewModel);
        // If 3 or more tags, enable the button
        setContinueButtonEnabled(presenter.getNumberOfFollowedTags() > 2, true);
    }

    @Override
    public void onTagItemsFetched(List<? extends BaseTagOnboardingAdapterItem> adapterItems) {
        if (layoutManagerState != null) {
            // Set items without notifying so that we don't wipe the saved scroll position
            adapter.setItemsWihtoutNotify((List) adapterItems);
            tagRecyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
            // Cleared so that later fetches fall through to the branch below and do not reapply an
            // old scroll position.
            layoutManagerState = null;
        } else if (adapter.getItemCount() == 0) {
            adapter.addItems((List<BaseTagOnboardingAdapterItem>) adapterItems);
        }
    }

    /**
     * Sets the continue button in an enabled state if the user has followed more than 2 tags.
     */
    void setContinueButtonEnabled(boolean isEnabled, boolean animate) {
        // Nothing to do if the state doesn't change
        if (continueButtonContainer.isEnabled() == isEnabled) {
            return;
        }

        // With animation, the button flashes a centered ripple and animates its elevation to 6 dp
        // when enabled, or back to 0 when disabled, over the short animation duration.
        if (animate) {
            showFakeTouchRippleInCenterOfButton();
            continueButtonContainer.animate()
                    .z(isEnabled ? UnitUtils.dpToPx(6.0F) : 0.0F)
                    .setDuration(ResourceConstants.getAnimDurationShort());
        }

        continueButtonContainer.setEnabled(isEnabled);
        // Clickable follows enabled, so a disabled button ignores taps; the loading state
        // separately turns clickable off while the button stays enabled.
        continueButtonContainer.setClickable(isEnabled);

        if (isEnabled) {
            setTintedContinueButtonDrawable(R.color.dataWhite);
            continueButtonTextView.setText(R.string.action_continue);
        } else {
            setTintedContinueButtonDrawable(R.color.enterpriseMediumDarkGrey_50_percent_alpha);
            continueButtonTextView.setText(R.string.tag_onboarding_select_tags_to_follow);
        }

        continueButtonTextView.setEnabled(isEnabled);
        // Stored in the @State field so onRestoreInstanceState can reapply it without animation.
        this.isContinueButtonEnabled = isEnabled;
    }

    public void setOnFinishedListener(FinishedTagOnboardingListener listener) {
        // Held weakly; onContinueConfirmedAndSafe skips the call once the listener is gone.
        this.listenerRef = new WeakReference<>(listener);
    }


    void showFakeTouchRippleInCenterOfButton() {
        // Only ripple backgrounds get the effect; any other background is left untouched.
        if (continueButtonContainer.getBackground() instanceof RippleDrawable) {
            // Integer division puts the hotspot at the center, for example (100, 24) on a 200 by
            // 48 px button, and setting the pressed and enabled states then starts the ripple
            // there without a real touch.
            continueButtonContainer.drawableHotspotChanged(continueButtonContainer.getWidth() / 2,
                    continueButtonContainer.getHeight() / 2);
            ((RippleDrawable) continueButtonContainer.getBackground()).setState(new int[]{
                    android.R.attr.state_pressed,
                    android.R.attr.state_enabled
            });
        }
    }

    @Override
    public void showFetchError(String errorMessage) {
        Snackbar fetchFailedSnackbar = SnackbarUtils.getDefaultSnackbar(this, errorMessage,
                Snackbar.LENGTH_LONG);
        // Retry runs the same fetch, and its result still goes through onTagItemsFetched and its
        // empty-adapter rule.
        fetchFailedSnackbar.setAction(R.string.retry, new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.fetchTagOnboardingItems();
            }
        });
        fetchFailedSnackbar.show();
    }

    @Override
    public void showFollowError(String errorMessage) {
        SnackbarUtils.showDefaultSnackbar(this, errorMessage, Snackbar.LENGTH_LONG);
    }

    public interface FinishedTagOnboardingListener {
        void onFinishedWithTagOnboarding();
    }
}
