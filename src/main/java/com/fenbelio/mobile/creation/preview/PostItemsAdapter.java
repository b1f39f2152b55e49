/*
 * Feeds a RecyclerView with the rows of a post preview from one mixed list of objects. Each row's
 * Java type picks its view type; placeholder rows are a ViewType constant stored in the list
 * itself. getItemViewType maps an item to a ViewType ordinal, onCreateViewHolder maps that ordinal
 * to a layout and holder, and onBindViewHolder hands the raw item plus the shared disabled flag to
 * any holder implementing Bindable. Stable ids are on, so getItemId has to give each row an id
 * that survives list replacement. Callers change rows through the position-checked update and
 * remove methods, which notify the view unless told not to, and the tiled image fetcher is shared
 * by the image holders until cleanup releases it.
 */
package com.fenbelio.mobile.creation.preview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.imageloader.GlideImageLoader;
import com.fenbelio.mobile.creation.upload.PreviewItemViewModel;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.creation.upload.VideoUploadViewModel;
import com.fenbelio.mobile.gallery.inside.TiledImageFetcher;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the individual cells of the post preview list.
 */
public class PostItemsAdapter extends RecyclerView.Adapter {

    /**
     * Implemented by holders that redraw themselves from a list item; disabled tells them to stop
     * reacting to input while the whole list is frozen.
     */
    interface Bindable {
        void bind(Object model, boolean disabled);
    }

    /**
     * Ordinals double as the RecyclerView view type ints, so reordering the constants changes the
     * int each row reports. ADD_IMAGES_ITEM, TOS and DEFAULT are only reachable through the
     * ViewType branch of getItemViewType, that is, when the constant itself sits in the list.
     */
    public enum ViewType {
        POST_INFO, MEDIA_UPLOAD_VIDEO, POST_ITEM, ADD_IMAGES_ITEM, POST_TAGS,
        TOS, VIDEO, TILED, STATIC, DEFAULT;

        /**
         * Linear scan over the constants; any ordinal outside the enum yields DEFAULT instead of
         * throwing as values()[ordinal] would.
         */
        protected static ViewType fromOrdinal(int ordinal) {
            ViewType[] values = values();
            for (ViewType value : values) {
                if (value.ordinal() == ordinal) {
                    return value;
                }
            }

            return ViewType.DEFAULT;
        }
    }

    /**
     * Holds model objects and bare ViewType constants side by side; getItems hands out this same
     * instance, so outside edits need a matching notify call.
     */
    protected List<Object> items;
    private boolean isPostEditable;
    private boolean videoUploadEnabled;
    private PostItemViewHolder.PostItemListener postItemListener;
    private PostImageItemViewHolder.PostImageItemListener postImageItemListener;
    private UploadInfoViewHolder.UploadInfoChangeListener uploadInfoChangeListener;
    private VideoItemViewHolder.VideoTrimListener videoTrimListener;
    private TiledImageFetcher tiledImageFetcher;
    /**
     * Passed to every bind; only disableAllItems and enableAllItems change it, and each of them
     * rebinds all rows.
     */
    private boolean disabled;

    public PostItemsAdapter(@Nullable List<UploadItemModel> uploadItems, UploadInfoViewHolder.UploadInfoChangeListener uploadInfoChangeListener,
                            PostItemViewHolder.PostItemListener postItemListener, boolean isPostEditable,
                            PostImageItemViewHolder.PostImageItemListener postImageItemListener, VideoItemViewHolder.VideoTrimListener videoTrimListener) {
        // Copied into a List<Object> so rows of other types can join the upload items and the
        // caller's list is never changed; null gives an empty adapter.
        this.items = (uploadItems == null) ? new ArrayList<>() : new ArrayList<Object>(uploadItems);
        // RecyclerView then uses getItemId to match existing views to rows across full refreshes.
        setHasStableIds(true);
        this.postItemListener = postItemListener;
        this.uploadInfoChangeListener = uploadInfoChangeListener;
        this.tiledImageFetcher = new TiledImageFetcher();
        this.isPostEditable = isPostEditable;
        this.postImageItemListener = postImageItemListener;
        this.videoTrimListener = videoTrimListener;
        // Read once here, so the value captured at construction is what every add-images holder of
        // this adapter receives.
        this.videoUploadEnabled = FeatureUtils.videoUploadEnabled();
    }

    public void cleanup() {
        // release the tiled image fetcher
        if (tiledImageFetcher != null) {
            tiledImageFetcher.cleanup();
            // Nulling the field means holders created after this call are given a null fetcher.
            tiledImageFetcher = null;
        }
    }

    public void disableAllItems() {
        disabled = true;
        notifyDataSetChanged();
    }

    public void enableAllItems() {
        disabled = false;
        notifyDataSetChanged();
    }

