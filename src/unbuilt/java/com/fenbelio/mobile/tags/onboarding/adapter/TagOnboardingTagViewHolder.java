/*
 * Binds one followable tag tile in the tag onboarding grid and turns taps on the tile or its
 * follow button into follow toggles. The constructor looks up the child views, reads the grid
 * column count, and routes both click sources to onButtonClicked. bind stores the view model,
 * fills in the text and accent colours, starts a thumbnail load sized to one column, and sets the
 * follow button and clickability from the model's follow state. onButtonClicked reads
 * curViewModel, so bind must run first. Each static safedk_ helper logs its call, returns a
 * fallback when DexBridge reports the com.bumptech.glide SDK disabled, and otherwise times one
 * Glide call with StartTimeStats.
 */
package com.fenbelio.mobile.tags.onboarding.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.f.a.m_2;
import com.bumptech.glide.f.a_2;
import com.bumptech.glide.f.h_2;
import com.bumptech.glide.load.d.c.c_2;
import com.bumptech.glide.load.n_2;
import com.bumptech.glide.p;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.feed.view.SubItemThumbnailFeedView;
import com.fenbelio.mobile.imageloader.CenterTopCropOrFitWidthTransformation;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.GlideRequests;
import com.fenbelio.mobile.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.tags.follow.FollowView;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.WindowUtils;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Class to wrap view elements for handling display of each RecyclerView item in the {@link TagOnboardingAdapter}
 */
class TagOnboardingTagViewHolder extends BaseViewHolder<FollowableTagItemViewModel> implements FollowView.FollowClickListener {

    /**
     * Implemented by the holder's owner; it receives the tapped view, the adapter position and the
     * model whose follow state the user asked to flip.
     */
    interface ClickListener {
        void onFollowButtonClicked(View view, int position, FollowableTagItemViewModel tagViewModel);
    }

    SubItemThumbnailFeedView rootView;
    TextView tagNameTextView;
    TextView postsTextView;
    FollowView followButton;
    ImageView imageView;
    /**
     * Grid column count, read once from resources in the constructor and used by bind to divide
     * the device width.
     */
    int numColumns;

    /**
     * Set by bind and read by onButtonClicked for the current follow state, so a click before the
     * first bind would find it null.
     */
    FollowableTagItemViewModel curViewModel;
    ClickListener listener;
    /**
     * Consulted on every click; while it reports the adapter disabled, clicks are ignored.
     */
    TagOnboardingAdapter.AdapterEnabledProvider adapterEnabledProvider;

    public TagOnboardingTagViewHolder(View itemView, ClickListener listener, TagOnboardingAdapter.AdapterEnabledProvider adapterEnabledProvider) {
        super(itemView);
        rootView = itemView.findViewById(R.id.thumbnail_root);
        tagNameTextView = itemView.findViewById(R.id.tagname_tv);
        postsTextView = itemView.findViewById(R.id.number_of_posts_tv);
        followButton = itemView.findViewById(R.id.follow_button);
        imageView = itemView.findViewById(R.id.imageview);
        numColumns = itemView.getResources().getInteger(R.integer.tag_onboarding_grid_num_columns);
        // FollowView reports taps through onButtonClicked, and the tile calls the same method with
        // isLongClick false, so tapping anywhere on the tile acts like tapping the follow button.
        followButton.setListener(this);
        rootView.setOnClickListener(view -> onButtonClicked(view, false));
        this.listener = listener;
        this.adapterEnabledProvider = adapterEnabledProvider;
    }

    @Override
    public void onButtonClicked(View view, boolean isLongClick) {
        // When the adapter is disabled nothing happens: the views do not change and the listener
        // is not called.
        if (adapterEnabledProvider.isAdapterEnabled()) {
            // Both click targets are switched off before the listener runs, so a second tap cannot
            // send another toggle. bind turns them back on once the model's state is no longer
            // waiting.
            rootView.setClickable(false);
            followButton.setClickable(false);
            // The button shows the opposite of the model's current state at once, before the
            // listener reports anything. The model itself is not changed here.
            followButton.setFollowingStatusAndViews(!curViewModel.tagFollowState.followState.isToggledOn());
            // getAdapterPosition gives the holder's current position in the adapter, which may
            // differ from its position when last bound.
            listener.onFollowButtonClicked(view, getAdapterPosition(), curViewModel);
        }
    }

