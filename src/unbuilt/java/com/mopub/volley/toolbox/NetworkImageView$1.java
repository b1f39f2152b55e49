/*
 * Receives the outcome of an image request for a NetworkImageView and decides what the view shows.
 * A bitmap in the response wins; otherwise int resources from the view, taken when non-zero, and
 * then bitmaps serve as fallbacks in a fixed order.
 */
package com.mopub.volley.toolbox;

import com.mopub.volley.VolleyError;

class NetworkImageView$1 implements ImageLoader.ImageListener {
    final NetworkImageView networkImageView;
    /**
     * Captured at creation; only together with a true boolean argument to onResponse does it route
     * the result through a posted NetworkImageView$1$1.
     */
    final /* synthetic */ boolean val$animate;
    
    NetworkImageView$1(final NetworkImageView networkImageView, final boolean val$animate) {
        this.networkImageView = networkImageView;
        this.val$animate = val$animate;
    }
    
    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        // Zero means no resource, so the bitmap from access$2900 is tried next; if both are
        // absent, the view is left unchanged.
        if (NetworkImageView.access$2300(this.networkImageView) != 0) {
            this.networkImageView.setImageResource(NetworkImageView.access$2300(this.networkImageView));
            return;
        }
        if (NetworkImageView.access$2900(this.networkImageView) != null) {
            this.networkImageView.setImageBitmap(NetworkImageView.access$2900(this.networkImageView));
        }
    }
    
    @Override
    public void onResponse(final ImageLoader.ImageContainer imageContainer, final boolean b) {
        // When both flags are true, the work is deferred with post, and none of the fallbacks
        // below run in this call.
        if (b && this.val$animate) {
            this.networkImageView.post(new NetworkImageView$1$1(this, imageContainer));
            return;
        }
        if (imageContainer.getBitmap() != null) {
            this.networkImageView.setImageBitmap(imageContainer.getBitmap());
            return;
        }
        // With no bitmap, the resource from access$3000 is used when non-zero, then defaultBitmap;
        // for example, a null bitmap, resource 0 and null defaultBitmap leave the view unchanged.
        if (NetworkImageView.access$3000(this.networkImageView) != 0) {
            this.networkImageView.setImageResource(NetworkImageView.access$3000(this.networkImageView));
            return;
        }
        if (this.networkImageView.defaultBitmap != null) {
            this.networkImageView.setImageBitmap(this.networkImageView.defaultBitmap);
        }
    }
}
