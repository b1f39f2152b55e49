/*
 * Binds one tag-picker row: it shows the model's display name, loads a background thumbnail into
 * the image view or shows a placeholder, and shows or hides the promoted pill. The constructor
 * looks up the child views once and wires the row click to the listener. bind builds the image
 * request as a nested chain of static wrappers, read from the inside out: load the URI, apply new
 * options carrying a disk cache strategy, attach a cross-fade listener, then load into the view.
 * Each wrapper logs the call, checks DexBridge.isSDKEnabled for the Glide package, and times the
 * real call with StartTimeStats.
 */
package com.fenbelio.mobile.tags.picker;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f.a.m_2;
import com.bumptech.glide.f.a_2;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.f.h_2;
import com.bumptech.glide.load.b.s;
import com.facebook.R;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.GlideRequests;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.util.GlideUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * One instance per visible row; RecyclerView reuses it across positions, so bind must reset every
 * view it touches.
 */
class TagPickerItemViewHolder extends RecyclerView.w {

    /**
     * Receives the row's adapter position on each click; it is captured by the anonymous click
     * handler, not read from this field.
     */
    private TagPickerAdapter.TagPickerItemClickListener clickListener;
    private ImageView image;
    private TextView name;
    private TextView promotedPill;

    /**
     * Views are found once here so that repeated bind calls on a recycled holder do not search the
     * hierarchy again.
     */
    public TagPickerItemViewHolder(View itemView, TagPickerAdapter.TagPickerItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        image = (ImageView) itemView.findViewById(R.id.image);
        name = (TextView) itemView.findViewById(com.fenbelio.mobile.R.id.name);
        promotedPill = (TextView) itemView.findViewById(com.fenbelio.mobile.R.id.promoted_pill);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so it
                // follows later inserts and removals; RecyclerView returns NO_POSITION (-1) while
                // the row has no settled adapter position.
                clickListener.onTagPickerItemClicked(getAdapterPosition());
            }
        });
    }

    /**
     * Call on every reuse of the holder; both branches and the pill line overwrite whatever the
     * previous model left in the views.
     */
    protected void bind(TagPickerItemViewModel model) {
        name.setText(model.getDisplayName());
        // TextUtils.isEmpty is true for both null and the empty string, so either one takes the
        // placeholder branch.
        if (!TextUtils.isEmpty(model.getBackgroundHash())) {
            // Load the cell background image
            int width = image.getMaxWidth();
            int height = image.getMaxHeight();
            // Height is cast to float before dividing, so the ratio keeps its fraction, e.g. max
            // height 200 and max width 300 give 0.6667 rather than integer 0; a zero width gives
            // Infinity or NaN instead of throwing.
            float ratio = (float) height / width;
            // The network class is passed with the hash, width and ratio so that dynamicThumbUrl
            // can build the thumbnail URL from all four.
            String imageDiskCacheNetworkType = NetworkUtils.getNetworkClass(image.getContext());
            String backgroundUrl = ThumbnailSizeChooser.dynamicThumbUrl(model.getBackgroundHash(), width, ratio, imageDiskCacheNetworkType);
            // The innermost calls run first: GlideApp.with gives the request manager, load takes
            // the parsed URL, and new options get the strategy read from s.a before apply; the
            // listener is attached last, and into starts the load into image.
            safedk_m_into_9e881945f448df61d7103ce12711d624(
                    safedk_GlideRequest_listener_6303e390a68d1f7e97fa55cfda2df77b(
                            safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(
                                    safedk_GlideRequests_load_97055a91093230c025da3ea378e74b31(GlideApp.with(image.getContext()), Uri.parse(backgroundUrl)),
                                    safedk_a_diskCacheStrategy_c60a74b5c4f8e89915a8bdb6e4ffd552(
                                            safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c(),
                                            safedk_getSField_s_a_6888983d6098143b9933e695ed95f0f3())),
                            new GlideUtils.CrossFadeRequestListener()),
                    image);
        } else {
            // Show the placeholder instead
            image.setImageResource(com.fenbelio.mobile.R.drawable.gallery_detail_placeholder);
        }
        // Visibility is set in both cases; GONE also removes the pill from layout.
        promotedPill.setVisibility(model.isPromoted() ? View.VISIBLE : View.GONE);
    }

    /**
     * Calls request.apply(options), timed under the Glide package key; when that SDK is disabled
     * it returns DexBridge's empty GlideRequest and never touches the request.
     */
    public static GlideRequest safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(GlideRequest request, a_2 options) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        // startMeasure and stopMeasure bracket only the wrapped call, so the log line and the
        // enabled check are not part of the measured time.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest result = request.apply(options);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Calls request.listener(listener) with the same logging and timing; when disabled it returns
     * an empty GlideRequest, and the listener is not attached.
     */
    public static GlideRequest safedk_GlideRequest_listener_6303e390a68d1f7e97fa55cfda2df77b(GlideRequest request, g_2 listener) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->listener(Lcom/bumptech/glide/f/g;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->listener(Lcom/bumptech/glide/f/g;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest result = request.listener(listener);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->listener(Lcom/bumptech/glide/f/g;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Starts a Drawable request for the URI from the given request manager; when disabled it
     * returns an empty GlideRequest instead.
     */
    public static GlideRequest safedk_GlideRequests_load_97055a91093230c025da3ea378e74b31(GlideRequests requests, Uri uri) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Landroid/net/Uri;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Landroid/net/Uri;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest<Drawable> result = requests.load(uri);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Landroid/net/Uri;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Calls options.diskCacheStrategy(strategy) and returns its result; unlike the GlideRequest
     * wrappers, it returns null when the SDK is disabled.
     */
    public static a_2 safedk_a_diskCacheStrategy_c60a74b5c4f8e89915a8bdb6e4ffd552(a_2 options, s strategy) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
        a_2 result = options.diskCacheStrategy(strategy);
        stats.stopMeasure("Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
        return result;
    }

    /**
     * Reads the static field s.a inside the timed block; returns null when the SDK is disabled.
     */
    public static s safedk_getSField_s_a_6888983d6098143b9933e695ed95f0f3() {
        Logger.d("Glide|SafeDK: SField> Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;");
        s strategy = s.a;
        stats.stopMeasure("Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;");
        return strategy;
    }

    /**
     * Constructs a fresh h_2 each call, so no options object is shared between rows; returns null
     * when disabled.
     */
    public static h_2 safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c() {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/h;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/h;-><init>()V");
        h_2 options = new h_2();
        stats.stopMeasure("Lcom/bumptech/glide/f/h;-><init>()V");
        return options;
    }

    /**
     * Calls builder.into(view), which starts the load into the image view, and returns its result;
     * when disabled it returns DexBridge's empty object for the result type and the view is left
     * unchanged.
     */
    public static m_2 safedk_m_into_9e881945f448df61d7103ce12711d624(com.bumptech.glide.m_2 builder, ImageView view) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (m_2) DexBridge.generateEmptyObject("Lcom/bumptech/glide/f/a/m;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        m_2 target = builder.into(view);
        stats.stopMeasure("Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        return target;
    }
}
