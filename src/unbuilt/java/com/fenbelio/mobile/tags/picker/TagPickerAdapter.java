/*
 * Shows a flat list that mixes HeaderType section markers with TagPickerItemViewModel rows.
 * getItemViewType picks one of three view types from each entry's class and its isFeatured flag,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the entry
 * back according to the holder's class. Row taps reach the TagPickerItemClickListener as a
 * position, which callers can map back to an entry with getItem.
 */
package com.fenbelio.mobile.tags.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class TagPickerAdapter extends RecyclerView.a_2 {

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_TAG_ITEM = 1;
    private static final int VIEW_TYPE_FEATURED_ITEM = 2;
    /**
     * Entries are expected to be TagPickerItemViewModel or HeaderType; any other entry is given
     * the section type and then fails the HeaderType cast in onBindViewHolder.
     */
    private List<Object> tagPickerItems;
    private TagPickerItemClickListener itemClickListener;

    public TagPickerAdapter(List<Object> items, TagPickerItemClickListener itemClickListener) {
        // A null list becomes an empty one; otherwise the entries are copied, so later changes to
        // the caller's list do not reach the adapter.
        tagPickerItems = items == null ? new ArrayList<Object>() : new ArrayList<>(items);
        this.itemClickListener = itemClickListener;
    }

    public Object getItem(int position) {
        return tagPickerItems.get(position);
    }

    @Override
    public int getItemCount() {
        return tagPickerItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = tagPickerItems.get(position);
        if (item instanceof TagPickerItemViewModel) {
            // For example, a view model with isFeatured true maps to 2, one with false maps to 1,
            // and a HeaderType maps to 0.
            return ((TagPickerItemViewModel) item).isFeatured() ? VIEW_TYPE_FEATURED_ITEM : VIEW_TYPE_TAG_ITEM;
        }

        return VIEW_TYPE_SECTION;
    }

    @Override
    public void onBindViewHolder(RecyclerView.w holder, int position) {
        // Branches on the holder's class, which agrees with the entry's class only because
        // onCreateViewHolder built the holder from the same view type.
        if (holder instanceof TagPickerItemViewHolder) {
            ((TagPickerItemViewHolder) holder).bind((TagPickerItemViewModel) tagPickerItems.get(position));
        } else if (holder instanceof FeaturedTagPickerItemViewHolder) {
            ((FeaturedTagPickerItemViewHolder) holder).bind((TagPickerItemViewModel) tagPickerItems.get(position));
        } else {
            ((TagPickerSectionViewHolder) holder).bind((HeaderType) tagPickerItems.get(position));
        }
    }

    @Override
    public RecyclerView.w onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_FEATURED_ITEM:
                View featuredItem = inflater.inflate(R.layout.tag_picker_featured_item, parent, false);
                return new FeaturedTagPickerItemViewHolder(featuredItem, itemClickListener);
            case VIEW_TYPE_TAG_ITEM:
                View tagItem = inflater.inflate(R.layout.tag_picker_item, parent, false);
                return new TagPickerItemViewHolder(tagItem, itemClickListener);
            case VIEW_TYPE_SECTION:
            // Any unrecognized view type falls through to the section header layout.
            default:
                View header = inflater.inflate(R.layout.tag_picker_header, parent, false);
                return new TagPickerSectionViewHolder(header);
        }
    }

    /**
     * Unlike the constructor, this keeps the given list itself, with no copy and no null check,
     * and redraws every row because no finer change is reported.
     */
    public void setItems(List<Object> tagPickerItems) {
        this.tagPickerItems = tagPickerItems;
        notifyDataSetChanged();
    }

    public enum HeaderType {
        FEATURED             (R.string.featured_section_header),
        TAGS                 (R.string.tag_section_header),
        GALLERIES            (R.string.gallery_section_header);

        private int headerStringId;

        HeaderType(int headerStringId) {
            this.headerStringId = headerStringId;
        }

        public int getHeaderStringId() {
            return headerStringId;
        }
    }

    public interface TagPickerItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onTagPickerItemClicked(int position);
    }
}
