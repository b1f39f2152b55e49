/*
 * Shows up to six tag pills and an optional add-tags button in wrapped rows of a fixed row height.
 * The constructor passes view_tag_pill_layout and this layout to b_2, and onInflateFinished moves
 * the pills and then the button out of the inflated group into this layout. setTagsToShow stores
 * the list and listener, marks every display name as unmeasured, shows or hides pills and asks the
 * activity-scoped utility model for each name's pixel width. onStringMeasured records each width
 * and requests layout once all are known; onMeasure then places children by translation, wrapping
 * rows, and onLayout binds each tag to its pill.
 */
package com.fenbelio.mobile.tags.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import b.c.a.b_2;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.tags.view.subview.TagPillView;
import com.fenbelio.mobile.tags.view.util.TagPillLayoutUtilityActivityModel;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.ListUtils;

import java.util.HashMap;
import java.util.List;

public class TagPillLayout extends FrameLayout implements TagPillLayoutUtilityActivityModel.StringMeasureListener,
    b_2.d_2 {
    /**
     * Number of pill children moved in at inflation; pills sit at child indices 0 to 5 and the
     * add-tags button follows at index 6, and no more than this many tags are bound or shown.
     */
    public static final int MAX_TAGS_INT = 6;
    /**
     * Placeholder width for a display name whose pixel width has not come back yet; any entry
     * still holding it keeps onMeasure at zero height.
     */
    private static final int UNMEASURED_INT = -1;
    TextView addTagsButtonTextView;
    boolean shouldShowAddTagsButton;
    List<FollowableTagItemViewModel> tagItemList;
    private String location;
    /**
     * Keyed by display name, so tags sharing a name share one entry and one width.
     */
    HashMap<String, Integer> displayNameToTextSizeMap;
    int tagPillLineHeight, tagPillLineHeightMeasureSpec, tagPaddingPixels, tagPillRightMarginPixels;
    TagPillLayoutUtilityActivityModel utilityActivityModel;
    /**
     * Click handlers read the listener through this holder when clicked, so a listener replaced in
     * setTagsToShow takes effect for pills wired earlier.
     */
    ListenerHolder listenerHolder;
    static class ListenerHolder {
        public TagPillLayoutListener listener;
    }
    public interface TagPillLayoutListener {
        void onAddTagsButtonClicked();
        void onTagPillClicked(FollowableTagItemViewModel tagItem);
    }

    public TagPillLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children declared in XML are rejected because the pill and button children come only
        // from view_tag_pill_layout, moved in by onInflateFinished.
        if (getChildCount() > 0) {
            throw new RuntimeException("TagPillLayout: Remove ViewGroup children. TagPillLayout provides its own children.");
        }
        new b_2(context).a(R.layout.view_tag_pill_layout, this, this);

        // Attribute index 0 of the TagPillLayout styleable is read as the location given to every
        // pill; the array is recycled even if reading throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagPillLayout);
        try {
            location = a.getString(0);
        } finally {
            a.recycle();
        }

        displayNameToTextSizeMap = new HashMap<>();

        Resources res = getResources();
        tagPillLineHeight = res.getDimensionPixelSize(R.dimen.tag_pill_layout_row_height);
        // One EXACTLY spec of the row height is reused for every child, so each pill and the
        // button are exactly one row tall.
        tagPillLineHeightMeasureSpec = MeasureSpec.makeMeasureSpec(tagPillLineHeight, MeasureSpec.EXACTLY);
        // Left plus right pill padding, added to each measured text width in onStringMeasured.
        tagPaddingPixels = res.getDimensionPixelSize(R.dimen.tag_pill_left_side_padding) +
            res.getDimensionPixelSize(R.dimen.tag_pill_right_side_padding);
        tagPillRightMarginPixels = res.getDimensionPixelSize(R.dimen.tag_pill_right_margin);

        // The typeface and string-width source is an activity-scoped model, so a context that does
        // not lead to that activity type makes construction throw.
        ImgurBaseActivity activity = ContextUtils.getImgurBaseActivityFromContext(context);
        if (activity != null) {
            utilityActivityModel = ImgurApplication.component().viewModelProvider().getViewModelFor(activity, TagPillLayoutUtilityActivityModel.class);
        } else {
            throw new RuntimeException("TagPillLayout: Must be used with an ImgurBaseActivity");
        }
        listenerHolder = new ListenerHolder();
    }

    /**
     * Returns true for an empty map, so callers also check the tag list themselves.
     */
    private boolean areAllTagsMeasured() {
        for (Integer textSize : displayNameToTextSizeMap.values()) {
            if (textSize == UNMEASURED_INT) {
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
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        // Once the activity model's data is cleared nothing is moved in, leaving this layout
        // childless and onMeasure at zero height.
        if (utilityActivityModel.isDataCleared()) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < MAX_TAGS_INT; i++) {
                // Child 0 is taken on every pass because removing it shifts the rest down; after
                // six passes the six pills sit at indices 0 to 5 here in their inflated order.
                TagPillView tagPill = (TagPillView) vg.getChildAt(0);
                vg.removeView(tagPill);
                if (tagPill != null) {
                    parent.addView(tagPill);
                }
                tagPill.setTagTitleTypeface(utilityActivityModel.getTagPillViewTypeface());
                // The index is copied into a final local so each click handler reports its own
                // pill position, which onTagClicked uses as a list position.
                final int tagIndex = i;
                tagPill.setOnClickListener(v -> onTagClicked(tagIndex));
                tagPill.setLocation(location);
            }

            // The next inflated child after the six pills is taken as the add-tags button and
            // lands at index 6.
            addTagsButtonTextView = (TextView) vg.getChildAt(0);
            vg.removeView(addTagsButtonTextView);
            addTagsButtonTextView.setTypeface(utilityActivityModel.getTagPillViewTypeface());
            if (addTagsButtonTextView != null) {
                parent.addView(addTagsButtonTextView);
            }
            addTagsButtonTextView.setOnClickListener(v -> onAddTagsClicked());
        }

        // An empty map with a stored list means setTagsToShow ran while there were no children and
        // returned early, so it is replayed with the saved arguments.
        if (tagItemList != null && tagItemList.size() > 0 && displayNameToTextSizeMap.size() == 0) {
            // the TagPillViews were added after setTagsToShow was called
            // populate map now
            setTagsToShow(tagItemList, shouldShowAddTagsButton, listenerHolder.listener);
        }
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Binding waits until pills exist, tags and widths are present and a non-zero height was
        // measured, which onMeasure allows only once every width is known.
        if (getChildCount() > 0 &&
            tagItemList != null && tagItemList.size() > 0 &&
            displayNameToTextSizeMap.size() > 0 && getHeight() > 0) {
            // Pill i is bound to tag i, up to six; this runs on every layout pass, so binding
            // repeats whenever the layout is laid out again.
            for (int i = 0; i < tagItemList.size() && i < MAX_TAGS_INT; i++) {
                TagPillView tagPillView = ((TagPillView) getChildAt(i));
                tagPillView.bindToTagItem(tagItemList.get(i));
            }
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until there are tags, children and a width for every name, height collapses to zero so
        // nothing shows half laid out.
        if (tagItemList == null || tagItemList.isEmpty() || getChildCount() == 0 || !areAllTagsMeasured()) {
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }
        int maxChildCount = getChildCount();
        int allowedLayoutWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int curLayoutWidth = 0;

        int lineCount = 0;
        int itemsOnLineCount = 0;
        for (int i = 0; i < maxChildCount; i++) {
            View child = getChildAt(i);
            // ViewStub and GONE children take no space, so hidden pills and a hidden button leave
            // no gaps in a row.
            if (child instanceof ViewStub || child.getVisibility() == GONE) {
                continue;
            }
            int availiableChildWidth;
            // The add-tags button measures itself; pills get the exact width computed from their
            // text, looked up by tag i since pill index i matches tag index i.
            if (child instanceof TextView) {
                measureChild(child, widthMeasureSpec, tagPillLineHeightMeasureSpec);
                availiableChildWidth = child.getMeasuredWidth();
            } else {
                FollowableTagItemViewModel tagItem = tagItemList.get(i);
                availiableChildWidth = displayNameToTextSizeMap.get(tagItem.displayName);
                child.measure(MeasureSpec.makeMeasureSpec(availiableChildWidth, MeasureSpec.EXACTLY),
                    tagPillLineHeightMeasureSpec);
            }
            // Wrapping compares the child width without its margin and never wraps the first item
            // on a row. With 300 px allowed, an 8 px margin and widths 120, 100, 90: 120 goes at x
            // 0 (running 128), 100 at x 128 (running 236), then 236 + 90 = 326 exceeds 300, so 90
            // starts row 1 at x 0 with running width 98.
            if (curLayoutWidth + availiableChildWidth > allowedLayoutWidth && itemsOnLineCount > 0) {
                lineCount++;
                curLayoutWidth = availiableChildWidth + tagPillRightMarginPixels;
                child.setTranslationX(0);
                itemsOnLineCount = 0;
            } else {
                child.setTranslationX(curLayoutWidth);
                curLayoutWidth += availiableChildWidth + tagPillRightMarginPixels;
            }
            // Positions are applied only as translations; onLayout here just calls through to
            // FrameLayout and binds data.
            child.setTranslationY(lineCount * tagPillLineHeight);
            itemsOnLineCount++;
        }
        // Height is one row per line plus vertical padding; the example above gives padding plus
        // two row heights.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
            getPaddingTop() + getPaddingBottom() + tagPillLineHeight * (lineCount + 1));
    }
    @Override
    public void onStringMeasured(String word, int widthInPixels) {
        // Widths for names not in the current map, such as replies meant for a list since replaced
        // by setTagsToShow, are dropped.
        if (!displayNameToTextSizeMap.containsKey(word)) {
            // not waiting on that string
            return;
        }

        // The stored width includes both side paddings, so it is the full pill width onMeasure
        // uses.
        displayNameToTextSizeMap.put(word, widthInPixels + tagPaddingPixels);
        if (areAllTagsMeasured()) {
            // measured everything!
            requestLayout();
        }
    }
    /**
     * The index is the pill position fixed at inflation, used directly as a position in
     * tagItemList.
     */
    void onTagClicked(int index) {
        if (listenerHolder.listener != null) {
            listenerHolder.listener.onTagPillClicked(tagItemList.get(index));
        }
    }
    public void setTagsToShow(List<FollowableTagItemViewModel> tagItemList, boolean shouldShowAddTagsButton, TagPillLayoutListener listener) {
        this.tagItemList = tagItemList;
        this.shouldShowAddTagsButton = shouldShowAddTagsButton;
        listenerHolder.listener = listener;

        // Old widths are dropped first, so replies for the previous list are ignored by
        // onStringMeasured.
        displayNameToTextSizeMap.clear();
        if (getChildCount() == 0) {
            // we will get called onInflate again
            return;
        }
        addTagsButtonTextView.setVisibility(shouldShowAddTagsButton ? VISIBLE : GONE);
        for (FollowableTagItemViewModel tagItem : ListUtils.emptyIfNull(tagItemList)) {
            displayNameToTextSizeMap.put(tagItem.displayName, UNMEASURED_INT);
        }
        for (int i = 0; i < MAX_TAGS_INT; i++) {
            TagPillView tagView = ((TagPillView) getChildAt(i));
            // Visible pills count distinct display names, so three tags where two share a name
            // show two pills.
            if (i < displayNameToTextSizeMap.size()) {
                tagView.setVisibility(VISIBLE);
            } else {
                tagView.setVisibility(GONE);
            }
        }
        // Each width request reports back through onStringMeasured, and the reply that completes
        // the map triggers requestLayout.
        for (String word : displayNameToTextSizeMap.keySet()) {
            utilityActivityModel.getStringPixelWidth(word, this);
        }
    }
}