    @Override
    public void bind(FollowableTagItemViewModel viewModel) {
        curViewModel = viewModel;
        // Falls back to canonicalName when displayName is null or empty.
        tagNameTextView.setText(!TextUtils.isEmpty(viewModel.displayName) ? viewModel.displayName : viewModel.canonicalName);
        postsTextView.setText(viewModel.totalItemsInTagString);

        // An accentColor of 0 counts as unset, so both the lower rectangle and the follow button
        // get the enterpriseMediumDarkGrey resource colour instead.
        if (viewModel.accentColor != 0) {
            rootView.setLowerRectColor(viewModel.accentColor);
            followButton.setAccentColor(viewModel.accentColor);
        } else {
            rootView.setLowerRectColor(ImgurApplication.getInstance().getResources().getColor(R.color.enterpriseMediumDarkGrey));
            followButton.setAccentColor(ImgurApplication.getInstance().getResources().getColor(R.color.enterpriseMediumDarkGrey));
        }

        float radius = ResourceConstants.getDefaultCornerRoundingRadius();

        // Each tile is one column wide, so the thumbnail is requested at that width. For example,
        // a 1080 px device with 3 columns asks for 360 px; integer division drops any remainder.
        int widthPx = WindowUtils.getDeviceWidthPx() / numColumns;

        // The URL depends on the background hash, the column width, a factor of 1.0f and the
        // current network class, so the same tag can load at a different size on a different
        // connection.
        String dynamicThumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(
                viewModel.backgroundHash,
                widthPx,
                1.0f,
                NetworkUtils.getNetworkClass(imageView.getContext()));

        // Read from the inside out: load the URL through GlideApp, then apply options built with a
        // placeholder drawable and two transformations in order, center-top crop or fit width and
        // then rounding. Next, set the transition returned by safedk_c_m_ and load the result into
        // imageView. The rounding passes radius as its second and third arguments and 0 as its
        // last two.
        safedk_m_into_9e881945f448df61d7103ce12711d624(
                safedk_GlideRequest_transition_68f9f4800894fdb6456b256f394f9b21(
                        safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(
                                safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(
                                        GlideApp.with(imageView.getContext()),
                                        dynamicThumbUrl),
                                safedk_a_transforms_9c8bcdd490b9811876a26d677264f4d7(
                                        (h_2) safedk_a_placeholder_2001b675413ae2caee11306ba3844e84(
                                                safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c(),
                                                R.drawable.shape_feed_post_thumbnail_placeholder),
                                        new n_2[]{
                                                safedk_CenterTopCropOrFitWidthTransformation_init_b97ac8ea208549f90d11b4a75c619833(),
                                                safedk_RoundCornerTransformation_init_10426d4cc9b6474b25030b2ee73fffbf(false, radius, radius, 0f, 0f)})),
                        safedk_c_m_f919db4d76f84227df23be5e485f21aa(
                                safedk_c_init_6edf924e1f53eb0c8e5de2aab18d64a4())),
                imageView);

        ToggleViaNetworkState viewModelFollowState = viewModel.tagFollowState.followState;
        // The button reflects isToggledOn on every bind, which replaces the optimistic flip made
        // in onButtonClicked.
        followButton.setFollowingStatusAndViews(viewModelFollowState.isToggledOn());
        // While the state is waiting, neither the tile nor the button accepts taps. Any other
        // state makes both clickable again.
        rootView.setClickable(!viewModelFollowState.isWaiting());
        followButton.setClickable(!viewModelFollowState.isWaiting());
        // if it was waiting for the network, settle the follow state of the view model on the last waited-for state of either on or off
        if (viewModelFollowState.wasWaiting()) {
            // For example, TRANSITION_WAITING_TO_ON becomes ON and any other waited-for state
            // becomes OFF. The shared model is written, so a later bind reads ON or OFF instead of
            // the waiting value.
            viewModel.tagFollowState.followState = viewModelFollowState == ToggleViaNetworkState.TRANSITION_WAITING_TO_ON ? ToggleViaNetworkState.ON : ToggleViaNetworkState.OFF;
        }
    }

    /**
     * Returns null rather than an instance when the Glide SDK is disabled, and bind places that
     * value straight into the transformation array.
     */
    public static CenterTopCropOrFitWidthTransformation safedk_CenterTopCropOrFitWidthTransformation_init_b97ac8ea208549f90d11b4a75c619833() {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/CenterTopCropOrFitWidthTransformation;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/CenterTopCropOrFitWidthTransformation;-><init>()V");
        CenterTopCropOrFitWidthTransformation transformation = new CenterTopCropOrFitWidthTransformation();
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/CenterTopCropOrFitWidthTransformation;-><init>()V");
        return transformation;
    }

