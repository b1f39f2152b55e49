/*
 * Feeds ImageItem reaction GIFs into a RecyclerView grid. Each bound row is sized to the grid's
 * column width, using the item's own width and height. Its GIF is fetched as raw bytes from a CDN
 * path built from the item id and decoded into a GifDrawable. A tap reports that CDN URI to the
 * ReactionGifClickListener given at construction. getViewHolder and populateViewHolder route
 * creation and binding through onCreateViewHolder and onBindViewHolder, so a wrapping adapter lays
 * out rows the same way as direct use.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import android.content.res.Resources;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView;
import com.fenbelio.mobile.common.ui.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.web.EndpointConfig;

import timber.log.Timber;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

public class ReactionGifsAdapter extends BaseRecyclerViewAdapter<ImageItem, ReactionGifsAdapter.ReactionGifViewHolder>
        implements IRecyclerViewWrappedAdapter {

    public interface ReactionGifClickListener {
        void onReactionGifClick(String reactionGifUri);
    }

    /**
     * Called from every holder's click handler; the inner holder class reads it through the
     * enclosing adapter.
     */
    private ReactionGifClickListener listener;

    public ReactionGifsAdapter(List<ImageItem> reactions, ReactionGifClickListener listener) {
        super(reactions);
        this.listener = listener;
    }

    @Override
    public ReactionGifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.reaction_gif_item_view, parent, false);
        return new ReactionGifViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReactionGifViewHolder holder, int position) {
        final ImageItem imageItem = getItem(position);

        String imageHash = imageItem.getId();
        int width = imageItem.getWidth();
        int height = imageItem.getHeight();
        // Height over width, so a GIF 400 wide and 300 high gives 0.75.
        float aspectRatio = height * 1.f / width;

        Resources resources = holder.itemView.getResources();
        // The division is integer, so the remainder is dropped before rounding: 1080 pixels over 3
        // columns gives 360, and over 7 columns gives 154.
        int columnWidth = Math.round(resources.getDisplayMetrics().widthPixels
                / resources.getInteger(R.integer.reaction_gifs_num_columns));
        // With the numbers above, 360 times 0.75 gives a target height of 270, which is also the
        // size Glide is asked to load at.
        int targetHeight = Math.round(columnWidth * aspectRatio);

        // The cell takes the column width and derived height up front, before any bytes are
        // loaded.
        holder.image.setAspectRatio(columnWidth, targetHeight);
        holder.image.fixedDimension(true, false);
        // Clears whatever a recycled holder showed, so an earlier row's GIF is not visible while
        // this one loads or when this item has no id.
        holder.image.setImageDrawable(null);

        // Items without an id get no image request and no click handler.
        if (!TextUtils.isEmpty(imageHash)) {
            // The URI is the CDN base with one extra path segment: the id followed by .gif.
            final Uri reactionGifUri = EndpointConfig.getCdnUri()
                    .buildUpon()
                    .appendPath(imageHash + ".gif")
                    .build();

            // Load the raw gif bytes (disk cached) and decode them, reusing the view's previous drawable
            GlideApp.with(holder.image.getContext())
                    .as(byte[].class)
                    .load(reactionGifUri)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(columnWidth, targetHeight)
                    )
                    .into(new ViewTarget<GifImageView, byte[]>(holder.image) {
                        @Override
                        public void onResourceReady(byte[] resource, Transition<? super byte[]> transition) {
                            try {
                                // The cast and the decode sit inside the try, so a drawable that
                                // is not a GifDrawable, or bytes that fail to decode, are logged
                                // and leave the view unchanged.
                                GifDrawable oldDrawable = (GifDrawable) view.getDrawable();
                                GifDrawable gifDrawable = new GifDrawableBuilder()
                                        .with(oldDrawable)
                                        .from(resource)
                                        .build();
                                view.setImageDrawable(gifDrawable);
                            } catch (Exception e) {
                                // Prevent crashing the app in case of failing to load a gif
                                Timber.e("Failed to load gif with exception: " + e);
                            }
                        }
                    });

            // A tap reports the same URI string that was loaded.
            holder.bind(reactionGifUri.toString());
        } else {
            // Without this, a recycled holder would keep the listener from its previous row and
            // report that row's URI.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // A wrapping adapter creates and binds rows through the normal adapter methods, so both
        // paths size and load rows identically.
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type, such as a wrapper's own rows, are left untouched.
        if (viewHolder instanceof ReactionGifViewHolder) {
            ReactionGifViewHolder reactionGifViewHolder = (ReactionGifViewHolder) viewHolder;
            onBindViewHolder(reactionGifViewHolder, position);
        }
    }

    @Override
    public List<? extends Object> getWrappedItems() {
        // Hands the wrapper the backing list field itself, the same one getItem reads.
        return items;
    }

    @Override
    public ImageItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Non-static, so its click handler can reach the adapter's listener.
     */
    public class ReactionGifViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        AspectRatioGifImageView image;

        /**
         * Read when the tap happens, so it holds the URI from the latest bind.
         */
        private String reactionGifUriString;

        public ReactionGifViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String reactionGifUriString) {
            this.reactionGifUriString = reactionGifUriString;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReactionGifClick(ReactionGifViewHolder.this.reactionGifUriString);
                }
            });
        }
    }
}
