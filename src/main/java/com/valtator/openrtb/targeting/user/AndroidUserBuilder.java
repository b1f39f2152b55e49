/*
 * A User.Builder implementation whose only member is a nested marker annotation.
 */
package com.valtator.openrtb.targeting.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Nimbus SDK implementation of {@link User.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidUserBuilder implements User.Builder {


    // SOURCE retention drops this annotation at compile time, so reflection never sees it.
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {

    }
}
