package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wraps an {@link IRecyclerViewWrappedAdapter} and shows header views before and footer views after
 * its items (a loading spinner, a filter bar). Headers and footers span the whole row of a grid.
 * Data changes of the wrapped adapter are forwarded with the header offset.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final IRecyclerViewWrappedAdapter wrappedAdapter;
    private final RecyclerView.LayoutManager layoutManager;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final PreloadDataProvider preloadDataProvider;

    public RecyclerViewHeaderFooterAdapter(@NonNull Context context,
                                           @NonNull RecyclerView.LayoutManager layoutManager,
                                           @NonNull IRecyclerViewWrappedAdapter wrappedAdapter) {
        this.layoutManager = layoutManager;
        this.wrappedAdapter = wrappedAdapter;
        this.preloadDataProvider = new PreloadDataProvider(context);
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderOrFooter(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeader(@NonNull View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void addFooter(@NonNull View footer) {
        if (!footers.contains(footer)) {
            footers.add(footer);
            notifyItemInserted(headers.size() + wrappedAdapter.getItemCount() + footers.size() - 1);
        }
    }

    public void removeFooter(@Nullable View footer) {
        int index = footers.indexOf(footer);
        if (index >= 0) {
            footers.remove(index);
            notifyItemRemoved(headers.size() + wrappedAdapter.getItemCount() + index);
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /**
     * @return the Glide preload provider for the wrapped items, both model and size
     */
    public PreloadDataProvider getPreloadDataProvider() {
        return preloadDataProvider;
    }

    private boolean isHeaderOrFooter(int position) {
        return position < headers.size() || position >= headers.size() + wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + wrappedAdapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + 2 * position;
        }
        int itemPosition = position - headers.size();
        if (itemPosition < wrappedAdapter.getItemCount()) {
            return wrappedAdapter.getItemViewType(itemPosition);
        }
        return TYPE_FOOTER + 2 * (itemPosition - wrappedAdapter.getItemCount());
    }

    @Override
    public long getItemId(int position) {
        if (position < headers.size()) {
            return Long.MIN_VALUE + position;
        }
        int itemPosition = position - headers.size();
        if (itemPosition < wrappedAdapter.getItemCount()) {
            return wrappedAdapter.getItemId(itemPosition);
        }
        return Long.MAX_VALUE - (itemPosition - wrappedAdapter.getItemCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int headerIndex = viewType - TYPE_HEADER;
        if (headerIndex >= 0 && headerIndex % 2 == 0 && headerIndex / 2 < headers.size()) {
            return new HeaderFooterViewHolder(parent.getContext(), headers.get(headerIndex / 2));
        }
        int footerIndex = viewType - TYPE_FOOTER;
        if (footerIndex >= 0 && footerIndex % 2 == 0 && footerIndex / 2 < footers.size()) {
            return new HeaderFooterViewHolder(parent.getContext(), footers.get(footerIndex / 2));
        }
        return wrappedAdapter.getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderFooterViewHolder) {
            View view = position < headers.size()
                    ? headers.get(position)
                    : footers.get(position - headers.size() - wrappedAdapter.getItemCount());
            ((HeaderFooterViewHolder) holder).bind(view);
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams fullSpan = params instanceof StaggeredGridLayoutManager.LayoutParams
                        ? (StaggeredGridLayoutManager.LayoutParams) params
                        : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fullSpan.setFullSpan(true);
                holder.itemView.setLayoutParams(fullSpan);
            }
        } else {
            wrappedAdapter.populateViewHolder(holder, position - headers.size());
        }
    }

    /**
     * Holds a header or footer view inside a frame, so the same view can move between holders.
     */
    static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        HeaderFooterViewHolder(Context context, View view) {
            super(new FrameLayout(context));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bind(view);
        }

        void bind(View view) {
            FrameLayout frame = (FrameLayout) itemView;
            if (view.getParent() == frame) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.removeAllViews();
            frame.addView(view);
        }
    }

    /**
     * Preloads the grid thumbnail of each wrapped post (by its image id) at the grid column width.
     */
    public class PreloadDataProvider implements ListPreloader.PreloadModelProvider<String>,
            ListPreloader.PreloadSizeProvider<String> {
        private final Context context;

        PreloadDataProvider(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @NonNull
        @Override
        public List<String> getPreloadItems(int position) {
            int itemPosition = position - headers.size();
            List<?> items = wrappedAdapter.getWrappedItems();
            if (items == null || itemPosition < 0 || itemPosition >= items.size()) {
                return Collections.emptyList();
            }
            Object item = items.get(itemPosition);
            if (item instanceof PostViewModel && !TextUtils.isEmpty(((PostViewModel) item).getImageId())) {
                PostViewModel post = (PostViewModel) item;
                int width = BaseGridItemView.getGridImageViewWidth();
                float ratio = width > 0 ? (float) post.getHeight() / width : 1f;
                return Collections.singletonList(ThumbnailSizeChooser.dynamicThumbUrl(post.getImageId(), width, ratio,
                        NetworkUtils.getNetworkClass(context)));
            }
            return Collections.emptyList();
        }

        @Nullable
        @Override
        public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String url) {
            return Glide.with(context).asDrawable().load(url);
        }

        @Nullable
        @Override
        public int[] getPreloadSize(@NonNull String url, int adapterPosition, int perItemPosition) {
            int width = BaseGridItemView.getGridImageViewWidth();
            return new int[]{width, width};
        }
    }
}
