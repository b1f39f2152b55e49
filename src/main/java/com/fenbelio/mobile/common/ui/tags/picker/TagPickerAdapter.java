/*
 * Shows a mixed list of section headers, plain tags and featured tags in one RecyclerView.
 * getItemViewType picks each row's type from the item's class and featured flag, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the item back to
 * the type its holder expects. Tag and featured holders share one click listener, which receives
 * only a position in the current list.
 */
package com.fenbelio.mobile.common.ui.tags.picker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class TagPickerAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_TAG_ITEM = 1;
    private static final int VIEW_TYPE_FEATURED_ITEM = 2;

    private TagPickerItemClickListener itemClickListener;

    /**
     * Holds TagPickerItemViewModel and HeaderType objects. Any other type is treated as a header
     * and fails its cast when bound.
     */
    private List<Object> tagPickerItems;

    public TagPickerAdapter(List<Object> items, TagPickerItemClickListener itemClickListener) {
        // A null list becomes an empty one, and a given list is copied, so later changes by the
        // caller do not reach the adapter.
        this.tagPickerItems = (items == null) ? new ArrayList<Object>() : new ArrayList<>(items);
        this.itemClickListener = itemClickListener;
    }

    public Object getItem(int position){
        return tagPickerItems.get(position);
    }

    @Override public int getItemCount() {
        return tagPickerItems.size();
    }

    @Override public int getItemViewType(int position) {
        Object obj = tagPickerItems.get(position);
        if (obj instanceof TagPickerItemViewModel) {
            if (((TagPickerItemViewModel) obj).isFeatured()) {
                return VIEW_TYPE_FEATURED_ITEM;
            }
            return VIEW_TYPE_TAG_ITEM;
        }
        // Everything that is not a TagPickerItemViewModel, such as a HeaderType, lands here.
        return VIEW_TYPE_SECTION;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagPickerItemViewHolder) {
            ((TagPickerItemViewHolder)holder).bind((TagPickerItemViewModel)tagPickerItems.get(position));
        } else if (holder instanceof FeaturedTagPickerItemViewHolder) {
            ((FeaturedTagPickerItemViewHolder)holder).bind((TagPickerItemViewModel)tagPickerItems.get(position));
        } else {
            ((TagPickerSectionViewHolder)holder).bind((TagPickerAdapter.HeaderType)tagPickerItems.get(position));
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_TAG_ITEM:
                return new TagPickerItemViewHolder(inflater.inflate(R.layout.tag_picker_item, parent, false), itemClickListener);
            case VIEW_TYPE_FEATURED_ITEM:
                return new FeaturedTagPickerItemViewHolder(inflater.inflate(R.layout.tag_picker_featured_item, parent, false), itemClickListener);
            default:
                // The section type and any unknown view type both get a header row.
                return new TagPickerSectionViewHolder(inflater.inflate(R.layout.tag_picker_header, parent, false));
        }
    }

    public void setItems(List<Object> tagPickerItems) {
        // Unlike the constructor, this keeps the caller's list itself, with no copy or null check,
        // and then redraws all rows.
        this.tagPickerItems = tagPickerItems;
        this.notifyDataSetChanged();
    }

    public enum HeaderType {
        FEATURED(R.string.featured_section_header),
        TAGS(R.string.tag_section_header),
        GALLERIES(R.string.gallery_section_header);

        private int headerStringId;

        HeaderType(int headerStringId) {
            this.headerStringId = headerStringId;
        }

        public int getHeaderStringId() {
            return headerStringId;
        }
    }

    public interface TagPickerItemClickListener {
        void onTagPickerItemClicked(int position);
    }
}
