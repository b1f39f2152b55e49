package com.valtator.openrtb;

/**
 * Nimbus SDK implementation of {@link BidRequest.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidBidRequestBuilder implements BidRequest.Builder {

}
