/*
 * A scrolling grid that shows the tag picker's list of section headers, gallery items and hashtag
 * items, with the data supplied by a presenter taken from the hosting activity. The constructor
 * gets the presenter and registers this view as its data listener. On the first attach to a
 * window, the view builds its adapter, layout manager and item spacing, then asks the presenter
 * for the default tags. Fetched lists go straight into the adapter. A click is forwarded to the
 * host only when it lands on an item view model, not on a header.
 */
package com.fenbelio.mobile.common.ui.tags.picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.mvp.PresentableActivity;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.search.SearchActivity;
import com.fenbelio.mobile.util.TagUtils;

import java.util.List;

/**
 * View that takes care of showing the topics. It shows galleries and hashtags.
 */
public class TagPickerGrid extends RecyclerView implements TagPickerPresenter.TagDataListener,
        TagPickerAdapter.TagPickerItemClickListener {

    public interface TagPickerHost {
        void onTagItemSelected(TagPickerItemViewModel tagItem);
    }

    private TagPickerAdapter tagPickerAdapter;
    private TagPickerHost tagPickerHost;

    private TagPickerPresenter presenter;

    public TagPickerGrid(Context context) {
        this(context, null);
    }

    public TagPickerGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagPickerGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Precondition: the view must be inflated with an activity that is a PresentableActivity.
        // Any other context, including a ContextWrapper around such an activity, fails this
        // instanceof check and throws during construction.
        if (!(context instanceof PresentableActivity)) {
            throw new RuntimeException("A PresentableActivity is required for SearchTopicsView");
        }

        // The cast assumes the activity hands back a TagPickerPresenter; any other presenter type
        // causes a ClassCastException here.
        presenter = (TagPickerPresenter) ((PresentableActivity) context).providePresenter(null);
        // The presenter stores this listener only through a WeakReference, so registering does not
        // keep the view alive.
        presenter.setTagPickerDataListener(this);
    }

    private void setupTopics() {
        // The adapter starts with no items and is filled later by onTagsListFetched.
        tagPickerAdapter = new TagPickerAdapter(null, this);
        setLayoutManager(TagUtils.getTagPickerLayoutManager(tagPickerAdapter, getContext()));
        addItemDecoration(
                new GridSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing)));

        setAdapter(tagPickerAdapter);

        // This runs on first attach, so setTagPickerHost must be called before the view is attached for
        // the SearchActivity check to see the host.
        presenter.fetchDefaultTags(tagPickerHost instanceof SearchActivity);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null adapter marks the first attach. Later re-attaches skip setup, so they neither
        // fetch again nor stack a second spacing decoration.
        if (tagPickerAdapter == null) {
            setupTopics();
        }
    }

    @Override
    public void onTagPickerItemClicked(int position) {
        // The adapter holds a mixed list of HeaderType markers and TagPickerItemViewModel entries,
        // so the item at this position may be a header.
        Object tagItem = tagPickerAdapter.getItem(position);

        // We can only handle if it is an item clicked.
        if (tagItem instanceof TagPickerItemViewModel && tagPickerHost != null) {
            tagPickerHost.onTagItemSelected((TagPickerItemViewModel) tagItem);
        }
    }

    @Override
    public void onTagsListFetched(List<Object> hashTags) {
        // The list is already in display order: featured items first, then each non-empty
        // section's header followed by that section's items.
        tagPickerAdapter.setItems(hashTags);
    }

    @Override
    public void onTagsListFetchFailed() {

    }

    /**
     * While the host is null, clicks on items are ignored.
     */
    public void setTagPickerHost(TagPickerHost tagPickerHost) {
        this.tagPickerHost = tagPickerHost;
    }
}
