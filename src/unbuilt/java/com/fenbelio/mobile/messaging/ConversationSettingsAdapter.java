/*
 * RecyclerView adapter that shows a thumbnail for each GalleryItem and opens the item when tapped.
 * Items are only appended through addItem, which notifies the insertion at the old size. Binding
 * takes the first image's id to build a thumbnail URL sized to the view width, or falls back to
 * the empty-album image. Each view holder keeps a weak reference to the adapter so it can look up
 * its item on click. IntroAnimator fades in the image and slides each row up from below the
 * screen.
 */
package com.fenbelio.mobile.messaging;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import c1.d;

import com.bumptech.glide.b_2;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.view.SquareOrWiderFrameLayout;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.lightbox.LightboxActivity;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.UrlRouter;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import j1.h;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConversationSettingsAdapter extends RecyclerView.Adapter {

    private List<GalleryItem> itemList = new ArrayList<>();

    /**
     * changeIndex is the size before the add, which is the new item's position. For example, with
     * 3 items the new one lands at index 3 and index 3 is notified.
     */
    public void addItem(GalleryItem item) {
        int changeIndex = itemList.size();
        itemList.add(item);
        notifyItemInserted(changeIndex);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConvoItemsViewHolder convoItemsViewHolder;
        View v;

        // There is a single view type, so viewType is not consulted. attachToRoot is false because
        // RecyclerView attaches the row itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.convo_settings_item, parent, false);

        convoItemsViewHolder = new ConvoItemsViewHolder(v, this);
        return convoItemsViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConvoItemsViewHolder convoItemsViewHolder = (ConvoItemsViewHolder) holder;
        ImageView imageView = convoItemsViewHolder.imageView;

        // Set the image
        GalleryItem galleryItem = itemList.get(position);
        // imageId stays null when the item has no image list or an empty one. A null or empty id
        // then selects the empty-album image instead of a thumbnail.
        String imageId = null;
        if (galleryItem.getImages() != null && galleryItem.getImages().size() > 0) {
            imageId = galleryItem.getImages().get(0).getId();
        }
        // The thumbnail URL depends on the image view's current width and on the network class of
        // its context, with a scale of 1.
        String url = !TextUtils.isEmpty(imageId) ?
                ThumbnailSizeChooser.dynamicThumbUrl(imageId, imageView.getWidth(), 1f, NetworkUtils.getNetworkClass(imageView.getContext())) :
                EndpointConfig.getEmptyAlbumImage().toString();
        b_2.t(imageView.getContext())
                .p(url)
                .a(new h().Y(R.drawable.imgurbox).e())
                .V0(new d().i())
                .I0(imageView);
    }

    /**
     * Returns the backing list itself, not a copy. View holders read the clicked item from it by
     * adapter position.
     */
    public List<GalleryItem> getItems() {
        return itemList;
    }

    /**
     * Row holder that handles its own image clicks. The adapter is held through a WeakReference,
     * so the holder does not keep it reachable.
     */
    static class ConvoItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        WeakReference<ConversationSettingsAdapter> adapterRef;
        SquareOrWiderFrameLayout root;

        public ConvoItemsViewHolder(View itemView, ConversationSettingsAdapter adapter) {
            super(itemView);
            this.adapterRef = new WeakReference<>(adapter);
            // The cast requires that view to be a SquareOrWiderFrameLayout; the intro animation
            // and click routing use it as the row root and context source.
            this.root = (SquareOrWiderFrameLayout) itemView.findViewById(2131429315);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Acts only while WeakRefUtils.isWeakRefSafe accepts the adapter reference. The item
            // is then taken at this holder's adapter position.
            if (WeakRefUtils.isWeakRefSafe(adapterRef)) {
                GalleryItem item = adapterRef.get().getItems().get(getAdapterPosition());
                // Albums, posts already in the gallery and items with no direct link are opened
                // through a URL built from the id, or the empty-album image when the id is empty.
                // Every other item opens its link in the lightbox with the chat location.
                if (item.isAlbum() || item.isInGallery() || TextUtils.isEmpty(item.getLink())) {
                    // Launch the thing
                    String url = TextUtils.isEmpty(item.getId()) ?
                            EndpointConfig.getEmptyAlbumImage().toString() :
                            ImgurUrlUtils.getUrlFromId(item.getId(), item.isAlbum(), item.isInGallery());
                    Intent urlRouterIntent = UrlRouter.getIntent(root.getContext(), Uri.parse(url));
                    // UrlRouter can return no intent for a URL; in that case the click starts
                    // nothing.
                    if (urlRouterIntent != null) {
                        root.getContext().startActivity(urlRouterIntent);
                    }
                } else {
                    Uri imageUri = Uri.parse(item.getLink());
                    LightboxActivity.startLightbox(root.getContext(), imageUri, null, item, item.getImageItem(), Location.CHAT);
                }
            }

        }
    }

    /**
     * Appearance animator for these rows. The image fades from 0 to 1 with an accelerating curve
     * while the row root starts one device height lower and slides into place over the same medium
     * duration.
     */
    public static class IntroAnimator extends DefaultItemAnimator {
        int duration = ResourceConstants.getAnimDurationMedium();
        AccelerateInterpolator accelIntepolator = new AccelerateInterpolator();
        FastOutSlowInInterpolator materialInterpolator = new FastOutSlowInInterpolator();

        @Override
        public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
            // Only ConvoItemsViewHolder rows are animated; other holders get no appearance
            // animation here.
            if (viewHolder instanceof ConvoItemsViewHolder) {
                final ConvoItemsViewHolder holder = (ConvoItemsViewHolder) viewHolder;
                holder.imageView.setAlpha(0f);
                holder.imageView.animate()
                        .alpha(1f)
                        .setDuration(duration)
                        .setInterpolator(accelIntepolator);

                holder.root.setTranslationY(WindowUtils.getDeviceHeightPx());
                holder.root.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(duration)
                        .setInterpolator(materialInterpolator)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                dispatchAnimationFinished(viewHolder);
                            }
                        });
            }
            // Returns false for every holder; for animated rows, the finish is signalled by
            // dispatchAnimationFinished in the end action.
            return false;
        }
    }
}
