/*
 * Shows the chosen folder's title as a dropdown; tapping it reveals a popup folder list that lives
 * in the decor view or root layout, not under this view. The popup is built on the first attach,
 * and on later attaches its outside-click catcher is put back in the container. Detaching drops
 * the listeners and posts the catcher's removal. A pre-draw listener copies this view's screen
 * position and width onto the popup, and a layout listener keeps the popup as tall as the list.
 * Adapter callbacks reach this view through a weak bridge and go on to a weakly held presenter;
 * popup visibility and scroll position are saved and restored.
 */
package com.fenbelio.mobile.profile.favorites.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class FavoriteFolderPickerView<T extends FolderPickerItem> extends FrameLayout {
    public interface Presenter extends FavoriteFolderListAdapter.Presenter {
    }


    private static class FolderListAdapterPresenter implements FavoriteFolderListAdapter.Presenter {

        /**
         * Held weakly; a callback that arrives after the view has been collected is dropped.
         */
        WeakReference<FavoriteFolderPickerView> viewRef;

        public FolderListAdapterPresenter(FavoriteFolderPickerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void loadMoreFoldersIntoPicker() {
            if(WeakRefUtils.isWeakRefSafe(viewRef)) {
                viewRef.get().loadMoreFoldersIntoPicker();
            }
        }

        @Override
        public void onFolderSelected(FolderPickerItem model) {
            if(WeakRefUtils.isWeakRefSafe(viewRef)) {
                viewRef.get().onFolderSelected(model);
            }
        }
    }

    /**
     * Null until the first onAttachedToWindow; onFolderSelected and shouldConsumeBackPress check
     * for null before using it.
     */
    RoundedRippleRevealLinearLayout pickerPopupLayout;

    // Popup layout related:
    ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * Full-size layer in the root container that holds the popup and catches taps outside it.
     */
    FrameLayout outsidePopupClickCatcher;
    RecyclerView folderRecyclerView;
    FavoriteFolderListAdapter<T> adapter;
    LinearLayoutManager layoutManager;
    /**
     * Scroll position kept across save and restore. onAttachedToWindow applies it when a restore
     * happened before the popup was built.
     */
    Parcelable layoutManagerState;
    Rect globalPositionRect;
    /**
     * Held weakly, so the caller must keep its own reference to the presenter for callbacks to
     * arrive.
     */
    WeakReference<Presenter> presenterRef;
    TextView titleTextView;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Window coordinates of the last press on this view, used as the reveal origin when the view
     * is clicked.
     */
    Point touchPoint;
    // Whether the popup is shown; saved and restored with the view state so that
    // onAttachedToWindow() can reveal it again.
    boolean isPopupShown;

    public FavoriteFolderPickerView(@NonNull Context context) {
        super(context);

        init(context);
    }

    public FavoriteFolderPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        // Inflates the title layout as this view's child.
        inflate(context, R.layout.favorite_folder_picker, this);

        // The adapter calls a bridge that holds this view weakly, rather than holding the view
        // itself.
        adapter = new FavoriteFolderListAdapter<T>(new FolderListAdapterPresenter(this), null);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        titleTextView = (TextView) findViewById(R.id.tv_folder_label);

        // Puts a tinted dropdown caret at the end of the title text.
        Drawable dropdownCaret = ViewUtils.tintedImage(getResources(), R.drawable.ic_arrow_drop_down_black_24dp, R.color.dropdown_caret_tint_color);
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, dropdownCaret, null);

        globalPositionRect = new Rect();
        touchPoint = new Point();
        // Queues the first position update; onLayout calls this again each time.
        populateGlobalPositionRect();

        setBackground(ThemeUtils.getThemeDrawable(getContext(), R.attr.selectableItemBackground));
    }

    /**
     * Each call removes the pending listener and adds it back, or creates a new one once the last
     * has fired, so a single listener waits for the next draw. That listener removes itself, moves
     * the popup to this view's top-left on screen and gives the popup this view's width. Returning
     * true lets the draw go ahead.
     */
    private void populateGlobalPositionRect() {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            if (preDrawListener != null) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener);
            } else {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnPreDrawListener(preDrawListener);
                            preDrawListener = null;
                        }

                        // Example: if the picker's visible rect starts at (16, 200), the popup is
                        // translated to x=16, y=200, so its top-left matches the picker.
                        getGlobalVisibleRect(globalPositionRect);

                        pickerPopupLayout.setTranslationX(globalPositionRect.left);
                        pickerPopupLayout.setTranslationY(globalPositionRect.top);

                        pickerPopupLayout.getLayoutParams().width = getWidth();
                        return true;
                    }
                };
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * A new listener is created on every attach, and onDetachedFromWindow clears the field
     * afterwards.
     */
    private void setRecyclerViewLayoutListener() {
        ViewTreeObserver recyclerViewTreeObserver = folderRecyclerView.getViewTreeObserver();
        if (recyclerViewTreeObserver != null && recyclerViewTreeObserver.isAlive()) {

            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // requestLayout runs only when the heights really differ, so a layout pass
                    // that changes nothing does not schedule another one.
                    if (folderRecyclerView.getHeight() != pickerPopupLayout.getHeight()) {
                        pickerPopupLayout.getLayoutParams().height = folderRecyclerView.getHeight();
                        pickerPopupLayout.requestLayout();
                    }
                }
            };

            recyclerViewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        }

    }

    private void setTouchListeners() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        int[] pickerCoords = new int[2];
                        FavoriteFolderPickerView.this.getLocationInWindow(pickerCoords);

                        touchPoint.set(
                                pickerCoords[0] + (int) motionEvent.getX(),
                                pickerCoords[1] + (int) motionEvent.getY()
                        );
                        break;
                }
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // The reveal grows from the spot where the user pressed.
                pickerPopupLayout.startReveal(touchPoint.x, touchPoint.y);
                // The outside click catcher is clickable only while the popup is shown.
                outsidePopupClickCatcher.setClickable(true);
                // Saved with the view state so the popup can be shown again after recreation.
                isPopupShown = true;
            }
        });

        outsidePopupClickCatcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap outside while the popup is concealed does nothing.
                if (pickerPopupLayout.isRevealed()) {
                    doPopupHideOperations();
                }
            }
        });
        // Setting the listener made the catcher clickable. While the popup is hidden, touches go
        // through it to the screen below.
        outsidePopupClickCatcher.setClickable(isPopupShown);
    }

    public void addFolderItemsToList(List<T> folderItems) {
        adapter.addItems(folderItems);
    }

    /**
     * Conceals the popup, makes the catcher non-clickable and clears the flag together, so the
     * three stay in step.
     */
    void doPopupHideOperations() {
        pickerPopupLayout.startConceal();
        outsidePopupClickCatcher.setClickable(false);
        isPopupShown = false;
    }

    /**
     * Forwards the adapter's paging request to the outer presenter, if it is still reachable.
     */
    public void loadMoreFoldersIntoPicker() {
        if(WeakRefUtils.isWeakRefSafe(presenterRef)) {
            presenterRef.get().loadMoreFoldersIntoPicker();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The popup is built only on the first attach. Later attaches reuse it, putting back the
        // catcher that onDetachedFromWindow() took out of the root container.
        if (pickerPopupLayout == null) {
            // NOTE: We inject the outside click catcher's parent ancestor view that is either the decor
            // view if this is found to be in an activity, or the top-most inflated layout view.
            ViewGroup ancestorContainer = ViewUtils.getDecorViewOrRootLayoutFromChild(FavoriteFolderPickerView.this);
            // The container is passed only to get layout params, with attach set to false; the
            // catcher is added explicitly below.
            outsidePopupClickCatcher = (FrameLayout) LayoutInflater.from(ancestorContainer.getContext())
                    .inflate(R.layout.favorite_folder_picker_popup, ancestorContainer, false);
            // Starts non-clickable so touches pass through to the screen until the popup opens.
            outsidePopupClickCatcher.setClickable(false);

            ancestorContainer.addView(outsidePopupClickCatcher);
            // Brought to the front so the popup draws above the rest of the screen.
            ancestorContainer.bringChildToFront(outsidePopupClickCatcher);
            ancestorContainer.requestLayout();

            pickerPopupLayout = (RoundedRippleRevealLinearLayout) outsidePopupClickCatcher.findViewById(R.id.ll_folder_select);
            pickerPopupLayout.setCornerRadius(ResourceConstants.getDefaultCornerRoundingRadius());
            folderRecyclerView = (RecyclerView) outsidePopupClickCatcher.findViewById(R.id.rv_folder_list);
            folderRecyclerView.setHasFixedSize(false);
            folderRecyclerView.setLayoutManager(layoutManager);
            folderRecyclerView.setAdapter(adapter);
            // Applies a scroll position that was restored before this first attach.
            if(layoutManagerState != null) {
                layoutManager.onRestoreInstanceState(layoutManagerState);
            }

            // Animates changes in the popup's size, such as the height set by the layout listener.
            LayoutTransition pickerTransition = new LayoutTransition();
            pickerTransition.enableTransitionType(LayoutTransition.CHANGING);
            pickerTransition.setDuration(ResourceConstants.getAnimDurationShort());
            pickerPopupLayout.setLayoutTransition(pickerTransition);

            // A popup that was open when the state was saved is shown again, without animation,
            // once this view is about to draw.
            if(isPopupShown) {
                ViewUtils.runOnPreDraw(this, true, new ViewUtils.ViewRunnable() {
                    @Override
                    public void run(View view) {
                        // The reveal origin is this view's centre; for a 300 by 48 view that is
                        // (150, 24).
                        pickerPopupLayout.revealInstantly(view.getWidth()/2, view.getHeight()/2);
                        outsidePopupClickCatcher.setClickable(true);
                    }
                });
            }
        } else if (outsidePopupClickCatcher.getParent() == null) {
            // The catcher was taken out on detach and is put back here, above the other content.
            ViewGroup ancestorContainer = ViewUtils.getDecorViewOrRootLayoutFromChild(FavoriteFolderPickerView.this);
            ancestorContainer.addView(outsidePopupClickCatcher);
            ancestorContainer.bringChildToFront(outsidePopupClickCatcher);
        }

        // Both are set on every attach, because detach clears the click and touch listeners and
        // the layout listener field.
        setRecyclerViewLayoutListener();
        setTouchListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The pre-draw listener may still be waiting if no draw has happened since the last
        // layout.
        if (preDrawListener != null || layoutListener != null) {
            final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                if (preDrawListener != null) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener);
                    preDrawListener = null;
                }

                if (layoutListener != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
                    layoutListener = null;
                }
            }
        }

        // Clears the listeners that the next attach sets again through setTouchListeners.
        setOnClickListener(null);
        setOnTouchListener(null);

        // The catcher sits in the root container, outside this view, and its click listener holds
        // this view, so it is taken out too. The removal is posted, as the container may still be
        // going through its children in its own detach, and is skipped if this view is attached
        // again by then.
        final View catcher = outsidePopupClickCatcher;
        post(new Runnable() {
            @Override
            public void run() {
                // If a new attach has already re-added the catcher, this view is attached again
                // and the removal is skipped.
                if (!isAttachedToWindow() && catcher.getParent() != null) {
                    ((ViewGroup) catcher.getParent()).removeView(catcher);
                }
            }
        });
    }

    /**
     * Closes an open popup, shows the folder's name as the title, then passes the choice to the
     * outer presenter.
     */
    public void onFolderSelected(FolderPickerItem folder) {
        if(pickerPopupLayout != null && pickerPopupLayout.isRevealed()) {
            doPopupHideOperations();
        }
        setPickerTitle(folder.getName());

        if(WeakRefUtils.isWeakRefSafe(presenterRef)) {
            presenterRef.get().onFolderSelected(folder);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Each layout queues a position update, so the popup follows this view when it moves or
        // resizes.
        populateGlobalPositionRect();
    }

    private static final String EXTRA_POPUP_SHOWN = "EXTRA_POPUP_SHOWN";
    private static final String EXTRA_RECYCLER_VIEW_STATE = "EXTRA_RECYCLER_VIEW_STATE";

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any state that onSaveInstanceState did not produce goes straight to the superclass.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        EasySavedState savedState = (EasySavedState) state;
        isPopupShown = savedState.getStateBundle().getBoolean(EXTRA_POPUP_SHOWN);
        layoutManagerState = savedState.getStateBundle().getParcelable(EXTRA_RECYCLER_VIEW_STATE);
        // The scroll position is applied to the existing layout manager now and is also kept for
        // the first attach.
        if(layoutManager != null) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
        }


        // Hands the superclass the state it saved itself.
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        final Bundle state = new Bundle();

        state.putBoolean(EXTRA_POPUP_SHOWN, isPopupShown);
        if(layoutManager != null) {
            // Takes a fresh snapshot of the list's scroll position at save time.
            layoutManagerState = layoutManager.onSaveInstanceState();
        }
        state.putParcelable(EXTRA_RECYCLER_VIEW_STATE, layoutManagerState);


        // Wraps the superclass state together with this view's bundle, which
        // onRestoreInstanceState unwraps.
        return new EasySavedState(superState, state);
    }

    public void setFolderList(List<T> folders) {
        // Replaces the list; the adapter appends a loading row unless that row has been turned
        // off.
        adapter.setItems(folders);
    }

    public void setLoadMoreIndicator(boolean shouldLoadMoreIndicatorBeShown) {
        adapter.setLoadingIndicator(shouldLoadMoreIndicatorBeShown);
    }

    public void setPickerTitle(String title) {
        titleTextView.setText(title);
    }

    public void setPresenter(Presenter presenter) {
        presenterRef = new WeakReference(presenter);
    }

    /**
     * A back press closes an open popup and reports it as consumed; otherwise the caller handles
     * it.
     */
    public boolean shouldConsumeBackPress() {
        if(pickerPopupLayout != null && pickerPopupLayout.isRevealed()) {
            doPopupHideOperations();
            return true;
        }

        return false;
    }
}