    /**
     * When the SDK is disabled, returns an object from DexBridge.generateEmptyObject instead of
     * applying the options, so the chain in bind continues with that object.
     */
    public static GlideRequest safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(GlideRequest glideRequest, a_2 requestOptions) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        // Only this call falls between startMeasure and stopMeasure, so the timing covers the
        // apply alone.
        GlideRequest request = glideRequest.apply(requestOptions);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    /**
     * Same pattern as the apply helper: a generated empty GlideRequest when disabled, otherwise a
     * timed transition call.
     */
    public static GlideRequest safedk_GlideRequest_transition_68f9f4800894fdb6456b256f394f9b21(GlideRequest glideRequest, p transitionOptions) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->transition(Lcom/bumptech/glide/p;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/GlideRequest;->transition(Lcom/bumptech/glide/p;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest request = glideRequest.transition(transitionOptions);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->transition(Lcom/bumptech/glide/p;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    public static GlideRequest safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(GlideRequests glideRequests, String url) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        // The request comes from load_4 on the GlideRequests passed in; the url is passed through
        // unchanged.
        GlideRequest<Drawable> request = glideRequests.load_4(url);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    /**
     * Passes the flag and four floats unchanged to the RoundCornerTransformation constructor, or
     * returns null when the SDK is disabled.
     */
    public static RoundCornerTransformation safedk_RoundCornerTransformation_init_10426d4cc9b6474b25030b2ee73fffbf(boolean flag, float f1, float f2, float f3, float f4) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/RoundCornerTransformation;-><init>(ZFFFF)V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/RoundCornerTransformation;-><init>(ZFFFF)V");
        RoundCornerTransformation transformation = new RoundCornerTransformation(flag, f1, f2, f3, f4);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/RoundCornerTransformation;-><init>(ZFFFF)V");
        return transformation;
    }

    /**
     * Returns null when disabled. bind casts this result to h_2 before passing it on to the
     * transforms helper.
     */
    public static a_2 safedk_a_placeholder_2001b675413ae2caee11306ba3844e84(a_2 requestOptions, int placeholderResId) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->placeholder(I)Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/a;->placeholder(I)Lcom/bumptech/glide/f/a;");
        a_2 result = requestOptions.placeholder(placeholderResId);
        stats.stopMeasure("Lcom/bumptech/glide/f/a;->placeholder(I)Lcom/bumptech/glide/f/a;");
        return result;
    }

    /**
     * The array is passed through as given, including any null entries from the constructor
     * helpers. Returns null when disabled.
     */
    public static a_2 safedk_a_transforms_9c8bcdd490b9811876a26d677264f4d7(a_2 requestOptions, n_2[] transformations) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->transforms([Lcom/bumptech/glide/load/n;)Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/a;->transforms([Lcom/bumptech/glide/load/n;)Lcom/bumptech/glide/f/a;");
        a_2 result = requestOptions.transforms(transformations);
        stats.stopMeasure("Lcom/bumptech/glide/f/a;->transforms([Lcom/bumptech/glide/load/n;)Lcom/bumptech/glide/f/a;");
        return result;
    }

    /**
     * Returns null when the SDK is disabled, and that value then goes straight into safedk_c_m_.
     */
    public static c_2 safedk_c_init_6edf924e1f53eb0c8e5de2aab18d64a4() {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/d/c/c;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/d/c/c;-><init>()V");
        c_2 transitionOptions = new c_2();
        stats.stopMeasure("Lcom/bumptech/glide/load/d/c/c;-><init>()V");
        return transitionOptions;
    }

    /**
     * Unlike the constructor helpers, this one falls back to a generated empty object rather than
     * null.
     */
    public static c_2 safedk_c_m_f919db4d76f84227df23be5e485f21aa(c_2 transitionOptions) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/d/c/c;->m()Lcom/bumptech/glide/load/d/c/c;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (c_2) DexBridge.generateEmptyObject("Lcom/bumptech/glide/load/d/c/c;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/d/c/c;->m()Lcom/bumptech/glide/load/d/c/c;");
        c_2 result = transitionOptions.m();
        stats.stopMeasure("Lcom/bumptech/glide/load/d/c/c;->m()Lcom/bumptech/glide/load/d/c/c;");
        return result;
    }

    /**
     * Creates the starting object for the options chain in bind, or returns null when the SDK is
     * disabled.
     */
    public static h_2 safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c() {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/h;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/h;-><init>()V");
        h_2 requestOptions = new h_2();
        stats.stopMeasure("Lcom/bumptech/glide/f/h;-><init>()V");
        return requestOptions;
    }

    /**
     * Final step of the chain in bind. When the SDK is disabled it returns a generated empty
     * object and never calls into on imageView.
     */
    public static m_2 safedk_m_into_9e881945f448df61d7103ce12711d624(com.bumptech.glide.m_2 requestBuilder, ImageView imageView) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (m_2) DexBridge.generateEmptyObject("Lcom/bumptech/glide/f/a/m;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        m_2 target = requestBuilder.into(imageView);
        stats.stopMeasure("Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        return target;
    }
}
