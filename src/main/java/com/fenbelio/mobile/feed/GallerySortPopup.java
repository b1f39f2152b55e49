/*
 * Shows a dropdown of six gallery sort rows under the MOST_VIRAL, USER_SUB and RANDOM gallery
 * types, and reports a tap to a listener. The constructor maps the starting gallery type and sort
 * to an internal SortType, inflates the layout, highlights the matching row and schedules a
 * grow-in animation before the first draw. A tap moves the highlight through updateSort, notifies
 * the listener, then closes the popup after a short delay. show() must run before dismiss(),
 * because show() creates the PopupWindow that dismiss() closes.
 */
package com.fenbelio.mobile.feed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.PopupWindowCompat;

import androidx.core.util.Pair;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.common.ui.tags.picker.GalleryType;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.ViewUtils;

public class GallerySortPopup extends FrameLayout implements View.OnClickListener {

    public interface OnSortSelected {
        void sortSelected(GalleryType galleryType, GallerySort sort);
    }

    /**
     * Flattens each selectable gallery type and sort pair into one value, so each menu row matches
     * exactly one constant; RANDOM has no per-sort variant.
     */
    enum SortType {
        MOST_VIRAL_POPULAR, MOST_VIRAL_NEWEST, RANDOM, USER_SUB_POPULAR, USER_SUB_RISING, USER_SUB_NEWEST
    }

    /**
     * Null only until the first updateSort call; that null tells updateSort there is no earlier
     * row to clear.
     */
    @Nullable
    private SortType currentSortType;
    private AppCompatTextView mvPopularText;
    private AppCompatTextView mvNewestText;
    private AppCompatTextView usPopularText;
    private AppCompatTextView usRisingText;
    private AppCompatTextView usNewestText;
    private AppCompatTextView mvRandomText;
    private AppCompatImageView mvPopularIcon;
    private AppCompatImageView mvNewestIcon;
    private AppCompatImageView usNewestIcon;
    private AppCompatImageView usPopularIcon;
    private AppCompatImageView usRisingIcon;
    private AppCompatImageView mvRandomIcon;

    /**
     * When null, taps still move the highlight, but nothing is reported and the popup stays open.
     */
    @Nullable
    private OnSortSelected sortListener;

    /**
     * Assigned only in show(), so dismiss() relies on show() having run first.
     */
    private PopupWindow popupWindow;

    public GallerySortPopup(Context context, GalleryType galleryType, GallerySort sort) {
        super(context);

        init(context, getSortType(galleryType, sort));
    }

    @NonNull
    private SortType getSortType(GalleryType galleryType, GallerySort sort) {
        if (galleryType == GalleryType.RANDOM) {
            return SortType.RANDOM;
        } else if (galleryType == GalleryType.MOST_VIRAL) {
            switch (sort) {
                case POPULAR:
                    return SortType.MOST_VIRAL_POPULAR;
                case NEWEST:
                    return SortType.MOST_VIRAL_NEWEST;
                // A RANDOM sort selects the random row even under MOST_VIRAL.
                case RANDOM:
                    return SortType.RANDOM;
                default:
                    return SortType.MOST_VIRAL_POPULAR;
            }
        } else if (galleryType == GalleryType.USER_SUB) {
            switch (sort) {
                case POPULAR:
                    return SortType.USER_SUB_POPULAR;
                case NEWEST:
                    return SortType.USER_SUB_NEWEST;
                case RISING:
                    return SortType.USER_SUB_RISING;
                default:
                    return SortType.USER_SUB_POPULAR;
            }
        } else {
            return SortType.MOST_VIRAL_POPULAR;
        }
    }

    @Nullable
    private Pair<AppCompatTextView, AppCompatImageView> getViewsFromSortType(@Nullable SortType sortType) {
        if (sortType == null) {
            return null;
        }

        switch (sortType) {
            case MOST_VIRAL_POPULAR:
                return new Pair<>(mvPopularText, mvPopularIcon);
            case MOST_VIRAL_NEWEST:
                return new Pair<>(mvNewestText, mvNewestIcon);
            case RANDOM:
                return new Pair<>(mvRandomText, mvRandomIcon);
            case USER_SUB_POPULAR:
                return new Pair<>(usPopularText, usPopularIcon);
            case USER_SUB_RISING:
                return new Pair<>(usRisingText, usRisingIcon);
            case USER_SUB_NEWEST:
                return new Pair<>(usNewestText, usNewestIcon);
            default:
                return new Pair<>(mvPopularText, mvPopularIcon);
        }
    }

