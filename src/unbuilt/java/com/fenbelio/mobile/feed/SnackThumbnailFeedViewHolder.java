/*
 * Shows one snack thumbnail inside a horizontal snack feed and reports taps on it. bind first
 * styles the cell by its adapter position. It then builds a thumbnail URL from the post's first
 * image and loads it through Glide with top-crop and rounded-corner transforms. It keeps the post
 * so that onClick can pass the post's id, along with a weak reference to the owning adapter, to
 * the ClickListener.
 */
package com.fenbelio.mobile.feed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.imageloader.CenterTopCropOrFitWidthTransformation;
import com.fenbelio.mobile.common.ui.imageloader.GlideApp;
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.util.NetworkUtils;

import g2.DiskCacheStrategy;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

public class SnackThumbnailFeedViewHolder extends BaseViewHolder<FeedItemViewModel> implements
    View.OnClickListener {

  FeedItemViewModel feedItem;
  GalleryItem boundPost;
  View thumbnailRoot;
  ImageView imageView;
  ImageView playIconView;
  float threeDipInPixels;
  NumberFormat formatter;
  Resources res;
  final ClickListener listener;
  /**
   * Held weakly so the holder does not keep the adapter alive; the listener receives the reference
   * itself, and its get() can return null once the adapter is collected.
   */
  private WeakReference<SnacksFeedAdapter> adapterRef;

  public SnackThumbnailFeedViewHolder(View itemView, ClickListener listener,
      SnacksFeedAdapter snacksFeedAdapter) {
    super(itemView);
    adapterRef = new WeakReference<>(snacksFeedAdapter);
    imageView = itemView.findViewById(R.id.imageview);
    thumbnailRoot = itemView.findViewById(R.id.thumbnail_root);
    playIconView = itemView.findViewById(R.id.play_icon_view);
    formatter = NumberFormat.getInstance(Locale.getDefault());
    res = itemView.getResources();
    // Corner radius for all four rounded corners in bind, taken from the default that
    // ResourceConstants reports.
    threeDipInPixels = ResourceConstants.getDefaultCornerRoundingRadius();
    thumbnailRoot.setOnClickListener(this);
    this.listener = listener;
  }

  @Override
  public void bind(FeedItemViewModel data) {
    // Holders are recycled, so both branches set the play icon, the scale and the margins; without
    // the else branch, a holder moved away from position 0 would keep the 1.09 scale and the icon.
    if (getAdapterPosition() == 0) {
      playIconView.setVisibility(View.VISIBLE);
      thumbnailRoot.setScaleX(1.09f);
      thumbnailRoot.setScaleY(1.09f);
      setLeftRightMargins(thumbnailRoot.getContext()
          .getResources()
          .getDimensionPixelSize(R.dimen.feed_gutter_size));
    } else {
      playIconView.setVisibility(View.GONE);
      thumbnailRoot.setScaleX(1);
      thumbnailRoot.setScaleY(1);
      setLeftRightMargins(thumbnailRoot.getContext()
          .getResources()
          .getDimensionPixelSize(R.dimen.snack_thumbnail_left_right_margin));
    }

    // Falls back to the empty-album image when the post has no images or the cover image has an
    // empty id.
    String thumbUrl = EndpointConfig.getEmptyAlbumImage().toString();
    GalleryItem post = data.getPostApiModel();
    if (post.getImages() != null && !post.getImages().isEmpty()) {
      ImageItem coverImage = post.getImages().get(0);
      // Height over width as a float, e.g. a 1080×1920 cover gives 1920/1080 ≈ 1.78; the size
      // chooser combines this with the view's current width and the network class.
      float aspectRatio = (float) coverImage.getHeight() / coverImage.getWidth();
      String coverImageId = coverImage.getId();
      thumbUrl = TextUtils.isEmpty(coverImageId) ?
          EndpointConfig.getEmptyAlbumImage().toString()
          : ThumbnailSizeChooser.dynamicThumbUrl(coverImageId,
          imageView.getWidth(),
          aspectRatio,
          NetworkUtils.getNetworkClass(imageView.getContext()));
    }

    RequestOptions options = new RequestOptions().placeholder(R.drawable.shape_feed_post_thumbnail_placeholder)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .transform(new CenterTopCropOrFitWidthTransformation(),
            new RoundCornerTransformation(false,
                threeDipInPixels,
                threeDipInPixels,
                threeDipInPixels,
                threeDipInPixels));

    GlideApp.with(imageView.getContext())
        .load(thumbUrl)
        .apply(options)
        .into(imageView);

    // Stored only after the load has started; onClick reads boundPost, so a click must not arrive
    // before the first bind.
    this.boundPost = post;
    this.feedItem = data;
  }

  private void setLeftRightMargins(int margin) {
    // Margins change only when the params are RecyclerView.LayoutParams; with any other params
    // type this method does nothing.
    if (thumbnailRoot.getLayoutParams() instanceof RecyclerView.LayoutParams) {
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) thumbnailRoot.getLayoutParams();
      layoutParams.leftMargin = margin;
      layoutParams.rightMargin = margin;
    }
  }

  @Override
  public void onClick(View view) {
    listener.onSnackClicked(view, boundPost.getId(), adapterRef);
  }

  interface ClickListener {
    void onSnackClicked(View view, String snackId, WeakReference<SnacksFeedAdapter> adapterRef);
  }
}
