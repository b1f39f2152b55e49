/*
 * Renders one snackbar row of the main feed: a gradient-backed header with an optional logo, a
 * title and a subtitle, above a horizontal RecyclerView driven by its own SnacksFeedAdapter.
 * onBindSubList does a full bind when a new snackbar item arrives. It does an incremental rebind
 * when the very same item object is bound again after more items were appended to it. lastListSize
 * and feedItem carry state between binds, so rebindItem knows which items are new. A transition
 * item in the list cuts off what the sub-adapter shows and suppresses its loading item.
 */
package com.fenbelio.mobile.feed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.imageloader.GlideApp;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;
import com.fenbelio.mobile.feed.util.FeedSpacingItemDecoration;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Contains a recycler view whose adapter is of type {@link com.fenbelio.mobile.feed.SnacksFeedAdapter}
 */
class SnacksFeedViewHolder extends BaseSubListFeedViewHolder {

  FeedItemViewModel feedItem;
  RecyclerView recyclerView;
  SnacksFeedAdapter subAdapter;
  FrameLayout mainContainer;
  ImageView iconView;
  TextView titleTextview;
  TextView subtitleTextView;
  /**
   * Count of sub-adapter items excluding the loading item, taken after each bind; rebindItem
   * appends items from this index onward.
   */
  private int lastListSize;
  /**
   * Left margin from the inflated layout, captured before any bind changes it, so bindSnackbar can
   * restore it whenever a logo is shown.
   */
  private int defaultTitleLeftMargin;

  public SnacksFeedViewHolder(View itemView, WeakReference<FeedAdapterListener> feedAdapterListenerRef) {
    super(itemView);
    mainContainer = itemView.findViewById(R.id.container);
    recyclerView = itemView.findViewById(R.id.recyclerview);
    LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(layoutManager);
    // The listener is read once, here; if the weak reference is already cleared, the sub-adapter
    // gets null, which its constructor accepts as @Nullable.
    subAdapter = new SnacksFeedAdapter(layoutManager,
        WeakRefUtils.isWeakRefSafe(feedAdapterListenerRef) ? feedAdapterListenerRef.get() : null);
    recyclerView.setAdapter(subAdapter);
    recyclerView.addItemDecoration(new FeedSpacingItemDecoration(itemView.getContext()
        .getResources()
        .getDimensionPixelSize(R.dimen.feed_sublist_item_horizontal_spacing), 0));

    iconView = itemView.findViewById(R.id.imageview);
    titleTextview = itemView.findViewById(R.id.title_textview);
    defaultTitleLeftMargin = ((ViewGroup.MarginLayoutParams) titleTextview.getLayoutParams()).leftMargin;
    subtitleTextView = itemView.findViewById(R.id.subtitle_textview);
  }

  @Override
  public void onBindSubList(FeedItemViewModel data) {
    // This is an identity check, not equals: only the same object bound again counts as grown
    // content. Items of any other type skip binding but still update lastListSize and feedItem.
    if (data == feedItem) {
      rebindItem(data);
    } else if (data.feedItemType == BaseFeedAdapter.FeedItemType.ITEM_SNACKBAR) {
      bindSnackbar(data);
    }
    lastListSize = subAdapter.getItemCountMinusLoadingItem();
    feedItem = data;
  }

  private void bindSnackbar(FeedItemViewModel data) {
    // Assumes data.primary and its snackbar are non-null; the gradient, the logo and both texts
    // all come from that snackbar.
    setGradient(data.primary.snackbar.backgroundGradient);
    if (data.primary.snackbar.logoHash != null) {
      iconView.setVisibility(View.VISIBLE);
      ((ViewGroup.MarginLayoutParams) titleTextview.getLayoutParams()).leftMargin = defaultTitleLeftMargin;
      renderLogo(data);
    } else {
      iconView.setVisibility(View.GONE);
      ((ViewGroup.MarginLayoutParams) titleTextview.getLayoutParams()).leftMargin = titleTextview.getContext()
          .getResources()
          .getDimensionPixelSize(R.dimen.explore_snacks_title_margin);
    }
    titleTextview.setText(data.primary.snackbar.title);
    subtitleTextView.setText(data.primary.snackbar.subtitle);
    // getTransitionItemPosition also stores the position in the sub-adapter, which must happen
    // before addLoadingItem. For example, a transition at index 4 shows items 0–3 and no loader.
    int positon = getTransitionItemPosition(data);
    if (positon == -1) {
      subAdapter.setItems(data.items);
    } else {
      subAdapter.setItems(data.items.subList(0, positon));
    }
    subAdapter.addLoadingItem();
  }

