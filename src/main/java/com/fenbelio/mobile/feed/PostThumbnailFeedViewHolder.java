/*
 * A list thumbnail row for a post. bind resolves the gallery item through the row, with the parent
 * post taking precedence, and sets the title and a locale-formatted, possibly negated points
 * count. It then loads the first image's thumbnail through Glide straight away, falling back to
 * the empty-album image. Clicks on the root group report the bound post's id to the ClickListener.
 * onClick reads only boundPost and feedItem, which bind assigns after every view update.
 */
package com.fenbelio.mobile.feed;

import org.koin.java.KoinJavaComponent;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.imageloader.CenterTopCropOrFitWidthTransformation;
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.UnitUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class PostThumbnailFeedViewHolder extends BaseViewHolder<FeedItemViewModel> implements View.OnClickListener {
    TextView titleTextView;
    TextView pointsTextView;
    ImageView imageView;
    View thumbnailRoot;

    FeedItemViewModel feedItem;
    /**
     * The post captured by the last completed bind. onClick uses it rather than resolving the post
     * again from feedItem.
     */
    GalleryItem boundPost;

    /**
     * 3dp converted to pixels once, then passed as the two non-zero radii of
     * RoundCornerTransformation.
     */
    float threeDipInPixels;

    NumberFormat formatter;
    Resources res;
    final ClickListener listener;

    public PostThumbnailFeedViewHolder(View itemView, ClickListener listener) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.feed_viewholder_title_tv);
        pointsTextView = itemView.findViewById(R.id.feed_viewholder_points_tv);
        imageView = itemView.findViewById(R.id.feed_viewholder_iv);
        thumbnailRoot = itemView.findViewById(R.id.root_group);

        formatter = NumberFormat.getInstance(Locale.getDefault());

        res = itemView.getResources();

        // 3dp radius
        threeDipInPixels = UnitUtils.dpToPx(3f);

        // Only the root group receives taps, not the whole item view.
        thumbnailRoot.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void bind(FeedItemViewModel feedItem) {
        GalleryItem galleryItem = feedItem.getPostApiModel();

        titleTextView.setText(galleryItem.getTitle());

        int itemPoints = galleryItem.getPoints();

        // check if we turn points negative
        if (((IsSpecialEventActiveUseCase) KoinJavaComponent.get(IsSpecialEventActiveUseCase.class)).invoke()) {
            // The magnitude is negated, so both 8 and -8 display as -8 during a special event.
            itemPoints = -Math.abs(itemPoints);
        }

        pointsTextView.setText(res.getQuantityString(R.plurals.post_item_points, itemPoints, formatter.format(itemPoints)));

        // default URL if no images
        String imageUrl = EndpointConfig.getEmptyAlbumImage().toString();

        if (galleryItem.getImages() != null && !galleryItem.getImages().isEmpty()) {
            ImageItem image = galleryItem.getImages().get(0);
            // Float division of height by width. A width of 500 and a height of 250 give 0.5.
            float aspectRatio = (float) image.getHeight() / image.getWidth();

            String id = image.getId();

            if (TextUtils.isEmpty(id)) {
                imageUrl = EndpointConfig.getEmptyAlbumImage().toString();
            } else {
                // The width is read at bind time and is 0 before the view's first layout. Unlike
                // the grid holder, this holder does no layout reset or deferral.
                imageUrl = ThumbnailSizeChooser.dynamicThumbUrl(id, imageView.getWidth(), aspectRatio, NetworkUtils.getNetworkClass(imageView.getContext()));
            }
        }

        // Starts the load immediately. Glide replaces any earlier request made on this image view.
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.feed_item_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(
                                new CenterTopCropOrFitWidthTransformation(),
                                new RoundCornerTransformation(false, threeDipInPixels, threeDipInPixels, 0, 0)
                        ))
                .into(imageView);

        // Set last, so a click before a bind with a post finds boundPost null and is ignored.
        boundPost = galleryItem;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        if (boundPost == null) {
            return;
        }
        listener.onPostClicked(v, feedItem, boundPost.getId());
    }

    interface ClickListener {
        void onPostClicked(View view, FeedItemViewModel feedItem, String id);
    }
}
