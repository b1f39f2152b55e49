/*
 * Post-items adapter that puts a call-to-action row for the current special event at the top of
 * the list. setItems first lets the base adapter store the items, then inserts a CALL_TO_ACTION
 * marker at position 0. getItemViewType, getItemId and onCreateViewHolder spot that marker and
 * give it its own view type and holder. bind chooses the row's text from the current event data's
 * team.
 */
package com.fenbelio.mobile.creation.preview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadItemModel;

import java.util.List;

/**
 * A different adapter than {@link PostItemsAdapter}, used for displaying upload items w/ special events.
 */
class SpecialEventPostItemsAdapter extends PostItemsAdapter {
    public SpecialEventPostItemsAdapter(List<UploadItemModel> items, UploadInfoViewHolder.UploadInfoChangeListener uploadChangeListener, PostItemViewHolder.PostItemListener postItemListener
            , PostImageItemViewHolder.PostImageItemListener postImageItemListener) {
        // Passes false for the base adapter's boolean flag, whose meaning is defined in
        // PostItemsAdapter.
        super(items, uploadChangeListener, postItemListener, false, postImageItemListener);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder result;

        // Only the marker's value of 100 gets the event CTA layout. Every other view type goes to
        // the base adapter, so the base types should not also use 100.
        if (viewType == ViewType.CALL_TO_ACTION.value) {
            View view = inflater.inflate(R.layout.item_creation_event_cta, parent, false);
            result = new CallToActionViewHolder(view);
        } else {
            result = super.onCreateViewHolder(parent, viewType);
        }
        return result;
    }

    @Override public int getItemViewType(int position) {
        Object item = getItem(position);
        // The marker is an enum value rather than an upload item, so it is checked before the base
        // adapter sees the position.
        if (item instanceof ViewType) {
            return ((ViewType) item).value;
        }
        return super.getItemViewType(position);
    }

    @Override public long getItemId(int position) {
        Object item = getItem(position);
        // The marker's fixed value of 100 also serves as its stable item id, so the CTA row keeps
        // the same id across updates.
        if (item instanceof ViewType) {
            return ((ViewType) item).value;
        }
        return super.getItemId(position);
    }

    /**
     * The CTA is added after the base call, so it ends up first even though the base adapter
     * replaces the item list.
     */
    @Override protected void setItems(List<Object> newItems) {
        super.setItems(newItems);
        addCallToActionItem();
    }

    // region View Types
    private enum ViewType {
        CALL_TO_ACTION(100);

        int value;

        ViewType(int value) {
            this.value = value;
        }
    }
    // endregion

    private void addCallToActionItem() {
        // Inserted at index 0 and announced with notifyItemInserted(0), so the CTA row stays at
        // the top.
        items.add(0, ViewType.CALL_TO_ACTION);
        notifyItemInserted(0);
    }

    private class CallToActionViewHolder extends RecyclerView.ViewHolder implements Bindable {

        public CallToActionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A team of "human", in any letter case, gets the human text. Any other team gets the
         * zombie text. A root view that is not a TextView is left untouched.
         */
        @Override public void bind(Object item, boolean fromBind) {
            if (itemView instanceof TextView) {
                TextView textView = (TextView) itemView;

                // inject event cta text based on event information
                if (ImgurApplication.component()
                        .specialEvents()
                        .getCurrentEventData().data.team
                        .equalsIgnoreCase("human")) {
                    textView.setText(R.string.event_human_call_to_action);

                } else {
                    textView.setText(R.string.event_zombie_call_to_action);
                }
            }
        }
    }
}
