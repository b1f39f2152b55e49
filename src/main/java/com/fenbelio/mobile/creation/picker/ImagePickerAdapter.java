/*
 * Backs the picker grid with a mixed list of media items and picker action entries, and picks an
 * image or action view holder by each item's type. The list is copied at construction and replaced
 * whole by setItems, which triggers a full refresh. Stable ids come from each item's own id. Image
 * holders receive the presenter through a weak reference, so the adapter does not keep the
 * presenter alive.
 */
package com.fenbelio.mobile.creation.picker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.GlideUtils;
import com.fenbelio.mobile.util.MediaStoreImage;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_ACTION = 1;

    /**
     * Weak so the adapter does not extend the presenter's lifetime; image holders may receive null
     * once the presenter is gone.
     */
    private WeakReference<AbstractImagePickerPresenter> presenterRef;
    private GlideUtils.CrossFadeStringToBitmapRequestListener glideListener;
    private List<Object> items; // list is either MediaStoreImage or ImagePickerPresenter.PickerAction

    public ImagePickerAdapter(List<Object> initialItems, AbstractImagePickerPresenter presenter){
        // Copies the input so later changes by the caller do not affect the grid; a null input
        // gives an empty list.
        items = initialItems != null ? new ArrayList<>(initialItems) : new ArrayList<>();
        presenterRef = new WeakReference<>(presenter);
        glideListener = new GlideUtils.CrossFadeStringToBitmapRequestListener();
        // Called in the constructor, before any observer is registered, which RecyclerView
        // requires. Stable ids let holders stay matched to items across notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        // Media ids and action ids share one id space, so stable ids stay unique only if the two
        // do not overlap.
        if (item instanceof MediaStoreImage) {
            return ((MediaStoreImage)item).id;
        } else if (item instanceof ImagePickerPresenter.PickerAction) {
            return ((ImagePickerPresenter.PickerAction) item).id;
        }
        // Any other item type falls back to RecyclerView's default, NO_ID.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Anything that is not a MediaStoreImage is shown as an action.
        if (item instanceof MediaStoreImage) {
            return VIEW_TYPE_IMAGE;
        }
        return VIEW_TYPE_ACTION;
    }

    /**
     * Returns the live list, not a copy; changes made through it do not notify the RecyclerView.
     */
    public List<Object> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Object item = items.get(position);
        // Chooses by holder class, which matches the view type picked in onCreateViewHolder, so
        // each cast lines up with the item kind.
        if (holder instanceof ImagePickerActionsViewHolder) {
            ImagePickerActionsViewHolder actionHolder = (ImagePickerActionsViewHolder)holder;
            actionHolder.bind((ImagePickerPresenter.PickerAction) item);
        } else if (holder instanceof ImagePickerImageViewHolder) {
            ImagePickerImageViewHolder imageHolder = (ImagePickerImageViewHolder) holder;
            imageHolder.bind((MediaStoreImage) item, glideListener);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                // The presenter is resolved when the holder is created, so a holder created after
                // the presenter was collected keeps null.
                AbstractImagePickerPresenter presenter = null;
                if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
                    presenter = presenterRef.get();
                }
                return new ImagePickerImageViewHolder(inflater.inflate(R.layout.item_image_picker, parent, false), presenter);
            default:
                return new ImagePickerActionsViewHolder(inflater.inflate(R.layout.item_image_picker_action, parent, false));
        }
    }

    /**
     * Clears the list before copying in the new one, so passing the result of getItems() leaves
     * the list empty. Elements are not type-checked by the unchecked cast.
     */
    public void setItems(List<?> newMediaList) {
        items.clear();

        //noinspection unchecked
        items.addAll((List<Object>)newMediaList);
        notifyDataSetChanged();
    }
}
