/*
 * A Device.Builder implementation that holds an OS name constant and two source-retained marker
 * annotations.
 */
package com.valtator.openrtb.targeting.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Nimbus SDK implementation of {@link Device.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidDeviceBuilder implements Device.Builder {

    // Device.os is a free String, so nothing forces this exact lowercase value.
    public static final String ANDROID = "android";

    // This and DeviceTypeInt are dropped at compile time, like the other SOURCE-retention
    // annotations here.
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionTypeInt {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceTypeInt {}
}
