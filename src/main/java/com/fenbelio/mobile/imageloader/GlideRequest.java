/*
 * Every method here calls the same method of RequestBuilder and casts the result back to
 * GlideRequest, so a chain of calls keeps this type. The class-level unchecked suppression covers
 * these casts.
 */
package com.fenbelio.mobile.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The app's typed RequestBuilder, in the form Glide's annotation processor gives it (the build runs no
 * processor). GlideRequests.as() makes it; only the members that the app calls are here, each handing on
 * to RequestBuilder.
 */
@SuppressWarnings("unchecked")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The constructor is package-private, so only code in this package can create a request. It
     * passes all four arguments to RequestBuilder unchanged.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // The width and height are the target size in pixels.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Takes options of any BaseRequestOptions type, such as GlideOptions.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // The listener is typed by the same TranscodeType as this request.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        // The string is the address or path that the image is loaded from.
        return (GlideRequest<TranscodeType>) super.load(string);
    }
}