    private void init(Context context, SortType sortType) {
        // Inflating attaches the layout to this view, which lets the findViewById lookups below
        // resolve every row.
        inflate(context, R.layout.view_gallery_sort_popup, this);

        mvPopularText = findViewById(R.id.tv_mv_popular);
        mvPopularIcon = findViewById(R.id.iv_mv_popular);
        mvNewestText = findViewById(R.id.tv_mv_newest);
        mvNewestIcon = findViewById(R.id.iv_mv_newest);
        mvRandomText = findViewById(R.id.tv_mv_random);
        mvRandomIcon = findViewById(R.id.iv_mv_random);
        usPopularText = findViewById(R.id.tv_us_popular);
        usPopularIcon = findViewById(R.id.iv_us_popular);
        usRisingText = findViewById(R.id.tv_us_rising);
        usRisingIcon = findViewById(R.id.iv_us_rising);
        usNewestText = findViewById(R.id.tv_us_newest);
        usNewestIcon = findViewById(R.id.iv_us_newest);

        // Only the text views take clicks; onClick tells the rows apart by the clicked view's id.
        mvPopularText.setOnClickListener(this);
        mvNewestText.setOnClickListener(this);
        mvRandomText.setOnClickListener(this);
        usPopularText.setOnClickListener(this);
        usRisingText.setOnClickListener(this);
        usNewestText.setOnClickListener(this);

        // Runs after the lookups so that getViewsFromSortType returns real views instead of null
        // fields.
        updateSort(sortType);

        // Runs before the first draw, when the width is known. The pivot at the top-right corner
        // makes the popup grow out from that corner.
        ViewUtils.runOnPreDraw(this, true, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                setScaleX(.001f);
                setScaleY(.001f);
                setPivotX(view.getWidth());
                setPivotY(0f);

                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(ResourceConstants.getAnimDurationShort());
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Scale follows the interpolated fraction, so the view reaches full size 1
                        // when the animation ends.
                        setScaleX(animation.getAnimatedFraction());
                        setScaleY(animation.getAnimatedFraction());
                    }
                });
                animator.start();
            }
        });
    }

    private void updateSort(@NonNull SortType sortType) {
        // Selecting the row that is already current does nothing, which also guarantees that old
        // and new rows differ below.
        if (currentSortType == sortType) {
            return;
        }

        Pair<AppCompatTextView, AppCompatImageView> oldViews = getViewsFromSortType(currentSortType);
        Pair<AppCompatTextView, AppCompatImageView> newViews = getViewsFromSortType(sortType);
        // The new row is made bold, selected and given a visible icon. Because the rows differ,
        // clearing the old row afterwards cannot undo this styling.
        newViews.first.setTypeface(null, Typeface.BOLD);
        newViews.first.setSelected(true);
        newViews.second.setVisibility(View.VISIBLE);

        // oldViews is null only on the first call, which comes from init.
        if (oldViews != null) {
            oldViews.first.setTypeface(null, Typeface.NORMAL);
            oldViews.first.setSelected(false);
            // INVISIBLE rather than GONE keeps the icon's space, so the rows do not shift when the
            // selection moves.
            oldViews.second.setVisibility(View.INVISIBLE);
        }

        currentSortType = sortType;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View view) {
        SortType sortType;
        GalleryType galleryType;
        GallerySort sort;

        // Each row id sets the highlight key and the gallery type and sort reported to the
        // listener. An unmatched id falls back to MOST_VIRAL with POPULAR.
        switch (view.getId()) {
            case R.id.tv_mv_popular:
                sortType = SortType.MOST_VIRAL_POPULAR;
                galleryType = GalleryType.MOST_VIRAL;
                sort = GallerySort.POPULAR;
                break;
            case R.id.tv_mv_newest:
                sortType = SortType.MOST_VIRAL_NEWEST;
                galleryType = GalleryType.MOST_VIRAL;
                sort = GallerySort.NEWEST;
                break;
            case R.id.tv_mv_random:
                sortType = SortType.RANDOM;
                galleryType = GalleryType.RANDOM;
                sort = GallerySort.RANDOM;
                break;
            case R.id.tv_us_popular:
                sortType = SortType.USER_SUB_POPULAR;
                galleryType = GalleryType.USER_SUB;
                sort = GallerySort.POPULAR;
                break;
            case R.id.tv_us_rising:
                sortType = SortType.USER_SUB_RISING;
                galleryType = GalleryType.USER_SUB;
                sort = GallerySort.RISING;
                break;
            case R.id.tv_us_newest:
                sortType = SortType.USER_SUB_NEWEST;
                galleryType = GalleryType.USER_SUB;
                sort = GallerySort.NEWEST;
                break;
            default:
                sortType = SortType.MOST_VIRAL_POPULAR;
                galleryType = GalleryType.MOST_VIRAL;
                sort = GallerySort.POPULAR;
                break;
        }

        // The highlight moves even when no listener is set.
        updateSort(sortType);

        if (sortListener != null) {
            sortListener.sortSelected(galleryType, sort);
            // Closing waits for the drawing delay so the new highlight can be seen before the
            // popup goes away. The Handler is bound to the calling thread's looper, which is the
            // UI thread for a click.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, ResourceConstants.getDrawingDelay());
        }
    }

    public void setGalleryOptions(GalleryType galleryType, GallerySort sort) {
        // Moves the highlight with the same mapping as the constructor, without notifying the
        // listener or closing the popup.
        updateSort(getSortType(galleryType, sort));
    }

    public void setOnSortSelected(@Nullable OnSortSelected sortListener) {
        this.sortListener = sortListener;
    }

    public void show(View anchor) {
        // Nothing is shown, and popupWindow stays unset, when the context does not resolve to an
        // ImgurBaseActivity.
        ImgurBaseActivity activity = ContextUtils.getImgurBaseActivityFromContext(getContext());
        if (activity == null) {
            return;
        }

        // The popup takes 75% of the display width, and the margin is half of the remainder. For
        // example, a 1080 px display gives an 810 px popup and a 135 px margin.
        int screenWidth = DisplayUtils.getDisplayWidth(activity);
        int popupWidth = (int) (screenWidth * .75);
        int marginHorizontal = (screenWidth - popupWidth) / 2;

        // The height wraps the content, and the final true makes the window focusable.
        popupWindow = new PopupWindow(this, popupWidth, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Overlap anchor lets the popup cover the anchor view instead of opening below it.
        PopupWindowCompat.setOverlapAnchor(popupWindow, true);
        // The margin is passed as the horizontal offset from the anchor, with horizontal centering
        // as the gravity.
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, marginHorizontal, 0, Gravity.CENTER_HORIZONTAL);
    }
}
