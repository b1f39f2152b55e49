package com.fenbelio.mobile.imageloader;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions, in the form Glide's annotation processor gives it (the build runs no
 * processor); GlideRequests keeps its request options as this type. Only the member that it calls.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideOptions apply(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }
}
