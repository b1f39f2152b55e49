/*
 * Shows one featured tag in the tag picker as a name and a background image, and passes taps on
 * the whole row to the adapter's click listener by position. Binding builds a thumbnail URL from
 * four inputs: the tag's background hash, the display width, the image's max height-to-width ratio
 * and the network class. Without a usable hash it falls back to a placeholder drawable. Each image
 * call goes through a static helper that logs it, skips it when DexBridge reports the gif SDK
 * disabled, and otherwise times it with StartTimeStats.
 */
package com.fenbelio.mobile.common.ui.tags.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pl.droidsonroids.gif.GifImageView;

class FeaturedTagPickerItemViewHolder extends RecyclerView.ViewHolder {
    private AspectRatioGifImageView image;
    private TextView name;
    private TagPickerAdapter.TagPickerItemClickListener clickListener;

    FeaturedTagPickerItemViewHolder(View itemView, TagPickerAdapter.TagPickerItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        image = (AspectRatioGifImageView) itemView.findViewById(R.id.image);
        // Set once per holder; the helper's flags mark the width as fixed and the height as not.
        safedk_AspectRatioGifImageView_fixedDimension_a460dd30d1c2aa964c56858f7e7b4300(image, true, false);
        name = (TextView) itemView.findViewById(com.fenbelio.mobile.R.id.name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The position is read at tap time, so it follows moves made after binding.
                // RecyclerView reports NO_POSITION if the holder is no longer tied to an item.
                FeaturedTagPickerItemViewHolder.this.clickListener.onTagPickerItemClicked( getAdapterPosition());
            }
        });
    }

    protected void bind(TagPickerItemViewModel featuredTag) {
        name.setText(featuredTag.getDisplayName());
        // A remote image needs both a non-empty hash and an Activity context, because the display
        // width is read from the Activity. Otherwise the placeholder is shown.
        if (!TextUtils.isEmpty(featuredTag.getBackgroundHash()) && image.getContext() instanceof Activity) {
            // The cast happens before the division, so a max height of 300 and a max width of 600
            // give 0.5 rather than integer 0.
            float ratio = (float) image.getMaxHeight() / image.getMaxWidth();
            Activity activity = (Activity) image.getContext();
            String thumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(featuredTag.getBackgroundHash(), DisplayUtils.getDisplayWidth(
                    activity), ratio,
                    NetworkUtils
                            .getNetworkClass(image.getContext()));
            safedk_AspectRatioGifImageView_setImgurGifLink_6e6cb25ba587727a6c98e19be7fc3152(image, thumbUrl);
        } else {
            safedk_GifImageView_setImageResource_7ec110b52d813aaf1062b79e1321dc55(image, com.fenbelio.mobile.R.drawable.gallery_detail_placeholder);
        }
    }

    /**
     * When the SDK is disabled the call is skipped, and the view keeps its current dimension
     * flags.
     */
    public static void safedk_AspectRatioGifImageView_fixedDimension_a460dd30d1c2aa964c56858f7e7b4300(AspectRatioGifImageView view, boolean fixedWidth, boolean fixedHeight){
        Logger.d("androidgifdrawable|SafeDK: Call> Lcom/fenbelio/mobile/common/ui/view/AspectRatioGifImageView;->fixedDimension(ZZ)V");
        if (!DexBridge.isSDKEnabled("pl.droidsonroids.gif")){
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("pl.droidsonroids.gif", "Lcom/fenbelio/mobile/common/ui/view/AspectRatioGifImageView;->fixedDimension(ZZ)V");
        view.fixedDimension(fixedWidth, fixedHeight);
        stats.stopMeasure("Lcom/fenbelio/mobile/common/ui/view/AspectRatioGifImageView;->fixedDimension(ZZ)V");
    }

    public static void safedk_AspectRatioGifImageView_setImgurGifLink_6e6cb25ba587727a6c98e19be7fc3152(AspectRatioGifImageView view, String link){
        Logger.d("androidgifdrawable|SafeDK: Call> Lcom/fenbelio/mobile/common/ui/view/AspectRatioGifImageView;->setImgurGifLink(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("pl.droidsonroids.gif")){
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("pl.droidsonroids.gif", "Lcom/fenbelio/mobile/common/ui/view/AspectRatioGifImageView;->setImgurGifLink(Ljava/lang/String;)V");
        view.setImgurGifLink(link);
        stats.stopMeasure("Lcom/fenbelio/mobile/common/ui/view/AspectRatioGifImageView;->setImgurGifLink(Ljava/lang/String;)V");
    }

    /**
     * Takes the GifImageView type, so subclasses such as AspectRatioGifImageView can be passed.
     * When the SDK is disabled no resource is set, and the view keeps whatever image it had.
     */
    public static void safedk_GifImageView_setImageResource_7ec110b52d813aaf1062b79e1321dc55(GifImageView view, int resId){
        Logger.d("androidgifdrawable|SafeDK: Call> Lpl/droidsonroids/gif/GifImageView;->setImageResource(I)V");
        if (!DexBridge.isSDKEnabled("pl.droidsonroids.gif")){
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("pl.droidsonroids.gif", "Lpl/droidsonroids/gif/GifImageView;->setImageResource(I)V");
        view.setImageResource(resId);
        stats.stopMeasure("Lpl/droidsonroids/gif/GifImageView;->setImageResource(I)V");
    }
}
