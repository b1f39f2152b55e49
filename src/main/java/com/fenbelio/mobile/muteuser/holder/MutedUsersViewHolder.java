/*
 * Shows one muted user in a list row. Each bind loads that user's avatar, cropped to a circle, and
 * sets the user's url as the name; tapping the unblock view asks the presenter to unmute that
 * user. The Glide request is built through five static wrappers. Each wrapper logs the call and
 * checks DexBridge.isSDKEnabled for the Glide package. When the check passes, it times the real
 * Glide call with StartTimeStats.
 */
package com.fenbelio.mobile.muteuser.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Transformation;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.common.model.MutedUserResponse;
import com.fenbelio.mobile.messaging.muteuser.holder.MutedUserBaseViewHolder;
import com.fenbelio.mobile.messaging.muteuser.MutedUserElement;
import com.fenbelio.mobile.muteuser.MutedUsersPresenter;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

public class MutedUsersViewHolder extends MutedUserBaseViewHolder implements View.OnClickListener {

    /**
     * Held weakly so the holder does not keep the presenter alive. It is checked through
     * WeakRefUtils.isWeakRefSafe before each get.
     */
    private WeakReference<MutedUsersPresenter> presenterRef;

    private ImageView avatarView;
    private TextView usernameView;
    /**
     * Set by each bind and read by onClick, so a click acts on the user last bound to this row. It
     * is null before the first bind, or when the bound element has no model.
     */
    private MutedUserResponse.MutedUserData.MutedUserItem curUser;
    private WeakReference<CropCircleTransformation> transformRef;
    private CropCircleTransformation transform;

    public MutedUsersViewHolder(View itemView, WeakReference<MutedUsersPresenter> presenterRef) {
        super(itemView);
        this.presenterRef = presenterRef;
        // Made once per holder and reused by every bind. A strong field keeps it alive for as long
        // as the holder lives, so the weak reference read by bind is not cleared.
        this.transform = new CropCircleTransformation(itemView.getContext());
        this.transformRef = new WeakReference<>(transform);

        avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        usernameView = (TextView) itemView.findViewById(R.id.username);
        // The holder itself is the listener, so every click on the unblock view goes to onClick.
        itemView.findViewById(R.id.unblock_textview).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a bind has supplied a model, or once the presenter reference fails
        // the check. The url passed here is the same string that bind shows as the username.
        if (curUser != null && WeakRefUtils.isWeakRefSafe(presenterRef)) {
            presenterRef.get().onClickUnmute(curUser.url);
        }
    }

    @Override
    public void bind(MutedUserElement modelData) {
        // Stored even when null, so a row reused for an element with no model stops answering
        // clicks. In that case the avatar and name keep whatever the previous bind put there.
        curUser = modelData.getModel();
        if (curUser != null) {
            // The nested calls run innermost first: load the avatar url from EndpointConfig,
            // create new RequestOptions carrying the circle transformation, apply those options,
            // then load into the avatar view. If this check fails no load starts, but the name is
            // still set.
            if (WeakRefUtils.isWeakRefSafe(transformRef)) {
                // Load the avatar cropped to a circle
                safedk_m_into_9e881945f448df61d7103ce12711d624(
                        safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(
                                safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(
                                        Glide.with(avatarView.getContext()),
                                        EndpointConfig.getAvatarUrl(curUser.url)),
                                safedk_a_transform_db8c98684f2f003111c540cbeb492e28(
                                        safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c(),
                                        transformRef.get())),
                        avatarView);
            }
            // The url field serves as both the shown name and the key passed to getAvatarUrl and
            // onClickUnmute.
            usernameView.setText(curUser.url);
        }
    }

    /**
     * Returns request.apply(options), timed between startMeasure and stopMeasure. When the check
     * fails it returns DexBridge.generateEmptyObject cast to RequestBuilder, and request is not
     * touched.
     */
    public static RequestBuilder safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(RequestBuilder request, BaseRequestOptions options) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (RequestBuilder) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        RequestBuilder result = request.apply(options);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Starts the Glide load of url from the given RequestManager, with the same logging, check and
     * timing. On a failed check it returns the empty object from DexBridge instead.
     */
    public static RequestBuilder safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(RequestManager requests, String url) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (RequestBuilder) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        RequestBuilder<Drawable> result = requests.load(url);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Adds the transformation to the options. Unlike the load, apply and into wrappers, it returns
     * null rather than an empty object when the check fails.
     */
    public static BaseRequestOptions safedk_a_transform_db8c98684f2f003111c540cbeb492e28(BaseRequestOptions options, Transformation transformation) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->transform(Lcom/bumptech/glide/load/n;)Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/f/a;->transform(Lcom/bumptech/glide/load/n;)Lcom/bumptech/glide/f/a;");
        BaseRequestOptions result = options.transform(transformation);
        stats.stopMeasure("Lcom/bumptech/glide/f/a;->transform(Lcom/bumptech/glide/load/n;)Lcom/bumptech/glide/f/a;");
        return result;
    }

    /**
     * Creates fresh RequestOptions, so each bind applies its own options holding only the circle
     * transformation. Returns null when the check fails.
     */
    public static RequestOptions safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c() {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/h;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/h;-><init>()V");
        RequestOptions result = new RequestOptions();
        stats.stopMeasure("Lcom/bumptech/glide/f/h;-><init>()V");
        return result;
    }

    /**
     * The last step: it starts loading into the image view and returns the ViewTarget from Glide.
     * On a failed check it returns the empty object from DexBridge, and into is never called.
     */
    public static ViewTarget safedk_m_into_9e881945f448df61d7103ce12711d624(RequestBuilder<Drawable> builder, ImageView target) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (ViewTarget) DexBridge.generateEmptyObject("Lcom/bumptech/glide/f/a/m;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        ViewTarget result = builder.into(target);
        stats.stopMeasure("Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        return result;
    }
}
