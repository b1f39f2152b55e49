package com.fenbelio.mobile.common.ui.tags.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.common.ui.tags.view.subview.TagPillView;
import com.fenbelio.mobile.common.ui.tags.view.util.TagPillLayoutUtilityActivityModel;
import com.fenbelio.mobile.util.ListUtils;

import java.util.HashMap;
import java.util.List;

public class TagPillLayout extends FrameLayout
        implements TagPillLayoutUtilityActivityModel.StringMeasureListener, AsyncLayoutInflater.OnInflateFinishedListener {

    /**
     * Only the first MAX_TAGS_INT items of the list are ever shown.
     */
    public final static int MAX_TAGS_INT = 6;


    private final static int UNMEASURED_INT = -1;

    @Nullable
    List<FollowableTagItemViewModel> tagItemList;

    boolean shouldShowAddTagsButton;

    private String location;


    TagPillLayoutUtilityActivityModel utilityActivityModel;
    HashMap<String, Integer> displayNameToTextSizeMap;

    // inflated programmatically
    TextView addTagsButtonTextView;

    int tagPillRightMarginPixels; // measurements for TagPillView parts.
    int tagPillLineHeight;
    int tagPaddingPixels;
    int tagPillLineHeightMeasureSpec;

    /**
     * Holds the listener set through setTagsToShow().
     */
    static class ListenerHolder {
        public TagPillLayoutListener listener;
    }

    ListenerHolder listenerHolder;


    public TagPillLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Children come only from the async inflation, and their order is relied on by index, so
        // XML children are rejected.
        if (getChildCount() > 0) {
            throw new RuntimeException("TagPillLayout: Remove ViewGroup children. TagPillLayout provides its own children.");
        }

        final AsyncLayoutInflater layoutInflater = new AsyncLayoutInflater(context);
        layoutInflater.inflate(2131624557, this, this);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagPillLayout);
        try {
            this.location = a.getString(0);
        } finally {
            a.recycle();
        }

        displayNameToTextSizeMap = new HashMap<>();
        final Resources res = getResources();
        tagPillLineHeight = res.getDimensionPixelSize(2131166515);
        tagPillLineHeightMeasureSpec = MeasureSpec.makeMeasureSpec(tagPillLineHeight, MeasureSpec.EXACTLY);
        tagPaddingPixels = res.getDimensionPixelSize(2131166516)
                + res.getDimensionPixelSize(2131166518);
        tagPillRightMarginPixels = res.getDimensionPixelSize(2131166517);

        // The utility model is scoped to the hosting ImgurBaseActivity, so any other context is
        // rejected.
        final ImgurBaseActivity imgurBaseActivity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (imgurBaseActivity == null) {
            throw new RuntimeException("TagPillLayout: Must be used with an ImgurBaseActivity");
        }
        utilityActivityModel = ImgurApplication.component().viewModelProvider()
                .getViewModelFor(imgurBaseActivity, TagPillLayoutUtilityActivityModel.class);

        listenerHolder = new ListenerHolder();
    }

    @MainThread
    private boolean areAllTagsMeasured() {
        // An empty map counts as fully measured. Callers also check that tagItemList is non-empty.
        for (Integer value : displayNameToTextSizeMap.values()) {
            if (value == UNMEASURED_INT) {
                return false;
            }
        }

        return true;
    }

    public String getLocation() {
        return location;
    }

    void onAddTagsClicked() {
        if (listenerHolder.listener != null) {
            listenerHolder.listener.onAddTagsButtonClicked();
        }
    }

    @Override
    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
        // When the activity model's data is cleared, the inflated views are never attached, so the
        // layout stays childless and keeps measuring to 0 height.
        if (utilityActivityModel.isDataCleared()) {
            return; // data was cleared, do nothing.
        }

        if (view instanceof ViewGroup) {
            ViewGroup inflatedTagGroup = (ViewGroup) view;

            // Move the 6 inflated TagPillViews into this layout
            for (int index = 0; index < MAX_TAGS_INT; index++) {
                // Index 0 is read every time because removeView shifts the remaining children
                // down. The inflated group must hold six TagPillViews followed by the add-tags
                // TextView, since this order fixes the child indices used in onMeasure and
                // setTagsToShow.
                TagPillView tagPillView = (TagPillView) inflatedTagGroup.getChildAt(0);
                inflatedTagGroup.removeView(tagPillView);
                viewGroup.addView(tagPillView);
                tagPillView.setTagTitleTypeface(utilityActivityModel.getTagPillViewTypeface());
                final int tagIndex = index;
                tagPillView.setOnClickListener(v -> onTagClicked(tagIndex));
                tagPillView.setLocation(location);
            }

            this.addTagsButtonTextView = (TextView) inflatedTagGroup.getChildAt(0);
            inflatedTagGroup.removeView(this.addTagsButtonTextView);

            // Set up add tag button pill
            addTagsButtonTextView.setTypeface(utilityActivityModel.getTagPillViewTypeface());
            viewGroup.addView(addTagsButtonTextView);
            addTagsButtonTextView.setOnClickListener(v -> onAddTagsClicked());
        }

        // setTagsToShow() called before inflation stored the list but returned with an empty map,
        // so it is replayed now that the children exist.
        if (tagItemList != null && tagItemList.size() > 0 && displayNameToTextSizeMap.size() == 0) {
            setTagsToShow(tagItemList, shouldShowAddTagsButton, listenerHolder.listener);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (getChildCount() <= 0) {
            return; // TagPillLayout hasn't async inflated yet.
        }
        // only bind once there are tags to show and the layout has a height.
        if (tagItemList != null && tagItemList.size() > 0 && displayNameToTextSizeMap.size() > 0 && getHeight() > 0) {

            // Bind the TagPillViews to their respective FollowableTagItemViewModels.
            for (int i = 0; i < tagItemList.size() && i < MAX_TAGS_INT; i++) {
                TagPillView tagPillView = (TagPillView) getChildAt(i);
                FollowableTagItemViewModel tagItem = tagItemList.get(i);
                tagPillView.bindToTagItem(tagItem);
            }
        }
    }

    /**
     * This TagPillLayout measures to 0 height if it contains no items in tagItemList,
     * has no children yet, or not all tags have been measured.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (tagItemList == null || tagItemList.isEmpty()
                || getChildCount() == 0
                || !areAllTagsMeasured()) {
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }

        final int childCount = getChildCount();
        final int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int availableWidth = realWidth - getPaddingLeft() - getPaddingRight();

        int totalTagsWidth = 0;  // width used so far in the current row
        int currentRow = 0;      // starting row
        int childrenInRow = 0;   // will help detect if the first child in a row exceeds the entire row.

        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            int childWidthPixels = 0;

            // skip view stubs and hidden children.
            if (child instanceof ViewStub || child.getVisibility() == View.GONE) {
                continue;
            }

            /**
             * {@link TagPillView} children are measured by their cached text width.
             * TextView children (like the Add Tags button) are measured exactly.
             */
            if (child instanceof TextView) {
                measureChild(child, widthMeasureSpec, tagPillLineHeightMeasureSpec);
                childWidthPixels = child.getMeasuredWidth();
            } else {
                // if we're here: `child instanceof TagPillView`
                int cachedTextWidth = displayNameToTextSizeMap.get(tagItemList.get(index).getDisplayName());
                childWidthPixels = cachedTextWidth;
                child.measure(MeasureSpec.makeMeasureSpec(cachedTextWidth, MeasureSpec.EXACTLY), tagPillLineHeightMeasureSpec);
            }

            // check if there is room for this view
            if (totalTagsWidth + childWidthPixels > availableWidth && childrenInRow > 0) {
                // no room left in this row, move to the next one.
                currentRow++;
                // The wrapped view starts the new row at x = 0, so the running width becomes its
                // own width plus margin. For example, with availableWidth 300, widths of 120 and a
                // margin of 10, x goes 0, 130, then the third view wraps to row 1 with the total
                // reset to 130.
                totalTagsWidth = childWidthPixels + tagPillRightMarginPixels;
                child.setTranslationX(0);
                childrenInRow = 0;
            } else {
                // there is room for this view. Add it
                child.setTranslationX(totalTagsWidth);
                // advance past this view and its right margin.
                totalTagsWidth += childWidthPixels + tagPillRightMarginPixels;
            }

            // Set Y based on the current row.
            child.setTranslationY(currentRow * tagPillLineHeight);
            // increment childrenInRow here so we know we can either
            // 1) keep the view in this row because it is the first one
            // 2) start on the next Row because it won't fit.
            childrenInRow++;
        }

        // Height covers every row used. With two rows, it is 2 * tagPillLineHeight plus vertical
        // padding.
        setMeasuredDimension(
                realWidth,
                tagPillLineHeight * (currentRow + 1) + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Called after {@param displayName} is measured for the {@param pixelWidth}.
     */
    @MainThread
    @Override
    public void onStringMeasured(String displayName, int pixelWidth) {
        // Names not in the map are ignored. This drops widths requested for a tag list that has
        // since been replaced, because setTagsToShow() clears the map.
        if (displayNameToTextSizeMap.containsKey(displayName)) {
            // The stored width includes the pill's padding, so onMeasure uses it as the full pill
            // width.
            displayNameToTextSizeMap.put(displayName, pixelWidth + tagPaddingPixels);

            if (areAllTagsMeasured()) {
                requestLayout();
            }
        }
    }

    void onTagClicked(int index) {
        if (listenerHolder.listener != null) {
            // The index is the pill position fixed in onInflateFinished(), matching the
            // tagItemList position.
            listenerHolder.listener.onTagPillClicked(tagItemList.get(index));
        }
    }

    @MainThread
    public void setTagsToShow(
            @Nullable List<FollowableTagItemViewModel> items,
            boolean shouldShowAddTagsButton,
            TagPillLayoutListener listener) {
        this.tagItemList = items;
        this.shouldShowAddTagsButton = shouldShowAddTagsButton;
        this.listenerHolder.listener = listener;

        // either we haven't yet async inflated the binding OR we're currently waiting for onInflateFinished() to trigger.
        displayNameToTextSizeMap.clear();
        if (getChildCount() == 0) {
            return;
        }

        this.addTagsButtonTextView.setVisibility(shouldShowAddTagsButton ? VISIBLE : GONE);

        // Measure each tag. We use displayNameToTextSizeMap to lookup the displayName in onMeasure().
        for (FollowableTagItemViewModel item : ListUtils.emptyIfNull(tagItemList)) {
            // Every name is marked unmeasured before any width is requested. A result that arrives
            // early therefore cannot find the set complete while other names are still missing.
            displayNameToTextSizeMap.put(item.getDisplayName(), UNMEASURED_INT);
        }

        for (int i = 0; i < MAX_TAGS_INT; i++) {
            TagPillView tagPillsView = (TagPillView) getChildAt(i);

            // i happens to be the index in this condition.
            if (i < displayNameToTextSizeMap.size()) {
                tagPillsView.setVisibility(VISIBLE);
            } else {
                tagPillsView.setVisibility(GONE);
            }
        }

        // Widths arrive through onStringMeasured(), and the layout keeps 0 height until all of
        // them are in.
        for (String displayName : displayNameToTextSizeMap.keySet()) {
            utilityActivityModel.getStringPixelWidth(displayName, this);
        }
    }

    public interface TagPillLayoutListener {
        void onAddTagsButtonClicked();

        void onTagPillClicked(FollowableTagItemViewModel tagItem);
    }
}