  private int getTransitionItemPosition(FeedItemViewModel data) {
    int position = -1;
    // Scans every item, so when there are several transition items the last one found wins; its
    // index comes from indexOf on that item.
    for (BaseFeedAdapterItem item : data.items) {
      if (item instanceof FeedItemViewModel
          && ((FeedItemViewModel) item).getFeedItemType() == BaseFeedAdapter.FeedItemType.ITEM_TRANSITION) {
        position = data.items.indexOf(item);
      }
    }
    subAdapter.setTransitionItemPosition(position);
    return position;
  }

  private void rebindItem(FeedItemViewModel data) {
    // Example: with lastListSize 5, nine items and no transition item, items 5–8 are appended
    // between removing and re-adding the loader. With a transition at index 7, items 5 and 6 are
    // appended and the loader stays removed. A transition at index 3 appends nothing.
    if (lastListSize < data.items.size()) {
      int transitionPosition = getTransitionItemPosition(data);
      if (transitionPosition == -1) {
        subAdapter.removeLoadingItem();
        subAdapter.addItems(data.items.subList(lastListSize, data.items.size()));
        subAdapter.addLoadingItem();
      } else {
        subAdapter.removeLoadingItem();
        if (transitionPosition > lastListSize - 1) {
          subAdapter.addItems(data.items.subList(lastListSize, transitionPosition));
        }
      }
    } else {
      // remove the loading item because we don't have any new content and
      // assume we have reached the end of the list.
      subAdapter.removeLoadingItem();
    }
  }

  private void renderLogo(FeedItemViewModel data) {
    GlideApp.with(recyclerView.getContext())
        .asBitmap()
        .load(ImgurUrlUtils.createLink(3,
            data.primary.snackbar.logoHash,
            "jpg",
            false))
        .apply(new RequestOptions().centerCrop())
        .into(new ImageViewTarget<Bitmap>(iconView) {
          @Override
          protected void setResource(Bitmap resource) {
            RoundedBitmapDrawable roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(((ImageView) view).getResources(), resource);
            // The bitmap is rounded with a 3dp radius and shown from zero alpha, so it fades in
            // instead of appearing at once.
            roundedBitmapDrawable.setCornerRadius(UnitUtils.dpToPx(3));
            ((ImageView) view).setImageDrawable(roundedBitmapDrawable);
            ((ImageView) view).setAlpha(0f);
            AnimationUtils.fadeIn(view);
          }
        });
  }

  private void setGradient(List<String> gradient) {
    // Only a list of exactly two colors is drawn; anything else leaves the previous background,
    // which a recycled holder may still show. Each entry gets a leading '#' for Color.parseColor,
    // which throws IllegalArgumentException on a color it cannot parse.
    if (!ListUtils.isEmpty(gradient) && gradient.size() == 2) {
      String leftHex = "#" + gradient.get(0);
      String rightHex = "#" + gradient.get(1);
      int width = WindowUtils.getDeviceWidthPx();
      final ShapeDrawable drawable = new ShapeDrawable(new RectShape());
      final Paint paint = drawable.getPaint();
      // The gradient runs horizontally across the full device width rather than the container's
      // width.
      LinearGradient linearGradient = new LinearGradient(0f, 0f,
          width, 0f,
          Color.parseColor(leftHex),
          Color.parseColor(rightHex),
          Shader.TileMode.REPEAT);
      paint.setShader(linearGradient);
      mainContainer.setBackground(drawable);
    }
  }
}
