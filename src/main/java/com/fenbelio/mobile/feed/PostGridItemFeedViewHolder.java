/*
 * A grid cell for a post. bind stores the row and resolves its gallery item, with the parent post
 * taking precedence, then writes the title and a localized points count and chooses a thumbnail
 * URL. The image load itself is deferred: bindPost resets the image view's layout and posts this
 * holder as a Runnable, and run() later starts Glide on the UI thread with whatever URL is current
 * at that moment. Clicks report the resolved post's id to the ClickListener.
 */
package com.fenbelio.mobile.feed;

import org.koin.java.KoinJavaComponent;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.kotlin.ExtensionsKt;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.imageloader.CenterTopCropOrFitWidthTransformation;
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase;
import com.fenbelio.mobile.util.NetworkUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class PostGridItemFeedViewHolder extends BaseViewHolder<FeedItemViewModel> implements View.OnClickListener, Runnable {
    final ClickListener listener;
    TextView titleTextView;
    TextView pointsTextView;
    ImageView imageView;
    FeedItemViewModel feedItem;
    /**
     * Written in bindPost and read by run(). If the holder is rebound before a posted run() fires,
     * the pending load uses the newer URL.
     */
    String imageUrl;
    NumberFormat formatter;
    int cornerRadius;
    Resources res;

    public PostGridItemFeedViewHolder(View itemView, ClickListener listener) {
        super(itemView);
        this.listener = listener;

        titleTextView = itemView.findViewById(R.id.feed_viewholder_title_tv);
        pointsTextView = itemView.findViewById(R.id.feed_viewholder_points_tv);
        imageView = itemView.findViewById(R.id.feed_viewholder_iv);

        formatter = NumberFormat.getInstance(Locale.getDefault());

        cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();
        res = itemView.getResources();

        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(FeedItemViewModel feedItem) {
        // Compares references, so an equal but distinct FeedItemViewModel still triggers a full
        // rebind and a new image load.
        if (this.feedItem == feedItem) {
            // already set to this object
            return;
        }

        this.feedItem = feedItem;
        GalleryItem galleryItem = feedItem.getPostApiModel();

        // Without a post, the views keep what the previous row showed, although feedItem has
        // already been updated.
        if (galleryItem != null) {
            bindPost(galleryItem);
        }
    }

    private void bindPost(GalleryItem item) {
        titleTextView.setText(item.getTitle());

        int itemPoints = item.getPoints();

        // check if we turn points negative
        if (((IsSpecialEventActiveUseCase) KoinJavaComponent.get(IsSpecialEventActiveUseCase.class)).invoke()) {
            // Only the sign changes: 12 becomes -12, and -5 stays -5.
            itemPoints = -Math.abs(itemPoints);
        }

        // The signed points value selects the plural form, and the formatter adds locale grouping,
        // e.g. 1234 shows as "1,234" in an English locale.
        pointsTextView.setText(res.getQuantityString(R.plurals.post_item_points, itemPoints, formatter.format(itemPoints)));

        // default URL if no images
        imageUrl = EndpointConfig.getEmptyAlbumImage().toString();

        if (item.getImages() != null && !item.getImages().isEmpty()) {
            ImageItem image = item.getImages().get(0);
            // Float division of height by width. A 600-wide, 400-high image gives about 0.667.
            float aspectRatio = (float) image.getHeight() / image.getWidth();

            String id = image.getId();

            if (TextUtils.isEmpty(id)) {
                imageUrl = EndpointConfig.getEmptyAlbumImage().toString();
            } else {
                // getWidth() reflects the last layout pass and is 0 for a view that has not been
                // laid out yet.
                imageUrl = ThumbnailSizeChooser.dynamicThumbUrl(id, imageView.getWidth(), aspectRatio, NetworkUtils.getNetworkClass(imageView.getContext()));
            }
        }

        // clear any previous (possibly bad) layout values
        if (ViewCompat.isLaidOut(imageView)) {
            imageView.layout(0, 0, 0, 0);
            imageView.requestLayout();
        }

        // Defers the Glide load until after the layout request. run() reads imageUrl at that later
        // time.
        imageView.post(this);
    }

    @Override
    public void onClick(View v) {
        // Assumes bind has set a feed item; a row without a post ignores the tap.
        GalleryItem post = feedItem.getPostApiModel();
        if (post == null) {
            return;
        }
        // The post's id is what the listener receives as the hash.
        String hash = post.getId();
        listener.onPostClicked(v, feedItem, hash);
    }

    @Override
    public void run() {
        // Skips the load when ExtensionsKt.isActive reports the view's context as no longer
        // active.
        if (ExtensionsKt.isActive(imageView.getContext())) {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.feed_item_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(
                                    new CenterTopCropOrFitWidthTransformation(),
                                    new RoundCornerTransformation(false, cornerRadius, cornerRadius, 0, 0)
                            ))
                    .into(imageView);
        }
    }

    public interface ClickListener {
        void onPostClicked(View view, FeedItemViewModel feedItem, String hash);
    }
}
