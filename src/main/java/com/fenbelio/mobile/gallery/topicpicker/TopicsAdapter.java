/*
 * Feeds a list of topics and section headers to a RecyclerView through adapter delegates, each
 * registered under its TopicsAdapter$ViewType ordinal. The topic delegate holds the selected
 * section and the click listener; the header delegate draws headers. The rows live in the
 * inherited items field, which setItems refills in place, and setSelectedTopic passes a new
 * selection to the topic delegate and redraws.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import com.hannesdorfmann.adapterdelegates.AbsDelegationAdapter;
import com.fenbelio.mobile.gallery.GallerySection;

import java.util.ArrayList;
import java.util.List;

public class TopicsAdapter extends AbsDelegationAdapter<List<Object>> {

    private TopicAdapterDelegate topicAdapterDelegate;

    public TopicsAdapter(List<TopicViewModel> items, TopicAdapterDelegate$TopicClickListener clickListener) {
        // With no selection given, the selected section is built from id 32767.
        this(items, new GallerySection(32767), clickListener);
    }

    public TopicsAdapter(List<TopicViewModel> items, GallerySection selectedSection,
            TopicAdapterDelegate$TopicClickListener clickListener) {
        // Copies the caller's list so later changes to it don't reach the adapter; a null list
        // gives an empty one.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        setHasStableIds(true);
        topicAdapterDelegate = new TopicAdapterDelegate(TopicsAdapter$ViewType.TOPIC.ordinal(), selectedSection, clickListener);
        delegatesManager.addDelegate(topicAdapterDelegate);
        delegatesManager.addDelegate(new SectionHeaderAdapterDelegate(TopicsAdapter$ViewType.SECTION_HEADER.ordinal()));
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        // Topics use their section id and headers their HeaderType ordinal; any item that is
        // neither a TopicViewModel nor a SectionHeaderAdapterDelegate$HeaderType makes the cast
        // throw ClassCastException.
        return item instanceof TopicViewModel ? (long) ((TopicViewModel) item).gallerySection().getId() :
                ((SectionHeaderAdapterDelegate$HeaderType) item).ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectedTopic(GallerySection selectedSection) {
        if (topicAdapterDelegate != null) {
            topicAdapterDelegate.setSelectedSection(selectedSection);
            // Every row is redrawn, because neither the old nor the new selected row's position is
            // tracked here.
            notifyDataSetChanged();
        }
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