    /**
     * @return the item at the given position or null, checking array bounds
     */
    public Object getItem(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), return null instead of
        // throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Upload rows use their database column id and images a hash of the image id. The upload
        // info and tags rows get Long.MIN_VALUE and Long.MIN_VALUE + 1. Every other row, including
        // ViewType placeholders and the null returned for an out-of-range position, shares
        // Long.MIN_VALUE + 2.
        Object model = getItem(position);
        if (model instanceof PreviewItemViewModel) {
            return ((PreviewItemViewModel) model).getDbColumnId();
        } else if (model instanceof ImageViewModel) {
            return StringUtils.hashStr(((ImageViewModel) model).getImageItem().getId());
        } else if (model instanceof UploadInfoViewModel) {
            return Long.MIN_VALUE;
        } else if (model instanceof PostTagsViewModel) {
            return -9223372036854775807L;
        } else {
            return -9223372036854775806L;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Order of the checks matters: an object matching more than one model class takes the
        // first branch, so VideoUploadViewModel is tested before PreviewItemViewModel.
        Object object = items.get(position);
        if (object instanceof UploadInfoViewModel) {
            return ViewType.POST_INFO.ordinal();
        } else if (object instanceof VideoUploadViewModel) {
            return ViewType.MEDIA_UPLOAD_VIDEO.ordinal();
        } else if (object instanceof PreviewItemViewModel) {
            return ViewType.POST_ITEM.ordinal();
        } else if (object instanceof PostTagsViewModel) {
            return ViewType.POST_TAGS.ordinal();
        } else if (object instanceof ViewType) {
            return((ViewType) object).ordinal();
        } else if (object instanceof ImageViewModel) {
            // An animated image with an mp4 becomes VIDEO, while an animated one without an mp4
            // falls through to STATIC. A still image that is tall and skinny and taller than the
            // loader's max bitmap size, for example height 12000 against a max of 4096, becomes
            // TILED.
            ImageItem imageItem = ((ImageViewModel) object).getImageItem();
            if (imageItem.isAnimated() && !TextUtils.isEmpty(imageItem.getMp4())) {
                return ViewType.VIDEO.ordinal();
            } else if (!imageItem.isAnimated() && imageItem.isImageTallAndSkinny() && imageItem.getHeight() > GlideImageLoader.getMaxBitmapSize()) {
                return ViewType.TILED.ordinal();
            } else {
                return ViewType.STATIC.ordinal();
            }
        } else {
            // Any other type fails right here, while the list is being laid out.
            throw new RuntimeException("Object with no corresponding ViewType added to PostItemsAdapter");
        }
    }

    public List<Object> getItems() {
        return items;
    }

    public int getTagsItemPosition() {
        // indexOf returns the first element equal to the match; -1 means the list has no tags row.
        for (Object object : items) {
            if (object instanceof PostTagsViewModel) {
                return items.indexOf(object);
            }
        }
        return -1;
    }

    public int getUploadInfoViewPosition() {
        for (Object object : items) {
            if (object instanceof UploadInfoViewModel) {
                return items.indexOf(object);
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch pairs a view type with its layout. The three image types share one layout
        // and holder, which is also given the view type. TOS, DEFAULT and any unmatched int all
        // get the terms row.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ViewType.POST_INFO.ordinal()) {
            View view = inflater.inflate(R.layout.upload_info_item_view, parent, false);
            return new UploadInfoViewHolder(view, uploadInfoChangeListener, isPostEditable);
        } else if (viewType == ViewType.MEDIA_UPLOAD_VIDEO.ordinal()) {
            View view = inflater.inflate(R.layout.view_preview_video_item, parent, false);
            return new VideoItemViewHolder(view, postItemListener, videoTrimListener);
        } else if (viewType == ViewType.POST_ITEM.ordinal()) {
            View view = inflater.inflate(R.layout.preview_post_item_view, parent, false);
            return new PostItemViewHolder(view, postItemListener);
        } else if (viewType == ViewType.ADD_IMAGES_ITEM.ordinal()) {
            TextView view = (TextView)inflater.inflate(R.layout.item_creation_preview_add_images, parent, false);
            return new AddImagesItemViewHolder(view, videoUploadEnabled);
        } else if (viewType == ViewType.POST_TAGS.ordinal()) {
            View view = inflater.inflate(R.layout.item_creation_tags, parent, false);
            return new TagsViewHolder(view);
        } else if (viewType == ViewType.VIDEO.ordinal() || viewType == ViewType.STATIC.ordinal() || viewType == ViewType.TILED.ordinal()) {
            View view = inflater.inflate(R.layout.edit_post_item_view, parent, false);
            return new PostImageItemViewHolder(view, tiledImageFetcher, viewType, postImageItemListener);
        } else {
            View view = inflater.inflate(R.layout.tos_item_view, parent, false);
            return new TosViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Holders that are not Bindable are left untouched; the raw list object is passed on and
        // each holder checks its type itself.
        if (viewHolder instanceof Bindable) {
            ((Bindable) viewHolder).bind(getItems().get(position), disabled);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the upload info row, with an Integer first payload equal to this constant, takes
        // the partial path that refreshes its post state. Every other payload, and the empty
        // payload list from a plain notifyItemChanged, falls back to a full bind.
        if (holder instanceof UploadInfoViewHolder
                && payloads.size() > 0
                && payloads.get(0) instanceof Integer
                && (Integer) payloads.get(0) == 2147483646) {
            ((UploadInfoViewHolder) holder).updatePostState(getItems().get(position));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * With notifyAdapter false the caller must notify the view itself, for instance after batching
     * several removals; out-of-range positions are ignored.
     */
    public void removeItemAt(int position, boolean notifyAdapter) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            if (notifyAdapter) {
                notifyItemRemoved(position);
            }
        }
    }

    public void setItems(List<Object> items) {
        // An empty list is ignored, so this method can never clear the adapter.
        if (ListUtils.isEmpty(items)) {
            return;
        }
        // Copying before the clear matters when the caller passes back the adapter's own list from
        // getItems; otherwise the clear below would also empty the source.
        List<Object> newItems = new ArrayList<>(items);
        // Clearing also empties any list reference handed out earlier by getItems.
        this.items.clear();
        this.items = newItems;
        notifyDataSetChanged();
    }

    public void updateItemAt(int position, Object item) {
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * The payload reaches the three-argument onBindViewHolder, where only the upload info constant
     * changes how the row is bound.
     */
    public void updateItemAt(int position, Object item, int payload) {
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position, payload);
        }
    }

    /**
     * The caller has to notify later; until then RecyclerView keeps showing the old row.
     */
    public void updateItemAtWithoutNotify(int position, Object item) {
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
        }
    }

}
