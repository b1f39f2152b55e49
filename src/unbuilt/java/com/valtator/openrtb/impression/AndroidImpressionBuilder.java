/*
 * An Impression.Builder implementation that exposes its target Impression through a public field.
 */
package com.valtator.openrtb.impression;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidImpressionBuilder implements Impression.Builder {
    public Impression impression;
}
