/*
 * Binds one cell of the image picker grid and shows that cell's selection state. bind loads the
 * image path as a bitmap into the cell. It shows a badge for GIF or video items and then draws the
 * selection state without animation. Selection state lives in the presenter, keyed by adapter
 * position, and this holder only reads it. A click toggles the presenter first, then redraws with
 * a fade, then posts a bus event. Each static helper wraps one Glide call: it logs the call,
 * checks DexBridge.isSDKEnabled, and times the real call with StartTimeStats.
 */
package com.fenbelio.mobile.creation.picker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.GlideRequests;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.GlideUtils;
import com.fenbelio.mobile.util.MediaStoreImage;
import com.fenbelio.mobile.util.MediaUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * One holder per visible grid cell; RecyclerView reuses it across positions, so every bind must
 * reset all of the cell's visual state.
 */
public class ImagePickerImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Held weakly so the holder does not keep the presenter alive; every use first checks
     * isWeakRefSafe and quietly does nothing once it is cleared.
     */
    private WeakReference<AbstractImagePickerPresenter> presenterRef;
    private AppCompatImageView imageView;
    private TextView imageData;
    /**
     * Badge with the 1-based order in which this image was picked; shown only while the image is
     * selected.
     */
    private TextView selectionIndexTextView;

    //  pre-allocate resources
    private PorterDuffColorFilter darkFilter;
    /**
     * Both filters and the interpolator are built once per holder, so rebinding and redrawing
     * during scrolling reuse them.
     */
    private PorterDuffColorFilter lightFilter;
    private LinearInterpolator interpolator;

    /**
     * Package-private, so holders are created only within the picker package; the root
     * FrameLayout, not the image, receives clicks.
     */
    ImagePickerImageViewHolder(View imageItem, AbstractImagePickerPresenter presenter) {
        super(imageItem);

        selectionIndexTextView = (TextView) imageItem.findViewById(R.id.selected_image_index_tv);
        imageView = (AppCompatImageView) imageItem.findViewById(R.id.image);
        imageData = (TextView) imageItem.findViewById(R.id.image_data);
        ((FrameLayout) imageItem.findViewById(R.id.root)).setOnClickListener(this);
        presenterRef = new WeakReference<>(presenter);
        // Alpha 0x4d is 77 of 255, about 30%: unselected cells are darkened toward black by that
        // much.
        darkFilter = new PorterDuffColorFilter(Color.argb(0x4d, 0, 0, 0), PorterDuff.Mode.DARKEN);
        // Selected cells get the same 30% strength of white in OVERLAY mode, which lightens them
        // instead.
        lightFilter = new PorterDuffColorFilter(Color.argb(0x4d, 0xff, 0xff, 0xff), PorterDuff.Mode.OVERLAY);
        interpolator = new LinearInterpolator();
    }

    /**
     * Update the view to reflect whether the image is selected
     *
     * @param animate toggle the animation displaying the image is being selected
     */
    private void setUpView(boolean animate) {
        // If the presenter is gone the cell keeps whatever state it last showed.
        if (!WeakRefUtils.isWeakRefSafe(presenterRef)) {
            return;
        }

        AbstractImagePickerPresenter presenter = presenterRef.get();

        // The adapter position is the key the presenter uses for both the selected flag and the
        // pick order.
        int imageIndex = getAdapterPosition();
        boolean imageSelected = presenter.isImageSelected(imageIndex);

        // Stops any fade still running from an earlier toggle or an earlier bound item, so a
        // pending fade-out end action cannot hide a badge that is now selected.
        selectionIndexTextView.clearAnimation();
        selectionIndexTextView.animate().cancel();
        if (imageSelected) {
            int selectionNumber = presenter.getSelectedImageIndex(imageIndex);
            imageView.setColorFilter(lightFilter);
            selectionIndexTextView.setVisibility(View.VISIBLE);
            // The presenter's order is zero-based, so the first image picked, order 0, shows "1".
            selectionIndexTextView.setText(String.valueOf(selectionNumber + 1));
            if (animate) {
                // Starts fully transparent so the badge fades in over the short animation
                // duration.
                selectionIndexTextView.setAlpha(0);
                selectionIndexTextView.animate()
                        .alpha(1)
                        .setDuration(ResourceConstants.getAnimDurationShort())
                        .setInterpolator(interpolator);
            } else {
                // Forces full opacity in case a cancelled fade left the badge partly transparent.
                selectionIndexTextView.setAlpha(1);
            }

        } else {
            imageView.setColorFilter(darkFilter);
            if (animate) {
                // The badge stays VISIBLE while it fades to alpha 0 and is only set INVISIBLE by
                // the end action once the fade completes.
                selectionIndexTextView
                        .animate()
                        .alpha(0)
                        .setDuration(ResourceConstants.getAnimDurationShort())
                        .setInterpolator(interpolator)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                selectionIndexTextView.setVisibility(View.INVISIBLE);
                            }
                        });

            } else {
                // Resets alpha to 0 as well as hiding, matching the state a finished fade-out
                // leaves behind.
                selectionIndexTextView.setVisibility(View.INVISIBLE);
                selectionIndexTextView.setAlpha(0);
            }
        }
    }

    /**
     * Bind an image's data to this view holder
     */
    public void bind(MediaStoreImage mediaStoreImage, GlideUtils.CrossFadeStringToBitmapRequestListener listener) {
        // Loads the file at mediaStoreImage.data as a bitmap into imageView. It center-crops at
        // half the target size, so a 200x200 cell decodes about 100x100. It uses disk cache
        // strategy DiskCacheStrategy.AUTOMATIC and reports to the given cross-fade listener.
        safedk_m_into_9e881945f448df61d7103ce12711d624(
                safedk_GlideRequest_listener_4364b14dc6124a8a14e5ae1c94c26cef(
                        safedk_GlideRequest_apply_293bbe7918afed89148b41a9829ed470(
                                safedk_GlideRequest_load_a940cc21e397760009fdbcf6d154f77c(
                                        safedk_GlideRequests_asBitmap_0326bd6698b0b01db8b624178fa21ecc(GlideApp.with(imageView.getContext())),
                                        mediaStoreImage.data),
                                safedk_a_diskCacheStrategy_c60a74b5c4f8e89915a8bdb6e4ffd552(
                                        (RequestOptions) safedk_a_sizeMultiplier_47d7affc94f662e94df286ba443939ed(
                                                (RequestOptions) safedk_a_centerCrop_ce7fa6f2ea1b5bc537ab693dca83a5e0(safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c()),
                                                0.5f),
                                        safedk_getSField_s_e_b883eca9fd0e7cc24efa7a86ff0b8647())),
                        listener),
                imageView);
        // The stored data path is parsed as a Uri only so MediaUtils can classify it as GIF, video
        // or plain image.
        Uri imageUri = Uri.parse(mediaStoreImage.data);
        if (MediaUtils.isGifUri(imageUri)) {
            // GIFs show only the GIF icon, and text is cleared so a duration left from a recycled
            // video cell does not remain.
            imageData.setVisibility(View.VISIBLE);
            imageData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gif, 0, 0, 0);
            imageData.setText(null);
        } else if (MediaUtils.isVideoUri(imageUri)) {
            imageData.setVisibility(View.VISIBLE);
            // Clears any earlier compound drawable before the video icon is set.
            imageData.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            imageData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_icon, 0, 0, 0);
            // Videos show their duration string next to the video icon, read from the same data
            // path.
            imageData.setText(MediaUtils.getVideoDurationString(imageData.getContext(), mediaStoreImage.data));
        } else {
            // GONE, not INVISIBLE, so plain images give up the badge's layout space.
            imageData.setVisibility(View.GONE);
        }
        // Redraws selection without animation because binding happens while scrolling or
        // recycling, not in response to a tap.
        setUpView(false);
    }

    @Override
    public void onClick(View v) {
        if (!WeakRefUtils.isWeakRefSafe(presenterRef)) {
            return;
        }

        AbstractImagePickerPresenter presenter = presenterRef.get();

        int imageIndex = getAdapterPosition();
        // NO_POSITION means the holder is not currently tied to an adapter item, for example
        // during a pending layout pass, so the click is dropped.
        if (imageIndex == RecyclerView.NO_POSITION) {
            return;
        }
        // The presenter must be updated first, because setUpView reads the new selected state and
        // order back from it.
        presenter.onImageToggled(imageIndex);
        setUpView(true);
        // Other subscribers learn which position changed, for example to renumber the badges of
        // other selected cells.
        BusProvider.post(new ImageSelectionToggledEvent(imageIndex));
    }

    /**
     * Every wrapper below follows one pattern. It logs the call, and if Glide is reported disabled
     * it returns at once without calling Glide. Otherwise it brackets the real call with
     * startMeasure and stopMeasure under the same descriptor string.
     */
    public static GlideRequest safedk_GlideRequest_apply_293bbe7918afed89148b41a9829ed470(GlideRequest request,
            com.bumptech.glide.request.BaseRequestOptions options) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        // When disabled, request-returning wrappers hand back an empty object from DexBridge
        // instead of a real request, so the next wrapper in bind's chain still receives a non-null
        // argument.
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        // The options object passed in here is the one bind built with center-crop, 0.5 size
        // multiplier and the disk cache strategy.
        GlideRequest result = request.apply(options);
        instance.stopMeasure("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        return result;
    }

    public static GlideRequest safedk_GlideRequest_listener_4364b14dc6124a8a14e5ae1c94c26cef(GlideRequest request, RequestListener listener) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->listener(Lcom/bumptech/glide/f/g;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->listener(Lcom/bumptech/glide/f/g;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        // The listener is the cross-fade listener passed into bind; it observes the load result.
        GlideRequest result = request.listener(listener);
        instance.stopMeasure("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->listener(Lcom/bumptech/glide/f/g;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        return result;
    }

    public static GlideRequest safedk_GlideRequest_load_a940cc21e397760009fdbcf6d154f77c(GlideRequest request, String model) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        // The model is the raw data path string from the image record, not the parsed Uri.
        GlideRequest result = request.load(model);
        instance.stopMeasure("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        return result;
    }

    public static GlideRequest safedk_GlideRequests_asBitmap_0326bd6698b0b01db8b624178fa21ecc(GlideRequests requests) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        // Switches the request to decode a Bitmap, which is why bind hands the listener a
        // string-to-bitmap request.
        GlideRequest<Bitmap> result = requests.asBitmap();
        instance.stopMeasure("Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/common/ui/imageloader/GlideRequest;");
        return result;
    }

    public static com.bumptech.glide.request.BaseRequestOptions safedk_a_centerCrop_ce7fa6f2ea1b5bc537ab693dca83a5e0(com.bumptech.glide.request.BaseRequestOptions options) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->centerCrop()Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            // Unlike the request wrappers, the option wrappers return null when disabled rather
            // than an empty object.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/a;->centerCrop()Lcom/bumptech/glide/f/a;");
        // Center-crop fills the square cell and trims the image's overflow on its longer side.
        com.bumptech.glide.request.BaseRequestOptions result = options.centerCrop();
        instance.stopMeasure("Lcom/bumptech/glide/f/a;->centerCrop()Lcom/bumptech/glide/f/a;");
        return result;
    }

    public static com.bumptech.glide.request.BaseRequestOptions safedk_a_diskCacheStrategy_c60a74b5c4f8e89915a8bdb6e4ffd552(com.bumptech.glide.request.BaseRequestOptions options,
            DiskCacheStrategy strategy) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
        com.bumptech.glide.request.BaseRequestOptions result = options.diskCacheStrategy(strategy);
        instance.stopMeasure("Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
        return result;
    }

    public static com.bumptech.glide.request.BaseRequestOptions safedk_a_sizeMultiplier_47d7affc94f662e94df286ba443939ed(com.bumptech.glide.request.BaseRequestOptions options,
            float multiplier) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->sizeMultiplier(F)Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/f/a;->sizeMultiplier(F)Lcom/bumptech/glide/f/a;");
        // With 0.5 the decoded size is half the target in each dimension, a quarter of the pixels.
        com.bumptech.glide.request.BaseRequestOptions result = options.sizeMultiplier(multiplier);
        instance.stopMeasure("Lcom/bumptech/glide/f/a;->sizeMultiplier(F)Lcom/bumptech/glide/f/a;");
        return result;
    }

    /**
     * Reads the static field DiskCacheStrategy.AUTOMATIC, or returns null when Glide is disabled.
     */
    public static DiskCacheStrategy safedk_getSField_s_e_b883eca9fd0e7cc24efa7a86ff0b8647() {
        Logger.d("Glide|SafeDK: SField> Lcom/bumptech/glide/load/b/s;->e:Lcom/bumptech/glide/load/b/s;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/s;->e:Lcom/bumptech/glide/load/b/s;");
        // AUTOMATIC is read inside the timed block so the static field read is measured like the
        // method calls.
        DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
        instance.stopMeasure("Lcom/bumptech/glide/load/b/s;->e:Lcom/bumptech/glide/load/b/s;");
        return strategy;
    }

    /**
     * Creates a fresh RequestOptions options object, or returns null when Glide is disabled.
     */
    public static RequestOptions safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c() {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/h;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/h;-><init>()V");
        // A new options object per bind, so options set for one cell are not shared with another.
        RequestOptions options = new RequestOptions();
        instance.stopMeasure("Lcom/bumptech/glide/f/h;-><init>()V");
        return options;
    }

    /**
     * When Glide is disabled, returns an empty ViewTarget and never touches the target view. Otherwise it
     * times request.into(target).
     */
    public static ViewTarget safedk_m_into_9e881945f448df61d7103ce12711d624(com.bumptech.glide.RequestBuilder request, ImageView target) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (ViewTarget) DexBridge.generateEmptyObject("Lcom/bumptech/glide/f/a/m;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        // into binds the request to the cell's image view and starts the load; the returned target
        // is not kept by bind.
        ViewTarget result = request.into(target);
        instance.stopMeasure("Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        return result;
    }

    /**
     * Bus payload for a selection toggle; it carries only the adapter position, not the image or
     * its new state.
     */
    public static class ImageSelectionToggledEvent {
        /**
         * Package-private, so only classes in the picker package can read which position changed.
         */
        int position;

        public ImageSelectionToggledEvent(int position) {
            this.position = position;
        }
    }
}
