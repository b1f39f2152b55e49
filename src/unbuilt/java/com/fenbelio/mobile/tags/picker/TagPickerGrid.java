/*
 * A RecyclerView grid that shows the tag picker list and passes selections to a host. At
 * construction it takes its presenter from the hosting activity and registers itself as the data
 * listener. On the first attach it builds the adapter, layout and spacing, then asks the presenter
 * for the default tags. Fetched items replace the adapter's contents, and clicks on item view
 * models go to the host given through setTagPickerHost.
 */
package com.fenbelio.mobile.tags.picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.mvp.PresentableActivity;
import com.fenbelio.mobile.search.SearchActivity;
import com.fenbelio.mobile.util.TagUtils;

import java.util.List;

public class TagPickerGrid extends RecyclerView implements TagPickerPresenter.TagDataListener, TagPickerAdapter.TagPickerItemClickListener {

    private TagPickerPresenter presenter;
    /**
     * May stay null, in which case clicks do nothing; it must be set before the first attach to
     * affect the fetch.
     */
    private TagPickerHost tagPickerHost;
    private TagPickerAdapter tagPickerAdapter;

    public TagPickerGrid(Context context) {
        this(context, null);
    }

    public TagPickerGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagPickerGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The presenter comes from the hosting activity, so this view only works inside a
        // PresentableActivity. Any other context throws.
        if (context instanceof PresentableActivity){
            // The cast expects the activity's presenter to be a TagPickerPresenter, and any other
            // type throws ClassCastException.
            presenter = (TagPickerPresenter) ((PresentableActivity)context).providePresenter(null);
            presenter.setTagPickerDataListener(this);
        } else {
            throw new RuntimeException("A PresentableActivity is required for SearchTopicsView");
        }
    }

    /**
     * Runs once per view, because onAttachedToWindow calls it only while the adapter is still
     * null. The fetch flag is read from the host here.
     */
    private void setupTopics(){
        // Setup data
        tagPickerAdapter = new TagPickerAdapter(null, this);

        // Setup layout
        setLayoutManager(TagUtils.getTagPickerLayoutManager(tagPickerAdapter, getContext()));

        // Add item decorator for spacing
        addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing)));

        // The adapter starts out empty, and the list arrives through onTagsListFetched.
        setAdapter(tagPickerAdapter);

        //Data Fetch
        presenter.fetchDefaultTags(tagPickerHost instanceof SearchActivity);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Setup and the fetch run on the first attach, not at construction.
        if (tagPickerAdapter == null) {
            setupTopics();
        }
    }

    @Override
    public void onTagPickerItemClicked(int position) {
        Object selectedItem = tagPickerAdapter.getItem(position);

        // section headers are ignored
        if ((selectedItem instanceof TagPickerItemViewModel)
                && (tagPickerHost != null)) {

            tagPickerHost.onTagItemSelected((TagPickerItemViewModel) selectedItem);
        }
    }

    @Override
    public void onTagsListFetched(List<Object> tagItemViewModels) {
        // Relies on setupTopics having run, since the adapter is created there.
        tagPickerAdapter.setItems(tagItemViewModels);
    }

    @Override
    public void onTagsListFetchFailed() {

    }

    public void setTagPickerHost(TagPickerHost topicPickerHost) {
        this.tagPickerHost = topicPickerHost;
    }

    public interface TagPickerHost {
        void onTagItemSelected(TagPickerItemViewModel viewModel);
    }
}
