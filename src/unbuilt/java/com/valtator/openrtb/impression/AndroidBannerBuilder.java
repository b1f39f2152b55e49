/*
 * A Banner.Builder implementation that exposes the Banner it targets through a public field.
 */
package com.valtator.openrtb.impression;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidBannerBuilder implements Banner.Builder {
    public Banner banner;

}
