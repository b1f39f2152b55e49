/*
 * Fills a tag-picker row that shows a display name over a background image. The constructor finds
 * the two child views, applies fixedDimension(true, false) to the image and sends row taps to the
 * shared click listener with the holder's adapter position. bind then either loads a thumbnail URL
 * sized for the screen or falls back to a placeholder drawable. Each image call goes through a
 * static wrapper that logs it, returns without touching the view when DexBridge reports the gif
 * SDK disabled, and otherwise times the call with StartTimeStats.
 */
package com.fenbelio.mobile.tags.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.view.AspectRatioGifImageView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pl.droidsonroids.gif.GifImageView;

class FeaturedTagPickerItemViewHolder extends RecyclerView.w {

    private AspectRatioGifImageView image;
    private TextView name;
    /**
     * Shared with the adapter's other holders; it receives only a position, so it has to look the
     * entry up itself, for example through TagPickerAdapter.getItem.
     */
    private TagPickerAdapter.TagPickerItemClickListener clickListener;

    FeaturedTagPickerItemViewHolder(View itemView, TagPickerAdapter.TagPickerItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        image = (AspectRatioGifImageView) itemView.findViewById(R.id.image);
        safedk_AspectRatioGifImageView_fixedDimension_247ad491705c80d32e44a07baccfde7e(image, true, false);
        name = (TextView) itemView.findViewById(com.fenbelio.mobile.R.id.name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // reflects the holder's current place in the list.
                FeaturedTagPickerItemViewHolder.this.clickListener.onTagPickerItemClicked(getAdapterPosition());
            }
        });
    }

    protected void bind(TagPickerItemViewModel viewModel) {
        name.setText(viewModel.getDisplayName());

        // A remote image is used only when there is a hash and the view's context is an Activity,
        // because the display-width lookup takes an Activity; a gallery with no top post gets an
        // empty hash from TagPickerDataSource and ends up in the placeholder branch.
        if (!TextUtils.isEmpty(viewModel.getBackgroundHash()) && image.getContext() instanceof Activity) {
            int width = DisplayUtils.getDisplayWidth((Activity) image.getContext());
            // Cast to float before dividing so the ratio keeps its fraction: a max height of 300
            // and a max width of 600 give 0.5, where int division would give 0.
            float aspectRatio = (float) image.getMaxHeight() / image.getMaxWidth();
            // The URL depends on the hash, the full display width, the ratio and the current
            // network class, so the same item can get a different URL on another screen or
            // connection.
            String imageUrl = ThumbnailSizeChooser.dynamicThumbUrl(viewModel.getBackgroundHash(), width, aspectRatio, NetworkUtils.getNetworkClass(image.getContext()));
            safedk_AspectRatioGifImageView_setImgurGifLink_83e2712e3956c19fa4975fa5e1f3f7ee(image, imageUrl);
        } else {
            // Replaces whatever image a recycled holder still shows from its previous row, unless
            // the wrapper skips the call.
            safedk_GifImageView_setImageResource_7ec110b52d813aaf1062b79e1321dc55(image,
                    com.fenbelio.mobile.R.drawable.gallery_detail_placeholder);
        }
    }

    // SafeDK-instrumented call, skipped when the gif SDK is disabled
    public static void safedk_AspectRatioGifImageView_fixedDimension_247ad491705c80d32e44a07baccfde7e(AspectRatioGifImageView imageView,
            boolean first, boolean second) {
        // Logged before the enabled check, so skipped calls are logged too.
        Logger.d("androidgifdrawable|SafeDK: Call> Lcom/fenbelio/mobile/view/AspectRatioGifImageView;->fixedDimension(ZZ)V");
        // When disabled, fixedDimension is never applied and the view stays as inflated for the
        // holder's life.
        if (!DexBridge.isSDKEnabled("pl.droidsonroids.gif")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // Measurement brackets only the real call; if fixedDimension throws, stopMeasure is not
        // reached.
        instance.startMeasure("pl.droidsonroids.gif",
                "Lcom/fenbelio/mobile/view/AspectRatioGifImageView;->fixedDimension(ZZ)V");
        imageView.fixedDimension(first, second);
        instance.stopMeasure("Lcom/fenbelio/mobile/view/AspectRatioGifImageView;->fixedDimension(ZZ)V");
    }

    // SafeDK-instrumented call, skipped when the gif SDK is disabled
    public static void safedk_AspectRatioGifImageView_setImgurGifLink_83e2712e3956c19fa4975fa5e1f3f7ee(AspectRatioGifImageView imageView,
            String link) {
        Logger.d("androidgifdrawable|SafeDK: Call> Lcom/fenbelio/mobile/view/AspectRatioGifImageView;->setImgurGifLink(Ljava/lang/String;)V");
        // When disabled, the view keeps whatever image it showed before, including one from a
        // previously bound row.
        if (!DexBridge.isSDKEnabled("pl.droidsonroids.gif")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("pl.droidsonroids.gif",
                "Lcom/fenbelio/mobile/view/AspectRatioGifImageView;->setImgurGifLink(Ljava/lang/String;)V");
        imageView.setImgurGifLink(link);
        instance.stopMeasure("Lcom/fenbelio/mobile/view/AspectRatioGifImageView;->setImgurGifLink(Ljava/lang/String;)V");
    }

    // SafeDK-instrumented call, skipped when the gif SDK is disabled
    public static void safedk_GifImageView_setImageResource_7ec110b52d813aaf1062b79e1321dc55(GifImageView imageView, int resId) {
        Logger.d("androidgifdrawable|SafeDK: Call> Lpl/droidsonroids/gif/GifImageView;->setImageResource(I)V");
        if (!DexBridge.isSDKEnabled("pl.droidsonroids.gif")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // Same start and stop bracket as the other wrappers, keyed by this call's signature text.
        instance.startMeasure("pl.droidsonroids.gif", "Lpl/droidsonroids/gif/GifImageView;->setImageResource(I)V");
        imageView.setImageResource(resId);
        instance.stopMeasure("Lpl/droidsonroids/gif/GifImageView;->setImageResource(I)V");
    }
}
